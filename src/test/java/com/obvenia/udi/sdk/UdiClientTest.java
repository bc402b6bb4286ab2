/*
 * Checks that requests built with UdiClient reach the UDI server through a local socket, carrying
 * the token and invoker headers. A loopback HttpServer plays the server, and ShadowLocalSocket
 * maps the UDI host name to that server's port, so OkHttp calls built from UdiClient's builder
 * land on it. The server's handler pushes a summary of each request into a queue, and the test
 * thread reads it with a timeout. This is needed because the handler runs on the server's own
 * thread.
 */
package com.obvenia.udi.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The ShadowLocalSocket shadow replaces real local sockets with TCP connections to the ports
 * registered in its PORTS map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowLocalSocket.class)
public class UdiClientTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // PORTS is static and outlives the test, so it is cleared to stop one test's port leaking
        // into the next.
        ShadowLocalSocket.PORTS.clear();
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * A UDI call goes over the local socket named after the UDI host, with the SDK key as token
     * and the app as invoker unless the request names its own invoker.
     */
    @Test
    public void requestReachesUdiServerOverLocalSocketWithToken() throws Exception {
        final BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free loopback port, which is then read back and registered
        // under the UDI host name.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context is a path prefix, so both /v1/camera/zoom and /v1/camera/preset reach this
        // one handler.
        server.createContext("/v1/camera/", exchange -> {
            // Only the first value of each header is recorded here; duplicated invoker headers are
            // checked separately in ownInvokerIsSentOnce.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " token="
                    + exchange.getRequestHeaders().getFirst("token") + " invoker="
                    + exchange.getRequestHeaders().getFirst("invoker"));
            byte[] body = "{\"zoom\":3}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Maps the UDI host name to the server's port; without this entry the shadowed socket has
        // nowhere to connect.
        ShadowLocalSocket.PORTS.put("udi.obvenia.com", server.getAddress().getPort());

        Application app = RuntimeEnvironment.getApplication();
        // The key given here is what the server must see as the token header on every request.
        UdiClient.init(app, "udi-key");
        OkHttpClient client = UdiClient.createBuilder().build();

        // buildUrl accepts a path without a leading slash; both this form and "/v1/camera/preset"
        // below arrive as /v1/... paths.
        try (Response response = client.newCall(new Request.Builder()
                .url(UdiClient.buildUrl("v1/camera/zoom?id=1")).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("{\"zoom\":3}", response.body().string());
        }
        // Waits up to 5 s for the handler thread to record the request; a null from the poll fails
        // the comparison instead of hanging.
        assertEquals("GET /v1/camera/zoom?id=1 token=udi-key invoker=" + app.getPackageName(),
                seen.poll(5, TimeUnit.SECONDS));

        try (Response response = client.newCall(new Request.Builder()
                .url(UdiClient.buildUrl("/v1/camera/preset")).header("invoker", "com.example.panel").build()).execute()) {
            assertEquals(200, response.code());
        }
        assertEquals("GET /v1/camera/preset token=udi-key invoker=com.example.panel",
                seen.poll(5, TimeUnit.SECONDS));
    }

    /** An invoker the request names itself reaches the UDI server once, not twice. */
    @Test
    public void ownInvokerIsSentOnce() throws Exception {
        final BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/camera/", exchange -> {
            // Headers.get returns every value of the header, so "[com.example.panel]" proves
            // exactly one invoker arrived.
            seen.add(String.valueOf(exchange.getRequestHeaders().get("invoker")));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        ShadowLocalSocket.PORTS.put("udi.obvenia.com", server.getAddress().getPort());

        UdiClient.init(RuntimeEnvironment.getApplication(), "udi-key");
        OkHttpClient client = UdiClient.createBuilder().build();
        try (Response response = client.newCall(new Request.Builder()
                .url(UdiClient.buildUrl("/v1/camera/preset")).header("invoker", "com.example.panel").build()).execute()) {
            assertEquals(200, response.code());
        }
        assertEquals("[com.example.panel]", seen.poll(5, TimeUnit.SECONDS));
    }
}
