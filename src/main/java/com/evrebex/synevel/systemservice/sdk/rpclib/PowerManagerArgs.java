/*
 * Argument bean for SetEnableWakeUpByInput; its flag goes out under the JSON key on.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class PowerManagerArgs {
    static class SetEnableWakeUpByInput_BOOL {
        @SerializedName("on")
        public boolean on;
    }
}
