/*
 * Carries one toolbar position; the Java field collapsePosition travels under the JSON key
 * position.
 */
package com.evrebex.synevel.sideslip.common.param.broadcast;

import com.evrebex.synevel.sideslip.common.constants.ConstantToolBarPosition;
import com.google.gson.annotations.SerializedName;

/**
 * ToolBarParam
 */
public class ToolBarParam extends BroadCastParam {

    @ConstantToolBarPosition
    @SerializedName("position")
    public int collapsePosition;

}
