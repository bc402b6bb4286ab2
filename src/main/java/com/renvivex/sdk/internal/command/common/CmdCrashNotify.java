/*
 * Parsable payload holding a single package name for a crash notice, built by the public
 * constructor after the private no-argument one runs; the getter and setter give plain access to
 * it.
 */
package com.renvivex.sdk.internal.command.common;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdCrashNotify implements SDKParsable {

    private String packageName;

    private CmdCrashNotify() {
        super();
    }

    public CmdCrashNotify(String packageName) {
        this();
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
