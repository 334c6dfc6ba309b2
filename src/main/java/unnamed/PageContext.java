package unnamed;

/**
 * One open page's own context: the params it was opened with, and its request if any.
 */
public final class PageContext {
    public final PageParams params;
    /**
     * Null for a page opened without a request, as openPage does.
     */
    public final PageRequest request;

    PageContext(PageParams params, PageRequest request) {
        this.params = params;
        this.request = request;
    }
}
