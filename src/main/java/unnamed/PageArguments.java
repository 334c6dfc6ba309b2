package unnamed;

/**
 * Arguments of a framework page, opened through PageNavigator.open.
 */
public final class PageArguments extends PageParams {
    /**
     * The same as putObject: the value goes into the shared map under key.
     */
    public final void put(String key, Object value) {
        values.put(key, value);
    }
}
