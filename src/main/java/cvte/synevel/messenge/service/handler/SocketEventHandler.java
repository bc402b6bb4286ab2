/*
 * Adapts a socket.io event into a (throwable, Boolean) callback. The first event argument is
 * handed to SocketErrorHandler by type. A ServiceException thrown there becomes the callback's
 * error with false, while a normal return, including an event with no arguments, reports true.
 */
package cvte.synevel.messenge.service.handler;

import io.socket.emitter.Emitter;

import cvte.synevel.messenge.common.SocketCallback;
import cvte.synevel.messenge.error.service.SocketErrorHandler;
import cvte.synevel.messenge.error.service.exception.ServiceException;

public class SocketEventHandler implements Emitter.Listener {

    private final SocketCallback<Boolean> mCallback;
    private final SocketErrorHandler mErrorHandler;

    public SocketEventHandler(SocketCallback<Boolean> cb) {
        mCallback = cb;
        mErrorHandler = new SocketErrorHandler();
    }

    @Override
    public void call(Object... args) {
        Throwable throwable = null;
        // Stays false unless the try block completes. So if handleError throws anything other than
        // ServiceException, the finally block still reports (null, false) before that exception
        // propagates.
        boolean result = false;
        try {
            if (args.length > 0) {
                if (args[0] instanceof Throwable) {
                    mErrorHandler.handleError((Throwable) args[0]);
                } else if (args[0] instanceof String) {
                    mErrorHandler.handleError((String) args[0]);
                } else {
                    // Arguments that are neither Throwable nor String are turned into text so the
                    // handler still gets a String.
                    mErrorHandler.handleError("Unknown error: " + args[0]);
                }
            }
            result = true;
        } catch (ServiceException e) {
            throwable = e;
        } finally {
            onFinish(throwable, result);
        }
    }

    private void onFinish(Throwable throwable, boolean result) {
        mCallback.call(throwable, result);
    }

}
