package unnamed;

/**
 * Matches a page whose path and the url are the same without their queries, the key that
 * UrlRouter compares for plain urls.
 */
final class SchemeFallbackMatcher implements UrlMatcher {
    @Override
    public final boolean matches(String url, PageHost host) {
        String path = host instanceof PageLocation ? ((PageLocation) host).getPath() : null;
        // Only the part before the first '?' of each is compared; a host with no path never
        // matches.
        return null != path && url.split("\\?")[0].equals(path.split("\\?")[0]);
    }
}
