package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens pages onto PageStack, and returns to an open page by a back count.
 */
public final class PageNavigator {
    private static final PageNavigator instance = new PageNavigator();

    public final PageStack manager = new PageStack();

    private PageNavigator() {
    }

    public static PageNavigator getInstance() {
        return instance;
    }

    public final void openPage(Class<?> pageClass, PageParams params) {
        openPageWithRequest(pageClass, params, null);
    }

    /**
     * A back count n closes the n-1 pages above, so that the n-th page from the top shows again;
     * without one a new page of pageClass goes on top.
     */
    public final void openPageWithRequest(Class<?> pageClass, PageParams params, PageRequest request) {
        // Null params count as no back count.
        int backCount = params == null ? 0 : params.getBackCount();
        if (backCount > 0) {
            // Starts at 1, so a back count of 1 closes nothing and the top page stays; a back
            // count of 3 closes the top two pages.
            for (int i = 1; i < backCount; i++) {
                PageRecord top = manager.pop();
                // Stops early once the stack is empty.
                if (top == null) {
                    break;
                }
                top.page.destroy();
            }
            // Going back opens nothing new, and pageClass and request are not used.
            return;
        }
        manager.push(create(pageClass, params, request));
    }

    final PageRecord create(Class<?> pageClass, PageParams params, PageRequest request) {
        PageHost page;
        try {
            // pageClass needs a no-argument constructor and must implement PageHost, or the cast
            // throws ClassCastException.
            page = (PageHost) pageClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become IllegalArgumentException; a ClassCastException from the
            // cast passes through as it is.
            throw new IllegalArgumentException("cannot create page " + pageClass.getName(), e);
        }
        PageContext context = new PageContext(params, request);
        // Only controllers get the navigator and the context; other hosts have their context only
        // in the record.
        if (page instanceof AbstractPageController) {
            ((AbstractPageController) page).navigator = this;
            ((AbstractPageController) page).pageContext = context;
        }
        return new PageRecord(page, context);
    }

    public final void openUrl(String url, PageParams params) {
        // The url opens through the system in another activity, not on this stack.
        IntentLauncher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public final void open(Class<?> pageClass, PageArguments arguments) {
        openPage(pageClass, arguments);
    }
}
