package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

public class SDKDhcpInfo implements SDKParsable {
}
