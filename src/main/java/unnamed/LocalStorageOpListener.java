package unnamed;

import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLocalStorage;

/**
 * Relays every local-storage operation to the debug logger unchanged, one call per event.
 */
final class LocalStorageOpListener implements AjxModuleLocalStorage.OnOpListener {
    final /* synthetic */ DebugPanel panel;

    LocalStorageOpListener(DebugPanel panel) {
        this.panel = panel;
    }

    @Override // com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLocalStorage.OnOpListener
    public void onNamespaceAdd(String namespace) {
        DebugLogger.onNamespaceAdded(namespace);
    }

    @Override // com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLocalStorage.OnOpListener
    public void onDomStorageItemUpdated(String namespace, String key, String oldValue, String newValue) {
        DebugLogger.onDomStorageItemUpdated(namespace, key, oldValue, newValue);
    }

    @Override // com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLocalStorage.OnOpListener
    public void onDomStorageItemAdded(String namespace, String key, String newValue) {
        DebugLogger.onDomStorageItemAdded(namespace, key, newValue);
    }

    @Override // com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleLocalStorage.OnOpListener
    public void onDomStorageItemRemoved(String namespace, String key) {
        DebugLogger.onDomStorageItemRemoved(namespace, key);
    }
}
