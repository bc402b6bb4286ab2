/*
 * JSON region given by two Point corners, start and end.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class Area {
    @SerializedName("end")
    public Point end;
    @SerializedName("start")
    public Point start;

    public Area() {
    }

    public Area(Point start, Point end) {
        this.start = start;
        this.end = end;
    }
}
