/*
 * Decides whether a host page is the page an ajx url names. The query text after the ajx prefix is
 * split on '&', and the values of path= and pageid= are taken and url-decoded. These are then
 * compared with the host's getPageId and getPath. When the url has both values, both must match;
 * when it has only one, only that one is compared.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URLDecoder;

public final class PageIdMatcher implements UrlMatcher {

    @Override
    public final boolean matches(String url, PageHost host) {
        if (host == null || TextUtils.isEmpty(url)) {
            return false;
        }

        String pageId = null;
        String path = null;
        // A url without the prefix, or equal to the bare prefix, leaves both values null and falls
        // through to false.
        if (url.startsWith(AjxUrls.ajxPrefix)
                && url.length() > AjxUrls.ajxPrefix.length()) {
            String subUrl = url.substring(AjxUrls.ajxPrefix.length());
            if (subUrl == null) {
                return false;
            }

            String[] queries =
                    subUrl.split("&");

            if (queries == null || queries.length <= 0) {
                return false;
            }

            // Keys are matched by case-sensitive prefix, and a repeated key overwrites the earlier
            // one: "pageid=a&pageid=b" keeps "b".
            for (String q : queries) {
                if (q.startsWith("path=")) {
                    path = q.substring(5);
                } else if (q.startsWith("pageid=")) {
                    pageId = q.substring(7);
                }
            }
        }

        if (!TextUtils.isEmpty(path)) {
            path = URLDecoder.decode(path);
        }

        if (!TextUtils.isEmpty(pageId)) {
            pageId = URLDecoder.decode(pageId);
        }

        // Hosts that are not a PageLocation never match.
        if (host instanceof PageLocation) {
            PageLocation ajx = (PageLocation) host;
            // Example: prefix + "pageid=p1&path=x" matches only a host whose page id is "p1" and
            // whose path is "x".
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(pageId)) {
                if (pageId.equals(ajx.getPageId()) && path.equals(ajx.getPath())) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(pageId) && TextUtils.isEmpty(path)) {
                if (pageId.equals(ajx.getPageId())) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(path) && TextUtils.isEmpty(pageId)) {
                if (path.equals(ajx.getPath())) {
                    return true;
                }
            }
        }

        return false;
    }
}
