/*
 * Listens for the server's "subscribe" replies and completes the pending confirmation for the
 * reply's topic. SocketController registers one callback per topic through setCallback before
 * emitting a subscribe. When the reply comes, the callback for that topic gets true, or false with
 * the error from ServiceErrorHandler. The callback is then removed, so each registration fires at
 * most once.
 */
package cvte.synevel.messenge.service.handler;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

import cvte.synevel.messenge.common.SocketCallback;
import cvte.synevel.messenge.error.service.ServiceErrorHandler;
import cvte.synevel.messenge.error.service.exception.ServiceException;
import cvte.synevel.messenge.model.CMDResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeEventHandler implements Emitter.Listener {

    /**
     * One pending callback per topic; a later setCallback for the same topic replaces the earlier
     * one.
     */
    private final Map<String, SocketCallback<Boolean>> mCallbacks;
    private ServiceErrorHandler mErrorHandler;

    public SubscribeEventHandler() {
        mCallbacks = new HashMap<>();
        mErrorHandler = new ServiceErrorHandler.SubscribeErrorHandler();
    }

    public void setCallback(String topic, SocketCallback<Boolean> cb) {
        mCallbacks.put(topic, cb);
    }

    public void clearCallback() {
        mCallbacks.clear();
    }

    public void clearCallback(String topic) {
        mCallbacks.remove(topic);
    }

    @Override
    public void call(Object... args) {
        Throwable throwable = null;
        CMDResponse response = null;
        try {
            if (args.length > 0) {
                // A first argument that is not a JSONObject throws ClassCastException. That is
                // caught below with response still null, so no callback runs.
                JSONObject jsonObject = (JSONObject) args[0];
                response = new CMDResponse(jsonObject);
                Object arg = args[args.length - 1];
                // The ack is sent once the reply is parsed and before validation, so the server is
                // acknowledged even when the reply reports an error.
                if (arg instanceof Ack) {
                    Ack ack = (Ack) arg;
                    ack.call();
                }
            }
            mErrorHandler.handleCMDResponse(response);
        } catch (ServiceException | JSONException | ClassCastException e) {
            throwable = e;
        } finally {
            onFinish(throwable, response);
        }
    }

    private void onFinish(Throwable throwable, CMDResponse response) {
        // Without a parsed response there is no topic to match, so failures before parsing reach
        // no caller.
        if (response != null) {
            String topic = response.getTopic();
            SocketCallback<Boolean> cb = mCallbacks.get(topic);
            if (cb != null) {
                // The Boolean is true exactly when no exception was caught. For example, a
                // ServiceException from handleCMDResponse gives (e, false).
                cb.call(throwable, throwable == null);
                mCallbacks.remove(topic);
            }
        }
    }

}
