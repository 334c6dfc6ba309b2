/*
 * Cycles a text label through three states on each click, sets AjxEncryptionConfig's encrypt mode
 * to match and confirms the new state with a toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

final class EncryptToggleClickListener implements View.OnClickListener {
    final TextView textView;

    EncryptToggleClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The label text itself holds the state: default goes to on with mode 1, on goes to off
        // with mode 0, off returns to default with mode 2; any other text leaves the label and
        // mode unchanged.
        if (TextUtils.equals("默认", this.textView.getText())) {
            this.textView.setText("开");
            AjxEncryptionConfig.getInstance().setEncryptMode(1);
            DebugToast.show("网络加密云控开");
        } else if (TextUtils.equals("开", this.textView.getText())) {
            this.textView.setText("关");
            AjxEncryptionConfig.getInstance().setEncryptMode(0);
            DebugToast.show("网络加密云控关");
        } else if (TextUtils.equals("关", this.textView.getText())) {
            this.textView.setText("默认");
            AjxEncryptionConfig.getInstance().setEncryptMode(2);
            DebugToast.show("网络加密云控默认");
        }
    }
}
