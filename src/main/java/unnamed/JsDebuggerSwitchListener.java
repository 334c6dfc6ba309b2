/*
 * Handles the js-debugging switch for the AJX engine. Checking it opens DownloadPage to fetch the
 * engine library, unless the engine already supports debugging. Unchecking it deletes a library
 * copy from the app's files directory when the build allows it. The switch state is then stored in
 * DebugSettings.
 */
package unnamed;

import android.app.Activity;
import android.widget.CompoundButton;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.AjxConstant;
import com.bailongma.ajx3.debugger.DownloadPage;

import java.io.File;

final class JsDebuggerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final Activity activity;

    JsDebuggerSwitchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // If debugging already works, the method returns here, so the stored setting is not
            // updated for this event.
            if (Ajx.getInstance().isDebuggerSupported()) {
                DebugToast.show("当前引擎可以js调试，无需勾选");
                return;
            }
            PageArguments arguments = new PageArguments();
            arguments.put("download_type", "so");
            // The open debug dialog, if any, is dismissed before the download page opens.
            if (DebugPanel.debugDialog != null) {
                DebugPanel.debugDialog.dismiss();
            }
            PageNavigator.getInstance().open(DownloadPage.class, arguments);
        } else if (Ajx.getInstance().isDebuggerSupported()) {
            // Builds whose AAR_VERSION contains "100" or "debug" cannot be switched off here;
            // otherwise libajx_v3.so under the files directory is deleted if present, followed by
            // a long toast and a cleanup call.
            if (!AjxConstant.AAR_VERSION.contains("100") && !AjxConstant.AAR_VERSION.contains("debug")) {
                String soPath = this.activity.getFilesDir().getPath() + "/libajx_v3.so";
                File soFile = new File(soPath);
                if (soFile.exists()) {
                    soFile.delete();
                    DebugToast.showLong("已关闭js调试，重启后生效！");
                    JsDebugFileCleaner.instance.clean();
                }
            } else {
                DebugToast.show("当前引擎可以js调试，不能手动关闭");
            }
        }
        // Reached on every uncheck and on checks that open the download page; save runs only when
        // the value changes.
        DebugSettings settings = DebugSettings.getInstance();
        if (settings.jsDebugEnabled != isChecked) {
            settings.jsDebugEnabled = isChecked;
            settings.save();
        }
    }
}
