/*
 * Stand-in for the third-party sign-in services (Google: accounts.google.com, www.googleapis.com, Microsoft:
 * login.microsoftonline.com and graph.microsoft.com), not the real ones: the token and user calls
 * of GDriveService and OneDriveRepository. A code comes from the sign-in page (GET .../authorize
 * or /o/oauth2/v2/auth?user=NAME, which sends the browser back to the redirect address with a
 * code); the code, or a refresh token, is traded for an access token; the token names its user.
 */
package wbserv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ThirdSignIn {

    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    ThirdSignIn(Servers servers) {
        servers.routes.put("accounts.google.com", this::answer);
        servers.routes.put("www.googleapis.com", this::answer);
        servers.routes.put("login.microsoftonline.com", this::answer);
        servers.routes.put("graph.microsoft.com", this::answer);
    }

    /** A code for the user, as the sign-in page gives the redirect address. */
    String code(String user) {
        String code = Servers.id();
        codes.put(code, user);
        return code;
    }

    private Object answer(Servers.Call call) {
        if (call.path.endsWith("/authorize") || call.path.endsWith("/auth")) {
            String redirect = call.query.getOrDefault("redirect_uri", "https://localhost/");
            return new Servers.Reply(200, "text/plain", (redirect + "?code=" + code(call.query.getOrDefault("user", "User")))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (call.is("POST", "/oauth2/v4/token") || call.is("POST", "/common/oauth2/v2.0/token")) {
            String grant = call.form.getOrDefault("grant_type", "");
            String user = grant.equals("refresh_token") ? refreshTokens.get(call.form.getOrDefault("refresh_token", ""))
                    : grant.equals("authorization_code") ? codes.remove(call.form.getOrDefault("code", "")) : null;
            if (user == null) {
                throw new Servers.Refusal(400, 400000040, "invalid_grant");
            }
            String token = Servers.id();
            String refresh = Servers.id();
            tokens.put(token, user);
            refreshTokens.put(refresh, user);
            return Servers.map("access_token", token, "token_type", "Bearer", "expires_in", 3600,
                    "refresh_token", refresh, "scope", call.form.getOrDefault("scope", ""));
        }
        if (call.is("GET", "/oauth2/v3/userinfo") || call.is("GET", "/v1.0/me")) {
            String user = tokens.get(call.bearer());
            if (user == null) {
                throw new Servers.Refusal(401, 401000040, "invalid token");
            }
            return Servers.map("sub", user, "id", user, "name", user, "displayName", user, "picture", null,
                    "userPrincipalName", user + "@example");
        }
        return null;
    }
}
