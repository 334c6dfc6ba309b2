package com.autonavi.minimap.ajx3.modules.internalmodules;

/**
 * Stand-in for the script engine's local-storage module: keeps the listener that it would call on
 * each storage change.
 */
public final class AjxModuleLocalStorage {
    public static OnOpListener opListener;

    private AjxModuleLocalStorage() {
    }

    public interface OnOpListener {
        void onNamespaceAdd(String namespace);

        void onDomStorageItemUpdated(String namespace, String key, String oldValue, String newValue);

        void onDomStorageItemAdded(String namespace, String key, String newValue);

        void onDomStorageItemRemoved(String namespace, String key);
    }
}
