/*
 * Stand-in for the board's UDI camera service, which this machine does not have; not the service.
 * The UDI SDK (com.obvenia.udi.sdk.UdiClient) speaks HTTP over the local socket named after the UDI
 * host; here that socket name leads to this server on a loopback port (ShadowLocalSocket). It keeps
 * the pan-tilt-zoom camera's state and answers the calls of the app's IUdiSDKApi:
 *   GET  v1/camera/deviceCapabilities   -> {capabilities}
 *   GET  v1/camera/cameraInformation    -> {pid, vid}
 *   POST v1/camera/ptzSwitch/enabled    {enabled}
 *   GET/POST v1/camera/ptzMode          {manual, autoFraming, presenterMode, portraitTracking: {enabled}}
 *   POST v1/camera/ptzMove              {direction, steps} -> {inBoundary}
 *   POST v1/camera/ptzProportion        {zoom, steps}      -> {inBoundary}
 * Moving or zooming a camera whose pan-tilt is not enabled is refused (409).
 */
package devices;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvenia.udi.sdk.ShadowLocalSocket;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class UdiServiceStandIn {

    /** The local socket the UDI SDK connects to (its host name). */
    public static final String SOCKET = "udi.obvenia.com";
    static final int PAN_LIMIT = 5;
    static final int TILT_LIMIT = 3;
    static final int ZOOM_MAX = 10;

    private final Gson gson = new Gson();
    private final HttpServer server;
    public volatile boolean enabled;
    public volatile String mode = "manual";
    public volatile int pan;
    public volatile int tilt;
    public volatile int zoom = 1;

    public UdiServiceStandIn() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/v1/camera/", this::handle);
        server.start();
        ShadowLocalSocket.PORTS.put(SOCKET, server.getAddress().getPort());
    }

    public void stop() {
        ShadowLocalSocket.PORTS.remove(SOCKET);
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String call = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring("/v1/camera/".length());
        JsonObject body = ex.getRequestMethod().equals("POST")
                ? gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class) : null;
        Object answer;
        synchronized (this) {
            answer = answer(call, body);
        }
        int status = answer == null ? 404 : answer instanceof Integer ? (Integer) answer : 200;
        System.out.println("[udi] " + call + (body == null ? "" : " " + body) + " -> " + status);
        byte[] bytes = status == 200 ? gson.toJson(answer).getBytes(StandardCharsets.UTF_8) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", "application/json");
        // one call per connection, as the service's local socket serves it
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String call, JsonObject body) {
        switch (call) {
            case "GET deviceCapabilities":
                return map("capabilities", Arrays.asList("ManualControl", "AutoFraming", "PresenterMode"));
            case "GET cameraInformation":
                return map("pid", "0x0001", "vid", "0x2bdf");
            case "POST ptzSwitch/enabled":
                enabled = body.get("enabled").getAsBoolean();
                return map();
            case "GET ptzMode":
                Map<String, Object> modes = new LinkedHashMap<>();
                for (String m : new String[] {"manual", "autoFraming", "presenterMode", "portraitTracking"}) {
                    modes.put(m, map("enabled", m.equals(mode)));
                }
                return modes;
            case "POST ptzMode":
                for (String m : body.keySet()) {
                    if (body.getAsJsonObject(m).get("enabled").getAsBoolean()) {
                        mode = m;
                    }
                }
                return map();
            case "POST ptzMove":
                return enabled ? map("inBoundary", move(body.get("direction").getAsString(), body.get("steps").getAsInt())) : 409;
            case "POST ptzProportion":
                return enabled ? map("inBoundary", zoom(body.get("zoom").getAsString(), body.get("steps").getAsInt())) : 409;
            default:
                return null;
        }
    }

    /** Moves the camera by steps; true when it stands at the edge of its range afterwards. */
    private boolean move(String direction, int steps) {
        switch (direction) {
            case "moveUp":
                tilt = Math.min(TILT_LIMIT, tilt + steps);
                return tilt == TILT_LIMIT;
            case "moveDown":
                tilt = Math.max(-TILT_LIMIT, tilt - steps);
                return tilt == -TILT_LIMIT;
            case "shiftLeft":
                pan = Math.max(-PAN_LIMIT, pan - steps);
                return pan == -PAN_LIMIT;
            case "shiftRight":
                pan = Math.min(PAN_LIMIT, pan + steps);
                return pan == PAN_LIMIT;
            default:
                pan = 0;
                tilt = 0;
                return false;
        }
    }

    /** Zooms by steps; true when the zoom stands at its end afterwards (reset: the whole view). */
    private boolean zoom(String action, int steps) {
        switch (action) {
            case "zoomIn":
                zoom = Math.min(ZOOM_MAX, zoom + steps);
                return zoom == ZOOM_MAX;
            case "zoomOut":
                zoom = Math.max(1, zoom - steps);
                return zoom == 1;
            default:
                zoom = 1;
                return true;
        }
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
