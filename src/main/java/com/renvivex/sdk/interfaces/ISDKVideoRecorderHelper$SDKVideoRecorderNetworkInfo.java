package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * Get network information.
 */

public class ISDKVideoRecorderHelper$SDKVideoRecorderNetworkInfo implements SDKParsable {

    /**
     * ip.
     */
    public String ip;

    /**
     * Network mask.
     */
    public String mask;

    /**
     * Access gateway.
     */
    public String gateWay;

    /**
     * DNS.
     */
    public String dns;

    /**
     * The no-arg constructor leaves all four fields null.
     */
    public ISDKVideoRecorderHelper$SDKVideoRecorderNetworkInfo() {
    }

    /**
     * Values are stored as given, with no format check on the strings.
     */
    public ISDKVideoRecorderHelper$SDKVideoRecorderNetworkInfo(String ip, String mask, String gateWay, String dns) {
        this.ip = ip;
        this.mask = mask;
        this.gateWay = gateWay;
        this.dns = dns;
    }
}
