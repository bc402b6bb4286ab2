/*
 * Carries one ColorDepth value as an SDKParsable response in the public result field, filled by
 * the public constructor.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetColorDepth implements SDKParsable {

    public ISDKPictureHelper.ColorDepth result;

    private RespGetColorDepth() {
    }

    public RespGetColorDepth(ISDKPictureHelper.ColorDepth colorDepth) {
        this();
        result = colorDepth;
    }

}
