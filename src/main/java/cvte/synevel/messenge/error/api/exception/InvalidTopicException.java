/*
 * Checked exception with a message; SocketImp.on catches it and hands it to the callback.
 */
package cvte.synevel.messenge.error.api.exception;

public class InvalidTopicException extends Exception {
    public InvalidTopicException(String s) {
        super(s);
    }
}
