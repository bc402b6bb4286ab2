/*
 * Callback taking an error and a typed result; SocketImp.on passes errors with a null result.
 */
package cvte.synevel.messenge.common;

public interface SocketCallback<T> {
    void call(Throwable throwable, T status);
}
