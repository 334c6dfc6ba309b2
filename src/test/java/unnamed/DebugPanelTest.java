/*
 * Drives the debug panel dialog under Robolectric and checks how its controls change
 * DebugSettings, the script engine flags, the saved preferences, the page stack and the debug log.
 * setUp turns every static the panel reads back off, so the tests do not depend on their order.
 * The helpers open the panel, find its views, run posted main-thread work, and read the log lines
 * and the top of the stack.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleDB;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLocalStorage;
import com.autonavi.minimap.ajx3.widget.AjxTransitionState;
import com.bailongma.ajx3.debugger.DownloadPage;
import com.bailongma.ajx3.debugger.QrCodePage;
import com.bailongma.pages.fragmentcontainer.page.AbstractBasePage;

import net.ixtalor.app.kmdcp.App;
import net.ixtalor.app.kmdcp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
    private Activity activity;
    /**
     * An empty page subclass, handed to the panel as the page it is opened from.
     */
    private final AbstractBasePage page = new AbstractBasePage() {
    };

    @Before
    public void setUp() {
        // Clearing the static dialog matters because open is expected to reuse a dialog that is
        // already showing, as labelNoteQrButtonAndSecondOpen checks.
        DebugPanel.debugDialog = null;
        DebugPanel.jsDebugEnabled = false;
        DebugPanel.refresh();
        DebugSettings s = DebugSettings.getInstance();
        s.jsDebugEnabled = false;
        s.eagleEyeEnabled = false;
        s.performanceLogEnabled = false;
        Ajx ajx = Ajx.getInstance();
        ajx.debuggerSupported = false;
        ajx.debuggerWait = false;
        ajx.eagleEyeEnabled = false;
        ajx.performanceLogEnabled = false;
        // Mode 2 is the mode the label test pairs with the label's starting text, so its click
        // cycle begins from there.
        AjxEncryptionConfig.getInstance().setEncryptMode(2);
        // Pops every page that earlier tests left on the shared static stack, so top() sees only
        // pages opened here.
        while (PageNavigator.getInstance().manager.pop() != null) {
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AlertDialog open() {
        DebugPanel.open(activity, page);
        return DebugPanel.debugDialog;
    }

    private static <T extends View> T view(int id) {
        return DebugPanel.debugDialog.findViewById(id);
    }

    /**
     * Runs the tasks posted to the main looper; pages opened from the panel show up on the stack
     * only after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        return App.context().getSharedPreferences("ajx_debug_settings", 0);
    }

    private static String log() {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DebugLogger.TAG)) {
            b.append(item.msg).append('\n');
        }
        return b.toString();
    }

    /**
     * Reads a copy of the stack, so the result stays the same if pages open or close afterwards.
     */
    private static Object top() {
        ArrayList<StackItem> stack = PageStack.getStack();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    @Test
    public void switchesSaveTheirSettingAndSetTheEngine() {
        // The settings flag is on while the engine flag stays off, so the checks below show that
        // the switch reads the setting and that opening the panel does not push it to the engine.
        DebugSettings.getInstance().performanceLogEnabled = true;
        open();
        CompoundButton eagle = view(R.id.eagle_eye);
        CompoundButton perf = view(R.id.performance_log);
        CompoundButton wait = view(R.id.debugger_wait);
        assertFalse(eagle.isChecked());
        assertTrue(perf.isChecked());
        assertFalse(Ajx.getInstance().performanceLogEnabled);

        eagle.performClick();
        wait.performClick();
        assertTrue(Ajx.getInstance().eagleEyeEnabled);
        assertTrue(Ajx.getInstance().debuggerWait);
        assertTrue(DebugSettings.getInstance().eagleEyeEnabled);
        assertTrue(prefs().getBoolean("eagle_eye", false));
        assertTrue(prefs().getBoolean("performance_log", false));

        // Turning performance off and then on again checks that both directions write the
        // preference and the engine flag.
        perf.performClick();
        wait.performClick();
        assertFalse(Ajx.getInstance().debuggerWait);
        assertFalse(DebugSettings.getInstance().performanceLogEnabled);
        assertFalse(prefs().getBoolean("performance_log", true));
        perf.performClick();
        assertTrue(Ajx.getInstance().performanceLogEnabled);
        assertTrue(prefs().getBoolean("performance_log", false));
    }

    @Test
    public void jsDebuggerDownloadsTheLibraryOrToastsAndDeletesItWhenOff() throws Exception {
        open();
        CompoundButton debugger = view(R.id.js_debugger);
        // With debugger support off, checking the switch is expected to dismiss the panel and,
        // after idle, push a download page for the library.
        debugger.performClick();
        idle();
        assertNull(DebugPanel.debugDialog);
        PageRecord record = (PageRecord) top();
        assertTrue(record.page instanceof DownloadPage);
        assertEquals("so", record.context.params.getString("download_type"));
        assertTrue(prefs().getBoolean("js_debug", false));

        // Once the engine reports support, the switch opens checked from the saved setting, and
        // unchecking it must delete both the library file and the download directory made here.
        Ajx.getInstance().debuggerSupported = true;
        File so = new File(activity.getFilesDir(), "libajx_v3.so");
        File dir = new File(activity.getFilesDir(), JsDebugFileCleaner.DOWNLOAD_DIR);
        assertTrue(so.createNewFile());
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "x").createNewFile());
        open();
        debugger = view(R.id.js_debugger);
        assertTrue(debugger.isChecked());
        debugger.performClick();
        assertFalse(so.exists());
        assertFalse(dir.exists());
        assertEquals("已关闭js调试，重启后生效！", ShadowToast.getTextOfLatestToast());
        assertFalse(DebugSettings.getInstance().jsDebugEnabled);
        assertFalse(prefs().getBoolean("js_debug", true));

        // Checking it again while support is on only shows a toast and saves nothing; assertSame
        // shows that no new page went on the stack.
        debugger.performClick();
        assertEquals("当前引擎可以js调试，无需勾选", ShadowToast.getTextOfLatestToast());
        assertFalse(DebugSettings.getInstance().jsDebugEnabled);
        assertSame(record, top());
    }

    @Test
    public void labelNoteQrButtonAndSecondOpen() {
        AlertDialog dialog = open();
        // A second open while the dialog is showing keeps the same dialog.
        DebugPanel.open(activity, page);
        assertSame(dialog, DebugPanel.debugDialog);

        TextView label = view(R.id.encrypt_mode);
        // Texts and modes are paired by index; each click moves to the next pair, and the third
        // click returns to the starting pair, mode 2.
        String[] texts = {"开", "关", "默认"};
        int[] modes = {1, 0, 2};
        assertEquals("默认", label.getText().toString());
        for (int i = 0; i < 3; i++) {
            label.performClick();
            assertEquals(texts[i], label.getText().toString());
            assertEquals(modes[i], AjxEncryptionConfig.getInstance().getEncryptMode());
        }
        label.performClick(); // 开, which the reopened panel below shows

        DebugPanel.debugDialog.findViewById(R.id.qr_code).performClick();
        idle();
        assertTrue(((PageRecord) top()).page instanceof QrCodePage);

        ((EditText) view(R.id.note)).setText("hello");
        // The positive button is expected to dismiss the panel and log the typed note under the
        // custom key.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(DebugPanel.debugDialog);
        assertTrue(log().contains(AjxDebugKeys.CUSTOM_KEY + ": hello"));

        // Counts the log lines, so the next close, with no note typed, can be shown to add none.
        int lines = ShadowLog.getLogsForTag(DebugLogger.TAG).size();
        AlertDialog reopened = open();
        label = view(R.id.encrypt_mode);
        assertEquals("开", label.getText().toString());
        label.performClick();
        assertEquals("关", label.getText().toString());
        assertEquals(0, AjxEncryptionConfig.getInstance().getEncryptMode());
        // This click brings the label back to its starting text, which the panel opened after the
        // close shows again, so closing keeps the chosen mode.
        label.performClick();
        reopened.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(DebugPanel.debugDialog);
        assertEquals(lines, ShadowLog.getLogsForTag(DebugLogger.TAG).size());
        open();
        assertEquals("默认", ((TextView) view(R.id.encrypt_mode)).getText().toString());
    }

    @Test
    public void inspectorLogsEventsUntilThePageHides() {
        // Checking the inspector switch is expected to install the storage, request, database and
        // page-life listeners whose events get logged.
        open();
        CompoundButton jsDebug = view(R.id.js_debug);
        jsDebug.performClick();
        assertTrue(DebugPanel.jsDebugEnabled);
        AjxModuleLocalStorage.opListener.onDomStorageItemAdded("ns", "k", "v");
        Ajx.getInstance().requestOpListener.onRequestWillBeSend("r1", "http://h/a", "GET", null, null, "xhr");
        Ajx.getInstance().requestOpListener.onResponseReceived("r1", "http://h/a", 200, "OK", null, null, "text/plain", "B0DY");
        Ajx.getInstance().requestOpListener.onLoadingFinished("r1", null);
        AjxModuleDB.opListener.onDatabaseOpend("db1", "p");
        String log = log();
        assertTrue(log, log.contains("ns/k = v"));
        assertTrue(log, log.contains("GET http://h/a"));
        assertTrue(log, log.contains("response body r1: B0DY"));
        assertTrue(log, log.contains("db1"));
        // The record for r1 keeps the status, the body and the finished flag gathered from its
        // three request events.
        DebugLogger.RequestRecord record = DebugLogger.getRequestRecord("r1");
        assertEquals(200, record.httpStatus);
        assertEquals("B0DY", record.body);
        assertTrue(record.finished);

        // A hide with true is expected to keep logging; a hide with false stops it and drops the
        // request records, so the later events add no lines.
        AjxTransitionState.lifeCircleListener.onPageHide(true);
        AjxModuleDB.opListener.onDatabaseOpend("db2", "p");
        assertTrue(log().contains("db2"));
        AjxTransitionState.lifeCircleListener.onPageHide(false);
        int lines = ShadowLog.getLogsForTag(DebugLogger.TAG).size();
        AjxModuleLocalStorage.opListener.onNamespaceAdd("ns2");
        Ajx.getInstance().requestOpListener.onRequestWillBeSend("r2", "http://h/b", "GET", null, null, "xhr");
        AjxModuleDB.opListener.onDatabaseOpend("db3", "p");
        assertEquals(lines, ShadowLog.getLogsForTag(DebugLogger.TAG).size());
        assertNull(DebugLogger.getRequestRecord("r1"));
        assertNull(DebugLogger.getRequestRecord("r2"));

        // Unchecking is expected to clear all four listeners, and checking again installs them
        // anew, as the db4 event shows.
        jsDebug.performClick();
        assertNull(AjxModuleLocalStorage.opListener);
        assertNull(Ajx.getInstance().requestOpListener);
        assertNull(AjxModuleDB.opListener);
        assertNull(AjxTransitionState.lifeCircleListener);
        jsDebug.performClick();
        AjxModuleDB.opListener.onDatabaseOpend("db4", "p");
        assertTrue(log().contains("db4"));
    }
}
