/*
 * Relays the per-scene button hooks of ToolbarSceneManager to one ToolbarSceneManagerCallback. The
 * scene id is passed through unchanged, so a single listener can tell scenes apart. Unlike the
 * global adapter it writes no log, and when no callback is set each event is silently dropped.
 */
package com.evrebex.synevel.sideslip.sdk.adapter;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.sideslip.rpclib.ClickCallbackData;
import com.evrebex.synevel.sideslip.rpclib.LongClickCallbackData;
import com.evrebex.synevel.sideslip.rpclib.ToolbarSceneManager;
import com.evrebex.synevel.sideslip.rpclib.TurnOffCallbackData;
import com.evrebex.synevel.sideslip.rpclib.TurnOnCallbackData;

/**
 * 内部实现
 */
@SuppressWarnings("unused")
public class ToolbarSceneManagerAdapter extends ToolbarSceneManager {
    /**
     * Single listener for every scene handled by this instance. A later setAppSceneCallback
     * replaces it, and null stops delivery.
     */
    private ToolbarSceneManagerCallback callback;

    public ToolbarSceneManagerAdapter(String target, int timeout) throws WebsocketRpcException {
        super(target, timeout);
    }

    public ToolbarSceneManagerAdapter(String target, int timeout, String id) throws WebsocketRpcException {
        super(target, timeout, id);
    }

    /**
     * 设置按钮回调处理类
     *
     * @param callback 按钮占位区回调
     */
    public void setAppSceneCallback(ToolbarSceneManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onClicked(String sceneId, ClickCallbackData data) {
        // sceneId and data go to the listener exactly as received, with no check on either being
        // null.
        if (callback != null) {
            callback.onClicked(sceneId, data);
        }
    }

    @Override
    protected void onTurnedOn(String sceneId, TurnOnCallbackData data) {
        if (callback != null) {
            callback.onTurnedOn(sceneId, data);
        }
    }

    @Override
    protected void onTurnedOff(String sceneId, TurnOffCallbackData data) {
        if (callback != null) {
            callback.onTurnedOff(sceneId, data);
        }
    }

    /**
     * Long clicks follow the same path and are forwarded only when a callback is set.
     */
    @Override
    protected void onLongClicked(String sceneId, LongClickCallbackData data) {
        if (callback != null) {
            callback.onLongClicked(sceneId, data);
        }
    }

    /**
     * Scene-aware counterpart of the global listener: each method gets the scene id first, then
     * the event data.
     */
    public interface ToolbarSceneManagerCallback {
        /**
         * 单击回调
         *
         * @param sceneId 场景ID
         * @param data    单击回调数据
         */
        void onClicked(String sceneId, ClickCallbackData data);

        /**
         * 长按回调
         *
         * @param sceneId 场景ID
         * @param data    长按回调数据
         */
        void onLongClicked(String sceneId, LongClickCallbackData data);

        /**
         * 打开回调
         *
         * @param sceneId 场景ID
         * @param data    打开回调数据
         */
        void onTurnedOn(String sceneId, TurnOnCallbackData data);

        /**
         * 关闭回调
         *
         * @param sceneId 场景ID
         * @param data    关闭回调数据
         */
        void onTurnedOff(String sceneId, TurnOffCallbackData data);
    }
}
