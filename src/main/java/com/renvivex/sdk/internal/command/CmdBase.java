/*
 * Wraps one arbitrary payload object so it can be parsed and pooled; toString renders the payload
 * as JSON, and clear drops it so a released instance keeps no reference.
 */
package com.renvivex.sdk.internal.command;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.util.ParseUtil;
import com.renvivex.sdk.pool.Poolable;

public class CmdBase implements SDKParsable, Poolable {

    private Object data;

    public CmdBase(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return " [data] " + ParseUtil.toJson(data);
    }

    @Override
    public void clear() {
        this.data = null;
    }

    @Override
    public void recycle() {
    }

}
