/*
 * Stand-in for the IM client's native libraries (librtmq_base, librtmq_im) and the IM server
 * behind them, under Robolectric; not the client: Robolectric shadows of
 * com.renvivex.rtmq.base.jni.RtmqBase (init connects, exit disconnects) and
 * com.renvivex.rtmq.im.jni.RtmqIM (JoinRoom) for the calls the app's KarenIM makes. The server's
 * chat rooms, their passwords and messages are kept in memory: each meeting of the media server
 * stand-in (MaxMEStandIn) opens its chat room, and a message sent into a room reaches the client's
 * IM observer while the client is connected and has joined that room. init takes its arguments as
 * KarenIM passes them (host, appId, cid, uid, pwd, platform, the auth JSON) and connects when
 * host, appId and an access token are given; JoinRoom takes the room's password second, as
 * KarenIM passes it. Registered with instrumentedPackages "com.renvivex.rtmq.base.jni",
 * "com.renvivex.rtmq.im.jni" and the two shadows below.
 */
package rtmq;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvivex.rtmq.base.jni.IBaseObserver;
import com.renvivex.rtmq.base.jni.RtmqBase;
import com.renvivex.rtmq.base.jni.RtmqContext;
import com.renvivex.rtmq.im.jni.IIMObserver;
import com.renvivex.rtmq.im.jni.IMMessage;
import com.renvivex.rtmq.im.jni.JoinRoomResponse;
import com.renvivex.rtmq.im.jni.RtmqIM;
import com.renvivex.rtmq.im.jni.TextContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

public final class RtmqStandIn {

    /** The server's chat rooms: their messages and passwords by room id. */
    static final Map<Long, List<IMMessage>> rooms = new HashMap<>();
    static final Map<Long, String> passwords = new HashMap<>();
    static IBaseObserver baseObserver;
    static IIMObserver imObserver;
    /** The user the client connected as, or null. */
    static String connectedUid;
    static final Set<Long> joined = new HashSet<>();
    static long lastMsgId;

    private RtmqStandIn() {
    }

    /** The IM server opens a chat room (the meeting service does so for each meeting). */
    public static synchronized void openRoom(long roomId, String password) {
        rooms.putIfAbsent(roomId, new ArrayList<>());
        passwords.put(roomId, password);
    }

    /** A text message from someone (fromId, fromName) into a chat room; the client hears it when it is in the room. */
    public static synchronized void send(long roomId, String fromId, String fromName, String text) {
        List<IMMessage> messages = rooms.get(roomId);
        if (messages == null) {
            throw new IllegalArgumentException("no chat room " + roomId);
        }
        TextContent content = new TextContent();
        content.text = text;
        // the sender's name, wrapped as the app's MsgExtra and MsgFromName read it
        JsonObject name = new JsonObject();
        name.addProperty("name", fromName);
        JsonObject extras = new JsonObject();
        extras.addProperty("extras", name.toString());
        content.extras = extras.toString();
        IMMessage message = new IMMessage();
        message.msgId = ++lastMsgId;
        message.seqId = messages.size() + 1;
        message.fromId = fromId;
        message.fromName = fromName;
        message.targetId = String.valueOf(roomId);
        message.msgType = 1;
        message.content = content;
        message.time = (int) (System.currentTimeMillis() / 1000);
        messages.add(message);
        if (connectedUid != null && joined.contains(roomId) && imObserver != null) {
            imObserver.onIMMessageCallback(message, new RtmqContext());
        }
    }

    @Implements(value = RtmqBase.class, isInAndroidSdk = false)
    public static class ShadowRtmqBase {

        @Implementation
        protected void setBaseObserver(IBaseObserver observer) {
            baseObserver = observer;
        }

        @Implementation
        protected boolean init(String host, String appId, String cid, String uid, String pwd, int platform, String auth) {
            synchronized (RtmqStandIn.class) {
                String token = "";
                try {
                    token = new Gson().fromJson(auth, JsonObject.class).getAsJsonObject("auth").getAsJsonObject("user")
                            .get("access_token").getAsString();
                } catch (RuntimeException e) {
                    // no auth the server reads: refused below
                }
                if (host.isEmpty() || appId.isEmpty() || token.isEmpty()) {
                    if (baseObserver != null) {
                        baseObserver.onDisconnectCallback(401, "no host, app id or access token");
                    }
                    return false;
                }
                connectedUid = uid;
                if (baseObserver != null) {
                    baseObserver.onConnectCallback(cid.isEmpty() ? UUID.randomUUID().toString() : cid, "");
                }
                return true;
            }
        }

        @Implementation
        protected boolean isConnected() {
            return connectedUid != null;
        }

        @Implementation
        protected void exit() {
            synchronized (RtmqStandIn.class) {
                connectedUid = null;
                joined.clear();
            }
        }

        @Resetter
        public static synchronized void reset() {
            rooms.clear();
            passwords.clear();
            baseObserver = null;
            imObserver = null;
            connectedUid = null;
            joined.clear();
        }
    }

    @Implements(value = RtmqIM.class, isInAndroidSdk = false)
    public static class ShadowRtmqIM {

        @Implementation
        protected void setIMObserver(IIMObserver observer) {
            imObserver = observer;
        }

        /** Joins a chat room of the server with its password. */
        @Implementation
        protected JoinRoomResponse JoinRoom(long roomid, String name, String pwd) {
            synchronized (RtmqStandIn.class) {
                JoinRoomResponse response = new JoinRoomResponse();
                response.traceId = UUID.randomUUID().toString();
                if (connectedUid == null) {
                    response.code = 401;
                    response.message = "not connected";
                } else if (!rooms.containsKey(roomid)) {
                    response.code = 404;
                    response.message = "no chat room " + roomid;
                } else if (!passwords.get(roomid).equals(name)) {
                    response.code = 403;
                    response.message = "wrong password for chat room " + roomid;
                } else {
                    joined.add(roomid);
                    response.message = "";
                }
                return response;
            }
        }
    }
}
