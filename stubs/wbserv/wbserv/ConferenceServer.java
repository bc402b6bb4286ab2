/*
 * Stand-in for the collaboration's conference service (conference.example, ConferenceRepository),
 * not the real service. In memory:
 *   POST /api/oauth/token  grant_type=client_credentials              -> client token
 *   POST /api/oauth/token  grant_type=user_token (Bearer client token) -> conference token of a signed-in user
 *   POST /api/oauth/token  grant_type=device_sn                        -> conference token of the board
 *   GET  /api/rooms?roomCode   (Bearer conference token)               -> the rooms of that code, with their members
 * The rooms are the shared boards held elsewhere: start step wb:room=CODE/MEMBERS holds one (the
 * media engine's stand-in carries the room itself); a code that no room has answers none.
 */
package wbserv;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ConferenceServer {

    private final Servers servers;
    private final Set<String> clientTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> conferenceTokens = ConcurrentHashMap.newKeySet();
    /** Rooms by code, with how many members are in each. */
    private final Map<String, Integer> rooms = new ConcurrentHashMap<>();

    ConferenceServer(Servers servers) {
        this.servers = servers;
        servers.routes.put("conference.example", this::answer);
    }

    void hold(String code, int members) {
        rooms.put(code, members);
    }

    private Object answer(Servers.Call call) {
        if (call.is("POST", "/api/oauth/token")) {
            String grant = call.form.getOrDefault("grant_type", "");
            String userId;
            if (grant.equals("client_credentials")) {
                String token = Servers.id();
                clientTokens.add(token);
                return token(token, null, null);
            } else if (grant.equals("user_token")) {
                if (!clientTokens.contains(call.bearer())) {
                    throw new Servers.Refusal(401, 401000002, "client token unknown");
                }
                LoginServer.Account account = servers.accounts.get(call.form.getOrDefault("user_token", ""));
                if (account == null) {
                    throw new Servers.Refusal(401, 401000003, "user token unknown");
                }
                userId = account.userId;
            } else if (grant.equals("device_sn") && !call.form.getOrDefault("device_sn", "").isEmpty()) {
                userId = "device-" + call.form.get("device_sn");
            } else {
                throw new Servers.Refusal(400, 400000001, "unsupported grant " + grant);
            }
            String token = Servers.id();
            conferenceTokens.add(token);
            return token(token, userId, call.form.get("device_sn"));
        }
        if (call.is("GET", "/api/rooms")) {
            if (!conferenceTokens.contains(call.bearer())) {
                throw new Servers.Refusal(401, 401000002, "conference token unknown");
            }
            String code = call.query.getOrDefault("roomCode", "");
            Integer members = rooms.get(code);
            return members == null ? List.of() : List.of(Servers.map("membersCount", members, "roomAlias", null,
                    "roomCode", code, "roomSource", "whiteboard"));
        }
        return null;
    }

    private static Map<String, Object> token(String token, String userId, String serial) {
        return Servers.map("access_token", token, "code", null, "deviceSerialNo", serial, "expires_in", 7200,
                "openId", null, "refresh_token", null, "state", "", "token_type", "bearer", "userId", userId);
    }
}
