package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The messaging engine's services, which the app sets once the engine runs, and the conversations
 * that the app has loaded.
 */
public final class ImManager {
    private static final ImManager instance = new ImManager();

    /**
     * Its fields are null until the engine runs.
     */
    public final ImServices services = new ImServices();

    /**
     * Loaded conversations by cid.
     */
    public final ConcurrentHashMap<String, ConvInfo> conversations = new ConcurrentHashMap<String, ConvInfo>();

    private ImManager() {
    }

    public static ImManager getInstance() {
        return instance;
    }

    /**
     * @return the conversation loaded for cid, null when it is unknown
     */
    public final ConvInfo getConvInfo(String cid) {
        // A null cid throws instead of returning null, since the map takes no null key.
        return conversations.get(cid);
    }
}
