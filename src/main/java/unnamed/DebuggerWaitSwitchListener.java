/*
 * Turns the AJX engine's debugger-wait mode on or off to match a switch; each change goes straight
 * to the engine and no state is kept here.
 */
package unnamed;

import android.widget.CompoundButton;

import com.autonavi.minimap.ajx3.Ajx;

final class DebuggerWaitSwitchListener implements CompoundButton.OnCheckedChangeListener {
    DebuggerWaitSwitchListener() {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            Ajx.getInstance().enableDebuggerWait();
        } else {
            Ajx.getInstance().disableDebuggerWait();
        }
    }
}
