/*
 * Argument holders for VideoManager's two setters; @SerializedName pins each JSON key, so renaming
 * a field does not change what is sent.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class VideoManagerArgs {
    static class SetScreenShareMode_ScreenShareMode {
        @SerializedName("mode")
        public @ScreenShareMode int mode;
    }

    static class SetHDCPEnable_BOOL {
        @SerializedName("enable")
        public boolean enable;
    }

}
