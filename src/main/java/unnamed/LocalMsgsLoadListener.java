/*
 * Turns a page of earlier messages loaded by AIM into MessageItems for a MsgListCallback, and
 * records each message's local id against its server id in the supplied map. On failure with
 * offset -1, a non-empty first buffered batch is delivered as a success with hasMore true instead
 * of reporting the error.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgListPreviousMsgsListener;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalMsgsLoadListener extends AIMMsgListPreviousMsgsListener {
    /**
     * Only the value -1 changes behaviour, because it enables the buffered fallback in OnFailure.
     */
    public long offset;

    private ConcurrentHashMap<String, String> idMap;
    private MsgListCallback callback;

    public LocalMsgsLoadListener(@NonNull ConcurrentHashMap<String, String> idMap,
                                 MsgListCallback callback) {
        this.idMap = idMap;
        this.callback = callback;
    }

    @Override
    public final void OnSuccess(ArrayList<AIMMessage> result, boolean hasMore) {
        ArrayList<MessageItem> items = new ArrayList<>();
        if (null != result && !result.isEmpty()) {
            for (AIMMessage msg : result) {
                items.add(new MessageItem(msg));
                // The map is passed in from outside, so whoever holds it can later look up a mid
                // by localid; a repeated localid overwrites the earlier entry.
                idMap.put(msg.localid, msg.mid);
            }
        }
        if (null != callback)
            callback.onSuccess(items, hasMore);
    }

    @Override
    public final void OnFailure(ArrayList<ArrayList<AIMMessage>> buffer, AIMError error) {
        if (offset == -1 && buffer != null && !buffer.isEmpty()) {
            ArrayList<AIMMessage> result = buffer.get(0);
            if (result != null && !result.isEmpty()) {
                OnSuccess(result, true);
                return;
            }
        }

        if (null != callback)
            callback.onFailure(new ImException(error));

        ImLogger.log("AIMLoadLocalMsgsListenerProxy", error.toString(), "e");
    }
}
