package com.autonavi.minimap.ajx3.modules.internalmodules;

/**
 * Stand-in for the script engine's database module: keeps the listener that it would call when a
 * script opens a database.
 */
public final class AjxModuleDB {
    public static OnDatabaseOpListener opListener;

    private AjxModuleDB() {
    }

    public interface OnDatabaseOpListener {
        void onDatabaseOpend(String dbName, String page);
    }
}
