/*
 * Declares an enum with no constants that implements only the empty SDKParsable marker.
 */
package com.renvivex.sdk.internal.command.network;

import com.renvivex.sdk.internal.model.SDKParsable;

public enum SDKNetworkType implements SDKParsable {
}
