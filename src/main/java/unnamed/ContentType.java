package unnamed;

/**
 * Kinds of message content.
 */
public enum ContentType {
    /**
     * Renaming a constant changes what MessageContent.toJson writes for it.
     */
    CONTENT_TYPE_AUDIO
}
