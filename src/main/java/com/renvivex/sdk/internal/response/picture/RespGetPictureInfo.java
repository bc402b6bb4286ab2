/*
 * Carries one SDKPictureInfo object as an SDKParsable response, keeping the caller's reference,
 * which getResult returns unchanged and setResult replaces.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKPictureInfo;

public class RespGetPictureInfo implements SDKParsable {
    private SDKPictureInfo result;

    private RespGetPictureInfo() {
    }

    public RespGetPictureInfo(SDKPictureInfo result) {
        this();
        this.result = result;
    }

    public SDKPictureInfo getResult() {
        return result;
    }

    public void setResult(SDKPictureInfo result) {
        this.result = result;
    }

}
