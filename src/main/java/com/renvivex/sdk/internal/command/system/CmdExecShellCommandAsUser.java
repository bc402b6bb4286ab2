/*
 * Holds one command string in the same way as CmdExecShellCommand; the separate type is the only
 * difference between the two payloads.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdExecShellCommandAsUser implements SDKParsable {

    private String command;

    private CmdExecShellCommandAsUser() {

    }

    public CmdExecShellCommandAsUser(String command) {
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
