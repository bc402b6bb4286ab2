package com.renvivex.sdk.interfaces;

/**
 * The list of picture modes.
 */
public enum ISDKPictureHelper$SDKPictureMode {
    /**
     * The picture mode is normal.
     */
    PICTURE_NORMAL,
    /**
     * The picture mode is dynamic.
     */
    PICTURE_DYNAMIC,
    /**
     * The picture mode is vivid.
     */
    PICTURE_VIVID,
    /**
     * The picture mode is soft.
     */
    PICTURE_SOFT,
    /**
     * The picture mode user.
     */
    PICTURE_USER
}
