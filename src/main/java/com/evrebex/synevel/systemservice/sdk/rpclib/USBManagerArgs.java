/*
 * Holds setUSBEnable's single argument, which Gson writes as {"enable":...}.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class USBManagerArgs {
    static class SetUSBEnable_BOOL {
        @SerializedName("enable")
        public boolean enable;
    }

}
