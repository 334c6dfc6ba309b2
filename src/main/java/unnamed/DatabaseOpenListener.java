/*
 * Forwards each database-open callback from the AJX database module to DebugLogger, passing on
 * only the database name.
 */
package unnamed;

import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleDB;

final class DatabaseOpenListener implements AjxModuleDB.OnDatabaseOpListener {
    final DebugPanel panel;

    DatabaseOpenListener(DebugPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDatabaseOpend(String dbName, String page) {
        DebugLogger.onDatabaseOpened(dbName);
    }
}
