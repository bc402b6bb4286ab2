/*
 * Carries a map from SDKPictureMode to Boolean as an SDKParsable response in the public result
 * field.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

import java.util.Map;

public class RespGetAllPictureModeEnable implements SDKParsable {

    /**
     * 各画质模式是否可用
     */
    public Map<ISDKPictureHelper.SDKPictureMode, Boolean> result;

    private RespGetAllPictureModeEnable() {

    }

    /**
     * Stores the given map itself; a mode with no entry reads as null from get.
     */
    public RespGetAllPictureModeEnable(Map<ISDKPictureHelper.SDKPictureMode, Boolean> result){
        this();
        this.result = result;
    }

}
