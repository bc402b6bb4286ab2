/*
 * Holds a path plus two booleans, silence and willNotReboot, as an SDKParsable payload, set
 * through three public constructors or through the setters.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdUpgradeTouch implements SDKParsable {

    private String path;
    private boolean silence;
    private boolean willNotReboot;

    /**
     * Public, unlike the no-argument constructors of most payloads here, so an empty instance with
     * a null path and false flags can be built and then filled by the setters.
     */
    public CmdUpgradeTouch() {
    }

    public CmdUpgradeTouch(String path, boolean silence, boolean willNotReboot) {
        this.path = path;
        this.silence = silence;
        this.willNotReboot = willNotReboot;
    }

    /**
     * Sets only the path; both flags stay false.
     */
    public CmdUpgradeTouch(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSilence() {
        return silence;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }

    public boolean isWillNotReboot() {
        return willNotReboot;
    }

    public void setWillNotReboot(boolean willNotReboot) {
        this.willNotReboot = willNotReboot;
    }
}
