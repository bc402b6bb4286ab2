/*
 * Deprecated payload pairing a Position value, LEFT 0 or RIGHT 1, with an offset point; the field
 * location maps to the key position.
 */
package com.evrebex.synevel.sideslip.common.param.broadcast;

import com.evrebex.synevel.sideslip.rpclib.Position;
import com.google.gson.annotations.SerializedName;

/**
 * ToolBarScrollParam
 */
@Deprecated
public class ToolBarScrollParam extends BroadCastParam {

    @Position
    @SerializedName("position")
    public int location;

    @SerializedName("offset")
    public ToolBarPoint offset;

}
