package unnamed;

import android.content.Intent;

import net.ixtalor.app.kmdcp.App;

/**
 * Starts intents from the application context.
 */
final class IntentLauncher {
    private IntentLauncher() {
    }

    /**
     * Adds the flag to the caller's own intent, so the caller sees the change.
     */
    static void launch(Intent intent) {
        // The application context has no task of its own to start into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context().startActivity(intent);
    }
}
