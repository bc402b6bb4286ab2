/*
 * Carries one SDKPictureConfigurable object as an SDKParsable response; the constructor stores the
 * given reference, and getResult and setResult read and replace it.
 */
package com.renvivex.sdk.internal.response.picture;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKPictureConfigurable;

public class RespGetPictureConfigurable implements SDKParsable {
    private SDKPictureConfigurable result;

    /**
     * Private, so outside code must pass a value.
     */
    private RespGetPictureConfigurable() {

    }

    public RespGetPictureConfigurable(SDKPictureConfigurable result) {
        this();
        this.result = result;
    }

    public SDKPictureConfigurable getResult() {
        return result;
    }

    public void setResult(SDKPictureConfigurable result) {
        this.result = result;
    }

}
