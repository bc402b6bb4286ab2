/*
 * Client-side proxy for a remote global toolbar service reached over websocket RPC. Each outgoing
 * call wraps its arguments in a ToolbarGlobalManagerArgs class and serializes it with the shared
 * Gson instance into a Request named by the fully qualified remote method. It sends the request
 * through the inherited sendRequest, then decodes the Response result. Incoming events go the
 * other way: getCallbacks maps each event name to a handler that decodes the JSON and calls an
 * empty protected hook, which a subclass overrides.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局工具条
 */
@RPCService("::synevel::sideslip::ToolbarGlobalManager")
public class ToolbarGlobalManager extends Service {
    /**
     * One Gson instance with default settings serves every request and callback of every instance;
     * with those defaults, null fields are left out of the JSON it writes.
     */
    private static final Gson GSON = new Gson();

    public ToolbarGlobalManager(String ip, int port) throws WebsocketRpcException {
        // Delegates with a null websocket protocol, leaving to Service what null means.
        this(ip, port, null);
    }

    public ToolbarGlobalManager(String ip, int port, String wsprotocol) throws WebsocketRpcException {
        // This service name is the same string as the RPCService annotation and the prefix of
        // every request and callback name below, so a rename has to touch all of them.
        super(ip, port, "::synevel::sideslip::ToolbarGlobalManager", wsprotocol);
    }

    public static final String VERSION = "1.0";

    @Override
    protected final Map<String, Callback> getCallbacks() {
        // A fresh map is built on each call; the method is final, so subclasses react to events
        // only by overriding the on* hooks.
        Map<String, Callback> callbacks = new HashMap<>();

        callbacks.put("::synevel::sideslip::ToolbarGlobalManager::OnClicked_ClickCallbackData", new Callback() {
            @Override
            public void run(String params) {
                // Example: params {"data":{...}} fills args__.data from the nested object; if the
                // data key is missing, Gson leaves data null and onClicked receives null.
                ToolbarGlobalManagerArgs.OnClicked_ClickCallbackData args__ = GSON.fromJson(params, ToolbarGlobalManagerArgs.OnClicked_ClickCallbackData.class);
                onClicked(args__.data);
            }
        });

        callbacks.put("::synevel::sideslip::ToolbarGlobalManager::OnLongClicked_LongClickCallbackData", new Callback() {
            @Override
            public void run(String params) {
                ToolbarGlobalManagerArgs.OnLongClicked_LongClickCallbackData args__ = GSON.fromJson(params, ToolbarGlobalManagerArgs.OnLongClicked_LongClickCallbackData.class);
                onLongClicked(args__.data);
            }
        });

        callbacks.put("::synevel::sideslip::ToolbarGlobalManager::OnTurnedOn_TurnOnCallbackData", new Callback() {
            @Override
            public void run(String params) {
                ToolbarGlobalManagerArgs.OnTurnedOn_TurnOnCallbackData args__ = GSON.fromJson(params, ToolbarGlobalManagerArgs.OnTurnedOn_TurnOnCallbackData.class);
                onTurnedOn(args__.data);
            }
        });

        callbacks.put("::synevel::sideslip::ToolbarGlobalManager::OnTurnedOff_TurnOffCallbackData", new Callback() {
            @Override
            public void run(String params) {
                ToolbarGlobalManagerArgs.OnTurnedOff_TurnOffCallbackData args__ = GSON.fromJson(params, ToolbarGlobalManagerArgs.OnTurnedOff_TurnOffCallbackData.class);
                onTurnedOff(args__.data);
            }
        });
        return callbacks;
    }

    /**
     * The default hooks do nothing, so an event with no override is decoded and then dropped.
     */
    protected void onClicked(ClickCallbackData data) {};
    protected void onLongClicked(LongClickCallbackData data) {};
    protected void onTurnedOn(TurnOnCallbackData data) {};
    protected void onTurnedOff(TurnOffCallbackData data) {};

    /**
     * 添加全局工具条按钮
     * @param button: 按钮信息
     * @return 生成的全局按钮ID
     */
    public final String addGlobalButton(ButtonInfo button) throws WebsocketRpcException {
        ToolbarGlobalManagerArgs.AddGlobalButton_ButtonInfo args__ = new ToolbarGlobalManagerArgs.AddGlobalButton_ButtonInfo();
        args__.button = button;
        // Example: addGlobalButton(b) sends {"button":{...fields of b...}}; if button is null,
        // Gson omits the field and the body is {}.
        Request request = new Request("::synevel::sideslip::ToolbarGlobalManager::AddGlobalButton_ButtonInfo", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        // The request is released once it has been serialized and sent, before the response is
        // decoded.
        request.release();
        // The result is decoded as a JSON string: "\"b7\"" yields b7, and a JSON null yields null.
        String result = GSON.fromJson(response.result(), String.class);
        response.release();
        return result;
    }

    /**
     * 删除全局工具条按钮
     * @param buttonId: 按钮ID
     */
    public final void removeGlobalButton(String buttonId) throws WebsocketRpcException {
        ToolbarGlobalManagerArgs.RemoveGlobalButton_STRING args__ = new ToolbarGlobalManagerArgs.RemoveGlobalButton_STRING();
        args__.buttonId = buttonId;
        // Example: removeGlobalButton("b7") sends {"button_id":"b7"}; the key comes from the
        // SerializedName on RemoveGlobalButton_STRING, not from the Java field name.
        Request request = new Request("::synevel::sideslip::ToolbarGlobalManager::RemoveGlobalButton_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        // The result is read, but its value is not used because the call returns nothing.
        response.result();
        response.release();
    }

    /**
     * 更新全局工具条按钮资源
     * @param buttonId: 按钮ID
     * @param res: 按钮资源
     */
    public final void updateButtonRes(String buttonId, List<ButtonRes> res) throws WebsocketRpcException {
        ToolbarGlobalManagerArgs.UpdateButtonRes_STRING_LIST_ButtonRes_ args__ = new ToolbarGlobalManagerArgs.UpdateButtonRes_STRING_LIST_ButtonRes_();
        args__.buttonId = buttonId;
        args__.res = res;
        // Example: updateButtonRes("b7", null) sends {"button_id":"b7"} with no res key, because
        // Gson skips null fields by default; an empty list is sent as "res":[].
        Request request = new Request("::synevel::sideslip::ToolbarGlobalManager::UpdateButtonRes_STRING_LIST_ButtonRes_", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

}
