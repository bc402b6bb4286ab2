package cvte.synevel.messenge.api;

import cvte.synevel.messenge.common.IOOptions;
import cvte.synevel.messenge.common.SocketCallback;
import cvte.synevel.messenge.error.api.exception.InvalidTopicException;
import cvte.synevel.messenge.model.OfflineMessage;
import cvte.synevel.messenge.service.SocketController;
import cvte.synevel.messenge.validation.SubscribeValidator;

import java.util.List;

/**
 * Thin facade that keeps the id, URL and options it was built with and forwards all connection and
 * subscription work to a SocketController made per instance.
 */
class SocketImp implements ISocket {

    /**
     * Not final, but assigned only in the constructor.
     */
    private SocketController mController;
    private final String mClientId;
    private final String mURL;
    private final IOOptions mOptions;

    /**
     * The controller gets the same three arguments that are stored below, so the getters report
     * what the controller was built with. Null options are passed through unchecked.
     */
    SocketImp(String clientId, String url, IOOptions options) {
        mController = new SocketController(clientId, url, options);
        mClientId = clientId;
        mURL = url;
        mOptions = options;
    }

    /**
     * Gets socket clientId;
     *
     * @return clientId;
     */
    @Override
    public String getClientId() {
        return mClientId;
    }

    /**
     * Get url;
     *
     * @return url;
     */
    @Override
    public String getURL() {
        return mURL;
    }

    /**
     * Get options;
     *
     * @return options;
     */
    @Override
    public IOOptions getOptions() {
        return mOptions;
    }

    /**
     * Get the status of connection.
     *
     * @return If connected;
     */
    @Override
    public boolean isOpened() {
        // Connection state lives only in the controller; this class keeps none of its own.
        return mController.isOpened();
    }

    /**
     * Try to open a connection;
     *
     * @param cb The callback will be called with two parameters.
     *           Throwable is not null if some error happened.
     *           Boolean is true if connection is successful;
     */
    @Override
    public void open(SocketCallback<Boolean> cb) {
        mController.open(cb);
    }

    /**
     * Close a connection.
     */
    @Override
    public void close() {
        mController.close();
    }

    /**
     * Subscribe a new topic; Receive message from the specific topic;
     *
     * @param topic    Topic you want to enable.
     * @param callback Callback.
     * @param <T>      Data type that server will invoke callback with.
     */
    @Override
    public <T> ISocket on(final String topic, final SocketCallback<T> callback) {
        // Only this method validates the topic; the named helpers below pass fixed topic names
        // straight to the controller.
        try {
            SubscribeValidator.validate(topic);
            // Reached only when validation passed, so an invalid topic is never registered with
            // the controller.
            mController.on(topic, callback);
        } catch (InvalidTopicException e) {
            // The failure goes to the callback instead of being thrown, and the status is null. A
            // null callback here throws NullPointerException.
            callback.call(e, null);
        }

        // Returned on success and on failure alike, so a chain goes on after a rejected topic.
        return this;
    }

    /**
     * Stop receiving message from specific topic;
     *
     * @param topic Topic you want to unsubscribe.
     */
    @Override
    public ISocket off(String topic) {
        // No validation here; any string is passed to the controller as is.
        mController.off(topic);
        return this;
    }

    /**
     * Add a callback for "message" topic;
     *
     * @param callback A SocketCallback.
     * @param <T>      Data type returned.
     */
    @Override
    public <T> ISocket onMessage(SocketCallback<T> callback) {
        // Same topic string a caller could pass to on(), but this path skips SubscribeValidator.
        mController.on("message", callback);
        return this;
    }

    /**
     * Cancel callback for "message" topic.
     */
    @Override
    public ISocket offMessage() {
        mController.off("message");
        return this;
    }

    /**
     * Add a callback for "offline" topic;
     *
     * @param callback Receives the offline messages.
     */
    @Override
    public ISocket onOffline(SocketCallback<List<OfflineMessage.Message>> callback) {
        // Forwarded unchanged; whatever the controller delivers on "offline" must fit
        // List<OfflineMessage.Message>.
        mController.on("offline", callback);
        return this;
    }

    /**
     * Cancel callback for "offline" topic.
     */
    @Override
    public ISocket offOffline() {
        mController.off("offline");
        return this;
    }

