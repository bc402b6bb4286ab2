/*
 * Carries a list of SDKCameraDevice entries as an SDKParsable response.
 */
package com.renvivex.sdk.internal.response.device;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKCameraDevice;

import java.util.ArrayList;
import java.util.List;

public class RespGetCameraDevices implements SDKParsable {
    private List<SDKCameraDevice> list = new ArrayList<>();

    private RespGetCameraDevices(){
    }

    public RespGetCameraDevices(List<SDKCameraDevice> cameraDeviceList){
        this();
        // Replaces the empty ArrayList made by the field initializer, so a null argument leaves
        // list null and the caller's list is shared.
        list = cameraDeviceList;
    }

    public List<SDKCameraDevice> getList() {
        return list;
    }

    public void setList(List<SDKCameraDevice> list) {
        this.list = list;
    }
}
