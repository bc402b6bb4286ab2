/*
 * Connects one client to a socket.io server and lets callers listen by topic. It also pulls that
 * client's offline messages over HTTP on every connect. Calls to on() are routed four ways: the
 * offline topic gets a buffered callback, the message topic listens on the event named by the
 * client id, socket lifecycle events are wrapped in SocketEventHandler, and any other topic goes
 * through a server-side subscribe. That subscribe is confirmed by SubscribeEventHandler.
 * mSubscriptions keeps the subscribed topics so onConnect can send them again after each connect.
 * open() must run before subscriptions or offline fetches reach the server.
 */
package cvte.synevel.messenge.service;

import io.socket.emitter.Emitter;

import cvte.synevel.messenge.common.IOOptions;
import cvte.synevel.messenge.common.SocketCallback;
import cvte.synevel.messenge.error.service.exception.ServiceException;
import cvte.synevel.messenge.model.OfflineMessage;
import cvte.synevel.messenge.service.handler.DeleteOfflineHandler;
import cvte.synevel.messenge.service.handler.GetOfflineHandler;
import cvte.synevel.messenge.service.handler.SocketEventHandler;
import cvte.synevel.messenge.service.handler.SubscribeEventHandler;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SocketController {

    public static final String EVENT_CONNECT = "connect";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_OFFLINE = "offline";
    public static final String EVENT_ERROR = "error";
    public static final String EVENT_DISCONNECT = "disconnect";
    public static final String EVENT_RECONNECT = "reconnect";
    public static final String EVENT_RECONNECT_ATTEMPT = "reconnect_attempt";
    public static final String EVENT_RECONNECT_FAILED = "reconnect_failed";
    public static final String EVENT_RECONNECT_ERROR = "reconnect_error";
    public static final String EVENT_RECONNECTING = "reconnecting";
    public static final String EVENT_CONNECTING = "connecting";
    public static final String EVENT_PING = "ping";
    public static final String EVENT_PONG = "pong";

    /**
     * Set of lifecycle event names that isSocketEvent checks by key. These topics bypass the
     * subscribe request and get a SocketEventHandler instead.
     */
    private static Map<String, Integer> mEvents = new HashMap<String, Integer>() {{
        put(EVENT_CONNECT, 1);
        put(EVENT_CONNECTING, 1);
        put(EVENT_DISCONNECT, 1);
        put(EVENT_ERROR, 1);
        put(EVENT_RECONNECT, 1);
        put(EVENT_RECONNECT_ATTEMPT, 1);
        put(EVENT_RECONNECT_FAILED, 1);
        put(EVENT_RECONNECT_ERROR, 1);
        put(EVENT_RECONNECTING, 1);
        put(EVENT_PING, 1);
        put(EVENT_PONG, 1);
    }};

    private static final String BASE_URL = "/api/v1";
    private static final String CLIENT_URL = "/api/v1/clients";

    /**
     * Base server address. It is used both for the socket and as the prefix of the offline REST
     * paths.
     */
    private final String mUrl;
    private final String mClientId;
    private Socket mSocket;
    /**
     * Offline callback and buffered offline messages. Both are swapped under the lock on this, so
     * a fetch and a registration racing each other still deliver the batch once.
     */
    private SocketCallback<List<OfflineMessage.Message>> mOfflineCallback;
    private List<OfflineMessage.Message> mOfflineMessage;
    /**
     * Holds the error from building the socket, so that open() can report it later.
     */
    private URISyntaxException mInitialError;
    private SubscribeEventHandler mSubscribeEventHandler = new SubscribeEventHandler();

    private OkHttpClient httpClient = new OkHttpClient();
    /**
     * Copy-on-write, so onConnect can iterate over it while other threads subscribe or
     * unsubscribe.
     */
    private List<String> mSubscriptions = new CopyOnWriteArrayList<>();

    public SocketController(String clientId, String url, IOOptions ioOptions) {
        mUrl = url;
        mClientId = clientId;
        // Overwrites the caller's options object. Any query, transports or path the caller already
        // set there is replaced.
        ioOptions.query = "clientId=" + clientId;
        ioOptions.transports = new String[]{"websocket"};
        ioOptions.path = "/socket.io";
        try {
            mSocket = IO.socket(url, ioOptions);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            mInitialError = e;
        }
    }

    public boolean isOpened() {
        if (mSocket != null) {
            return mSocket.connected();
        } else {
            return false;
        }
    }

    public void open(final SocketCallback<Boolean> cb) {
        if (mSocket != null) {
            // Removes the earlier handlers first so that calling open() again does not stack
            // duplicate listeners.
            mSocket.off(EVENT_CONNECT);
            mSocket.off("connect_error");
            mSocket.off("connect_timeout");
            mSocket.off("subscribe");
            mSocket.on("subscribe", mSubscribeEventHandler);
            // Runs onConnect only on success. onConnect fetches offline messages and sends the
            // stored subscriptions again, and it does so before the caller is told.
            mSocket.on(EVENT_CONNECT, new SocketEventHandler(new SocketCallback<Boolean>() {
                @Override
                public void call(Throwable throwable, Boolean result) {
                    if (throwable == null) {
                        onConnect();
                    }
                    cb.call(null, result);
                }
            }));
            mSocket.on("connect_error", new SocketEventHandler(new SocketCallback<Boolean>() {
                @Override
                public void call(Throwable throwable, Boolean result) {
                    cb.call(throwable, result);
                }
            }));
            mSocket.on("connect_timeout", new SocketEventHandler(new SocketCallback<Boolean>() {
                @Override
                public void call(Throwable throwable, Boolean result) {
                    cb.call(throwable, result);
                }
            }));
            // When already connected, the socket is not reopened; the connect event is emitted
            // instead.
            if (mSocket.connected()) {
                mSocket.emit(EVENT_CONNECT);
            } else {
                mSocket.open();
            }
        } else {
            // Reached when the constructor failed. The stored URISyntaxException is wrapped and
            // false is reported.
            cb.call(new ServiceException.SocketInitialException(mInitialError), false);
        }
    }

    public void close() {
        // Listeners are dropped before closing so that the disconnect events fired during close
        // reach no caller callback.
        off();
        if (mSocket != null) {
            mSocket.close();
        }
    }

    public void on(final String topic, final SocketCallback cb) {
        if (mSocket == null) return;
        // Takes any batch that arrived before a callback was registered and clears the buffer
        // under the lock. The batch is then delivered outside the lock, exactly once.
        if (EVENT_OFFLINE.equals(topic)) {
            List<OfflineMessage.Message> pending;
            synchronized (this) {
                mOfflineCallback = cb;
                pending = mOfflineMessage;
                mOfflineMessage = null;
            }
            if (pending != null) {
                cb.call(null, pending);
            }
        } else if (EVENT_MESSAGE.equals(topic)) {
            // Client messages arrive on an event named by the client id. Only the first argument
            // is passed on.
            mSocket.off(mClientId);
            mSocket.on(mClientId, new Emitter.Listener() {
                @Override
                public void call(Object ... args) {
                    if (args.length > 0) {
                        cb.call(null, args[0]);
                        // When the server asked for an ack, it is the last argument. It is
                        // acknowledged after the callback returns, so for args ("hi", ack) the
                        // callback gets "hi" and then ack.call() runs.
                        Object arg = args[args.length - 1];
                        if (arg instanceof Ack) {
                            Ack ack = (Ack) arg;
                            ack.call();
                        }
                    }
                }
            });
        } else if (isSocketEvent(topic)) {
            //socket 相关事件单独处理
            mSocket.off(topic);
            mSocket.on(topic, new SocketEventHandler(cb));
        }else {
            // The topic listener is attached only after the server confirms the subscribe. If the
            // socket is not open yet, confirmation waits for onConnect to send the subscribe.
            subscribe(topic, new SocketCallback<Boolean>() {
                @Override
                public void call(Throwable throwable, Boolean result) {
                    if (throwable != null) {
                        cb.call(throwable, null);
                    } else {
                        // Replaces any earlier listener so a second on() for the same topic does
                        // not deliver each message twice.
                        mSocket.off(topic);
                        mSocket.on(topic, new Emitter.Listener() {
                            @Override
                            public void call(Object... args) {
                                if (args.length > 0) {
                                    cb.call(null, args[0]);
                                    Object arg = args[args.length - 1];
                                    if (arg instanceof Ack) {
                                        Ack ack = (Ack) arg;
                                        ack.call();
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Mirrors the four routes of on(). For a server topic it drops the pending confirmation,
     * unsubscribes, and removes the listener.
     */
    public void off(String topic) {
        if (mSocket == null) return;
        if (EVENT_OFFLINE.equals(topic)) {
            mOfflineCallback = null;
        } else if (EVENT_MESSAGE.equals(topic)) {
            mSocket.off(mClientId);
        } else if (isSocketEvent(topic)) {
            mSocket.off(topic);
        } else {
            mSubscribeEventHandler.clearCallback(topic);
            unsubscribe(topic);
            mSocket.off(topic);
        }
    }

    /**
     * Clears every callback and every socket listener. The subscription list is left as it is.
     */
    private void off() {
        mOfflineCallback = null;
        mSubscribeEventHandler.clearCallback();
        if (mSocket != null) {
            mSocket.off();
        }
    }

    private void getOffline(SocketCallback<OfflineMessage> cb) {
        // For example, client id "c1" gives <mUrl>/api/v1/clients/c1/messages/offline.
        String url = mUrl + CLIENT_URL + "/" + mClientId + "/messages/offline";
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        httpClient.newCall(request).enqueue(new GetOfflineHandler(cb));
    }

    private void ackOffline(long max, SocketCallback<Boolean> cb) {
        // OkHttp requires a body for PATCH, so an empty text/plain one is sent. The server is told
        // to drop offline messages up to maxCreateTime.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), "");
        String url = mUrl + CLIENT_URL + "/" + mClientId + "/messages/ack?maxCreateTime=" + max;
        Request request = new Request.Builder()
                .url(url)
                .patch(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new DeleteOfflineHandler(cb));
    }

    private void subscribe(final String topic, final SocketCallback<Boolean> cb) {
        mSubscribeEventHandler.setCallback(topic, cb);
        // The contains check keeps the list free of duplicates, so a topic is sent once per
        // connect.
        if (!mSubscriptions.contains(topic)) {
            mSubscriptions.add(topic);
        }
        // When closed, the topic is only recorded; onConnect sends it on the next connect.
        if (isOpened()) {
            mSocket.emit("subscribe", topic);
        }
    }

    private void unsubscribe(String topic) {
        mSubscriptions.remove(topic);
        if (isOpened()) {
            mSocket.emit("unsubscribe", topic);
        }
    }

    private boolean isSocketEvent(String type) {
        return mEvents.containsKey(type);
    }

    /**
     * Runs on each successful connect event, so subscriptions are restored after every reconnect.
     */
    private void onConnect() {
        getOffline();
        for (String sub : mSubscriptions) {
            mSocket.emit("subscribe", sub);
        }
    }

    private void getOffline() {
        getOffline(new SocketCallback<OfflineMessage>() {
            @Override
            public void call(Throwable throwable, OfflineMessage result) {
                // A fetch error reaches only a registered offline callback. Without one it is
                // dropped.
                if (throwable != null) {
                    if (mOfflineCallback != null) {
                        mOfflineCallback.call(throwable, null);
                    }
                } else if (result.getMaxCreateTime() > 0) {
                    SocketCallback<List<OfflineMessage.Message>> offlineCallback;
                    synchronized (SocketController.this) {
                        offlineCallback = mOfflineCallback;
                        // With no callback yet, the batch is buffered and replaces any earlier
                        // buffer until on("offline") takes it.
                        if (offlineCallback == null) {
                            mOfflineMessage = result.getData();
                        }
                    }
                    if (offlineCallback != null) {
                        offlineCallback.call(null, result.getData());
                    }
                    // Acks even when the batch was only buffered. The ack result is ignored.
                    ackOffline(result.getMaxCreateTime(), new SocketCallback<Boolean>() {
                        @Override
                        public void call(Throwable throwable, Boolean result) {

                        }
                    });
                }
            }
        });
    }

}
