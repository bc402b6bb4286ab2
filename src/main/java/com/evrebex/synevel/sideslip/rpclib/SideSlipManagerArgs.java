/*
 * Holds the Gson wrapper that carries one boolean under the JSON key draggable.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

public class SideSlipManagerArgs {
    static class SetDraggable_BOOL {
        @SerializedName("draggable")
        public boolean draggable;
    }
}
