package unnamed;

import android.util.Log;

/**
 * Writes to the Android log at the level named: "e", "w", "i", "v", else debug.
 */
final class ImLogger {
    private ImLogger() {
    }

    static void log(String tag, String message, String level) {
        int priority;
        // level must not be null, since a switch on a null String throws.
        switch (level) {
            case "e":
                priority = Log.ERROR;
                break;
            case "w":
                priority = Log.WARN;
                break;
            case "i":
                priority = Log.INFO;
                break;
            case "v":
                priority = Log.VERBOSE;
                break;
            // Any other string, including an upper-case letter, logs at debug.
            default:
                priority = Log.DEBUG;
        }
        Log.println(priority, tag, message);
    }
}
