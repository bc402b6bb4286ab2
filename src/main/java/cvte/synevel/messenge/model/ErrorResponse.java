/*
 * Reads status and error from a JSON object; both are required, so a missing or unconvertible
 * field throws JSONException.
 */
package cvte.synevel.messenge.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponse {
    private int status;
    private String error;

    public ErrorResponse(JSONObject object) throws JSONException {
        status = object.getInt("status");
        error = object.getString("error");
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
