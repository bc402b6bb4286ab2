/*
 * Turns the HTTP response of the offline-ack PATCH into a Boolean callback. A 200 reports true, a
 * non-200 becomes an OfflineException built from the JSON error body, and a network failure passes
 * the IOException through with a null result.
 */
package cvte.synevel.messenge.service.handler;

import cvte.synevel.messenge.common.SocketCallback;
import cvte.synevel.messenge.error.service.exception.ServiceException;
import cvte.synevel.messenge.model.ErrorResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteOfflineHandler implements Callback {

    private final SocketCallback<Boolean> mCallback;

    public DeleteOfflineHandler(SocketCallback<Boolean> cb) {
        mCallback = cb;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        mCallback.call(e, null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // With a null body, the callback is never called.
        if (body != null) {
            try {
                if (response.code() != 200) {
                    // The error body must be JSON. Otherwise the JSONException below is reported
                    // with false.
                    JSONObject errJSON = new JSONObject(body.string());
                    ErrorResponse errorResponse = new ErrorResponse(errJSON);
                    mCallback.call(new ServiceException.OfflineException(errorResponse.getError()), false);
                } else {
                    // Only the success path closes the body explicitly; body.string() on the error
                    // path consumes it.
                    body.close();
                    mCallback.call(null, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mCallback.call(e, false);
            }
        }
    }
}
