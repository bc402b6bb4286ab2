/*
 * Holds the JSON argument beans for the hotspot service's calls, one nested class per method,
 * named after the method and its parameter types. Gson turns each bean into an object whose keys
 * come from @SerializedName. A field can therefore be renamed in Java without changing the wire
 * format, while changing an annotation value does change it. The classes are package-private, so
 * only code in rpclib can build them.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class HotspotManagerArgs {
    static class IsEnable_STRING {
        @SerializedName("id")
        public String id;
    }

    static class SetEnable_STRING_BOOL {
        @SerializedName("id")
        public String id;
        @SerializedName("enable")
        public boolean enable;
    }

    static class GetBSSID_STRING {
        @SerializedName("id")
        public String id;
    }

    static class SetSSID_STRING_STRING {
        @SerializedName("id")
        public String id;
        @SerializedName("ssid")
        public String ssid;
    }

    static class GetSSID_STRING {
        @SerializedName("id")
        public String id;
    }

    static class SetPassword_STRING_STRING {
        @SerializedName("id")
        public String id;
        @SerializedName("password")
        public String password;
    }

    static class GetPassword_STRING {
        @SerializedName("id")
        public String id;
    }

    static class GetConfig_STRING {
        @SerializedName("id")
        public String id;
    }

    static class SetConfig_STRING_APConfig {
        @SerializedName("id")
        public String id;
        /**
         * Serialized as a nested JSON object holding the APConfig's own fields.
         */
        @SerializedName("config")
        public com.evrebex.synevel.systemservice.sdk.rpclib.APConfig config;
    }

    static class SetAllProperties_STRING_STRING_STRING_APConfig {
        @SerializedName("id")
        public String id;
        @SerializedName("ssid")
        public String ssid;
        @SerializedName("password")
        public String password;
        @SerializedName("config")
        public com.evrebex.synevel.systemservice.sdk.rpclib.APConfig config;
    }

    /**
     * The only bean here without an id field; the channel travels as a string.
     */
    static class SetCurrentChannel_STRING {
        @SerializedName("channel")
        public String channel;
    }
}
