/*
 * Carries a single command string as an SDKParsable payload, set through the constructor or setter
 * and read back with getCommand.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdExecShellCommand implements SDKParsable {

    private String command;

    private CmdExecShellCommand() {

    }

    public CmdExecShellCommand(String command) {
        this();
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
