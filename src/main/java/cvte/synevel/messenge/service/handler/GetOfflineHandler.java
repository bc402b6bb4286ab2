/*
 * Parses the offline-messages GET response into an OfflineMessage for a SocketCallback. Exactly
 * one callback result is produced for each outcome: a network IOException, a null body, a JSON
 * error, an OfflineException for non-200 codes, or the parsed messages.
 */
package cvte.synevel.messenge.service.handler;

import cvte.synevel.messenge.common.SocketCallback;
import cvte.synevel.messenge.error.service.exception.ServiceException;
import cvte.synevel.messenge.model.ErrorResponse;
import cvte.synevel.messenge.model.OfflineMessage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOfflineHandler implements Callback {

    private final SocketCallback<OfflineMessage> mCallback;

    public GetOfflineHandler(SocketCallback<OfflineMessage> cb) {
        mCallback = cb;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        mCallback.call(e, null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            ResponseBody body = response.body();
            if (body != null) {
                // The body is parsed before the status check, so error and success bodies must
                // both be JSON. A non-JSON error page surfaces as a JSONException.
                JSONObject object = new JSONObject(body.string());
                if (response.code() != 200) {
                    ErrorResponse errorResponse = new ErrorResponse(object);
                    mCallback.call(new ServiceException.OfflineException(errorResponse.getError()), null);
                } else {
                    OfflineMessage offlineMessage = new OfflineMessage(object);
                    mCallback.call(null, offlineMessage);
                }
            } else {
                // A null body is reported as a NullPointerException error rather than an empty
                // result.
                mCallback.call(new NullPointerException("body is null"), null);
            }
        } catch (JSONException e) {
            mCallback.call(e, null);
        }
    }

}
