package com.bailongma.pages.fragmentcontainer.page;

import unnamed.AbstractPageController;
import unnamed.PageArguments;
import unnamed.PageNavigator;
import unnamed.PageParams;

/**
 * Stand-in for the page framework's base page: a page without views that opens others through the
 * app's PageNavigator.
 */
public abstract class AbstractBasePage extends AbstractPageController {
    public void startPage(Class<?> pageClass, PageArguments arguments) {
        PageNavigator.getInstance().open(pageClass, arguments);
    }

    /**
     * Nothing hands a result back here, so the page opens like any other.
     */
    @Override
    public void openPageForResult(Class<?> pageClass, PageParams params, int requestCode) {
        navigator.openPage(pageClass, params);
    }
}
