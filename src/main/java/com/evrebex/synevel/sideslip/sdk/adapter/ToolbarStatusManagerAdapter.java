/*
 * Thin subclass of ToolbarStatusManager that adds no behaviour. Its constructors forward target,
 * timeout and the optional id, so updateToolStatus and isToolEnable work as in the parent.
 */
package com.evrebex.synevel.sideslip.sdk.adapter;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.sideslip.rpclib.ToolbarStatusManager;

/**
 * toolbar状态管理器
 */
public class ToolbarStatusManagerAdapter extends ToolbarStatusManager {
    public ToolbarStatusManagerAdapter(String target, int timeout) throws WebsocketRpcException {
        super(target, timeout);
    }

    public ToolbarStatusManagerAdapter(String target, int timeout, String id) throws WebsocketRpcException {
        super(target, timeout, id);
    }
}
