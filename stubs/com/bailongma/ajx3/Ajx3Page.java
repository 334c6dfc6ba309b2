package com.bailongma.ajx3;

import com.bailongma.pages.fragmentcontainer.page.AbstractBasePage;

import unnamed.PageLocation;

/**
 * Stand-in for the script engine's page: it runs no script, but keeps the path ("url") and the
 * pageid that it was opened with, so that routing can find it.
 */
public class Ajx3Page extends AbstractBasePage implements PageLocation {
    @Override
    public String getPageId() {
        return pageContext.params.getString("pageid");
    }

    @Override
    public String getPath() {
        return pageContext.params.getString("url");
    }
}
