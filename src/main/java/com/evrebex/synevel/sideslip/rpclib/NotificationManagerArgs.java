/*
 * Argument holders for NotificationManager calls; the json field is itself a string, so its JSON
 * text is escaped inside the request body.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

/**
 * 信息提醒
 */
public class NotificationManagerArgs {
    static class ShowNotify_STRING {
        @SerializedName("json")
        public String json;
    }

    static class ShowNotifyWithId_STRING {
        @SerializedName("json")
        public String json;
    }

    static class CancelNotify_STRING {
        @SerializedName("id")
        public String id;
    }
}
