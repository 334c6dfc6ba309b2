/*
 * Bridges the AIM send listener to a SendCallback. The sent AIMMessage becomes a MessageItem on
 * success, and the AIMError becomes an ImException on failure, which is also logged. Progress
 * reports are discarded.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgSendMsgListener;

public final class SendListener extends AIMMsgSendMsgListener {
    private SendCallback callback;

    public SendListener(SendCallback callback) {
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

        ImLogger.log("AIMSendMsgListenerProxy", error.toString(), "e");
    }
}
