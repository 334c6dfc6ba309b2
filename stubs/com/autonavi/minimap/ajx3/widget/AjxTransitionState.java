package com.autonavi.minimap.ajx3.widget;

/**
 * Stand-in for the script engine's page transitions: keeps the listener that it would call when a
 * page shows or hides.
 */
public final class AjxTransitionState {
    public static OnPageLifeCircleListener lifeCircleListener;

    private AjxTransitionState() {
    }

    public interface OnPageLifeCircleListener {
        void onPageShow(boolean isSamePage, Object lastLifeCircle);

        void onPageHide(boolean isHidePage);
    }
}
