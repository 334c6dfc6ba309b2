/*
 * Base page that forwards navigation requests to a shared navigator and its manager. openPage and
 * openUrl delegate directly. openPageWithFlags wraps the current pageContext in a request.
 * openPageByType maps a type to a page id and starts that page only while no live instance is
 * held. destroy asks the manager to drop this page's context. navigator, and its manager, must be
 * set before any of these calls.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 页面基类
 * 
 */
public abstract class AbstractPageController implements PageHost {
	/**
	 * Page上下文
	 */
	public PageContext pageContext;
	/**
	 * 页面导航器
	 */
	public PageNavigator navigator;

	/**
	 * Weak handle to this controller's page; openPageByType starts a page only while this is null
	 * or its referent has been cleared.
	 */
	protected WeakReference<PageInstance> pageRef;

	/** {@inheritDoc} */
	@Override
	public final void openPage(Class<?> pageClass, PageParams params) {
		navigator.openPage(pageClass, params);
	}

	/** {@inheritDoc} */
	@Override
	public final void openUrl(String url, PageParams params) {
		navigator.openUrl(url, params);
	}

	/**
	 * 打开新页面
	 * 
	 * @param pageClass  页面类
	 * @param params     参数
	 * @param openTypeId 打开类型, 没有页面上下文时不生成请求
	 */
	public final void openPageWithFlags(Class<?> pageClass, PageParams params, int openTypeId) {
		// With no pageContext the navigator receives a null request, so the open type is lost.
		PageRequest info = pageContext == null ?
				null : new PageRequest(openTypeId, pageContext);
		navigator.openPageWithRequest(pageClass, params, info);
	}

	/**
	 * 通知manager移除当前页面上下文
	 */
	@Override
	public void destroy() {
		// Only the manager entry is removed; pageRef and navigator are left as they are.
		navigator.manager.removePage(pageContext);
	}

	/** {@inheritDoc} */
	@Override
	public final void openPageByType(int pageType, PageParams params) {
		// 生成页面标识
		int pageId = PageIdMapper.toPageId(pageType);

		// A still-reachable page makes the whole call a silent no-op.
		if ((pageRef != null ? pageRef.get() : null) == null) {
			// 创建新的数据包
			HashMap<String, Object> args = null;
			// Null params leave args null, so the bundle is built around a null map rather than an
			// empty one.
			if (params != null) {
				args = new HashMap<String, Object>();
				args.put("CUSCTOM_BUNDLE", params);
			}

			PageBundle data = new PageBundle(args);
			// pageContext is passed as the origin even when it is null.
			navigator.manager.startPage(pageContext, pageId, data);
		}
	}
}
