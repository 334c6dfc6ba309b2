/*
 * Derives ajx and page url prefixes from the app scheme once, at class load, and maps fixed alias
 * urls to full ajx path urls. Routers call resolveAlias before matching, so an alias is routed as
 * if it were its ajx target.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.autonavi.server.aos.serverkey;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Ajx页面url生成辅助工具类.
 */
public final class AjxUrls {
    /**
     * aos ajxScheme的前缀, 带path
     */
    public final static String pathPrefix = serverkey.getAppScheme() + "://ajx?path=";
    /**
     * aos ajxScheme的前缀, 带pageid
     */
    public final static String pageIdPrefix = serverkey.getAppScheme() + "://ajx?pageid=";
    /**
     * aos ajxScheme的统一前缀
     */
    public final static String ajxPrefix = serverkey.getAppScheme() + "://ajx?";
    /**
     * 二维码的常量url
     */
    public final static String qrScanUrl = serverkey.getAppScheme() + "://qrscan/mainView";
    /**
     * 车辆选择的常量url
     */
    public final static String vehicleSelectUrl = serverkey.getAppScheme() + "://drive/vehicleSelect";
    /**
     * 意见反馈选择位置常量url
     */
    public final static String feedbackLocationUrl = serverkey.getAppScheme() + "://feedback/location";
    /**
     * Values are pathPrefix plus the url-encoded script path; PageIdMatcher url-decodes the path=
     * value, which brings the raw path back for comparison.
     */
    private static Map<String, String> aliasMap;

    static {
        aliasMap = new HashMap<String, String>();
        aliasMap.put(vehicleSelectUrl,
                pathPrefix + URLEncoder.encode("path://amap_lifeservice/src/car_owner/CarSelectViewController.page.js"));
        aliasMap.put(feedbackLocationUrl,
                pathPrefix + URLEncoder.encode("path://amap_lifeservice/src/feedback/FeedbackLocation.page.js"));
    }

    /**
     * Lookup is an exact string match: null input, or an alias carrying any extra query text,
     * returns null. For example, vehicleSelectUrl + "?a=1" finds nothing.
     */
    @Nullable
    public static String resolveAlias(String aliasUrl) {
        return aliasUrl == null ? null : aliasMap.get(aliasUrl);
    }
}
