/*
 * Argument holders that Gson serializes into JSON parameter objects for DeviceManager requests,
 * one nested class per remote method that takes arguments.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class DeviceManagerArgs {
    static class GetExternalDeviceList_ExternalDeviceType {
        @SerializedName("type")
        @ExternalDeviceType
        public int type;
    }

    static class SetDeviceName_STRING {
        @SerializedName("deviceName")
        public String devicename;
    }

}
