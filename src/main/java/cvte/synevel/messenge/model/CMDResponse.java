/*
 * Parses a command response JSON object into a topic, a status and optional error text;
 * ServiceErrorHandler reads the status and error.
 */
package cvte.synevel.messenge.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CMDResponse {
    private String topic;
    private int status;
    private String error;

    /**
     * A missing topic or status throws JSONException; error uses optString, so its absence is not
     * an error.
     */
    public CMDResponse(JSONObject object) throws JSONException {
        topic = object.getString("topic");
        status = object.getInt("status");
        error = object.optString("error");
    }

    public String getTopic() {
        return topic;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
