/*
 * Carries one SDKLineOutSource in a public field as a parsable response payload, which SDKResponse
 * can serialize under this class's simple name.
 */
package com.renvivex.sdk.internal.response.audio;

import com.renvivex.sdk.interfaces.ISDKAudioHelper.SDKLineOutSource;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetLineOutSource implements SDKParsable {
    public SDKLineOutSource lineOutSource;

    private RespGetLineOutSource() {

    }

    public RespGetLineOutSource(SDKLineOutSource lineOutSource) {
        this();
        this.lineOutSource = lineOutSource;
    }
}
