/*
 * Carries one ColorSpace value as an SDKParsable response; readers take it straight from the
 * public result field.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetColorSpace implements SDKParsable {
    public ISDKPictureHelper.ColorSpace result;

    private RespGetColorSpace() {
    }

    public RespGetColorSpace(ISDKPictureHelper.ColorSpace colorSpace) {
        this();
        result = colorSpace;
    }
}
