/*
 * Checks the crash reporter end to end against a loopback HTTP server, plus the polling of the ANR
 * error-state lookup. The server's handler records each post as method, app-id header and body. It
 * then blocks until the test queues a reply, so the test decides whether each upload is accepted
 * (code 0) or rejected. The crash is fed straight to the crash handler and its stored file is
 * counted in the crash directory. The helper waitForMainLooper keeps running main-looper tasks
 * while background sending proceeds.
 */
package com.renvivex.fridayreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;


import com.renvivex.fridayreport.internal.crash.JavaCrashHandler;
import com.renvivex.fridayreport.internal.crash.anr.ANRWatchDog;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FridayCrashReportTest {
    private HttpServer server;
    /**
     * Each entry holds the request method, the X-Friday-Appid header and the body text, in that
     * order.
     */
    private final BlockingQueue<String[]> posts = new LinkedBlockingQueue<>();
    /**
     * Reply bodies queued by the test; each post consumes one, so the order of queued replies
     * decides the server's answer to each upload.
     */
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * An uncaught exception is stored as a crash event and posted to the report server; a report
     * that the server rejects stays on disk and is sent again, and is deleted once accepted.
     */
    @Test
    public void uncaughtExceptionIsReportedUntilServerAcceptsIt() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/report", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            posts.add(new String[]{exchange.getRequestMethod(),
                    exchange.getRequestHeaders().getFirst("X-Friday-Appid"), body});
            String text;
            try {
                // Holds the post open for up to 10 s until the test supplies an answer; on timeout
                // or interrupt the reply falls back to "{}".
                text = replies.poll(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                text = null;
            }
            byte[] reply = (text == null ? "{}" : text).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // The first upload is answered with a nonzero code, which the reporter must treat as a
        // rejection.
        replies.add("{\"code\":5,\"message\":\"busy\"}");

        Application app = RuntimeEnvironment.getApplication();
        // The report URL points at the loopback server's port; null is passed as the proxy URL.
        AnalyzeConfig.setUpPostURLAndProxyURL(
                "http://localhost:" + server.getAddress().getPort() + "/report", null);
        AnalyzeConfig.setAppKey("test-app-key");
        // Automatic uncaught-exception and ANR catching are turned off, so only the direct handler
        // call below creates an event.
        AnalyzeConfig.setCatchUncaughtException(false);
        AnalyzeConfig.setNeedCatchANRException(false);
        FridayAnalyzeAgent.init(app);

        // Calling the handler directly on the test thread stores the crash without the thread
        // actually dying.
        JavaCrashHandler.getInstance().uncaughtException(Thread.currentThread(),
                new IllegalStateException("camera stream lost"));
        File crashDir = new File(app.getFilesDir(), "friday_crash");
        // Exactly one file in the crash directory shows the crash was stored before any upload
        // result.
        assertEquals(1, crashDir.listFiles().length);

        // The upload runs off the test thread; 15 s allows for that plus the handler's wait for a
        // reply.
        String[] first = posts.poll(15, TimeUnit.SECONDS);
        assertNotNull("no report was posted", first);
        assertEquals("POST", first[0]);
        assertEquals("test-app-key", first[1]);
        JSONObject body = new JSONObject(first[2]);
        // The body carries events in the "$sp" array and common fields under "$cp"; one crash
        // gives one event with code "crash".
        JSONArray events = body.getJSONArray("$sp");
        assertEquals(1, events.length());
        JSONObject crash = events.getJSONObject(0);
        assertEquals("crash", crash.getString("$code"));
        assertEquals(EventDefine.CrashType.JAVA_CRASH, crash.getString("name"));
        assertTrue(crash.getString("value").contains("camera stream lost"));
        assertEquals("Android", body.getJSONObject("$cp").getString("os"));

        // The rejection is handed back on the main thread; the crash stays for the next send.
        waitForMainLooper(() -> false, 500);
        assertEquals(1, crashDir.listFiles().length);

        // The accepting reply is queued before the send so that the resend's post is answered with
        // code 0.
        replies.add("{\"code\":0}");
        FridayAnalyzeAgent.sendEvents();
        String[] second = posts.poll(15, TimeUnit.SECONDS);
        assertNotNull("the rejected report was not sent again", second);
        // The resent body has the same length as the first, showing the stored crash was sent
        // again rather than a different payload.
        assertEquals(first[2].length(), second[2].length());

        // One more accepting reply is queued so that any further post is also accepted while the
        // test waits for the crash file to be deleted.
        replies.add("{\"code\":0}");
        waitForMainLooper(() -> crashDir.listFiles().length == 0, 15000);
        assertEquals(0, crashDir.listFiles().length);
    }

    /**
     * Until the system lists the process in an error state (no list yet), the ANR lookup keeps
     * polling every 500 ms for its whole time limit instead of giving up at once.
     */
    @Test
    public void anrErrorStateLookupWaitsWhileNoStateIsListed() throws Exception {
        // The lookup is private, so it is reached by reflection with its Context and time-limit
        // parameters.
        Method lookup = ANRWatchDog.class.getDeclaredMethod("getErrorStateInfo", Context.class, long.class);
        lookup.setAccessible(true);
        long start = System.currentTimeMillis();
        // With no error state listed for the process, the lookup finds nothing and returns null
        // once its 1000 ms limit is up.
        assertNull(lookup.invoke(ANRWatchDog.getInstance(), RuntimeEnvironment.getApplication(), 1000L));
        // At least 1000 ms elapsed, so the lookup kept polling for its whole limit instead of
        // returning at once.
        assertTrue(System.currentTimeMillis() - start >= 1000);
    }

    private interface Condition {
        boolean met();
    }

    /**
     * Alternates running main-looper tasks with 50 ms sleeps, so work posted from background
     * threads gets handled, until the condition holds or the time runs out.
     */
    private static void waitForMainLooper(Condition condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !condition.met()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted after the final check, whether the loop ended on the
        // condition or on time.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
