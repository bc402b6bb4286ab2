/*
 * Payload holding the PC boot strategy to apply, with a getter and a setter.
 */
package com.renvivex.sdk.internal.command.module;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKPcBootStrategy;

public class CmdSetPcBootStrategy implements SDKParsable {
    private SDKPcBootStrategy pcBootStrategy;

    /**
     * Private, so a strategy has to be passed to the public constructor; the setter can replace it
     * later.
     */
    private CmdSetPcBootStrategy() {

    }

    public CmdSetPcBootStrategy(SDKPcBootStrategy strategy) {
        this();
        pcBootStrategy = strategy;
    }

    public SDKPcBootStrategy getPcBootStrategy() {
        return pcBootStrategy;
    }

    public void setPcBootStrategy(SDKPcBootStrategy strategy) {
        pcBootStrategy = strategy;
    }
}
