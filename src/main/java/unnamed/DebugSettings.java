/*
 * Loads the three switches from a private preferences file on the first getInstance and keeps them
 * in public fields. Changes to the fields stay in memory until save writes all three back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import net.ixtalor.app.kmdcp.App;

/**
 * The debug panel's switches that outlive the process, kept in SharedPreferences.
 */
final class DebugSettings {
    private static final String PREFS = "ajx_debug_settings";
    private static DebugSettings instance;

    public boolean jsDebugEnabled;
    public boolean eagleEyeEnabled;
    public boolean performanceLogEnabled;

    private DebugSettings() {
        SharedPreferences prefs = prefs();
        // Each switch defaults to off when the file lacks its key.
        jsDebugEnabled = prefs.getBoolean("js_debug", false);
        eagleEyeEnabled = prefs.getBoolean("eagle_eye", false);
        performanceLogEnabled = prefs.getBoolean("performance_log", false);
    }

    static synchronized DebugSettings getInstance() {
        if (instance == null) {
            instance = new DebugSettings();
        }
        return instance;
    }

    /**
     * apply writes asynchronously, so save returns before the file is updated.
     */
    final void save() {
        prefs().edit()
                .putBoolean("js_debug", jsDebugEnabled)
                .putBoolean("eagle_eye", eagleEyeEnabled)
                .putBoolean("performance_log", performanceLogEnabled)
                .apply();
    }

    private static SharedPreferences prefs() {
        return App.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
