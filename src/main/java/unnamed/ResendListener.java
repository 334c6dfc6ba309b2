/*
 * Adapts AIM's resend listener to a SendCallback. A successful resend is wrapped as a MessageItem,
 * and a failure becomes an ImException that is logged at error level whether or not a callback was
 * given. Progress reports are ignored.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgReSendMsgListener;

public final class ResendListener extends AIMMsgReSendMsgListener {
    private SendCallback callback;

    public ResendListener(SendCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void OnSuccess(AIMMessage aimMessage) {
        if (null != callback) {
            callback.onSuccess(new MessageItem(aimMessage));
        }
    }

    @Override
    public final void OnProgress(double progress) {

    }

    @Override
    public final void OnFailure(AIMError error) {
        if (null != callback) {
            callback.onFailure(new ImException(error));
        }
        ImLogger.log("AIMMsgReSendListenerProxy", "OnFailure: " + error.toString(), "e");
    }
}
