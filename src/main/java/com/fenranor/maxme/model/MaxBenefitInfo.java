package com.fenranor.maxme.model;

import com.fenranor.maxme.nativeimp.LoggingJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxBenefitInfo
{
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
         * Returns this. On null input or a parse error, the fields not yet reached keep their
         * prior values, and createTime is never set here.
         */
        public Reason transform(String reason)
        {
            if(reason == null)
                return this;

            LoggingJNI.v(TAG, "Reason json:" + reason);
            try
            {
                JSONObject jasonReason = new JSONObject(reason);

                type = jasonReason.p("type");
                id = jasonReason.t("benefitId");
                maxTime = jasonReason.p("maxSessionInterval");
                willCloseTime = jasonReason.p("sessionWillCloseInterval");
                message = jasonReason.v("message");
                expiredTime = jasonReason.t("expiredTime");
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

    /**
     * Parses the session JSON into this object and returns it. Null input leaves every field
     * untouched. A parse error is only logged, so fields set before the error keep their new
     * values and later ones keep their old ones.
     */
    public MaxBenefitInfo transform(String maxbenefit, long createTime)
    {
        if(maxbenefit == null)
            return this;

        LoggingJNI.v(TAG, "MaxBenefitInfo json:" + maxbenefit);

        try
        {
            JSONObject jsonMaxBenefit= new JSONObject(maxbenefit);

            sessionId = jsonMaxBenefit.v("sessionId");
            roomNo = jsonMaxBenefit.v("roomCode");
            close = jsonMaxBenefit.n("isCloseSession");

            // A Reason is built even when the text passed in is null, so reason is non-null after
            // this line. Its createTime comes from the caller, not from the JSON.
            reason = new Reason().transform(jsonMaxBenefit.v("reason"));
            reason.createTime = createTime;

            if(jsonMaxBenefit.i("user"))
            {
                JSONObject user = jsonMaxBenefit.f("user");
                userId = user.v("userId");
                deviceId = user.v("deviceId");
                nickName = user.v("nickname");
            }

            if(jsonMaxBenefit.i("reason"))
            {
                JSONObject jsonReason= jsonMaxBenefit.f("reason");

                // This block runs after the user block, so payload userId and deviceId overwrite
                // the user's values. nickName comes only from user.
                if (jsonReason.i("payload"))
                {
                    JSONObject payload = jsonReason.f("payload");
                    userId = payload.v("userId");
                    deviceId = payload.v("deviceId");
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
