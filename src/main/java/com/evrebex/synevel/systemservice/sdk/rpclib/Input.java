package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

/**
 * An input source of the board as the InputSourceManager service reports it.
 */
public class Input {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
}
