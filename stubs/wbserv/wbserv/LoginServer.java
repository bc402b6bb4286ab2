/*
 * Stand-in for the whiteboard's login service (login.example, com.jalnovo.login LoginService) and
 * its push (api-proxy.example, a Messenger), not the real service. In memory:
 *   POST   /api/pauth/token?grant_type=client_credentials   Basic client -> api token
 *   GET    /api/client/device-session                       Bearer api token -> a device session and its QR url
 *   PATCH  /api/client/device-session/{id}                  a new code for the session's QR
 *   DELETE /api/client/device-session/{id}                  the session ends
 *   POST   /api/client/auth/logout?access_token             the user's token is revoked
 *   GET    /api/client/auth?access_token                    whose the token is, and seconds left
 * Start step wb:scan=NAME does what the phone does when it scans the newest session's QR and
 * confirms as NAME: the user is signed in and deviceSession_<id> {type: 1, message: user} is pushed.
 */
package wbserv;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class LoginServer {

    static final long TOKEN_SECONDS = 7 * 24 * 3600;

    /** A signed-in user, and the device session it signed in through. */
    static final class Account {
        final String userId = Servers.id();
        final String name;
        final String accessToken = Servers.id();
        final long expiresAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        final String sessionId;

        Account(String name, String sessionId) {
            this.name = name;
            this.sessionId = sessionId;
        }
    }

    private final Servers servers;
    private final Messenger push = new Messenger("api-proxy.example");
    private final Set<String> apiTokens = ConcurrentHashMap.newKeySet();
    /** Open device sessions (a QR shown on a board) and their current code, oldest first. */
    private final Map<String, String> sessions = new LinkedHashMap<>();

    LoginServer(Servers servers) {
        this.servers = servers;
        servers.routes.put("login.example", this::answer);
        servers.routes.put("api-proxy.example", push::answer);
        servers.messengers.put("api-proxy.example", push);
    }

    private synchronized Object answer(Servers.Call call) {
        if (call.is("POST", "/api/pauth/token")) {
            if (!call.headers.getOrDefault("authorization", "").startsWith("Basic ")) {
                throw new Servers.Refusal(401, 401000001, "client credentials missing");
            }
            String token = Servers.id();
            apiTokens.add(token);
            return Servers.map("access_token", token, "token_type", "bearer", "expires_in", 7200,
                    "state", call.query.get("state"));
        }
        if (!apiTokens.contains(call.bearer())) {
            throw new Servers.Refusal(401, 401000002, "api token unknown");
        }
        if (call.is("GET", "/api/client/device-session")) {
            String id = Servers.id();
            sessions.put(id, Servers.id());
            return qrCode(id);
        }
        if (call.is("PATCH", "/api/client/device-session/[^/]+") || call.is("DELETE", "/api/client/device-session/[^/]+")) {
            String id = call.segment(3);
            if (!sessions.containsKey(id)) {
                throw new Servers.Refusal(404, 404000001, "no device session " + id);
            }
            if (call.method.equals("DELETE")) {
                sessions.remove(id);
                return Servers.map("code", 0, "message", "device session ended");
            }
            sessions.put(id, Servers.id());
            return qrCode(id);
        }
        if (call.is("POST", "/api/client/auth/logout")) {
            Account account = servers.accounts.remove(call.query.getOrDefault("access_token", ""));
            if (account == null) {
                throw new Servers.Refusal(401, 401000003, "user token unknown");
            }
            return Servers.map("code", 0, "message", "logged out");
        }
        if (call.is("GET", "/api/client/auth")) {
            Account account = servers.accounts.get(call.query.getOrDefault("access_token", ""));
            if (account == null) {
                throw new Servers.Refusal(401, 401000003, "user token unknown");
            }
            return Servers.map("userId", account.userId, "deviceId", account.sessionId,
                    "escape_time", (account.expiresAt - System.currentTimeMillis()) / 1000);
        }
        return null;
    }

    private Map<String, Object> qrCode(String id) {
        String code = sessions.get(id);
        return Servers.map("url", "https://login.example/scan?deviceSessionId=" + id + "&code=" + code,
                "deviceSessionId", id, "code", code, "expiresIn", 600, "codeExpiresIn", 120,
                "expireTime", System.currentTimeMillis() + 600_000);
    }

    /** The phone scanned the newest QR and its user confirmed: the board's session signs the user in. */
    synchronized void confirm(String name) {
        String id = sessions.keySet().stream().reduce((a, b) -> b)
                .orElseThrow(() -> new IllegalStateException("no login QR code is shown"));
        sessions.remove(id);
        Account account = new Account(name.isEmpty() ? "User" : name, id);
        servers.accounts.put(account.accessToken, account);
        push.publish("deviceSession_" + id, Servers.map("type", 1, "message", Servers.map(
                "userId", account.userId, "displayName", account.name, "avator", "null",
                "accessToken", account.accessToken, "expirationTime", TOKEN_SECONDS)));
    }

    /** The user of a bearer token this service issued, or a refusal. */
    static Account user(Servers servers, Servers.Call call) {
        Account account = servers.accounts.get(call.bearer());
        if (account == null || account.expiresAt < System.currentTimeMillis()) {
            throw new Servers.Refusal(401, 401000003, "user token unknown or expired");
        }
        return account;
    }
}
