/*
 * Converts a socket error, given as a Throwable or a message, into
 * ServiceException.SocketException; null input returns without throwing.
 */
package cvte.synevel.messenge.error.service;

import cvte.synevel.messenge.error.service.exception.ServiceException;

public class SocketErrorHandler {

    public void handleError(Throwable throwable) throws ServiceException {
        if (throwable != null) throw new ServiceException.SocketException(throwable);
    }

    public void handleError(String msg) throws ServiceException {
        if (msg != null) throw new ServiceException.SocketException(msg);
    }

}
