package unnamed;

/**
 * What a page opened for a result hands back.
 */
public final class PageResult {
}
