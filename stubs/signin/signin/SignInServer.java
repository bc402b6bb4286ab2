/*
 * Stand-in for the sign-in (auth) server that the app's lib/auth/network/IAuthApi.kt and the login
 * states (service/app/login/state) talk to, and for the meeting service beside it (MeetingService:
 * REST; its socket.io push on a wbserv.Messenger); not the real services. It runs on this machine at the address
 * of the server entry in src/main/assets/config.json (the launcher StartApp starts and stops it
 * there; alone: java -cp target/test-classes:CLASSPATH signin.SignInServer PORT), on NanoHTTPD and
 * its web sockets.
 *
 * It keeps its clients, devices and tokens in memory and checks what it issued:
 *   POST .../api/token?grant_type=client_credentials  Basic client id:secret -> client token
 *   POST .../api/v2/token?grant_type=device           Bearer client token, LoginBody -> access token
 *   GET  .../api/v2/token/actions/verify               Bearer access token -> seconds left
 *   POST .../api/token?grant_type=refresh_token        RefreshTokenBody -> new access token
 * A signed-in device is a user whose id is its device id. Every other call goes to the meeting
 * service with the device that the Bearer access token names (the log store's upload policy takes a
 * client token too), and /socket.io/ to its web sockets.
 * Errors come back as the app's ApiError JSON {"code":..,"message":..}.
 */
package signin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import wbserv.Messenger;

public class SignInServer extends NanoWSD {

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
        /** What it signs in by: its serial number, or its name when it reports none. */
        final String key;
        final String serialNo;
        final String deviceId = UUID.randomUUID().toString();
        final String userId = deviceId;
        final String terminalNo;
        volatile String name;
        String loginContext = UUID.randomUUID().toString();

        Device(String key, String serialNo, String name, int number) {
            this.key = key;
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
    private final Messenger sockets = new Messenger("service");
    private final MeetingService meetings;

    public SignInServer(int port) throws IOException {
        super("127.0.0.1", port);
        meetings = new MeetingService(Paths.get(System.getProperty("service.data", "stubs/signin/meeting-service.json")), sockets);
    }

    @Override
    public void start() throws IOException {
        // no read timeout: a web socket is quiet between the client's pings
        start(0, true);
        System.out.println("[signin] stand-in listening on 127.0.0.1:" + getListeningPort());
    }

    @Override
    public void stop() {
        sockets.closeAll();
        super.stop();
        System.out.println("[signin] stand-in stopped");
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        startRunning(Integer.parseInt(args[0]));
        // its threads are daemons: the process runs until it is stopped
        Thread.currentThread().join();
    }

    private static SignInServer running;
    /** The stand-in that was stopped: started again, it keeps what it stored (tokens, devices, the meeting service's records), as a real server's store does. */
    private static SignInServer stopped;

    /** Starts the one stand-in of this process at the port, unless it runs already. */
    public static synchronized void startRunning(int port) throws IOException {
        if (running == null) {
            running = stopped != null ? stopped : new SignInServer(port);
            stopped = null;
            running.start();
        }
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.stop();
            stopped = running;
            running = null;
        }
    }

    /** Stops it and drops its store: the next start is a new server (another class of tests, other service data). */
    public static synchronized void stopAndForget() {
        stopRunning();
        stopped = null;
    }

    /** What another person does on their own device, as the meeting service sees it (a start step). */
    public static synchronized String act(String what) {
        String done = running.meetings.act(what);
        System.out.println("[service] " + done);
        return done;
    }

    /** The meeting media server's stand-in (MaxMEStandIn, in the app's class loader), whose rooms the meeting service acts on. */
    private static volatile Class<?> mediaServer;

    public static void setMediaServer(Class<?> rooms) {
        mediaServer = rooms;
    }

