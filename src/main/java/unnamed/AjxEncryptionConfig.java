package unnamed;

/**
 * The network encryption mode that the debug panel sets: 1 on, 0 off, 2 as the cloud config says.
 */
public final class AjxEncryptionConfig {
    private static final AjxEncryptionConfig instance = new AjxEncryptionConfig();

    // The panel's label starts at 默认, which is mode 2.
    private volatile int encryptMode = 2;

    private AjxEncryptionConfig() {
    }

    public static AjxEncryptionConfig getInstance() {
        return instance;
    }

    public final void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public final int getEncryptMode() {
        return encryptMode;
    }
}
