/*
 * Parses a JSON benefit message into public fields. The outer transform reads the session, room
 * and close flag, builds a nested Reason from the "reason" value, stamps it with the caller's
 * createTime, then fills the user fields. It returns the object itself, so calls can chain. A null
 * input changes nothing. A JSON error is logged through LoggingJNI and leaves whatever was set
 * before the failure.
 */
package com.fenranor.maxme.model;

import com.fenranor.maxme.nativeimp.LoggingJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxBenefitInfo
{
    /**
     * Non-static inner class, so each Reason needs an enclosing MaxBenefitInfo; that is how it
     * reaches the outer TAG when logging.
     */
    public class Reason
    {
        public int type;
        public long id;
        public int maxTime;
        public int willCloseTime;
        public String message;
        public long createTime;
        public long expiredTime;

        /**
         * Parses its own JSON text and returns this. Null leaves defaults, and a parse error is
         * logged with the fields set so far kept.
         */
        public Reason transform(String reason)
        {
            if(reason == null)
                return this;

            LoggingJNI.v(TAG, "Reason json:" + reason);
            try
            {
                JSONObject jasonReason = new JSONObject(reason);

                type = jasonReason.optInt("type");
                // The JSON key names differ from the field names, for example benefitId fills id.
                id = jasonReason.optLong("benefitId");
                maxTime = jasonReason.optInt("maxSessionInterval");
                willCloseTime = jasonReason.optInt("sessionWillCloseInterval");
                message = jasonReason.optString("message");
                expiredTime = jasonReason.optLong("expiredTime");
            }
            catch (JSONException ex)
            {
                LoggingJNI.v(TAG, ex.toString());
            }

            return this;
        }
    }

    public String sessionId;
    public String roomNo;
    public boolean  close;
    public String userId;
    public String nickName;
    public String deviceId;
    public Reason reason;

    private String TAG = "MaxBenefitInfo";

    public MaxBenefitInfo transform(String maxbenefit, long createTime)
    {
        if(maxbenefit == null)
            return this;

        LoggingJNI.v(TAG, "MaxBenefitInfo json:" + maxbenefit);

        try
        {
            JSONObject jsonMaxBenefit= new JSONObject(maxbenefit);

            sessionId = jsonMaxBenefit.optString("sessionId");
            roomNo = jsonMaxBenefit.optString("roomCode");
            close = jsonMaxBenefit.optBoolean("isCloseSession");

            // optString hands back the "reason" value as text for Reason to reparse; when the key
            // is absent, that parse fails, is logged, and Reason keeps its defaults.
            reason = new Reason().transform(jsonMaxBenefit.optString("reason"));
            // Reason.transform never reads createTime, so it comes only from this argument.
            reason.createTime = createTime;

            if(jsonMaxBenefit.has("user"))
            {
                // getJSONObject throws if "user" is not an object, which jumps to the catch and
                // also skips the payload step below.
                JSONObject user = jsonMaxBenefit.getJSONObject("user");
                userId = user.optString("userId");
                deviceId = user.optString("deviceId");
                nickName = user.optString("nickname");
            }

            // Runs after the "user" block, so payload userId and deviceId overwrite the values
            // taken from "user".
            if(jsonMaxBenefit.has("reason"))
            {
                JSONObject jsonReason= jsonMaxBenefit.getJSONObject("reason");

                if (jsonReason.has("payload"))
                {
                    JSONObject payload = jsonReason.getJSONObject("payload");
                    userId = payload.optString("userId");
                    deviceId = payload.optString("deviceId");
                }
            }

        }
        catch (JSONException ex)
        {
            LoggingJNI.v(TAG, ex.toString());
        }

        return this;
    }

}
