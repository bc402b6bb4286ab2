/*
 * Gson model of an external device: an ExternalDeviceType code, a numeric id, a name and a
 * free-form map of string extras.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ExternalDeviceAttr {
    @SerializedName("type")
    public @ExternalDeviceType int type;

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("extras")
    public Map<String, String> extras;

    /**
     * Gives Gson and callers an empty instance; type and id stay 0 and name and extras stay null.
     */
    public ExternalDeviceAttr() {
    }

    public ExternalDeviceAttr(@ExternalDeviceType int type, int id, String name, Map<String, String> extras) {
        this.type = type;
        this.id = id;
        this.name = name;
        // The caller's map is stored by reference, so later changes to it show through this
        // object.
        this.extras = extras;
    }
}
