/*
 * Queries and sets whether side-slip dragging is allowed by calling a SideSlipManagerAdapter, and
 * logs RPC failures as warnings instead of throwing them.
 */
package com.evrebex.synevel.sideslip.sdk.proxy.impl;

import com.evrebex.synevel.log.LogConstants;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.sideslip.sdk.adapter.SideSlipManagerAdapter;
import com.evrebex.synevel.sideslip.sdk.proxy.ISideSlipManagerProxy;

public class SideSlipManagerProxy implements ISideSlipManagerProxy {
    private static final String TAG = "SideSlipManagerProxy";

    private SideSlipManagerAdapter sideSlipManager;

    public SideSlipManagerProxy(SideSlipManagerAdapter sideSlipManager) {
        this.sideSlipManager = sideSlipManager;
    }

    @Override
    public String getRPCName() {
        return ServiceName.SIDESLIP_MANAGER;
    }

    @Override
    public void release() {
        if (sideSlipManager != null) {
            sideSlipManager.release();
        }
    }

    @Override
    public boolean isDraggable() {
        try {
            // When the remote query fails the method returns false, so an unreachable service
            // reads the same as dragging being off.
            return sideSlipManager.isDraggable();
        } catch (WebsocketRpcException e) {
            LogConstants.printWarning(TAG, e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setDraggable(boolean dividerEnable) {
        try {
            // A failed set is only logged; nothing tells the caller that the setting did not
            // change, so isDraggable is the way to confirm it.
            sideSlipManager.setDraggable(dividerEnable);
        } catch (WebsocketRpcException e) {
            LogConstants.printWarning(TAG, e.getMessage());
            e.printStackTrace();
        }
    }
}
