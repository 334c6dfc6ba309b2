/*
 * Reports a deletion to one OperationCallback at most once, optionally paired with a local delete.
 * After newLocalDeleteListener, a remote success is held back until the local side also succeeds,
 * and whichever finishes second fires onSuccess. A failure on either side fires onFailure
 * immediately. The callback is cleared under lock after the first report.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMsgDeleteLocalMsgListener;
import com.alibaba.android.ark.AIMMsgDeleteMsgListener;

public final class MsgDeleteListener extends AIMMsgDeleteMsgListener {
    private OperationCallback callback;

    private boolean callbackAllowed = true;
    /**
     * Set by either remote outcome. A local success reports only when this is set; after a remote
     * failure the callback is already null, so in effect it waits for remote success.
     */
    public boolean done = false;

    public final byte[] lock = new byte[0];

    public MsgDeleteListener(OperationCallback callback) {
        this.callback = callback;
    }

    public final AIMMsgDeleteLocalMsgListener newLocalDeleteListener() {
        synchronized (lock) {
            // Must be called before the remote delete can finish; otherwise OnSuccess may already
            // have reported before this flag is cleared.
            callbackAllowed = false;
        }
        return new AIMMsgDeleteLocalMsgListener() {
            @Override
            public void OnSuccess() {
                synchronized (lock) {
                    callbackAllowed = true;
                    if (null != callback && done) {
                        callback.onSuccess();
                        callback = null;
                    }
                }
            }

            @Override
            public void OnFailure(AIMError error) {
                synchronized (lock) {
                    callbackAllowed = true;
                    if (null != callback) {
                        callback.onFailure(new ImException(error));
                        callback = null;
                    }
                }
                ImLogger.log("AIMMsgDeleteMsgListenerProxy", "delete local error: " + error.toString(), "e");
            }
        };
    }

    @Override
    public final void OnSuccess() {
        synchronized (lock) {
            done = true;
            if (null != callback && callbackAllowed) {
                callback.onSuccess();
                callback = null;
            }
        }
    }

    @Override
    public final void OnFailure(AIMError error) {
        synchronized (lock) {
            done = true;
            if (null != callback) {
                callback.onFailure(new ImException(error));
                callback = null;
            }
        }
        ImLogger.log("AIMMsgDeleteMsgListenerProxy", error.toString(), "e");
    }
}
