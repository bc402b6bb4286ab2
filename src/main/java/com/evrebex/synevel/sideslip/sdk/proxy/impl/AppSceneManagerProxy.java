/*
 * Passes app-scene tool events from a ToolbarSceneManagerAdapter to at most one listener per event
 * kind, and creates AppScene objects bound to the same adapter. The constructor registers this
 * proxy as the adapter's callback. Click, long-click and on/off events then go from the adapter to
 * onClicked, onLongClicked, onTurnedOn or onTurnedOff. Each event's common payload is converted by
 * CallbackDataTransfer and handed to the matching listener together with the scene id. Events that
 * arrive while a listener is unset are dropped, and on/off events both reach the one state
 * listener, as 1 and 0.
 */
package com.evrebex.synevel.sideslip.sdk.proxy.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.sideslip.rpclib.ClickCallbackData;
import com.evrebex.synevel.sideslip.rpclib.LongClickCallbackData;
import com.evrebex.synevel.sideslip.rpclib.TurnOffCallbackData;
import com.evrebex.synevel.sideslip.rpclib.TurnOnCallbackData;
import com.evrebex.synevel.sideslip.sdk.adapter.ToolbarSceneManagerAdapter;
import com.evrebex.synevel.sideslip.sdk.proxy.IAppToolManagerProxy;
import com.evrebex.synevel.sideslip.sdk.scene.impl.AppScene;
import com.evrebex.synevel.sideslip.sdk.toolitem.impl.CallbackDataTransfer;

public class AppSceneManagerProxy implements IAppToolManagerProxy<AppScene>,
        ToolbarSceneManagerAdapter.ToolbarSceneManagerCallback {

    /**
     * Shared by every AppScene created here; the constructor takes it as non-null.
     */
    private ToolbarSceneManagerAdapter toolbarSceneManager;

    /**
     * Each slot holds one listener: a setter replaces the previous one, and setting null silences
     * that event kind.
     */
    private OnToolItemStateChangeListener onToolItemStateChangeListener;
    private OnToolItemClickListener onToolItemClickListener;
    private OnToolItemLongClickListener onToolItemLongClickListener;

    /**
     * Shared singleton that turns the RPC common payload into ICallbackData.
     */
    private final CallbackDataTransfer callbackDataTransfer = CallbackDataTransfer.getInstance();

    /**
     * 构造一个 {@link AppSceneManagerProxy} 代理对象
     * @param toolbarSceneManager 具体实现的桥接
     */
    public AppSceneManagerProxy(@NonNull ToolbarSceneManagerAdapter toolbarSceneManager) {
        this.toolbarSceneManager = toolbarSceneManager;
        // Once this call runs, events may arrive before any listener is set; the null checks in
        // the callbacks cover that window.
        this.toolbarSceneManager.setAppSceneCallback(this);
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
    public AppScene copyDefaultScene() {
        // Builds a new AppScene bound to the fixed id "__DEFAULT_APP_SCENE__" by way of
        // createAppSceneById.
        return createAppSceneById("__DEFAULT_APP_SCENE__");
    }

    @NonNull
    @Override
    public AppScene createAppScene() {
        return new AppScene((toolbarSceneManager));
    }

    @Nullable
    @Override
    public AppScene createAppSceneById(@NonNull String id) {
        return new AppScene((toolbarSceneManager), id);
    }

    //------------------------------------------------------------------------------------
    //实现接口
    @Override
    public String getRPCName() {
        return ServiceName.TOOL_SCENE_MANAGER;
    }

    @Override
    public void release() {
        // Only the adapter is released; the listeners stay assigned.
        if (toolbarSceneManager != null) {
            toolbarSceneManager.release();
        }
    }

    @Override
    public void onClicked(String sceneId, ClickCallbackData data) {
        if (onToolItemClickListener != null) {
            onToolItemClickListener.onItemClick(sceneId, callbackDataTransfer.from(data.common));
        }
    }

    @Override
    public void onTurnedOn(String sceneId, TurnOnCallbackData data) {
        if (onToolItemStateChangeListener != null) {
            // 1：开启状态
            onToolItemStateChangeListener.onStateChange(sceneId, callbackDataTransfer
                    .from(data.common), 1);
        }
    }

    @Override
    public void onTurnedOff(String sceneId, TurnOffCallbackData data) {
        if (onToolItemStateChangeListener != null) {
            // 0：关闭状态
            onToolItemStateChangeListener.onStateChange(sceneId, callbackDataTransfer
                    .from(data.common), 0);
        }
    }

    @Override
    public void onLongClicked(String sceneId, LongClickCallbackData data) {
        if (onToolItemLongClickListener != null) {
            onToolItemLongClickListener.onItemLongClick(sceneId, callbackDataTransfer.from(data.common));
        }
    }
}
