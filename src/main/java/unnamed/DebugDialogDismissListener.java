/*
 * Clears DebugPanel's static dialog reference on dismissal, so code that checks it for null treats
 * the dialog as gone.
 */
package unnamed;

import android.content.DialogInterface;

final class DebugDialogDismissListener implements DialogInterface.OnDismissListener {
    DebugDialogDismissListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DebugPanel.debugDialog = null;
    }
}
