package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleDB;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLocalStorage;
import com.autonavi.minimap.ajx3.widget.AjxTransitionState;
import com.bailongma.pages.fragmentcontainer.page.AbstractBasePage;

import net.ixtalor.app.kmdcp.R;

/**
 * The script engine's debug panel: a dialog of debug switches, and the inspector listeners that
 * JS debug registers with the engine.
 */
public final class DebugPanel {
    /**
     * The open dialog; null while none is open.
     */
    static AlertDialog debugDialog;
    /**
     * Not saved: it lasts as long as the process, and refresh reads it to decide the listeners.
     */
    static boolean jsDebugEnabled;

    /**
     * One instance, so the listeners that refresh registers are the same objects every time.
     */
    private static final DebugPanel panel = new DebugPanel();

    private final LocalStorageOpListener storageListener = new LocalStorageOpListener(this);
    private final RequestOpListener requestListener = new RequestOpListener(this);
    private final DatabaseOpenListener databaseListener = new DatabaseOpenListener(this);
    private final PageLifeCircleListener lifeCircleListener = new PageLifeCircleListener(this);

    private DebugPanel() {
    }

    /**
     * Shows the panel over activity, for the page that it shows; does nothing while the panel is
     * open.
     */
    public static void open(Activity activity, final AbstractBasePage page) {
        // While a dialog is up, opening again is ignored, which keeps one dialog and one set of
        // listeners.
        if (debugDialog != null) {
            return;
        }
        // Inflated without a parent; the dialog takes the view as its content.
        View view = LayoutInflater.from(activity).inflate(R.layout.ajx_debug_panel, null);
        DebugSettings settings = DebugSettings.getInstance();

        CheckBox jsDebug = view.findViewById(R.id.js_debug);
        // Checked before its listener is set, as in bind, so showing the state fires no change.
        jsDebug.setChecked(jsDebugEnabled);
        jsDebug.setOnCheckedChangeListener(new DebugCheckChangeListener());
        bind(view, R.id.js_debugger, settings.jsDebugEnabled, new JsDebuggerSwitchListener(activity));
        // The wait switch always opens unchecked; its state is not kept.
        bind(view, R.id.debugger_wait, false, new DebuggerWaitSwitchListener());
        bind(view, R.id.eagle_eye, settings.eagleEyeEnabled, new EagleEyeSwitchListener());
        bind(view, R.id.performance_log, settings.performanceLogEnabled, new PerformanceLogSwitchListener());

        // The mode indexes the labels directly: 0 gives 关, 1 gives 开 and 2 gives 默认, so the mode
        // must stay within 0 to 2.
        TextView encryptMode = view.findViewById(R.id.encrypt_mode);
        // The label shows the mode that is set, so that its cycle goes on from there.
        encryptMode.setText(new String[] {"关", "开", "默认"}[AjxEncryptionConfig.getInstance().getEncryptMode()]);
        encryptMode.setOnClickListener(new EncryptToggleClickListener(encryptMode));
        view.findViewById(R.id.qr_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskRunner.run(new QrCodePageOpenTask(panel, page));
            }
        });

        EditText note = view.findViewById(R.id.note);
        // Assigned before show, so an open call made while it is showing already finds a dialog.
        debugDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton("确定", new DebugDialogConfirmListener(note))
                .setOnDismissListener(new DebugDialogDismissListener())
                .create();
        debugDialog.show();
    }

    // The state is set before the listener, so that setting it fires nothing.
    private static void bind(View view, int id, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = view.findViewById(id);
        button.setChecked(checked);
        button.setOnCheckedChangeListener(listener);
    }

    /**
     * Registers the inspector listeners with the engine and starts the log while JS debug is on;
     * takes them off and stops the log while it is off.
     */
    static void refresh() {
        // Read once, so all four listeners and the log follow one value.
        boolean on = jsDebugEnabled;
        // Null takes a listener off the engine; the same instances go back each time debug turns
        // on.
        AjxModuleLocalStorage.opListener = on ? panel.storageListener : null;
        Ajx.getInstance().requestOpListener = on ? panel.requestListener : null;
        AjxModuleDB.opListener = on ? panel.databaseListener : null;
        AjxTransitionState.lifeCircleListener = on ? panel.lifeCircleListener : null;
        if (on) {
            DebugLogger.start();
        } else {
            // Stopping also drops the request records, so turning debug on again starts a fresh
            // log.
            DebugLogger.stop();
        }
    }
}
