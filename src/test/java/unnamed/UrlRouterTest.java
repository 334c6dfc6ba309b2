/*
 * Robolectric tests of UrlRouter's three routing calls and of openPageByType, run against the live
 * page stack. Each test builds a stack with the helpers below, which open pages through
 * PageNavigator and read the stack back as PageHost objects, bottom first. It then routes a list
 * of urls and asserts three things: which pages remain, whether a fallback page was pushed, and
 * whether an outside activity was started. clearStack empties the stack before every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.bailongma.ajx3.Ajx3Page;
import com.bailongma.pages.fragmentcontainer.page.AbstractBasePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {
    private static final String HOME = "kmdcp://ajx?pageid=home";
    /**
     * The path query parameter of the resolved vehicle-select alias, so a page opened with url=CAR
     * is matched by AjxUrls.vehicleSelectUrl.
     */
    private static final String CAR = Uri.parse(AjxUrls.resolveAlias(AjxUrls.vehicleSelectUrl)).getQueryParameter("path");

    /**
     * Not an Ajx3Page, so it has no pageid or path; no url in these tests matches it.
     */
    public static class Plain extends AbstractBasePage {
    }

    /**
     * Registered under id 4711 in the last test, so its class marks the page that openPageByType
     * opened.
     */
    public static class Target extends AbstractBasePage {
    }

    private final UrlRouter router = new UrlRouter();
    /**
     * Refreshed before each test so getNextStartedActivity only reports activities that test
     * started.
     */
    private ShadowApplication app;

    @Before
    public void clearStack() {
        // Loops over the copy that pages() builds, so pages can be destroyed while it runs. The
        // size assertions in later tests rely on these calls leaving the stack empty.
        for (PageHost page : pages()) {
            page.destroy();
        }
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    private static List<PageHost> pages() {
        List<PageHost> list = new ArrayList<>();
        for (StackItem item : PageStack.getStack()) {
            // Assumes every stack item is a PageRecord; any other item throws ClassCastException.
            list.add(((PageRecord) item).page);
        }
        return list;
    }

    private static PageHost top() {
        List<PageHost> list = pages();
        // Throws IndexOutOfBoundsException on an empty stack.
        return list.get(list.size() - 1);
    }

    private static PageHost open(Class<?> type, String key, String value) {
        PageParams params = new PageParams();
        if (key != null) {
            params.putString(key, value);
        }
        PageNavigator.getInstance().openPage(type, params);
        // Relies on openPage pushing the page synchronously, so the new page is already on top.
        return top();
    }

    private static PageHost plain() {
        return open(Plain.class, null, null);
    }

    private static PageHost home() {
        return open(Ajx3Page.class, "pageid", "home");
    }

    @Test
    public void routeUrlsReturnsToTheFirstOpenScriptPageNamed() {
        PageHost bottom = plain();
        PageHost car = open(Ajx3Page.class, "url", CAR);
        PageHost home = home();
        plain();
        plain();

        // Null, empty and unknown urls are skipped. HOME names home, so the two plain pages above
        // it are dropped. The car page stays, although the later vehicleSelectUrl names it too.
        assertTrue(router.routeUrls(Arrays.asList(null, "", "kmdcp://ajx?pageid=none", HOME,
                AjxUrls.vehicleSelectUrl), top(), 0, null));
        assertEquals(Arrays.asList(bottom, car, home), pages());

        // Routing from home to car's url drops home itself, leaving car on top.
        assertTrue(router.routeUrls(Arrays.asList(AjxUrls.vehicleSelectUrl), home, 0, null));
        assertEquals(Arrays.asList(bottom, car), pages());
    }

    @Test
    public void routeUrlsReverseReturnsBelowTheMatch() {
        PageHost bottom = plain();
        home();
        plain();

        // From [bottom, home, plain], the match home is dropped as well, leaving only bottom.
        assertTrue(router.routeUrlsReverse(Arrays.asList("", HOME), top(), 0, null));
        assertEquals(Arrays.asList(bottom), pages());
    }

    @Test
    public void routeUrlsWithFallbackOpensTheFallback() {
        PageHost bottom = plain();
        PageHost home = home();
        plain();

        assertTrue(router.routeUrlsWithFallback(Arrays.asList(HOME), top(), 0, null,
                "kmdcp://ajx?path=fb%2Fpage.js&data=x&__bv__=7"));
        List<PageHost> stack = pages();
        assertEquals(Arrays.asList(bottom, home), stack.subList(0, 2));
        assertEquals(3, stack.size());
        // The fallback's path is decoded to fb/page.js and keeps &__bv__=7; data=x is not carried
        // over.
        assertEquals("fb/page.js&__bv__=7", ((Ajx3Page) stack.get(2)).getPath());
        assertNull(app.getNextStartedActivity());

        PageHost web = open(Ajx3Page.class, "url", "https://m.example.com/p");
        plain();
        // The page opened without a query is still matched by ?a=1. The fallback, which names no
        // open page, is started as an outside activity instead of being pushed.
        assertTrue(router.routeUrlsWithFallback(Arrays.asList("https://m.example.com/p?a=1"), top(), 0,
                null, "https://m.example.com/q?b=2"));
        assertEquals(web, top());
        assertEquals(4, pages().size());
        Intent intent = app.getNextStartedActivity();
        assertEquals("https://m.example.com/q?b=2", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        plain();
        // The fallback names the page just returned to, so nothing new is opened or started; the
        // assertion at the end confirms no activity.
        assertTrue(router.routeUrlsWithFallback(Arrays.asList("https://m.example.com/p?a=1"), top(), 0,
                null, "https://m.example.com/p?c=3"));
        assertEquals(4, pages().size());
        plain();
        assertTrue(router.routeUrlsWithFallback(Arrays.asList(HOME), top(), 0, null,
                HOME + "&data=z"));
        assertEquals(Arrays.asList(bottom, home), pages());
        assertNull(app.getNextStartedActivity());

        // A page opened with a query is found by the very url it was opened with.
        PageHost faq = open(Ajx3Page.class, "url", "https://shop.example.org/faq?lang=de");
        plain();
        assertTrue(router.routeUrls(Arrays.asList("https://shop.example.org/faq?lang=de"), top(), 0, null));
        assertEquals(Arrays.asList(bottom, home, faq), pages());
    }

    @Test
    public void noMatchAnswersFalseAndKeepsTheStack() {
        home();
        open(Ajx3Page.class, "url", "a/b.js");
        List<PageHost> before = pages();
        List<String> urls = Arrays.asList("kmdcp://ajx?pageid=none", HOME + "&path=other",
                "kmdcp://ajx?path=a%2Fc.js", "https://m.example.com/none");

        assertFalse(router.routeUrls(urls, top(), 0, null));
        // HOME names the bottom page here, and the reverse call answers false with nothing below
        // it.
        assertFalse(router.routeUrlsReverse(Arrays.asList(HOME), top(), 0, null));
        // When no url matches, the fallback is neither opened nor started.
        assertFalse(router.routeUrlsWithFallback(urls, top(), 0, null, "https://m.example.com/fb"));
        assertEquals(before, pages());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void openPageByTypeStartsTheRegisteredPageOnceAboveTheStarter() {
        PageIdMapper.register(4711, Target.class);
        PageHost starter = plain();
        PageHost upper = plain();

        starter.openPageByType(4711, new PageParams());
        starter.openPageByType(4711, new PageParams());
        // Pages opened by type are posted to the main looper, so they appear only after idling.
        // The two calls from the same starter give a single Target, placed right above the
        // starter.
        shadowOf(Looper.getMainLooper()).idle();
        List<PageHost> stack = pages();
        assertEquals(3, stack.size());
        assertEquals(starter, stack.get(0));
        assertEquals(Target.class, stack.get(1).getClass());
        assertEquals(upper, stack.get(2));

        PageHost home = home();
        plain();
        plain();
        // The router first returns to home, dropping the two plain pages. It then opens the page
        // registered under 4711 above home once the looper idles.
        assertTrue(router.routeUrls(Arrays.asList(HOME), top(), 4711, null));
        shadowOf(Looper.getMainLooper()).idle();
        stack = pages();
        // Index 1 is compared with itself, so only positions 0, 2 and 3 are really checked here.
        assertEquals(Arrays.asList(starter, stack.get(1), upper, home), stack.subList(0, 4));
        assertEquals(Target.class, stack.get(4).getClass());
        assertEquals(5, stack.size());
    }
}
