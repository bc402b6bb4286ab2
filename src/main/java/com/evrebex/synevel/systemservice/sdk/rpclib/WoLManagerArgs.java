/*
 * Holds setWoLEnable's flag, which Gson sends as {"enable":...}.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class WoLManagerArgs {
    static class SetWoLEnable_BOOL {
        @SerializedName("enable")
        public boolean enable;
    }

}
