package unnamed;

/**
 * A page on the stack, and what other pages and the router ask of it.
 */
public interface PageHost extends PageInstance {
    void openPage(Class<?> pageClass, PageParams params);

    void openUrl(String url, PageParams params);

    /**
     * PageNavigator calls this when a back count takes the page off the stack.
     */
    void destroy();

    void openPageByType(int pageType, PageParams params);

    void openPageForResult(Class<?> pageClass, PageParams params, int requestCode);
}
