/*
 * Manages global tool buttons through a ToolbarGlobalManagerAdapter and passes the adapter's
 * button events on to registered listeners. Outgoing calls convert SDK types to RPC types with the
 * shared ToolItemTransfer and ToolResourceTransfer singletons, then call the adapter; a
 * WebsocketRpcException is caught and printed, never rethrown. Incoming events reach this proxy
 * because the constructor registers it as the adapter's global callback. Each event's common
 * payload is converted by CallbackDataTransfer and passed to at most one listener per kind, and
 * both on and off go to the state listener. The ToolEntity returned by addItem carries the id that
 * removeItem and updateItemRes later send.
 */
package com.evrebex.synevel.sideslip.sdk.proxy.impl;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.sideslip.rpclib.ButtonInfo;
import com.evrebex.synevel.sideslip.rpclib.ButtonRes;
import com.evrebex.synevel.sideslip.rpclib.ClickCallbackData;
import com.evrebex.synevel.sideslip.rpclib.LongClickCallbackData;
import com.evrebex.synevel.sideslip.rpclib.TurnOffCallbackData;
import com.evrebex.synevel.sideslip.rpclib.TurnOnCallbackData;
import com.evrebex.synevel.sideslip.sdk.adapter.ToolbarGlobalManagerAdapter;
import com.evrebex.synevel.sideslip.sdk.proxy.IGlobalToolManagerProxy;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.CallbackDataTransfer;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolEntity;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolItem;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolItemTransfer;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolResource;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.ToolResourceTransfer;

import java.util.ArrayList;
import java.util.List;

public class GlobalToolManagerProxy implements IGlobalToolManagerProxy<ToolItem, ToolResource, ToolEntity>,
        ToolbarGlobalManagerAdapter.ToolbarGlobalManagerCallback {
    /**
     * Used for outgoing button calls and, through setGlobalCallback, as the source of incoming
     * events.
     */
    private ToolbarGlobalManagerAdapter toolbarGlobalManagerAdapter;

    /**
     * One listener per kind: setters replace the previous one, and null turns off delivery for
     * that kind.
     */
    private OnToolItemClickListener onToolItemClickListener;
    private OnToolItemLongClickListener onToolItemLongClickListener;
    private OnToolItemStateChangeListener onToolItemStateChangeListener;

    private final ToolItemTransfer toolItemTransfer = ToolItemTransfer.getInstance();
    private final ToolResourceTransfer toolResourceTransfer = ToolResourceTransfer.getInstance();
    private final CallbackDataTransfer callbackDataTransfer = CallbackDataTransfer.getInstance();

    /**
     * 构造一个 {@link GlobalToolManagerProxy} 代理对象
     * @param toolbarGlobalManager 具体实现的桥接
     */
    public GlobalToolManagerProxy(ToolbarGlobalManagerAdapter toolbarGlobalManager) {
        this.toolbarGlobalManagerAdapter = toolbarGlobalManager;
        // From this point the adapter may call back at any time; events that arrive before a
        // listener is set are dropped by the null checks.
        this.toolbarGlobalManagerAdapter.setGlobalCallback(this);
    }


    @Override
    public ToolEntity addItem(@NonNull ToolItem item) {
        // Fallback id kept when the RPC fails: the returned ToolEntity then holds
        // "__INVALID_BUTTON__" instead of an id from the adapter, and later removeItem or
        // updateItemRes calls pass that string to the adapter.
        String id = "__INVALID_BUTTON__";
        try {
            ButtonInfo buttonInfo = toolItemTransfer.to(item);
            id = toolbarGlobalManagerAdapter.addGlobalButton(buttonInfo);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
        // Returns a new entity that pairs the resulting id with the original item, whether or not
        // the RPC succeeded.
        return new ToolEntity(id, item);

    }

    @Override
    public void removeItem(ToolEntity toolEntity) {
        try {
            toolbarGlobalManagerAdapter.removeGlobalButton(toolEntity.getId());
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateItemRes(ToolEntity entity, List<ToolResource> res) {
        // Delegates by id, so only getId on the entity is used; its item plays no part.
        updateItemRes(entity.getId(), res);
    }

    @Override
    public void updateItemRes(String toolItemId, List<ToolResource> res) {
        // Every resource is converted, in list order, before the single adapter call, and an empty
        // list still sends one update with no resources.
        List<ButtonRes> resSet = new ArrayList<>();
        for (ToolResource toolResource : res) {
            resSet.add(toolResourceTransfer.to(toolResource));
        }

        try {
            toolbarGlobalManagerAdapter.updateButtonRes(toolItemId, resSet);
        } catch (WebsocketRpcException e) {
            e.printStackTrace();
        }
    }
    //-----------------------------------------------------------------------------------------
    //实现接口

    @Override
    public String getRPCName() {
        return ServiceName.TOOL_GLOBAL_MANAGER;
    }

    @Override
    public void release() {
        if (toolbarGlobalManagerAdapter != null) {
            toolbarGlobalManagerAdapter.release();
        }
    }


    @Override
    public void setOnToolItemStateChangeListener(OnToolItemStateChangeListener listener) {
        this.onToolItemStateChangeListener = listener;
    }

    @Override
    public void setOnToolItemClickListener(OnToolItemClickListener listener) {
        this.onToolItemClickListener = listener;
    }

    @Override
    public void setOnToolItemLongClickListener(OnToolItemLongClickListener listener) {
        this.onToolItemLongClickListener = listener;

    }

    @Override
    public void onClicked(ClickCallbackData data) {
        if (onToolItemClickListener != null) {
            onToolItemClickListener.onItemClick(callbackDataTransfer.from(data.common));
        }
    }

    @Override
    public void onTurnedOn(TurnOnCallbackData data) {
        if (onToolItemStateChangeListener != null) {
            // 1：开启状态
            onToolItemStateChangeListener.onStateChange(callbackDataTransfer.from(data.common), 1);
        }
    }

    @Override
    public void onTurnedOff(TurnOffCallbackData data) {
        if (onToolItemStateChangeListener != null) {
            // 0：关闭状态
            onToolItemStateChangeListener.onStateChange(callbackDataTransfer.from(data.common), 0);
        }
    }

    @Override
    public void onLongClicked(LongClickCallbackData data) {
        if (onToolItemLongClickListener != null) {
            onToolItemLongClickListener.onItemLongClick(callbackDataTransfer.from(data.common));
        }
    }
}
