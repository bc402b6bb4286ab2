package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetColorTempRGBValue implements SDKParsable {
    public int rGain;
    public int gGain;
    public int bGain;
    public int progress;

    private CmdSetColorTempRGBValue() {

    }

    /**
     * progress keeps its default of 0 with this form.
     */
    public CmdSetColorTempRGBValue(int rGain, int gGain, int bGain) {
        this();
        this.rGain = rGain;
        this.gGain = gGain;
        this.bGain = bGain;
    }

    public CmdSetColorTempRGBValue(int rGain, int gGain, int bGain, int progress) {
        this();
        this.rGain = rGain;
        this.gGain = gGain;
        this.bGain = bGain;
        this.bGain = bGain;
        this.progress = progress;
    }
}
