/*
 * Holds one int key code as an SDKParsable payload; the public constructor sets it, and the getter
 * and setter read and replace it.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSendKeyEvent implements SDKParsable {

    private int keyCode;

    private CmdSendKeyEvent() {

    }

    public CmdSendKeyEvent(int keyCode) {
        this();
        this.keyCode = keyCode;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
}
