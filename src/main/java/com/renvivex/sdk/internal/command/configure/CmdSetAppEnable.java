/*
 * Parsable payload pairing a package name with the wanted enabled flag for that app; the public
 * constructor fills both fields, and getters and setters expose them.
 */
package com.renvivex.sdk.internal.command.configure;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetAppEnable implements SDKParsable {

    private String packageName;

    /**
     * Stays false on an instance built through the private constructor, since no value is assigned
     * there.
     */
    private boolean enable;

    private CmdSetAppEnable() {
        super();
    }

    public CmdSetAppEnable(String packageName, boolean isEnable) {
        this.packageName = packageName;
        this.enable = isEnable;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
