package unnamed;

import com.alibaba.android.ark.AIMError;

/**
 * A failure of the messaging engine or of a media download, with its code.
 */
public final class ImException extends Exception {
    public final int code;

    public ImException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Takes the engine's code and reason as they are.
     */
    public ImException(AIMError error) {
        this(error.code, error.reason);
    }
}
