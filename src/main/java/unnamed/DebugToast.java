/*
 * Shows short or long toasts from the application context, so callers need no activity of their
 * own.
 */
package unnamed;

import android.widget.Toast;

import net.ixtalor.app.kmdcp.App;

/**
 * The debug panel's messages to the user.
 */
final class DebugToast {
    private DebugToast() {
    }

    static void show(String text) {
        Toast.makeText(App.context(), text, Toast.LENGTH_SHORT).show();
    }

    static void showLong(String text) {
        Toast.makeText(App.context(), text, Toast.LENGTH_LONG).show();
    }
}
