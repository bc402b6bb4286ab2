/*
 * Carries one SDKPcBootStrategy as an SDKParsable response, stored through the public constructor
 * and read or replaced with getPcBootStrategy and setPcBootStrategy.
 */
package com.renvivex.sdk.internal.response.module;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKPcBootStrategy;

public class RespGetBootPCChoice implements SDKParsable {
    private SDKPcBootStrategy pcBootStrategy;

    /**
     * Private; the public constructor chains here before storing the strategy.
     */
    private RespGetBootPCChoice() {
    }

    public RespGetBootPCChoice(SDKPcBootStrategy strategy) {
        this();
        pcBootStrategy = strategy;
    }

    public SDKPcBootStrategy getPcBootStrategy() {
        return pcBootStrategy;
    }

    public void setPcBootStrategy(SDKPcBootStrategy pcBootStrategy) {
        this.pcBootStrategy = pcBootStrategy;
    }


}
