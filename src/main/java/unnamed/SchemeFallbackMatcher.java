package unnamed;

/**
 * Matches a page whose path is the url without its query, the key that UrlRouter compares for
 * plain urls.
 */
final class SchemeFallbackMatcher implements UrlMatcher {
    @Override
    public final boolean matches(String url, PageHost host) {
        return host instanceof PageLocation && url.split("\\?")[0].equals(((PageLocation) host).getPath());
    }
}
