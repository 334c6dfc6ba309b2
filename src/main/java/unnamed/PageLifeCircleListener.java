/*
 * Stops DebugLogger when the page-hide callback reports a false flag; page-show events are
 * ignored.
 */
package unnamed;

import com.autonavi.minimap.ajx3.widget.AjxTransitionState;

final class PageLifeCircleListener implements AjxTransitionState.OnPageLifeCircleListener {
    final DebugPanel panel;

    PageLifeCircleListener(DebugPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageShow(boolean isSamePage, Object lastLifeCircle) {
    }

    @Override
    public void onPageHide(boolean isHidePage) {
        // A true isHidePage leaves logging running; only a false value stops it.
        if (!isHidePage) {
            DebugLogger.stop();
        }
    }
}
