/*
 * Response wrapper holding the screen record configuration returned by a get request, with a
 * getter and a setter.
 */
package com.renvivex.sdk.internal.command.media;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKScreenRecordConfig;

public class RespGetScreenRecordConfig implements SDKParsable {

    private SDKScreenRecordConfig config;

    /**
     * Private, so a configuration has to be passed to the public constructor; null is still
     * accepted there.
     */
    private RespGetScreenRecordConfig() {

    }

    public RespGetScreenRecordConfig(SDKScreenRecordConfig config) {
        this();
        this.config = config;
    }

    public SDKScreenRecordConfig getConfig() {
        return config;
    }

    public void setConfig(SDKScreenRecordConfig config) {
        this.config = config;
    }
}
