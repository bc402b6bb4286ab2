/*
 * Exercises the singleton RequestQueue end to end against an in-process JDK HttpServer on a
 * loopback port chosen fresh for each test, which url() reads back. The /echo handler records each
 * request's Content-Type in received and replies with the posted JSON wrapped under "got"; /fail
 * replies 500 with no body. Listeners are delivered through the main looper, which Robolectric
 * holds paused, so awaitDelivery alternates sleeping and idling that looper until the queue
 * reports nothing pending. The single test posts to /echo, checks the wrapped reply and the
 * header, then posts to /fail and checks the error listener.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.network.json.JsonObjectRequest;

import com.evrebex.util.http.error.ResponseError;
import com.evrebex.util.http.error.ServerError;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestQueueTest {
    private HttpServer server;
    private final List<String> received = new ArrayList<>();

    /** A local server: /echo answers the posted JSON with {"got": body}, /fail answers 500. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so repeated runs don't collide; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Reads the whole request body in 1024-byte chunks until read returns -1 at end of
            // stream.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            // Appended on the server's handler thread and read by the test only after delivery;
            // the test checks only the first entry.
            received.add(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] reply;
            try {
                reply = new JSONObject().put("got", new JSONObject(body.toString("UTF-8"))).toString()
                        .getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                // A body that is not a JSON object becomes an IOException, the checked type the
                // handler is allowed to throw.
                throw new IOException(e);
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The exact reply length is given, so the client receives a fixed Content-Length
            // rather than a chunked body.
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.createContext("/fail", exchange -> {
            // A length of -1 sends the 500 with no body at all.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void awaitDelivery() throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s, ending early once getCount reaches 0; running
        // out of rounds does not fail here, so a stuck request shows up as a failed assertion
        // afterwards.
        for (int i = 0; i < 100 && RequestQueue.getInstance().getCount() > 0; i++) {
            Thread.sleep(50);
            // Idling runs the delivery callbacks posted to the main looper; without it the
            // listeners never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A posted JSON object comes back parsed to the listener on the main thread; a 500 reaches the
     * error listener as a ServerError carrying the status.
     */
    @Test
    public void postsJsonAndDeliversReplyOrServerError() throws Exception {
        // One-element arrays let the listener lambdas store results that the test reads after
        // delivery.
        final JSONObject[] reply = new JSONObject[1];
        final ResponseError[] error = new ResponseError[1];
        RequestQueue.getInstance().add(new JsonObjectRequest(url("/echo"), new JSONObject().put("appkey", "k1"),
                response -> reply[0] = response, e -> error[0] = e));
        awaitDelivery();
        assertEquals("k1", reply[0].getJSONObject("got").getString("appkey"));
        assertTrue(received.get(0).startsWith("application/json"));

        // A null body is sent; /fail never reads it and answers 500 regardless.
        RequestQueue.getInstance().add(new JsonObjectRequest(url("/fail"), null,
                response -> reply[0] = response, e -> error[0] = e));
        awaitDelivery();
        assertTrue(error[0] instanceof ServerError);
        // The status code must be carried on the error's networkResponse, not only implied by its
        // type.
        assertEquals(500, error[0].networkResponse.statusCode);
    }
}
