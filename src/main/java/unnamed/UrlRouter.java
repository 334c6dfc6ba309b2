/*
 * Implements the four routing calls. Each one walks the url list in order, skips empty entries,
 * replaces aliases with their ajx targets, and stops at the first url that succeeds. Ajx urls are
 * matched by page id or path and other urls by SchemeFallbackMatcher. The plain variants hand the
 * work to UrlRouteHelper. The fallback variants scan the page stack themselves, go back to the
 * found page (or to the page below it), and then, if routing succeeded and the fallback url names
 * a different page, open the fallback on top.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bailongma.ajx3.Ajx3Page;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面路由器.
 */
public class UrlRouter implements PageSchemeRouter {
    /**
     * Forward routing. Returns false on null or empty input, or when no url succeeds.
     */
    @Override
    public final boolean routeUrls(List<String> urls, PageHost host, int openTypeId, PageParams params) {
        if (host == null || urls == null || urls.size() <= 0) {
            return false;
        }

        boolean result = false;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            String tmp = AjxUrls.resolveAlias(url);
            if (tmp != null) {
                url = tmp;
            }

            // The matcher is picked by prefix, and a fresh one is made for each url.
            if (url.startsWith(AjxUrls.ajxPrefix)) {
                result = UrlRouteHelper.route(host, url, openTypeId, params, new PageIdMatcher());
            } else {
                result = UrlRouteHelper.route(host, url, openTypeId, params, new SchemeFallbackMatcher());
            }

            // result is overwritten on every pass, so true is returned only when the url that
            // broke the loop succeeded.
            if (result) {
                break;
            }
        }

