/*
 * Checked exception hierarchy for the service layer. The abstract base has only private
 * constructors, so only the classes nested inside it can extend it. Ten nested subclasses each
 * name one failure area, and each offers the same three constructors: message only, message with
 * cause, and cause only. Catching ServiceException covers every kind, while catching a nested
 * class selects one area. SubscribeErrorHandler throws SubscribeException, and SocketErrorHandler
 * throws SocketException.
 */
package cvte.synevel.messenge.error.service.exception;

public abstract class ServiceException extends Exception {

    /**
     * Private, so no class outside ServiceException's body can subclass it; the nested classes
     * still reach it through super.
     */
    private ServiceException(String msg) {
        super(msg);
    }

    /**
     * Keeps both the message and the original cause, which getCause returns.
     */
    private ServiceException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    /**
     * With only a cause, Throwable takes its message from the cause's toString, or null when the
     * cause is null.
     */
    private ServiceException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Thrown by SubscribeErrorHandler with the response's error text, or with "response is null"
     * when no response was given.
     */
    public static class SubscribeException extends ServiceException {
        public SubscribeException(String message) {
            super(message);
        }

        public SubscribeException(String message, Throwable throwable) {
            super(message, throwable);
        }

        public SubscribeException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * Thrown by SocketErrorHandler, wrapping either the Throwable or the message it was given.
     */
    public static class SocketException extends ServiceException {
        public SocketException(String message) {
            super(message);
        }

        public SocketException(String message, Throwable throwable) {
            super(message, throwable);
        }

        public SocketException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * The remaining nested classes follow the same pattern and differ only by type, so a caller
     * can catch one area and let the others propagate.
     */
    public static class ReconnectException extends ServiceException {
        public ReconnectException(String message) {
            super(message);
        }

        public ReconnectException(String message, Throwable throwable) {
            super(message, throwable);
        }

        public ReconnectException(Throwable throwable) {
            super(throwable);
        }
    }

    public static class BroadcastException extends ServiceException {
        public BroadcastException(String message) {
            super(message);
        }

        public BroadcastException(String message, Throwable throwable) {
            super(message, throwable);
        }

        public BroadcastException(Throwable throwable) {
            super(throwable);
        }
    }

    public static class OfflineException extends ServiceException {
        public OfflineException(String message) {
            super(message);
        }

        public OfflineException(String message, Throwable throwable) {
            super(message, throwable);
        }

        public OfflineException(Throwable throwable) {
            super(throwable);
        }
    }

    public static class SocketInitialException extends ServiceException {
        public SocketInitialException(String message) {
            super(message);
        }

        public SocketInitialException(String message, Throwable throwable) {
            super(message, throwable);
        }

        public SocketInitialException(Throwable throwable) {
            super(throwable);
        }
    }

    public static class SocketConnectException extends ServiceException {
        public SocketConnectException(String message) {
            super(message);
        }

        public SocketConnectException(String message, Throwable throwable) {
            super(message, throwable);
        }

        public SocketConnectException(Throwable throwable) {
            super(throwable);
        }
    }

    public static class SendException extends ServiceException {
        public SendException(String message) {
            super(message);
        }

        public SendException(String message, Throwable throwable) {
            super(message, throwable);
        }

        public SendException(Throwable throwable) {
            super(throwable);
        }
    }

    public static class ConnectException extends ServiceException {
        public ConnectException(String message) {
            super(message);
        }

        public ConnectException(String message, Throwable throwable) {
            super(message, throwable);
        }

        public ConnectException(Throwable throwable) {
            super(throwable);
        }
    }

    public static class DisconnectException extends ServiceException {
        public DisconnectException(String message) {
            super(message);
        }

        public DisconnectException(String message, Throwable throwable) {
            super(message, throwable);
        }

        public DisconnectException(Throwable throwable) {
            super(throwable);
        }
    }
}
