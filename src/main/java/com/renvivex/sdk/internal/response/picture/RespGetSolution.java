/*
 * Carries one SDKSolution value as an SDKParsable response, exposed through the public result
 * field with no accessors.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class RespGetSolution implements SDKParsable {
    public ISDKPictureHelper.SDKSolution result;

    private RespGetSolution() {

    }

    public RespGetSolution(ISDKPictureHelper.SDKSolution result) {
        this();
        this.result = result;
    }
}
