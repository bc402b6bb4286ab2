/*
 * Holds a single int selection as an SDKParsable payload; it stays 0 until setSelected is called.
 */
package com.renvivex.sdk.internal.command.source;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetTypeCSignal implements SDKParsable {

    private int selected;

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
