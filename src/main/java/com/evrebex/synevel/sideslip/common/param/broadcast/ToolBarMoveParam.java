/*
 * Carries a toolbar position plus two corner points; the Java field position is written under the
 * JSON key location, not position.
 */
package com.evrebex.synevel.sideslip.common.param.broadcast;

import com.evrebex.synevel.sideslip.common.constants.ConstantToolBarPosition;
import com.google.gson.annotations.SerializedName;

/**
 * ToolBarMoveParam
 */
public class ToolBarMoveParam extends BroadCastParam {

    @ConstantToolBarPosition
    @SerializedName("location")
    public int position;

    @SerializedName("left_top")
    public ToolBarPoint left_top;

    @SerializedName("bottom_right")
    public ToolBarPoint bottom_right;

}
