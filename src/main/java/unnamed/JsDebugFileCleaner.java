/*
 * clean removes the debugger's download directory under the app's files dir, depth first.
 */
package unnamed;

import net.ixtalor.app.kmdcp.App;

import java.io.File;

/**
 * Deletes what the JS debugger downloaded under the app's files.
 */
final class JsDebugFileCleaner {
    static final JsDebugFileCleaner instance = new JsDebugFileCleaner();
    static final String DOWNLOAD_DIR = "ajx_debugger";

    private JsDebugFileCleaner() {
    }

    final void clean() {
        delete(new File(App.context().getFilesDir(), DOWNLOAD_DIR));
    }

    /**
     * Children go first because a directory must be empty before it can be deleted. A missing file
     * lists null, and its delete only returns false.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
