/*
 * Payload of a hotspot change notification: an id plus the ApStatus before and after the change,
 * with Gson names mapping the fields to the id, previous_state and state keys.
 */
package com.evrebex.synevel.systemservice.sdk.module.hotspot.bean;

import com.evrebex.synevel.rpc.common.module.IProxyBean;
import com.evrebex.synevel.rpc.common.utils.BaseJsonUtil;
import com.evrebex.synevel.systemservice.sdk.rpclib.ApStatus;
import com.google.gson.annotations.SerializedName;

public class SystemApInfo implements IProxyBean {

    @SerializedName("id")
    public String id;

    @SerializedName("previous_state")
    public ApStatus previousState;

    @SerializedName("state")
    public ApStatus state;

    public SystemApInfo() {
    }

    public SystemApInfo(String id, ApStatus previousState, ApStatus state) {
        this.id = id;
        this.previousState = previousState;
        this.state = state;
    }

    /**
     * Both statuses appear as JSON text produced by BaseJsonUtil rather than through
     * ApStatus.toString.
     */
    @Override
    public String toString() {
        return "SystemApInfo{" +
                "id='" + id + '\'' +
                ", previousState=" + BaseJsonUtil.serialize(previousState) +
                ", state=" + BaseJsonUtil.serialize(state) +
                '}';
    }
}
