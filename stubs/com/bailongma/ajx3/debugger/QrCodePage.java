package com.bailongma.ajx3.debugger;

import com.bailongma.pages.fragmentcontainer.page.AbstractBasePage;

/**
 * Stand-in for the script debugger's QR code scan page: a plain page.
 */
public class QrCodePage extends AbstractBasePage {
}
