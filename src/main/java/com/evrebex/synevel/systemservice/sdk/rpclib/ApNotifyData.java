/*
 * JSON payload for an access point change, carrying an id plus the full status before and after,
 * so a listener can compare the two.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class ApNotifyData {
    @SerializedName("id")
    public String id;
    @SerializedName("previous_state")
    public ApStatus previousState;
    @SerializedName("state")
    public ApStatus state;

    public ApNotifyData() {
    }

    public ApNotifyData(String id, ApStatus previousState, ApStatus state) {
        this.id = id;
        this.previousState = previousState;
        this.state = state;
    }
}
