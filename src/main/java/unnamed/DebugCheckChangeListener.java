/*
 * Mirrors a checkbox into DebugPanel's shared static js-debug flag and refreshes the panel when
 * that flag changes.
 */
package unnamed;

import android.widget.CompoundButton;

final class DebugCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    DebugCheckChangeListener() {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Comparing first skips the refresh when an event repeats the current state.
        if (DebugPanel.jsDebugEnabled != checked) {
            DebugPanel.jsDebugEnabled = checked;
            DebugPanel.refresh();
        }
    }
}
