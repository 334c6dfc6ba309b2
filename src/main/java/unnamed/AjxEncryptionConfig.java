package unnamed;

/**
 * The network encryption mode that the debug panel sets: 1 on, 0 off, 2 as the cloud config says.
 */
public final class AjxEncryptionConfig {
    private static final AjxEncryptionConfig instance = new AjxEncryptionConfig();

    // 默认 until the panel sets another mode.
    private volatile int encryptMode = 2;

    private AjxEncryptionConfig() {
    }

    public static AjxEncryptionConfig getInstance() {
        return instance;
    }

    /**
     * Only 0, 1 and 2 may be set, since DebugPanel uses the mode directly as an index into its
     * three labels.
     */
    public final void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public final int getEncryptMode() {
        return encryptMode;
    }
}
