/*
 * Stand-in for the meeting service's socket.io server (socket.io 2 over Engine.IO 3, web socket
 * transport only), as the app's io.socket client 1.0.2 talks to it; not the real service. Each
 * client's web socket carries its namespaces ("/meeting_call_v2", ...); the server answers the
 * namespace connects and pings, and pushes events, each payload {"body": ...}, to the clients in a
 * namespace. The web sockets are nanohttpd-websocket's, on the port of SignInServer.
 */
package signin;

import com.google.gson.Gson;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoWSD.WebSocket;
import fi.iki.elonen.NanoWSD.WebSocketFrame;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class SocketIo {

    /** Engine.IO's ping interval and timeout that the handshake gives the client, in ms. */
    static final int PING_INTERVAL = 25000;
    static final int PING_TIMEOUT = 60000;

    private final Gson gson = new Gson();
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    /** One client's web socket and the namespaces it joined. */
    final class Client extends WebSocket {
        final String accessToken;
        final Set<String> namespaces = Collections.newSetFromMap(new ConcurrentHashMap<>());

        Client(IHTTPSession handshake) {
            super(handshake);
            List<String> token = handshake.getParameters().get("accessToken");
            accessToken = token == null ? "" : token.get(0);
        }

        @Override
        protected void onOpen() {
            clients.add(this);
            Map<String, Object> open = SignInServer.map("sid", UUID.randomUUID().toString(), "upgrades", new String[0],
                    "pingInterval", PING_INTERVAL, "pingTimeout", PING_TIMEOUT);
            packet("0" + gson.toJson(open));
            packet("40");
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            String packet = frame.getTextPayload();
            if (packet.equals("2")) {
                packet("3");
            } else if (packet.startsWith("40/")) {
                String nsp = namespace(packet);
                namespaces.add(nsp);
                packet("40" + nsp + ",");
                System.out.println("[service] socket.io connect " + nsp);
            } else if (packet.startsWith("41/")) {
                namespaces.remove(namespace(packet));
            }
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            clients.remove(this);
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException e) {
            clients.remove(this);
        }

        void packet(String packet) {
            try {
                send(packet);
            } catch (IOException e) {
                clients.remove(this);
            }
        }
    }

    /** "40/nsp?query," or "41/nsp," -> "/nsp". */
    private static String namespace(String packet) {
        String nsp = packet.substring(2);
        for (char end : new char[]{',', '?'}) {
            if (nsp.indexOf(end) >= 0) {
                nsp = nsp.substring(0, nsp.indexOf(end));
            }
        }
        return nsp;
    }

    Client open(IHTTPSession handshake) {
        return new Client(handshake);
    }

    /** Sends the event, its payload as {"body": body}, to every client in the namespace; how many got it. */
    int push(String namespace, String event, Object body) {
        String packet = "42/" + namespace + "," + gson.toJson(Arrays.asList(event, SignInServer.map("body", body)));
        int sent = 0;
        for (Client client : clients) {
            if (client.namespaces.contains("/" + namespace)) {
                client.packet(packet);
                sent++;
            }
        }
        System.out.println("[service] push " + event + " to " + sent + " client(s)");
        return sent;
    }

    void closeAll() {
        for (Client client : clients) {
            try {
                client.close(WebSocketFrame.CloseCode.GoingAway, "server stops", false);
            } catch (IOException e) {
                // already gone
            }
        }
        clients.clear();
    }
}
