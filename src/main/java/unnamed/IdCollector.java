package unnamed;

import java.util.ArrayList;

/**
 * Local ids of the messages of one dispatch.
 */
final class IdCollector {
    final ArrayList<String> ids = new ArrayList<String>();

    /**
     * Duplicates are kept, in the order they were added.
     */
    final void add(String localId) {
        ids.add(localId);
    }
}
