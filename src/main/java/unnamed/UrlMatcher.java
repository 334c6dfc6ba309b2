/*
 * Contract for deciding whether a url names a given host page.
 */
package unnamed;

interface UrlMatcher {
    boolean matches(String url, PageHost host);
}
