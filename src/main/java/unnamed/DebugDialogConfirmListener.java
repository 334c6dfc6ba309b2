/*
 * Handles the confirm button of the debug note dialog by clearing the shared dialog reference and
 * logging the typed text as a custom note.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

final class DebugDialogConfirmListener implements DialogInterface.OnClickListener {
    final EditText editText;

    DebugDialogConfirmListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugPanel.debugDialog = null;
        String content = this.editText.getText().toString();
        // Empty input is dropped, so no blank note is logged; the dialog reference is cleared
        // either way.
        if (!TextUtils.isEmpty(content)) {
            DebugLogger.logNote(AjxDebugKeys.CUSTOM_KEY, content);
        }
    }
}
