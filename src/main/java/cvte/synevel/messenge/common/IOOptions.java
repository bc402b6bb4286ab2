/*
 * Subclass of the socket.io client IO.Options that adds no members; SocketImp receives it.
 */
package cvte.synevel.messenge.common;

import io.socket.client.IO;

public class IOOptions extends IO.Options {
}
