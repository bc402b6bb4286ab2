/*
 * Pairs an integer type code with a string value as an SDKParsable model. Outside callers must
 * supply both through the public constructor, and the setters can change them later.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

public class SDKSystemData implements SDKParsable {
    private int type;

    private String value;

    private SDKSystemData() {
    }

    public SDKSystemData(int type, String value) {
        this();
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
