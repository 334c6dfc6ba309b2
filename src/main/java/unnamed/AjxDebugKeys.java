package unnamed;

/**
 * Keys of the notes that the debug log keeps.
 */
final class AjxDebugKeys {
    /**
     * Comes before the colon in the log line that DebugLogger.logNote writes for a note.
     */
    static final String CUSTOM_KEY = "custom";

    private AjxDebugKeys() {
    }
}
