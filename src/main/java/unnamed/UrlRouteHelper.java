package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Returns to the open page that a matcher finds for a url, walking PageStack from the top.
 */
final class UrlRouteHelper {
    private UrlRouteHelper() {
    }

    /**
     * Returns to the matched page; the page just above it receives openTypeId first.
     */
    static boolean route(PageHost host, String url, int openTypeId, PageParams params, UrlMatcher matcher) {
        ArrayList<StackItem> stack = PageStack.getStack();
        // Counts the pages from the top down to the match. A match at index 1 of 4 pages gives 3.
        int msBack = 0;
        PageHost upperPage = null;
        for (int i = stack.size() - 1; i >= 0; i--) {
            msBack++;
            PageHost page = ((PageRecord) stack.get(i)).page;
            if (matcher.matches(url, page)) {
                // A match on the top page has no page above it, so openTypeId is skipped then.
                if (openTypeId != 0 && upperPage != null) {
                    upperPage.openPageByType(openTypeId, params);
                }
                PageParams closeParams = new PageParams();
                closeParams.setBackCount(msBack);
                host.openPage(page.getClass(), closeParams);
                return true;
            }
            upperPage = page;
        }
        return false;
    }

    /**
     * Returns to the page below the matched one, which receives openTypeId first; a match at the
     * bottom has no page below it and is skipped.
     */
    static boolean routeReverse(PageHost host, String url, int openTypeId, PageParams params, UrlMatcher matcher) {
        ArrayList<StackItem> stack = PageStack.getStack();
        int msBack = 0;
        // Stops above index 0, since a bottom match has no page below it.
        for (int i = stack.size() - 1; i > 0; i--) {
            msBack++;
            PageHost page = ((PageRecord) stack.get(i)).page;
            if (matcher.matches(url, page)) {
                if (openTypeId != 0) {
                    page.openPageByType(openTypeId, params);
                }
                PageParams closeParams = new PageParams();
                // One more than the count to the match, so the page below it is also counted. A
                // match at index 2 of 5 gives 4.
                closeParams.setBackCount(msBack + 1);
                host.openPage(((PageRecord) stack.get(i - 1)).page.getClass(), closeParams);
                return true;
            }
        }
        return false;
    }

    /**
     * The page a script url names: its pageid, or else its path, decoded.
     */
    static String extractAjxTarget(String url) {
        Uri uri = Uri.parse(url);
        String pageId = uri.getQueryParameter("pageid");
        // A missing or empty pageid falls back to path, which may itself be null.
        return TextUtils.isEmpty(pageId) ? uri.getQueryParameter("path") : pageId;
    }
}
