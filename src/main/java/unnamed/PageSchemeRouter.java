package unnamed;

import com.autonavi.common.ISingletonService;

import java.util.List;

/**
 * 界面路由接口.
 */
public interface PageSchemeRouter extends ISingletonService {
    /**
     * 路由一组url跳转页面.
     * @param urls 跳转url
     * @param host 发起跳转的页面
     * @param openTypeId 跳转类型
     * @param params 跳转参数
     * @return true - 成功处理. false - 未处理.
     */
    boolean routeUrls(List<String> urls, PageHost host, int openTypeId, PageParams params);

    /**
     * 路由一组url跳转页面.
     * @param urls 跳转url
     * @param host 发起跳转的页面
     * @param openTypeId 跳转类型
     * @param params 跳转参数
     * @param downgradeUrl 降级url.
     * @return true - 成功处理. false - 未处理.
     */
    boolean routeUrlsWithFallback(List<String> urls, PageHost host, int openTypeId, PageParams params, String downgradeUrl);

    /**
     * 反向路由到指定栈, 跳转url.
     */
    boolean routeUrlsReverse(List<String> urls, PageHost host, int openTypeId, PageParams params);

    /**
     * 反向路由到指定栈, 跳转url. 支持降级跳转.
     */
    boolean routeUrlsReverseWithFallback(List<String> urls, PageHost host, int openTypeId, PageParams params, String downgradeUrl);
}
