package unnamed;

import java.util.HashMap;

/**
 * Values a page is opened with; a back count instead returns to a page already open.
 */
public class PageParams {
    /**
     * Shared by subclasses; a key put twice keeps the last value.
     */
    protected final HashMap<String, Object> values = new HashMap<String, Object>();
    /**
     * 0 unless set; any value above 0 makes openPageWithRequest return to a page instead of
     * opening one.
     */
    private int backCount;

    public final void putString(String key, String value) {
        values.put(key, value);
    }

    public final void putObject(String key, Object value) {
        values.put(key, value);
    }

    public final String getString(String key) {
        Object value = values.get(key);
        // A value of another type under the key reads as null, the same as a missing key.
        return value instanceof String ? (String) value : null;
    }

    public final void setBackCount(int backCount) {
        this.backCount = backCount;
    }

    public final int getBackCount() {
        return backCount;
    }
}
