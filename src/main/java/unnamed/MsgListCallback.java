package unnamed;

import java.util.List;

/**
 * A page of loaded messages.
 */
public interface MsgListCallback {
    void onSuccess(List<MessageItem> messages, boolean hasMore);

    void onFailure(ImException e);
}
