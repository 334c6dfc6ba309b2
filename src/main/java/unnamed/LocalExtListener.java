/*
 * Adapts the AIM local-extension update listener to an OperationCallback. Success is passed
 * straight through; a failure is wrapped in an ImException and is logged at error level even when
 * no callback was given.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMsgUpdateLocalExtensionListener;

public final class LocalExtListener extends AIMMsgUpdateLocalExtensionListener {
    private OperationCallback callback;

    public LocalExtListener(OperationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void OnSuccess() {
        if (null != callback) {
            callback.onSuccess();
        }
    }

    @Override
    public final void OnFailure(AIMError error) {
        if (null != callback) {
            callback.onFailure(new ImException(error));
        }
        ImLogger.log("AIMMsgUpdateLocalExtensionListenerProxy", error.toString(), "e");
    }
}
