package unnamed;

/**
 * The signed-in user.
 */
public final class ImUser {
    /**
     * Null until something sets it.
     */
    public static String selfUid;

    private ImUser() {
    }
}
