package unnamed;

import com.alibaba.android.ark.AIMMessage;

/**
 * One message of the messaging engine, as the app shows it.
 */
public final class MessageItem {
    public final String localId;
    public final String mid;
    public final String cid;
    public final String senderUid;
    /**
     * The audio of an audio message; null for other contents.
     */
    public final MessageContent content;
    /**
     * The constructor does not set it, so it stays null until a caller fills it in.
     */
    public String bizType;

    public MessageItem(AIMMessage message) {
        localId = message.localid;
        mid = message.mid;
        cid = message.cid;
        // A message with no sender gets a null senderUid.
        senderUid = message.sender == null ? null : message.sender.uid;
        // Only audio is kept; any other content gives null.
        content = message.content == null || message.content.audioContent == null
                ? null : new AudioMessage(message.content.audioContent);
    }
}
