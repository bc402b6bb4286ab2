/*
 * Pretty-prints a JSON object or array string with four-space indentation and writes it to the
 * debug log, one line per call, after a header line and between two border calls. Text that starts
 * with neither a brace nor a bracket, or that fails to parse, is logged unchanged.
 */
package app.log2;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evrebex.synevel.log.LogConstants;
import app.log.LogTagSwitch;

public class JsonLogger {

    public static void printJson(String tag, String msg, String headString) {

        String message;

        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        LogTagSwitch.printBorder(tag, true);
        message = headString + LogConstants.LINE_SEPARATOR + message;

        // Splitting on the same separator used to join the header lets the header and each JSON
        // line get their own prefixed log entry.
        String[] lines = message.split(LogConstants.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }

        LogTagSwitch.printBorder(tag, false);
    }
}
