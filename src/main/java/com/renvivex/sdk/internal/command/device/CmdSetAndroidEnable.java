/*
 * Payload holding two flags, one to enable Android and one to enable the toolbar, each with a
 * boolean getter and setter.
 */
package com.renvivex.sdk.internal.command.device;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetAndroidEnable implements SDKParsable {

    private boolean androidEnable;

    private boolean toolbarEnable;

    /**
     * With no arguments, both flags stay false until a setter changes them.
     */
    public CmdSetAndroidEnable() {
    }

    public CmdSetAndroidEnable(boolean enable, boolean toolbar) {
        androidEnable = enable;
        toolbarEnable = toolbar;
    }

    public boolean isAndroidEnable() {
        return androidEnable;
    }

    public void setAndroidEnable(boolean androidEnable) {
        this.androidEnable = androidEnable;
    }

    public boolean isToolbarEnable() {
        return toolbarEnable;
    }

    public void setToolbarEnable(boolean toolbarEnable) {
        this.toolbarEnable = toolbarEnable;
    }
}
