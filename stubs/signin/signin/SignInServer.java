/*
 * Stand-in for the sign-in (auth) server that the app's lib/auth/network/IAuthApi.kt and the login
 * states (service/app/login/state) talk to; not the real service. It runs on this machine at the
 * address of the server entry in src/main/assets/config.json (the launcher StartApp starts and
 * stops it there; alone: java -cp target/test-classes:GSON_JAR signin.SignInServer PORT).
 *
 * It keeps its clients, devices and tokens in memory and checks what it issued:
 *   POST .../api/token?grant_type=client_credentials  Basic client id:secret -> client token
 *   POST .../api/v2/token?grant_type=device           Bearer client token, LoginBody -> access token
 *   GET  .../api/v2/token/actions/verify               Bearer access token -> seconds left
 *   POST .../api/token?grant_type=refresh_token        RefreshTokenBody -> new access token
 *   GET  .../eims/api/user/assets                      Bearer access token -> the device's asset
 * Errors come back as the app's ApiError JSON {"code":..,"message":..}.
 */
package signin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SignInServer {

    static final long CLIENT_TOKEN_SECONDS = 7200;
    static final long ACCESS_TOKEN_SECONDS = 7 * 24 * 3600;

    /** A token this server issued: whose it is and when it runs out. */
    static final class Grant {
        final String owner;
        final long expiresAt;

        Grant(String owner, long seconds) {
            this.owner = owner;
            this.expiresAt = System.currentTimeMillis() + seconds * 1000;
        }

        long secondsLeft() {
            return Math.max(0, (expiresAt - System.currentTimeMillis()) / 1000);
        }
    }

    /** A device that signed in: its ids and the login context it must show again. */
    static final class Device {
        final String serialNo;
        final String deviceId = UUID.randomUUID().toString();
        final String userId = UUID.randomUUID().toString();
        final String terminalNo;
        String name;
        String loginContext = UUID.randomUUID().toString();

        Device(String serialNo, String name, int number) {
            this.serialNo = serialNo;
            this.name = name;
            this.terminalNo = String.format("%06d", number);
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Grant> clientTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public SignInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
        System.out.println("[signin] stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        System.out.println("[signin] stand-in stopped");
    }

    public static void main(String[] args) throws IOException {
        startRunning(Integer.parseInt(args[0]));
    }

    private static SignInServer running;

    /** Starts the one stand-in of this process at the port, unless it runs already. */
    public static synchronized void startRunning(int port) throws IOException {
        if (running == null) {
            running = new SignInServer(port);
            running.start();
        }
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
        String method = ex.getRequestMethod();
        int status = 200;
        Object body;
        try {
            if (method.equals("POST") && path.endsWith("/api/token") && query.contains("grant_type=client_credentials")) {
                body = clientCredentials(ex);
            } else if (method.equals("POST") && path.endsWith("/api/v2/token") && query.contains("grant_type=device")) {
                body = deviceGrant(ex);
            } else if (method.equals("POST") && path.endsWith("/api/token") && query.contains("grant_type=refresh_token")) {
                body = refresh(ex);
            } else if (method.equals("GET") && path.endsWith("/api/v2/token/actions/verify")) {
                Grant grant = bearer(ex, accessTokens);
                body = map("escapeTime", grant.secondsLeft());
            } else if (method.equals("GET") && path.endsWith("/eims/api/user/assets")) {
                body = asset(devices.get(bearer(ex, accessTokens).owner));
            } else {
                throw new Refusal(404, 404000000, "no such endpoint: " + method + " " + path);
            }
        } catch (Refusal r) {
            status = r.status;
            body = map("code", r.code, "message", r.getMessage());
        }
        System.out.println("[signin] " + method + " " + path + (query.isEmpty() ? "" : "?" + query) + " -> " + status);
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        if (!header(ex, "Upgrade").isEmpty()) {
            // No web sockets here (the app's socket.io endpoints): the upgrade is refused and its
            // connection closed, so the client does not pool it. OkHttp 3.14 pools a refused
            // upgrade's connection before it reads the refusal's body, and another web socket of
            // the same client could then read that connection at the same time.
            ex.getResponseHeaders().set("Connection", "close");
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object clientCredentials(HttpExchange ex) {
        String auth = header(ex, "Authorization");
        if (!auth.startsWith("Basic ")) {
            throw new Refusal(401, 401000001, "client credentials missing");
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Refusal(401, 401000001, "client credentials unreadable");
        }
        String clientId = decoded.contains(":") ? decoded.substring(0, decoded.indexOf(':')) : decoded;
        if (clientId.isEmpty()) {
            throw new Refusal(401, 401000001, "client id missing");
        }
        JsonObject request = json(ex);
        String token = issue(clientTokens, clientId, CLIENT_TOKEN_SECONDS);
        return map("access_token", token, "expires_in", CLIENT_TOKEN_SECONDS, "token_type", "bearer",
                "state", string(request, "state"));
    }

    private Object deviceGrant(HttpExchange ex) {
        bearer(ex, clientTokens);
        JsonObject login = json(ex);
        String serialNo = string(login, "username");
        String name = string(login, "deviceName");
        String key = serialNo.isEmpty() ? name : serialNo;
        if (key.isEmpty()) {
            throw new Refusal(400, 400000001, "device serial number and name missing");
        }
        String context = string(login, "password");
        Device device = devices.get(key);
        if (device != null && !context.isEmpty() && !context.equals(device.loginContext)) {
            throw new Refusal(401, 401000003, "login context does not match this device");
        }
        if (device == null) {
            device = new Device(serialNo, name, devices.size() + 1);
            devices.put(key, device);
        } else if (context.isEmpty()) {
            // A device that signs in afresh gets a new context; what it held before is revoked.
            device.loginContext = UUID.randomUUID().toString();
            revokeAll(key);
        }
        if (!name.isEmpty()) {
            device.name = name;
        }
        return accessToken(key, device, string(login, "state"));
    }

    private Object refresh(HttpExchange ex) {
        JsonObject request = json(ex);
        Grant grant = live(refreshTokens, string(request, "refreshToken"));
        refreshTokens.values().remove(grant);
        accessTokens.values().removeIf(g -> g.owner.equals(grant.owner));
        return accessToken(grant.owner, devices.get(grant.owner), string(request, "state"));
    }

    private Object accessToken(String key, Device device, String state) {
        String access = issue(accessTokens, key, ACCESS_TOKEN_SECONDS);
        String refresh = issue(refreshTokens, key, 4 * ACCESS_TOKEN_SECONDS);
        return map("access_token", access, "refresh_token", refresh, "expires_in", ACCESS_TOKEN_SECONDS,
                "token_type", "bearer", "scope", "basic", "state", state, "id", device.deviceId,
                "userId", device.userId, "deviceId", device.deviceId, "deviceSerialNo", device.serialNo,
                "loginContext", device.loginContext);
    }

    private Object asset(Device device) {
        Map<String, Object> details = map("name", device.name, "remark", "", "deviceId", device.deviceId,
                "type", 0, "mac", "", "serialNo", device.serialNo, "status", 1, "userAgreementVersion", 0,
                "privacyVersion", 0, "terminalNo", device.terminalNo, "groupId", null);
        return map("assetType", 0, "companyId", null, "companyName", null, "details", details,
                "adminName", null, "adminMobile", null, "status", 1);
    }

    private void revokeAll(String owner) {
        accessTokens.values().removeIf(g -> g.owner.equals(owner));
        refreshTokens.values().removeIf(g -> g.owner.equals(owner));
    }

    private static String issue(Map<String, Grant> tokens, String owner, long seconds) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Grant(owner, seconds));
        return token;
    }

    private static Grant bearer(HttpExchange ex, Map<String, Grant> tokens) {
        String auth = header(ex, "Authorization");
        if (!auth.startsWith("Bearer ")) {
            throw new Refusal(401, 401000002, "bearer token missing");
        }
        return live(tokens, auth.substring(7).trim());
    }

    private static Grant live(Map<String, Grant> tokens, String token) {
        Grant grant = tokens.get(token);
        if (grant == null || grant.secondsLeft() == 0) {
            throw new Refusal(401, 401000002, "token unknown or expired");
        }
        return grant;
    }

    private static String header(HttpExchange ex, String name) {
        String value = ex.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private JsonObject json(HttpExchange ex) {
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(in, JsonObject.class);
            return body == null ? new JsonObject() : body;
        } catch (Exception e) {
            throw new Refusal(400, 400000000, "request body is not JSON");
        }
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    static final class Refusal extends RuntimeException {
        final int status;
        final int code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
