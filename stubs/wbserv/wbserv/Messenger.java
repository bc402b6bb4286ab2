/*
 * Stand-in for the socket.io servers behind the app's socket.io clients (io.socket client 1.0.2),
 * not the real services: socket.io 2 (Engine.IO 3) over a web socket at the host's /socket.io.
 * The messaging server of the messenger client (cvte.synevel.messenge, SocketController): a client
 * subscribes to a topic with the "subscribe" event, answered {topic, status: 200}; what a stand-in
 * publishes to a topic reaches each client subscribed to it as that topic's event, or waits for the
 * topic's first subscriber. Its REST part answers a client's offline messages (those addressed to
 * the client itself; none are) and their ack. The meeting service's push (signin.SignInServer): a
 * client joins namespaces ("/meeting_call_v2", ...) on its socket, and an event pushed to a
 * namespace, its payload {"body": ...}, reaches the clients in it.
 */
package wbserv;

import com.google.gson.JsonArray;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoWSD.WebSocket;
import fi.iki.elonen.NanoWSD.WebSocketFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Messenger {

    private final String host;
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    /** Every subscription in the order made. */
    private final List<String> subscriptions = new CopyOnWriteArrayList<>();
    /** What was published to a topic that no client had subscribed yet. */
    private final Map<String, List<Object>> waiting = new ConcurrentHashMap<>();

    public Messenger(String host) {
        this.host = host;
    }

    public WebSocket connect(IHTTPSession handshake) {
        return new Connection(handshake);
    }

    /** Sends the event, its payload as {"body": body}, to every client in the namespace; how many got it. */
    public int push(String namespace, String event, Object body) {
        String packet = "42/" + namespace + "," + Servers.GSON.toJson(List.of(event, Servers.map("body", body)));
        int sent = 0;
        for (Connection c : connections) {
            if (c.namespaces.contains("/" + namespace) && c.send0(packet)) {
                sent++;
            }
        }
        System.out.println("[" + host + "] push " + event + " to " + sent + " client(s)");
        return sent;
    }

    public void closeAll() {
        for (Connection c : connections) {
            try {
                c.close(WebSocketFrame.CloseCode.GoingAway, "server stops", false);
            } catch (IOException e) {
                // already gone
            }
        }
        connections.clear();
    }

    /** Sends the data as the topic's event to every client subscribed to it, else keeps it for the first. */
    synchronized void publish(String topic, Object data) {
        int sent = 0;
        for (Connection c : connections) {
            if (c.topics.contains(topic) && c.emit(topic, data)) {
                sent++;
            }
        }
        if (sent == 0) {
            waiting.computeIfAbsent(topic, t -> new ArrayList<>()).add(data);
        }
        System.out.println("[wbserv] " + host + " published " + topic + (sent == 0 ? ", kept for its subscriber" : " to " + sent + " client(s)"));
    }

    private synchronized void subscribe(Connection c, String topic) {
        c.topics.add(topic);
        subscriptions.remove(topic);
        subscriptions.add(topic);
        c.emit("subscribe", Servers.map("topic", topic, "status", 200));
        List<Object> kept = waiting.remove(topic);
        if (kept != null) {
            kept.forEach(data -> c.emit(topic, data));
        }
    }

    /** The topics subscribed now that start with the prefix, the newest subscription last. */
    List<String> topics(String prefix) {
        return subscriptions.stream().filter(t -> t.startsWith(prefix)
                && connections.stream().anyMatch(c -> c.topics.contains(t))).distinct().toList();
    }

    /** The client's offline messages (none kept) and their ack. */
    Object answer(Servers.Call call) {
        if (call.is("GET", "/api/v1/clients/[^/]+/messages/offline")) {
            return Servers.map("maxCreateTime", 0, "data", List.of());
        }
        if (call.is("PATCH", "/api/v1/clients/[^/]+/messages/ack")) {
            return Servers.map("status", 200);
        }
        return null;
    }

    /** One client's socket: engine.io open and ping, socket.io connect (namespaces) and events. */
    private final class Connection extends WebSocket {
        final Set<String> topics = ConcurrentHashMap.newKeySet();
        final Set<String> namespaces = ConcurrentHashMap.newKeySet();

        Connection(IHTTPSession handshake) {
            super(handshake);
        }

        @Override
        protected void onOpen() {
            connections.add(this);
            send0("0" + Servers.GSON.toJson(Servers.map("sid", Servers.id(), "upgrades", List.of(),
                    "pingInterval", 25000, "pingTimeout", 60000)));
            send0("40");
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            connections.remove(this);
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            String packet = frame.getTextPayload();
            if (packet.startsWith("2")) {
                send0("3" + packet.substring(1));
            } else if (packet.startsWith("40/")) {
                String nsp = namespace(packet);
                namespaces.add(nsp);
                send0("40" + nsp + ",");
                System.out.println("[" + host + "] socket.io connect " + nsp);
            } else if (packet.startsWith("41/")) {
                namespaces.remove(namespace(packet));
            } else if (packet.startsWith("42") && !packet.startsWith("42/")) {
                // 42[ack id]["event", argument]
                String rest = packet.substring(2);
                String ack = rest.substring(0, rest.indexOf('['));
                JsonArray event = Servers.GSON.fromJson(rest.substring(ack.length()), JsonArray.class);
                String name = event.get(0).getAsString();
                String topic = event.size() > 1 ? event.get(1).getAsString() : "";
                if (name.equals("subscribe")) {
                    subscribe(this, topic);
                } else if (name.equals("unsubscribe")) {
                    topics.remove(topic);
                }
                if (!ack.isEmpty()) {
                    send0("43" + ack + "[]");
                }
            } else if (packet.startsWith("41") || packet.startsWith("1")) {
                connections.remove(this);
            }
        }

        /** "40/nsp?query," or "41/nsp," -> "/nsp". */
        private String namespace(String packet) {
            String nsp = packet.substring(2);
            for (char end : new char[]{',', '?'}) {
                if (nsp.indexOf(end) >= 0) {
                    nsp = nsp.substring(0, nsp.indexOf(end));
                }
            }
            return nsp;
        }

        boolean emit(String event, Object data) {
            return send0("42" + Servers.GSON.toJson(List.of(event, data)));
        }

        private boolean send0(String packet) {
            try {
                send(packet);
                return true;
            } catch (IOException e) {
                connections.remove(this);
                return false;
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            connections.remove(this);
        }
    }
}
