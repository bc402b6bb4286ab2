/*
 * Subclass of SideSlipManager that adds nothing. Both constructors pass target, timeout and the
 * optional id straight to the parent, so all behaviour is the parent's.
 */
package com.evrebex.synevel.sideslip.sdk.adapter;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.sideslip.rpclib.SideSlipManager;

public class SideSlipManagerAdapter extends SideSlipManager {
    public SideSlipManagerAdapter(String target, int timeout) throws WebsocketRpcException {
        super(target, timeout);
    }

    public SideSlipManagerAdapter(String target, int timeout, String id) throws WebsocketRpcException {
        super(target, timeout, id);
    }
}
