package unnamed;

/**
 * The result of a send or a resend.
 */
public interface SendCallback {
    /**
     * Receives the message that was sent or resent.
     */
    void onSuccess(MessageItem message);

    /**
     * Reached with the error when the send fails.
     */
    void onFailure(ImException e);
}
