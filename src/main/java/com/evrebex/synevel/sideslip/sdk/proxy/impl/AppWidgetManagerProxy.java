/*
 * Forwards App Widget register, unregister, start and stop calls to an AppWidgetManagerAdapter,
 * converting the AppWidgetParam into the RPC AppWidget form on register. Each forwarding method
 * catches WebsocketRpcException, logs it through LogConstants and prints the stack trace. A failed
 * RPC therefore never reaches the caller, and no return value reports it. The nested
 * AppWidgetTransfer maps the fields in both directions and carries the widget's params as JSON
 * text.
 */
package com.evrebex.synevel.sideslip.sdk.proxy.impl;

import com.evrebex.synevel.log.LogConstants;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.sideslip.common.param.appparam.AppIntent;
import com.evrebex.synevel.sideslip.common.param.appwidget.AppWidgetParam;
import com.evrebex.synevel.sideslip.common.utils.JsonUtils;
import com.evrebex.synevel.sideslip.rpclib.AppWidget;
import com.evrebex.synevel.sideslip.sdk.adapter.AppWidgetManagerAdapter;
import com.evrebex.synevel.sideslip.sdk.proxy.IAppWidgetManagerProxy;
import com.evrebex.synevel.sideslip.sdk.toolitem.IObjectTransfer;

public class AppWidgetManagerProxy implements IAppWidgetManagerProxy {
    private static final String TAG = "AppWidgetManagerProxy";

    private AppWidgetManagerAdapter appWidgetManager;

    /**
     * One stateless converter per proxy; this class only uses its from direction.
     */
    private IObjectTransfer<AppWidgetParam, AppWidget> transfer = new AppWidgetTransfer();


    public AppWidgetManagerProxy(AppWidgetManagerAdapter appWidgetManager) throws WebsocketRpcException {
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public void register(String id, AppWidgetParam params) {
        try {
            // The conversion runs before the RPC, and only WebsocketRpcException is caught, so any
            // other exception from from or the adapter still reaches the caller.
            appWidgetManager.register(id, transfer.from(params));
        } catch (WebsocketRpcException e) {
            LogConstants.printError(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void unRegister(String id) {
        try {
            appWidgetManager.unRegister(id);
        } catch (WebsocketRpcException e) {
            LogConstants.printError(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onStarted(String id) {
        try {
            appWidgetManager.onStarted(id);
        } catch (WebsocketRpcException e) {
            LogConstants.printError(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onStopped(String id) {
        try {
            appWidgetManager.onStopped(id);
        } catch (WebsocketRpcException e) {
            LogConstants.printError(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    //-----------------------------------------------------------------------------------------------
    //实现接口
    @Override
    public String getRPCName() {
        return ServiceName.APP_WIDGET_MANAGER;
    }

    @Override
    public void release() {
        // The null check lets release run even if the proxy was built with a null adapter.
        if (appWidgetManager != null) {
            appWidgetManager.release();
        }
    }

    /**
     * {@link AppWidgetParam} 与 {@link AppWidget} 之间的转换
     */
    private static class AppWidgetTransfer implements IObjectTransfer<AppWidgetParam, AppWidget> {
        @NonNull
        @Override
        public AppWidget from(@NonNull AppWidgetParam info) {
            // Icons, id and name are copied as they are, while params is serialized with JsonUtils
            // so that the RPC object carries a string.
            AppWidget appWidget = new AppWidget();

            appWidget.normalIcon = info.getNormalIcon();
            appWidget.highlightIcon = info.getHighlightIcon();
            appWidget.id = info.getId();
            appWidget.name = info.getName();
            appWidget.params = JsonUtils.toJson(info.getParams());

            return appWidget;
        }

        @NonNull
        @Override
        public AppWidgetParam to(@NonNull AppWidget item) {
            // The JSON params string is parsed back with JsonUtils into an AppIntent, so a round
            // trip through from and then to keeps params only as far as that JSON matches
            // AppIntent.
            return new AppWidgetParam.Builder()
                    .normalIcon(item.normalIcon)
                    .highlightIcon(item.highlightIcon)
                    .id(item.id)
                    .name(item.name)
                    .params(JsonUtils.fromJson(item.params, AppIntent.class))
                    .build();
        }
    }
}
