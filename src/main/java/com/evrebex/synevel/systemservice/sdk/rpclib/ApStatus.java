/*
 * JSON form of one access point's state: whether it is on, its SSID and password, and its nested
 * APConfig settings.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class ApStatus {
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("ssid")
    public String ssid;
    @SerializedName("password")
    public String password;
    /**
     * Written as a nested JSON object under the key ap_config.
     */
    @SerializedName("ap_config")
    public APConfig apConfig;

    public ApStatus() {
    }

    public ApStatus(boolean enable, String ssid, String password, APConfig apConfig) {
        this.enable = enable;
        this.ssid = ssid;
        this.password = password;
        this.apConfig = apConfig;
    }
}
