package unnamed;

import java.util.HashMap;

/**
 * The data a page started by its id is opened with.
 */
public final class PageBundle extends PageParams {
    public PageBundle(HashMap<String, Object> args) {
        // A null map opens the page with no values. Otherwise the entries are copied, so later
        // changes to args do not reach the page.
        if (args != null) {
            values.putAll(args);
        }
    }
}
