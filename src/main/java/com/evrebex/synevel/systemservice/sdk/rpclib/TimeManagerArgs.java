/*
 * Gson argument holders for the time calls, one per method string, each with a single field whose
 * JSON key comes from @SerializedName.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class TimeManagerArgs {
    static class SetNetworkSyncEnable_BOOL {
        @SerializedName("enable")
        public boolean enable;
    }
    static class SetTimeZone_STRING {
        @SerializedName("timezone")
        public String timezone;
    }
    static class SetFormattedSystemTime_STRING {
        @SerializedName("time")
        public String time;
    }
    /**
     * A long, so the timestamp keeps its full range when serialized.
     */
    static class SetSystemTime_LONG {
        @SerializedName("timestamp")
        public long timestamp;
    }
}
