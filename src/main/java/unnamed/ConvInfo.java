package unnamed;

/**
 * A conversation that the app has loaded.
 */
public final class ConvInfo {
    /**
     * Public and not final, so any holder may change it after loading.
     */
    public String bizType;

    public ConvInfo(String bizType) {
        this.bizType = bizType;
    }
}
