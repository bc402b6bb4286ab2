package com.renvivex.sdk.interfaces;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * The list of HDR type which SDK support.
 */
public enum ISDKPictureHelper$HdrType implements SDKParsable {

    /**
     * Off.
     */
    OFF,

    /**
     * HDR10.
     */
    HDR_10,

    /**
     * DOLBY.
     */
    HDR_DOLBY,

}
