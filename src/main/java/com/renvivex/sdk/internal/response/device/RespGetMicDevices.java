/*
 * Carries a list of SDKMicroPhoneDevice entries as an SDKParsable response.
 */
package com.renvivex.sdk.internal.response.device;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKMicroPhoneDevice;

import java.util.ArrayList;
import java.util.List;

public class RespGetMicDevices implements SDKParsable {
    private List<SDKMicroPhoneDevice> list = new ArrayList<>();

    private RespGetMicDevices() {

    }

    public RespGetMicDevices(List<SDKMicroPhoneDevice> sdkMicroPhoneDevices) {
        this();
        // Overwrites the initializer's empty ArrayList with the given list itself, so getList
        // returns the caller's list and a null argument yields null.
        list = sdkMicroPhoneDevices;
    }

    public List<SDKMicroPhoneDevice> getList() {
        return list;
    }

    public void setList(List<SDKMicroPhoneDevice> list) {
        this.list = list;
    }
}
