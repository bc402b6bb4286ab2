package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

/**
 * A point of the RPC protocol, in the service's coordinates.
 */
public class Point {
    @SerializedName("x")
    public int x;
    @SerializedName("y")
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
