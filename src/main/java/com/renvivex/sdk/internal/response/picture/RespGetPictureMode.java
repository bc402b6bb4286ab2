/*
 * Carries one SDKPictureMode value as an SDKParsable response in the public result field, set by
 * the public constructor.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetPictureMode implements SDKParsable {
    public ISDKPictureHelper.SDKPictureMode result;

    private RespGetPictureMode() {

    }

    public RespGetPictureMode(ISDKPictureHelper.SDKPictureMode result) {
        this();
        this.result = result;
    }
}
