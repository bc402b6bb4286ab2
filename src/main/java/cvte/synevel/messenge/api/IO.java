/*
 * Static factory that returns an ISocket backed by SocketImp; the two-argument form supplies a new
 * default IOOptions.
 */
package cvte.synevel.messenge.api;

import cvte.synevel.messenge.common.IOOptions;

public class IO {
    public static ISocket socket(String clientId, String url) {
        return socket(clientId, url, new IOOptions());
    }

    public static ISocket socket(String clientId, String url, IOOptions options) {
        return new SocketImp(clientId, url, options);
    }
}
