/*
 * Gson argument bags for the two toolbar status calls. type holds a ToolbarType code (0 inside, 1
 * outside) and is sent under the key "type".
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

public class ToolbarStatusManagerArgs {
    static class IsToolEnable_ToolbarType {
        @SerializedName("type")
        @ToolbarType public int type;
    }

    static class UpdateToolStatus_ToolbarType_BOOL {
        @SerializedName("type")
        @ToolbarType public int type;
        @SerializedName("enable")
        public boolean enable;
    }

}
