/*
 * Wraps each engine message in a MessageItem, keeping their order, in a new list sized to the
 * input.
 */
package unnamed;

import com.alibaba.android.ark.AIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps messaging-engine messages, in order.
 */
final class MessageConverter {
    private MessageConverter() {
    }

    static List<MessageItem> convert(List<AIMMessage> messages) {
        // An empty input gives an empty list; a null list or element throws.
        List<MessageItem> items = new ArrayList<MessageItem>(messages.size());
        for (AIMMessage message : messages) {
            items.add(new MessageItem(message));
        }
        return items;
    }
}
