/*
 * Holds an integer x and y pair, nested by the toolbar move and scroll payloads.
 */
package com.evrebex.synevel.sideslip.common.param.broadcast;

import com.google.gson.annotations.SerializedName;

/**
 * ToolBarPoint
 */
public class ToolBarPoint {

    @SerializedName("x")
    public int x;

    @SerializedName("y")
    public int y;

}
