/*
 * Applies a switch to the AJX engine's performance logging and keeps DebugSettings in step with
 * it.
 */
package unnamed;

import android.widget.CompoundButton;

import com.autonavi.minimap.ajx3.Ajx;

final class PerformanceLogSwitchListener implements CompoundButton.OnCheckedChangeListener {
    PerformanceLogSwitchListener() {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Ajx.getInstance().setPerformanceLogEnabled(isChecked);
        DebugSettings settings = DebugSettings.getInstance();
        // The engine is set on every event, but save is called only when the stored flag actually
        // changes, so repeated events cause no extra save.
        if (settings.performanceLogEnabled != isChecked) {
            settings.performanceLogEnabled = isChecked;
            settings.save();
        }
    }
}
