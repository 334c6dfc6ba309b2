package unnamed;

import java.util.List;

/**
 * Messages received from other users, and recalls, across conversations.
 */
public interface MsgListener {
    void onAdded(List<MessageItem> messages);

    void onRecalled(List<MessageItem> messages);
}
