/*
 * A TaskRunner task that, when run, has the stored page start QrCodePage with a fresh, empty
 * PageArguments.
 */
package unnamed;

import com.bailongma.ajx3.debugger.QrCodePage;
import com.bailongma.pages.fragmentcontainer.page.AbstractBasePage;

final class QrCodePageOpenTask extends TaskRunner.Task {
    final DebugPanel panel;
    final AbstractBasePage page;

    QrCodePageOpenTask(DebugPanel panel, AbstractBasePage page) {
        this.panel = panel;
        this.page = page;
    }

    @Override
    protected void run() {
        this.page.startPage(QrCodePage.class, new PageArguments());
    }
}
