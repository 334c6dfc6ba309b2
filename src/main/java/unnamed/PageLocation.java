package unnamed;

/**
 * Where a script page points: its pageid and its path.
 */
public interface PageLocation {
    String getPageId();

    String getPath();
}
