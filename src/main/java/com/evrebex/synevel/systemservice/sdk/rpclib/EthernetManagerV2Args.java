/*
 * Gson holders for EthernetManagerV2 arguments, one per remote method that takes parameters, whose
 * serialized names become the JSON keys.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class EthernetManagerV2Args {
    static class SetEthernetEnabled_BOOL {
        @SerializedName("enable")
        public boolean enable;

    }

    static class SetStaticIpMode_IpConfig {
        @SerializedName("config")
        public IpConfig config;

    }
}
