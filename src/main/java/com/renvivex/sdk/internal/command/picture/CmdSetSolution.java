package com.renvivex.sdk.internal.command.picture;

import com.renvivex.sdk.interfaces.ISDKPictureHelper;
import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdSetSolution implements SDKParsable {

    public ISDKPictureHelper.SDKSolution solution;

    public ISDKSourceHelper.SDKSourceItem sourceItem;

    private CmdSetSolution() {

    }

    /**
     * Leaves sourceItem null; the two-argument form calls this one first and then assigns the
     * source.
     */
    public CmdSetSolution(ISDKPictureHelper.SDKSolution solution) {
        this();
        this.solution = solution;
    }

    public CmdSetSolution(ISDKSourceHelper.SDKSourceItem sourceItem, ISDKPictureHelper.SDKSolution solution) {
        this(solution);
        this.sourceItem = sourceItem;
    }
}
