/*
 * Carries one SDKDhcpInfo object as an SDKParsable response, stored by the public constructor and
 * read or replaced through getDhcpInfo and setDhcpInfo.
 */
package com.renvivex.sdk.internal.response.network;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKDhcpInfo;

public class RespGetDHCPInfo implements SDKParsable {
    private SDKDhcpInfo dhcpInfo;

    private RespGetDHCPInfo() {

    }

    public RespGetDHCPInfo(SDKDhcpInfo dhcpInfo) {
        this();
        this.dhcpInfo = dhcpInfo;
    }

    public SDKDhcpInfo getDhcpInfo() {
        return dhcpInfo;
    }

    public void setDhcpInfo(SDKDhcpInfo dhcpInfo) {
        this.dhcpInfo = dhcpInfo;
    }
}
