/*
 * Applies a switch to the AJX engine's eagle-eye setting and records the choice in DebugSettings.
 */
package unnamed;

import android.widget.CompoundButton;

import com.autonavi.minimap.ajx3.Ajx;

final class EagleEyeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    EagleEyeSwitchListener() {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The engine is updated on every event, but save runs only when the stored value differs,
        // so repeated events with the same state cause no extra save.
        Ajx.getInstance().setEagleEyeEnable(isChecked);
        DebugSettings settings = DebugSettings.getInstance();
        if (settings.eagleEyeEnabled != isChecked) {
            settings.eagleEyeEnabled = isChecked;
            settings.save();
        }
    }
}
