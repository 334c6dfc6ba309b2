/*
 * Relays local-storage events from the AJX module to DebugLogger: namespace creation and item add,
 * update and remove, each passed through with its namespace, key and values unchanged. No
 * filtering or state is kept here.
 */
package unnamed;

import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLocalStorage;

final class LocalStorageOpListener2 implements AjxModuleLocalStorage.OnOpListener {
    final DebugPanel panel;

    LocalStorageOpListener2(DebugPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onNamespaceAdd(String namespace) {
        DebugLogger.onNamespaceAdded(namespace);
    }

    @Override
    public void onDomStorageItemUpdated(String namespace, String key, String oldValue, String newValue) {
        DebugLogger.onDomStorageItemUpdated(namespace, key, oldValue, newValue);
    }

    @Override
    public void onDomStorageItemAdded(String namespace, String key, String newValue) {
        DebugLogger.onDomStorageItemAdded(namespace, key, newValue);
    }

    @Override
    public void onDomStorageItemRemoved(String namespace, String key) {
        // Removal reports only the namespace and key, with no value.
        DebugLogger.onDomStorageItemRemoved(namespace, key);
    }
}
