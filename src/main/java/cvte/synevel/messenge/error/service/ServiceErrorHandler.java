/*
 * Turns a server command response into a thrown ServiceException. handleCMDResponse checks for a
 * null response or a non-200 status and passes a message to onError, which subclasses implement.
 * SubscribeErrorHandler implements it by throwing SubscribeException.
 */
package cvte.synevel.messenge.error.service;

import cvte.synevel.messenge.common.Constants;
import cvte.synevel.messenge.error.service.exception.ServiceException;
import cvte.synevel.messenge.model.CMDResponse;

import org.json.JSONException;

public abstract class ServiceErrorHandler {

    public static class SubscribeErrorHandler extends ServiceErrorHandler {

        @Override
        protected void onError(String msg) throws ServiceException {
            throw new ServiceException.SubscribeException(msg);
        }
    }

    /**
     * Returns normally for status 200; for status 403, for example, the response's error text goes
     * to onError.
     */
    public void handleCMDResponse(CMDResponse response) throws JSONException, ServiceException {
        if (response == null) {
            onError("response is null");
            // This return keeps getStatus from being called on null if an onError implementation
            // returns instead of throwing.
            return;
        }
        int status = response.getStatus();
        if (status != Constants.STATUS_SUCCESS) {
            String msg = response.getError();
            onError(msg);
        }
    }

    protected abstract void onError(String msg) throws ServiceException;

}
