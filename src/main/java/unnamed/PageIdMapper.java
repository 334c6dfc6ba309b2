package unnamed;

import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * Maps page types to the ids of the page classes that the app registered for them.
 */
public final class PageIdMapper {
    private static final SparseIntArray ids = new SparseIntArray();
    private static final ArrayList<Class<?>> classes = new ArrayList<Class<?>>();

    public static synchronized void register(int pageType, Class<?> pageClass) {
        // Ids are positions in classes, given in the order of registering. Registering a type
        // again points it at a new id and leaves the old class in the list.
        ids.put(pageType, classes.size());
        classes.add(pageClass);
    }

    /**
     * @return the id registered for the type, -1 when none is
     */
    public static synchronized int toPageId(int pageType) {
        return ids.get(pageType, -1);
    }

    static synchronized Class<?> pageClass(int pageId) {
        // An id out of range, including the -1 from toPageId, gives null.
        return pageId >= 0 && pageId < classes.size() ? classes.get(pageId) : null;
    }
}