        return result;
    }

    @Override
    public final boolean routeUrlsReverse(List<String> urls, PageHost host, int openTypeId, PageParams params) {
        if (host == null || urls == null || urls.size() <= 0) {
            return false;
        }

        // Same loop as routeUrls, but it uses the helper's reverse routing.
        boolean result = false;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            String tmp = AjxUrls.resolveAlias(url);
            if (tmp != null) {
                url = tmp;
            }

            if (url.startsWith(AjxUrls.ajxPrefix)) {
                result = UrlRouteHelper.routeReverse(host, url, openTypeId, params, new PageIdMatcher());
            } else {
                result = UrlRouteHelper.routeReverse(host, url, openTypeId, params, new SchemeFallbackMatcher());
            }

            if (result) {
                break;
            }
        }

        return result;
    }

    @Override
    public final boolean routeUrlsWithFallback(List<String> urls, PageHost host, int openTypeId, PageParams params, String downgradeUrl) {
        if (host == null || urls == null || urls.size() <= 0) {
            return false;
        }

        boolean result = false;
        String matchedPageId = null;
        PageHost matchedPage = null;

        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            String tmp = AjxUrls.resolveAlias(url);
            if (tmp != null) {
                url = tmp;
            }
            if (url.startsWith(AjxUrls.ajxPrefix)) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                if (host == null) {
                    return false;
                }

                PageIdMatcher ajxUrlMatcher = new PageIdMatcher();// 创建ajx url匹配器
                Class<?> clazz = null; // 页面类
                int msBack = 0;

                // 获取当前页栈
                ArrayList<StackItem> stack = PageStack.getStack();
                // A null stack ends the whole call with false, and any remaining urls are not
                // tried.
                if (stack == null) {
                    return false;
                }

                // 从栈顶开始匹配, 同时记录匹配页面之上的页面
                PageHost upperPage = null;
                // Scans from the top. msBack counts the pages visited, including the match.
                // Example: stack [A, B, C] with C on top and a match on B gives msBack 2 and
                // upperPage C.
                for (int i = stack.size() - 1; i >= 0; i--) {// 倒序匹配
                    msBack++;
                    PageHost srcp = ((PageRecord) stack.get(i)).page;
                    if (ajxUrlMatcher.matches(url, srcp)) { // 找到页面
                        clazz = srcp.getClass(); // 使用匹配页面的类型
                        matchedPage = srcp;
                        break;
                    }
                    // After the loop this holds the page directly above the match, or null when
                    // the top page matched.
                    upperPage = srcp;
                }

                if (clazz != null) {
                    // Only the page just above the match receives openPageByType, and only for a
                    // nonzero open type.
                    if (openTypeId != 0 && upperPage != null) {
                        upperPage.openPageByType(openTypeId, params);
                    }

                    // The back count carries msBack, and host reopens the matched page's class
                    // with it.
                    PageParams closeParams = new PageParams();
                    closeParams.setBackCount(msBack);
                    host.openPage(clazz, closeParams);

                    result = true;
                }

                // This is recorded even when nothing matched, so the fallback comparison still
                // sees the target.
                matchedPageId = UrlRouteHelper.extractAjxTarget(url);
            } else {
                // 跳转正常url.
                result = UrlRouteHelper.route(host, url, openTypeId, params, new SchemeFallbackMatcher());

                String[] splitUrls = url.split("\\?");
                if (splitUrls != null && splitUrls.length > 0) {
                    matchedPageId = splitUrls[0];
                }
            }

            if (result) {
                break;
            }
        }

        String downgradeUrlPageId = null;
        boolean isSamePage = false;
        if (!TextUtils.isEmpty(downgradeUrl)) { // 降级地址不为空
            if (downgradeUrl.startsWith(AjxUrls.ajxPrefix)) { // ajx降级
                downgradeUrlPageId = UrlRouteHelper.extractAjxTarget(downgradeUrl);
            } else { // url降级
                String[] splitUrls = downgradeUrl.split("\\?");
                if (splitUrls != null && splitUrls.length > 0) {
                    downgradeUrlPageId = splitUrls[0];
                }
            }

            if (!TextUtils.isEmpty(downgradeUrlPageId) && !TextUtils.isEmpty(matchedPageId)
                    && downgradeUrlPageId.equals(matchedPageId)) {
                isSamePage = true; // 跳转目标和降级是同一页面
            }
        }

        // 跳转成功且降级地址与跳转目标不是同一页面时, 打开降级地址
        if (result && !isSamePage
                && !TextUtils.isEmpty(downgradeUrl)) { // 降级地址不为空
            // The ajx fallback needs matchedPage, which only the stack scan sets. If success came
            // from a scheme url, an ajx fallback url is sent through the Intent path instead.
            if (downgradeUrl.startsWith(AjxUrls.ajxPrefix) && matchedPage != null) { // ajx降级
                Uri downgradeUri = Uri.parse(downgradeUrl);
                String path = downgradeUri.getQueryParameter("path");
                String jsonParam = downgradeUri.getQueryParameter("data");
                String bv = downgradeUri.getQueryParameter("__bv__");
                if (!TextUtils.isEmpty(bv)) {
                    // The __bv__ value is appended to the path text itself, because only the path
                    // is passed on as "url".
                    path = path + "&__bv__=" + bv;
                }
                PageParams openParams = new PageParams();
                openParams.putString("url", path);
                openParams.putObject("jsData", jsonParam);
                // Opens the fallback on top of the matched page and returns at once, skipping the
                // Intent launch.
                matchedPage.openPageForResult(Ajx3Page.class, openParams, -1);
                return true;
            }
            // 普通url, Intent
            Intent fallbackIntent = new Intent();
            fallbackIntent.setData(Uri.parse(downgradeUrl));
            IntentLauncher.launch(fallbackIntent);
        }

        return result;
    }

    @Override
    public final boolean routeUrlsReverseWithFallback(List<String> urls, PageHost host, int openTypeId, PageParams params, String downgradeUrl) {
        if (host == null || urls == null || urls.size() <= 0) {
            return false;
        }

        boolean result = false;
        // Holds the page directly beneath the match; its class is the one reopened, and it hosts
        // an ajx fallback.
        PageHost targetPage = null;
        String matchedPageId = null;

        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            String tmp = AjxUrls.resolveAlias(url);
            if (tmp != null) {
                url = tmp;
            }

            if (url.startsWith(AjxUrls.ajxPrefix)) {
                PageIdMatcher ajxUrlMatcher = new PageIdMatcher();// 创建ajx url匹配器

                // 从栈顶开始匹配pageId, 找到匹配页面之下的页面.
                PageHost srcp = null;
                Class<?> clazz = null; // 页面类
                int msBack = 0;

                // 获取当前页栈
                ArrayList<StackItem> stack = PageStack.getStack();
                if (stack == null) {
                    return false;
                }

                for (int i = stack.size() - 1; i >= 0; i--) {// 倒序匹配
                    msBack++;
                    srcp = ((PageRecord) stack.get(i)).page;
                    // A match at the bottom (i == 0) is ignored because nothing lies below it. The
                    // extra msBack++ counts the page under the match: with [A, B, C] and a match
                    // on B, msBack becomes 3 and the target is A.
                    if (ajxUrlMatcher.matches(url, srcp) && i > 0) { // 找到页面
                        //取当前栈中上一个页面
                        targetPage = ((PageRecord) stack.get(i - 1)).page;
                        clazz = targetPage.getClass();
                        msBack++;
                        break;
                    }
                }

                if (clazz != null) {
                    // srcp is the matched page here, because the loop broke on it.
                    if (srcp != null && openTypeId != 0) {
                        srcp.openPageByType(openTypeId, params);
                    }

                    PageParams closeParams = new PageParams();
                    closeParams.setBackCount(msBack);
                    host.openPage(clazz, closeParams);

                    result = true;
                }

                // Recorded even without a match, for the fallback comparison below.
                matchedPageId = UrlRouteHelper.extractAjxTarget(url);
            } else {
                // 跳转正常url.
                result = UrlRouteHelper.routeReverse(host, url, openTypeId, params, new SchemeFallbackMatcher());

                String[] splitUrls = url.split("\\?");
                if (splitUrls != null && splitUrls.length > 0) {
                    matchedPageId = splitUrls[0];
                }
            }

            if (result) {
                break;
            }
        }

        String downgradeUrlPageId = null;
        boolean isSamePage = false;
        if (!TextUtils.isEmpty(downgradeUrl)) { // 降级地址不为空
            if (downgradeUrl.startsWith(AjxUrls.ajxPrefix)) { // ajx降级
                downgradeUrlPageId = UrlRouteHelper.extractAjxTarget(downgradeUrl);
            } else { // url降级
                String[] splitUrls = downgradeUrl.split("\\?");
                if (splitUrls != null && splitUrls.length > 0) {
                    downgradeUrlPageId = splitUrls[0];
                }
            }

            if (!TextUtils.isEmpty(downgradeUrlPageId) && !TextUtils.isEmpty(matchedPageId)
                    && downgradeUrlPageId.equals(matchedPageId)) {
                isSamePage = true; // 跳转目标和降级是同一页面
            }
        }

        // 跳转成功且降级地址与跳转目标不是同一页面时, 打开降级地址
        if (result && !isSamePage
                && !TextUtils.isEmpty(downgradeUrl)) { // 降级地址不为空
            // Uses targetPage; without it an ajx fallback goes through the Intent path.
            if (downgradeUrl.startsWith(AjxUrls.ajxPrefix) && targetPage != null) { // ajx降级
                Uri downgradeUri = Uri.parse(downgradeUrl);
                String path = downgradeUri.getQueryParameter("path");
                String jsonParam = downgradeUri.getQueryParameter("data");
                String bv = downgradeUri.getQueryParameter("__bv__");
                if (!TextUtils.isEmpty(bv)) {
                    path = path + "&__bv__=" + bv;
                }
                PageParams openParams = new PageParams();
                openParams.putString("url", path);
                openParams.putObject("jsData", jsonParam);
                targetPage.openPageForResult(Ajx3Page.class, openParams, -1);
                return true;
            }
            // 普通url, Intent
            Intent fallbackIntent = new Intent();
            fallbackIntent.setData(Uri.parse(downgradeUrl));
            IntentLauncher.launch(fallbackIntent);
        }

        return result;
    }
}
