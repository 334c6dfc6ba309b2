/*
 * Callbacks for one conversation: lists of messages added, removed or changed, plus media upload
 * progress.
 */
package unnamed;

import java.util.List;

/**
 * Events of one conversation's messages.
 */
public interface ConvListener {
    void onAdded(List<MessageItem> messages);

    void onRemoved(List<MessageItem> messages);

    void onChanged(List<MessageItem> messages);

    void onMediaProgress(MediaProgress progress);
}
