package unnamed;

/**
 * A page on the stack with the context it was opened with.
 */
public final class PageRecord extends StackItem {
    public final PageHost page;
    /**
     * The context the page was created with.
     */
    final PageContext context;

    PageRecord(PageHost page, PageContext context) {
        this.page = page;
        this.context = context;
    }
}
