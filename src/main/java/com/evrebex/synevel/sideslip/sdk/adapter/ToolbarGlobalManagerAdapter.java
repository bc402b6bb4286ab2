/*
 * Forwards the four toolbar button events from the ToolbarGlobalManager base hooks to one listener
 * set through setGlobalCallback. Each override first writes a debug log with the event data. It
 * then calls the listener only if one is set, so events that arrive before a listener is set, or
 * after it is cleared with null, are logged and dropped.
 */
package com.evrebex.synevel.sideslip.sdk.adapter;

import com.evrebex.synevel.log.LogConstants;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.sideslip.rpclib.ClickCallbackData;
import com.evrebex.synevel.sideslip.rpclib.LongClickCallbackData;
import com.evrebex.synevel.sideslip.rpclib.ToolbarGlobalManager;
import com.evrebex.synevel.sideslip.rpclib.TurnOffCallbackData;
import com.evrebex.synevel.sideslip.rpclib.TurnOnCallbackData;

public class ToolbarGlobalManagerAdapter extends ToolbarGlobalManager {
    private static final String TAG = "ToolbarGlobalManager";
    /**
     * Replaced on each setGlobalCallback call, so only the latest listener gets events. null is
     * allowed.
     */
    private ToolbarGlobalManagerCallback callback;

    public ToolbarGlobalManagerAdapter(String target, int timeout) throws WebsocketRpcException {
        super(target, timeout);
    }

    public ToolbarGlobalManagerAdapter(String target, int timeout, String id) throws WebsocketRpcException {
        super(target, timeout, id);
    }

    public void setGlobalCallback(ToolbarGlobalManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onClicked(ClickCallbackData data) {
        // The data object is logged through string concatenation, so its toString output appears
        // in the log, or "null" for a null payload.
        LogConstants.logDebug(TAG, "onClicked " + data);
        if (callback != null) {
            callback.onClicked(data);
        }
    }

    @Override
    protected void onTurnedOn(TurnOnCallbackData data) {
        LogConstants.logDebug(TAG, "onTurnedOn " + data);
        if (callback != null) {
            callback.onTurnedOn(data);
        }
    }

    @Override
    protected void onTurnedOff(TurnOffCallbackData data) {
        LogConstants.logDebug(TAG, "onTurnedOff " + data);
        if (callback != null) {
            callback.onTurnedOff(data);
        }
    }

    @Override
    protected void onLongClicked(LongClickCallbackData data) {
        LogConstants.logDebug(TAG, "onLongClicked " + data);
        if (callback != null) {
            callback.onLongClicked(data);
        }
    }

    /**
     * Listener for all four events, with no scene id. An implementation must provide every method,
     * since the adapter calls each one directly.
     */
    public interface ToolbarGlobalManagerCallback {
        /**
         * 单击回调
         *
         * @param data 单击回调数据
         */
        void onClicked(ClickCallbackData data);

        /**
         * 长按回调
         *
         * @param data 长按回调数据
         */
        void onLongClicked(LongClickCallbackData data);

        /**
         * 打开回调
         *
         * @param data 打开回调数据
         */
        void onTurnedOn(TurnOnCallbackData data);

        /**
         * 关闭回调
         *
         * @param data 关闭回调数据
         */
        void onTurnedOff(TurnOffCallbackData data);

    }
}