    /** The answer of the media server stand-in's public static method of that name, or null when none serves. */
    static Object media(String method, Object... args) {
        Class<?> rooms = mediaServer;
        for (java.lang.reflect.Method m : rooms == null ? new java.lang.reflect.Method[0] : rooms.getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length && Modifier.isStatic(m.getModifiers())) {
                try {
                    return m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** The media server's stand-in tells this device something through the meeting service's push (a JSON body). */
    public static void push(String namespace, String event, String json) {
        SignInServer server = running;
        if (server != null) {
            server.sockets.push(namespace, event, server.gson.fromJson(json, JsonObject.class));
        }
    }

    /** The user whose access token this is joined the meeting with this code (as the media server sees it): a join record. */
    public static void joined(String accessToken, String code, String name) {
        SignInServer server = running;
        Grant grant = server == null ? null : server.accessTokens.get(accessToken);
        if (grant != null) {
            server.meetings.joined(server.devices.get(grant.owner).userId, code, name);
        }
    }

    /** The meeting service's fixed room under this code ({id, code, name, password} JSON), else null: the media server's stand-in starts it. */
    public static String fixedRoom(String code) {
        SignInServer server = running;
        return server == null ? null : server.meetings.fixedRoom(code);
    }

    /** A call of the app: its method, path, query, headers and body (JSON, or the parts of a multipart form). */
    static final class Call {
        final String method;
        final String path;
        final String address;
        final Map<String, List<String>> query;
        final Map<String, String> headers;
        final JsonObject json;
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, String> parts = new HashMap<>();

        Call(IHTTPSession session, String address, Gson gson) throws IOException {
            method = session.getMethod().name();
            path = session.getUri();
            this.address = address;
            headers = session.getHeaders();
            query = session.getParameters();
            byte[] body = body(session.getInputStream());
            String type = header("content-type");
            if (type.startsWith("multipart/form-data")) {
                parts(body, ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1));
                json = new JsonObject();
            } else {
                JsonObject parsed = null;
                try {
                    parsed = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                } catch (RuntimeException e) {
                    // not a JSON object (a number, a string): no fields
                }
                json = parsed == null ? new JsonObject() : parsed;
            }
        }

        /** The request's body, of its Content-Length or in chunks (a file whose length OkHttp was not told). */
        private byte[] body(InputStream in) throws IOException {
            DataInputStream data = new DataInputStream(in);
            if (!header("transfer-encoding").equalsIgnoreCase("chunked")) {
                byte[] body = new byte[Integer.parseInt(header("content-length").isEmpty() ? "0" : header("content-length"))];
                data.readFully(body);
                return body;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(line(data).split(";")[0].trim(), 16)) > 0; line(data)) {
                byte[] chunk = new byte[size];
                data.readFully(chunk);
                body.write(chunk);
            }
            line(data);
            return body.toByteArray();
        }

        private static String line(InputStream in) throws IOException {
            StringBuilder line = new StringBuilder();
            for (int c; (c = in.read()) != '\n' && c != -1; ) {
                if (c != '\r') {
                    line.append((char) c);
                }
            }
            return line.toString();
        }

        /** The parts of a multipart form: each one's bytes, text, and file name when it has one. */
        private void parts(byte[] body, byte[] boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String mark = new String(boundary, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(mark))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) {
                    continue;
                }
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?")
                        .matcher(part.substring(0, end));
                if (name.find()) {
                    byte[] bytes = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                    files.put(name.group(1), bytes);
                    parts.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                    fileNames.put(name.group(1), name.group(3) == null ? "" : name.group(3));
                }
            }
        }

        String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value;
        }

        String query(String name, String otherwise) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? otherwise : values.get(0);
        }
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return sockets.connect(handshake);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        // NanoHTTPD keeps a connection's last query string when a request has none: the parameters are this request's
        String query = session.getParameters().isEmpty() ? "" : session.getParameters().toString();
        int status = 200;
        Object body;
        Call ex = null;
        try {
            ex = new Call(session, "http://127.0.0.1:" + getListeningPort(), gson);
            String path = ex.path;
            String method = ex.method;
            if (method.equals("POST") && path.endsWith("/api/token") && ex.query("grant_type", "").equals("client_credentials")) {
                body = clientCredentials(ex);
            } else if (method.equals("POST") && path.endsWith("/api/v2/token") && ex.query("grant_type", "").equals("device")) {
                body = deviceGrant(ex);
            } else if (method.equals("POST") && path.endsWith("/api/token") && ex.query("grant_type", "").equals("refresh_token")) {
                body = refresh(ex);
            } else if (method.equals("GET") && path.endsWith("/api/v2/token/actions/verify")) {
                Grant grant = bearer(ex, accessTokens);
                body = map("escapeTime", grant.secondsLeft());
            } else {
                Call call = ex;
                body = meetings.handle(ex, () -> devices.get(bearer(call, accessTokens).owner),
                        () -> {
                            // the log store sends a client token as it is, a user's as Bearer
                            Grant client = clientTokens.get(header(call, "Authorization").replaceFirst("^Bearer ", "").trim());
                            return client != null && client.secondsLeft() > 0 ? client.owner : devices.get(bearer(call, accessTokens).owner).deviceId;
                        });
                if (body == null) {
                    throw new Refusal(404, 404000000, "no such endpoint: " + method + " " + path);
                }
            }
        } catch (Refusal r) {
            status = r.status;
            body = map("code", r.code, "message", r.getMessage());
        } catch (IOException | RuntimeException e) {
            status = 400;
            body = map("code", 400000000, "message", "bad request: " + e);
        }
        System.out.println("[signin] " + session.getMethod() + " " + session.getUri() + (query.isEmpty() ? "" : "?" + query) + " -> " + status);
        int code = status;
        Response.IStatus answer = new Response.IStatus() {
            @Override
            public String getDescription() {
                return code + " " + (code == 200 ? "OK" : "Refused");
            }

            @Override
            public int getRequestStatus() {
                return code;
            }
        };
        return newFixedLengthResponse(answer, "application/json;charset=utf-8", gson.toJson(body));
    }

    private Object clientCredentials(Call ex) {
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

    private Object deviceGrant(Call ex) {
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
            device = new Device(key, serialNo, name, devices.size() + 1);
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

    private Object refresh(Call ex) {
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

    private void revokeAll(String owner) {
        accessTokens.values().removeIf(g -> g.owner.equals(owner));
        refreshTokens.values().removeIf(g -> g.owner.equals(owner));
    }

    private static String issue(Map<String, Grant> tokens, String owner, long seconds) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Grant(owner, seconds));
        return token;
    }

    private static Grant bearer(Call ex, Map<String, Grant> tokens) {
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

    private static String header(Call ex, String name) {
        return ex.header(name);
    }

    private JsonObject json(Call ex) {
        return ex.json;
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static Map<String, Object> map(Object... pairs) {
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
