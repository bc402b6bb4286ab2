package cvte.synevel.messenge.api;

import cvte.synevel.messenge.common.IOOptions;
import cvte.synevel.messenge.common.SocketCallback;
import cvte.synevel.messenge.model.OfflineMessage;

import java.util.List;

/**
 * A socket wraps one client id, URL and options set. Each on/off method returns an ISocket so
 * calls can be chained. The named helpers such as onMessage or offPing stand for on/off with a
 * fixed topic name ("message", "ping" and so on). Only on() with a free topic checks the name: an
 * invalid topic is reported to the callback as an InvalidTopicException rather than thrown.
 * Callbacks are error-first: a non-null throwable means failure, and the value may then be null.
 * Offline messages arrive as a list of OfflineMessage.Message, not as the OfflineMessage wrapper.
 * The reconnect callback gets a Boolean, while the other lifecycle topics hand over a plain
 * Object.
 */
public interface ISocket {
    /**
     * Gets socket clientId;
     *
     * @return clientId;
     */
    String getClientId();

    /**
     * Get url;
     *
     * @return url;
     */
    String getURL();

    /**
     * Get options;
     *
     * @return options;
     */
    IOOptions getOptions();

    /**
     * get the connection status;
     *
     * @return if the connection is opened;
     */
    boolean isOpened();

    /**
     * Try to connect to the server.
     *
     * @param cb The callback will be invoked with two parameters,
     *           throwable is not null if some error happened;
     *           status will return true if connection is successful;
     */
    void open(SocketCallback<Boolean> cb);

    /**
     * Close the connection;
     */
    void close();

    /**
     * Subscribe to specific topic; Receive message from the specific topic;
     * If the topic is invalid, the callback is invoked with an InvalidTopicException.
     *
     * @param topic    Topic you want to enable.
     * @param callback Callback.
     * @param <T>      Data type that server will invoke callback with.
     */
    <T> ISocket on(String topic, SocketCallback<T> callback);

    /**
     * Stop receiving message from specific topic;
     *
     * @param topic Topic you want to unsubscribe.
     */
    ISocket off(String topic);

    /**
     * Add a callback for "message" topic;
     *
     * @param callback A SocketCallback.
     * @param <T>      Data type returned.
     */
    <T> ISocket onMessage(SocketCallback<T> callback);

    /**
     * Cancel callback for "message" topic.
     */
    ISocket offMessage();

    /**
     * Add a callback for "offline" topic;
     *
     * @param callback Receives the offline messages.
     */
    ISocket onOffline(SocketCallback<List<OfflineMessage.Message>> callback);

    /**
     * Cancel callback for "offline" topic.
     */
    ISocket offOffline();

    /**
     * Add callback for "error" topic;
     *
     * @param callback A SocketCallback.
     */
    ISocket onError(SocketCallback<Object> callback);

    /**
     * Cancel callback for "error" topic;
     */
    ISocket offError();

    /**
     * Add callback for "reconnect" topic;
     *
     * @param callback A SocketCallback.
     */
    ISocket onReconnect(SocketCallback<Boolean> callback);

    /**
     * Cancel callback for "reconnect" topic;
     */
    ISocket offReconnect();

    /**
     * Add callback for "reconnect_error" topic;
     *
     * @param callback A SocketCallback.
     */
    ISocket onReconnectError(SocketCallback<Object> callback);

    /**
     * Cancel callback for "reconnect_error" topic;
     */
    ISocket offReconnectError();

    /**
     * Add callback for "reconnect_failed" topic;
     *
     * @param callback A SocketCallback.
     */
    ISocket onReconnectFailed(SocketCallback<Object> callback);

    /**
     * Cancel callback for "reconnect_failed" topic;
     */
    ISocket offReconnectFailed();

    /**
     * Add callback for "reconnect_attempt" topic;
     *
     * @param callback A SocketCallback.
     */
    ISocket onReconnectAttempt(SocketCallback<Object> callback);

    /**
     * Cancel callback for "reconnect_attempt" topic;
     */
    ISocket offReconnectAttempt();

    /**
     * Add callback for "reconnecting" topic;
     *
     * @param callback A SocketCallback.
     */
    ISocket onReconnecting(SocketCallback<Object> callback);

    /**
     * Cancel callback for "reconnecting" topic;
     */
    ISocket offReconnecting();

    /**
     * Add callback for "ping" topic;
     *
     * @param callback A SocketCallback.
     */
    ISocket onPing(SocketCallback<Object> callback);

    /**
     * Cancel callback for "ping" topic;
     */
    ISocket offPing();

    /**
     * Add callback for "pong" topic;
     *
     * @param callback A SocketCallback.
     */
    ISocket onPong(SocketCallback<Object> callback);

    /**
     * Cancel callback for "pong" topic;
     */
    ISocket offPong();

    /**
     * Add callback for "connecting" topic;
     *
     * @param callback A SocketCallback.
     */
    ISocket onConnecting(SocketCallback<Object> callback);

    /**
     * Cancel callback for "connecting" topic;
     */
    ISocket offConnecting();

    /**
     * Add callback for "disconnect" topic;
     *
     * @param callback A SocketCallback.
     */
    ISocket onDisconnect(SocketCallback<Object> callback);

    /**
     * Cancel callback for "disconnect" topic;
     */
    ISocket offDisconnect();
}
