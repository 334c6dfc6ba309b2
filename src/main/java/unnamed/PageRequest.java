package unnamed;

/**
 * How a page was opened, and from which page's context.
 */
public final class PageRequest {
    public final int openTypeId;
    /**
     * The opener's context, not the opener page itself.
     */
    public final PageContext opener;

    public PageRequest(int openTypeId, PageContext opener) {
        this.openTypeId = openTypeId;
        this.opener = opener;
    }
}
