/*
 * Gson holders for HIDManager arguments, one per remote method that takes parameters; GetPenMode
 * takes none, so it has no holder.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class HIDManagerArgs {
    static class SetTpDestination_Destination {
        @SerializedName("destination")
        public @com.evrebex.synevel.systemservice.sdk.rpclib.Destination int destination;

    }

    /**
     * Both fields are plain ints with no range check on this side; Gson writes them as JSON
     * numbers under "width" and "height".
     */
    static class CreateLayer_INT_INT {
        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

    }

    static class DeleteLayer_INT {
        @SerializedName("layer")
        public int layer;

    }

    static class BlockTransfer_INT_Area {
        @SerializedName("layer")
        public int layer;

        @SerializedName("area")
        public com.evrebex.synevel.systemservice.sdk.rpclib.Area area;

    }

    static class SetPenMode_MultiPenMode {
        @SerializedName("mode")
        public @com.evrebex.synevel.systemservice.sdk.rpclib.MultiPenMode int mode;

    }
}
