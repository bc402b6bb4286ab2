/*
 * Argument holders for WifiManagerV2's calls, each paired by name with one method id. Three
 * classes share the key networkid, so connect(4) sends {"networkid":4}, and the config holder
 * nests a whole object.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class WifiManagerV2Args {
    static class RemoveNetwork_INT {
        @SerializedName("networkid")
        public int networkid;
    }

    static class Disconnect_INT {
        @SerializedName("networkid")
        public int networkid;
    }

    static class Connect_INT {
        @SerializedName("networkid")
        public int networkid;
    }

    static class AddNetwork_RPCWifiConfig {
        @SerializedName("config")
        public RPCWifiConfig config;
    }

    static class SetWifiEnabled_BOOL {
        @SerializedName("enable")
        public boolean enable;
    }

}
