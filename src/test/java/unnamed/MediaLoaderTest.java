/*
 * Tests MediaLoader against a local HttpServer that counts requests, can hold a request until a
 * latch opens, and serves either a fixed 20000-byte body or a 404. Each callback records its
 * results and whether every call came on the main thread. await sleeps briefly and idles the main
 * looper until a condition holds, since results are posted there. The tests cover caching to
 * AudioCache, one download shared by loads of the same pending key, a 404 failure and a fetch that
 * throws.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {
    /**
     * Each byte is its index cast to byte, so a copy with any byte moved or lost fails the array
     * compare.
     */
    private static final byte[] BODY = new byte[20000];

    static {
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) i;
        }
    }

    private final AtomicInteger requests = new AtomicInteger();
    private final CountDownLatch gate = new CountDownLatch(1);
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which base reads back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            try {
                if (path.equals("/held")) {
                    // Holds /held requests until the test opens the gate, or for ten seconds, so
                    // that a second load can arrive while the first is still pending.
                    gate.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (path.equals("/missing")) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, BODY.length);
                exchange.getResponseBody().write(BODY);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Opening the gate first lets a held handler return, so stop does not wait on it.
        gate.countDown();
        server.stop(0);
    }

    static class Rec implements DownloadCallback {
        String path;
        ImException error;
        long value;
        long total;
        boolean onMain = true;

        public void onSuccess(String p) {
            path = p;
            check();
        }

        public void onProgress(long v, long t) {
            value = v;
            total = t;
            check();
        }

        public void onFailure(ImException e) {
            error = e;
            check();
        }

        void check() {
            // Stays true only while every callback so far has run on the main looper.
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        boolean done() {
            return path != null || error != null;
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 2000 rounds of 10 ms, roughly 20 seconds, failing with timed out.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 2000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadCachesServedBytesAndReloadSkipsServer() throws Exception {
        Rec first = new Rec();
        MediaLoader.getInstance().load(base + "/a", "mlt.cached", first);
        await(first::done);
        assertNull(first.error);
        assertTrue(first.onMain);
        assertEquals(AudioCache.getInstance().get("mlt.cached"), first.path);
        assertArrayEquals(BODY, Files.readAllBytes(Paths.get(first.path)));
        assertEquals(BODY.length, first.value);
        assertEquals(BODY.length, first.total);

        Rec again = new Rec();
        // The second load of the same key is expected to come from the cache: the same path, and
        // still only one request.
        MediaLoader.getInstance().load(base + "/a", "mlt.cached", again);
        await(again::done);
        assertEquals(first.path, again.path);
        assertEquals(1, requests.get());
    }

    @Test
    public void loadsOfPendingKeyShareOneDownload() throws Exception {
        Rec a = new Rec();
        Rec b = new Rec();
        MediaLoader.getInstance().load(base + "/held", "mlt.shared", a);
        // Waiting until the server has the first request makes the second load find the key still
        // pending rather than cached.
        await(() -> requests.get() > 0);
        MediaLoader.getInstance().load(base + "/held", "mlt.shared", b);
        gate.countDown();
        await(() -> a.done() && b.done());
        assertNotNull(a.path);
        assertEquals(a.path, b.path);
        assertEquals(1, requests.get());
    }

    @Test
    public void notFoundReachesOnFailure() throws Exception {
        Rec r = new Rec();
        MediaLoader.getInstance().load(base + "/missing", "mlt.missing", r);
        await(r::done);
        assertNull(r.path);
        assertTrue(r.onMain);
        assertEquals(404, r.error.code);
        // After a 404 the cache holds an empty string for the key, not a path.
        assertEquals("", AudioCache.getInstance().get("mlt.missing"));
    }

    @Test
    public void runtimeFailureOfFetchReachesOnFailureAndFreesKey() throws Exception {
        // A file: url opens no HttpURLConnection, so the fetch throws a ClassCastException.
        Rec r = new Rec();
        String url = Files.createTempFile("mlt", ".amr").toUri().toString();
        MediaLoader.getInstance().load(url, "mlt.runtime", r);
        await(r::done);
        assertNull(r.path);
        assertTrue(r.onMain);
        assertNotNull(r.error);
        // pendingTasks is read under its own lock; the key must be gone after the failure.
        synchronized (MediaLoader.getInstance().pendingTasks) {
            assertFalse(MediaLoader.getInstance().pendingTasks.containsKey("mlt.runtime"));
        }
    }
}
