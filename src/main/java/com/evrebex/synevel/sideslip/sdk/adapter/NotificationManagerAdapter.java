/*
 * Subclass of NotificationManager that adds nothing. Both constructors pass target, timeout and
 * the optional id straight to the parent, so all behaviour is the parent's.
 */
package com.evrebex.synevel.sideslip.sdk.adapter;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.sideslip.rpclib.NotificationManager;

public class NotificationManagerAdapter extends NotificationManager {

    public NotificationManagerAdapter(String target, int timeout) throws WebsocketRpcException {
        super(target, timeout);
    }

    public NotificationManagerAdapter(String target, int timeout, String id) throws WebsocketRpcException {
        super(target, timeout, id);
    }
}
