/*
 * Carries one package name string as an SDKParsable payload; the private no-argument constructor
 * forces callers to supply the name up front.
 */
package com.renvivex.sdk.internal.command.system;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdUninstallAPK implements SDKParsable {

    private String packageName;

    private CmdUninstallAPK() {

    }

    public CmdUninstallAPK(String packageName) {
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
