package com.bailongma.ajx3.debugger;

import com.bailongma.pages.fragmentcontainer.page.AbstractBasePage;

/**
 * Stand-in for the script debugger's download page: a plain page, opened with its download_type.
 */
public class DownloadPage extends AbstractBasePage {
}
