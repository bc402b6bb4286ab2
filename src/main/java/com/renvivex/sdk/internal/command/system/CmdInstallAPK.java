/*
 * Packs an install request as an SDKParsable payload: a file path, an optional action string and a
 * silent flag, all readable and replaceable through getters and setters.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdInstallAPK implements SDKParsable {

    private String path;

    private String action;

    private boolean silent;

    /**
     * Private, so every instance starts from one of the two public constructors, each taking a
     * path and a silent flag.
     */
    private CmdInstallAPK() {

    }

    /**
     * Leaves action null; only the three-argument constructor or setAction fills it.
     */
    public CmdInstallAPK(String path, boolean isSilent) {
        this();
        this.silent = isSilent;
        this.path = path;
    }

    public CmdInstallAPK(String path, String action, boolean isSilent) {
        this();
        this.silent = isSilent;
        this.action = action;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