    /**
     * Add callback for "error" topic;
     *
     * @param callback A SocketCallback.
     */
    @Override
    public ISocket onError(SocketCallback<Object> callback) {
        mController.on("error", callback);
        return this;
    }

    /**
     * Cancel callback for "error" topic;
     */
    @Override
    public ISocket offError() {
        mController.off("error");
        return this;
    }

    /**
     * Add callback for "reconnect" topic;
     *
     * @param callback A SocketCallback.
     */
    @Override
    public ISocket onReconnect(SocketCallback<Boolean> callback) {
        // Typed Boolean, unlike the Object callbacks of the other lifecycle topics.
        mController.on("reconnect", callback);
        return this;
    }

    /**
     * Cancel callback for "reconnect" topic;
     */
    @Override
    public ISocket offReconnect() {
        mController.off("reconnect");
        return this;
    }

    /**
     * Add callback for "reconnect_error" topic;
     *
     * @param callback A SocketCallback.
     */
    @Override
    public ISocket onReconnectError(SocketCallback<Object> callback) {
        mController.on("reconnect_error", callback);
        return this;
    }

    /**
     * Cancel callback for "reconnect_error" topic;
     */
    @Override
    public ISocket offReconnectError() {
        mController.off("reconnect_error");
        return this;
    }

    /**
     * Add callback for "reconnect_failed" topic;
     *
     * @param callback A SocketCallback.
     */
    @Override
    public ISocket onReconnectFailed(SocketCallback<Object> callback) {
        mController.on("reconnect_failed", callback);
        return this;
    }

    /**
     * Cancel callback for "reconnect_failed" topic;
     */
    @Override
    public ISocket offReconnectFailed() {
        mController.off("reconnect_failed");
        return this;
    }

    /**
     * Add callback for "reconnect_attempt" topic;
     *
     * @param callback A SocketCallback.
     */
    @Override
    public ISocket onReconnectAttempt(SocketCallback<Object> callback) {
        mController.on("reconnect_attempt", callback);
        return this;
    }

    /**
     * Cancel callback for "reconnect_attempt" topic;
     */
    @Override
    public ISocket offReconnectAttempt() {
        mController.off("reconnect_attempt");
        return this;
    }

    /**
     * Add callback for "reconnecting" topic;
     *
     * @param callback A SocketCallback.
     */
    @Override
    public ISocket onReconnecting(SocketCallback<Object> callback) {
        mController.on("reconnecting", callback);
        return this;
    }

    /**
     * Cancel callback for "reconnecting" topic;
     */
    @Override
    public ISocket offReconnecting() {
        mController.off("reconnecting");
        return this;
    }

    /**
     * Add callback for "ping" topic;
     *
     * @param callback A SocketCallback.
     */
    @Override
    public ISocket onPing(SocketCallback<Object> callback) {
        mController.on("ping", callback);
        return this;
    }

    /**
     * Cancel callback for "ping" topic;
     */
    @Override
    public ISocket offPing() {
        mController.off("ping");
        return this;
    }

    /**
     * Add callback for "pong" topic;
     *
     * @param callback A SocketCallback.
     */
    @Override
    public ISocket onPong(SocketCallback<Object> callback) {
        mController.on("pong", callback);
        return this;
    }

    /**
     * Cancel callback for "pong" topic;
     */
    @Override
    public ISocket offPong() {
        mController.off("pong");
        return this;
    }

    /**
     * Add callback for "connecting" topic;
     *
     * @param callback A SocketCallback.
     */
    @Override
    public ISocket onConnecting(SocketCallback<Object> callback) {
        mController.on("connecting", callback);
        return this;
    }

    /**
     * Cancel callback for "connecting" topic;
     */
    @Override
    public ISocket offConnecting() {
        mController.off("connecting");
        return this;
    }

    /**
     * Add callback for "disconnect" topic;
     *
     * @param callback A SocketCallback.
     */
    @Override
    public ISocket onDisconnect(SocketCallback<Object> callback) {
        mController.on("disconnect", callback);
        return this;
    }

    /**
     * Cancel callback for "disconnect" topic;
     */
    @Override
    public ISocket offDisconnect() {
        mController.off("disconnect");
        return this;
    }

}
