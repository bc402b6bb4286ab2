/*
 * Parsable payload holding one package name for an enablement query; unlike its siblings, the
 * public constructor assigns the field directly without chaining to the private no-argument
 * constructor.
 */
package com.renvivex.sdk.internal.command.configure;

import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdIsAppEnable implements SDKParsable {

    private String packageName;

    private CmdIsAppEnable() {
        super();
    }

    public CmdIsAppEnable(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
