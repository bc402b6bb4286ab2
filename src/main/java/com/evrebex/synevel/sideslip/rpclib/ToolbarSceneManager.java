/*
 * Client-side proxy for a remote toolbar service in which buttons and toolbar settings are
 * addressed by a string scene id. Each public call follows the same path: build a
 * ToolbarSceneManagerArgs wrapper, serialize it with Gson into a Request named by the remote
 * method, send it, release the request, then decode and release the Response. Every call except
 * createAppScene takes a sceneId, and the existing comments require a scene to be created and then
 * committed before it can be used. Button events arrive through getCallbacks and reach the
 * protected on* hooks along with the scene id carried in the event.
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
 * 工具条管理器，用于管理工具条按钮以及对应的场景ID。
 */
@RPCService("::synevel::sideslip::ToolbarSceneManager")
public class ToolbarSceneManager extends Service {
    /**
     * Shared by all instances and built with default settings, so null arguments such as an unset
     * sceneId are omitted from the request JSON instead of being sent as null.
     */
    private static final Gson GSON = new Gson();

    public ToolbarSceneManager(String ip, int port) throws WebsocketRpcException {
        // A null wsprotocol is passed to Service unchanged.
        this(ip, port, null);
    }

    public ToolbarSceneManager(String ip, int port, String wsprotocol) throws WebsocketRpcException {
        // The name given to Service matches the RPCService annotation and prefixes every request
        // and callback name in this class.
        super(ip, port, "::synevel::sideslip::ToolbarSceneManager", wsprotocol);
    }

    public static final String VERSION = "1.0";
    // 无效的sceneId
    public static final String INVALID_SCENE_ID = "__INVALID_APP_SCENE__";
    // 默认的全局sceneId
    public static final String DEFAULT_SCENE_ID = "__DEFAULT_APP_SCENE__";
    public static final String INVALID_BUTTON_ID = "__INVALID_BUTTON__";
    // 用于标记像slider、seekbar这类用touch移动的按钮，使用Touch类事件时，需要在事件参数中加上此标记
    public static final String MARK_ID = "__BUTTON_MARK__";
    // 工具条隐藏状态发生变化通知
    public static final String ON_TOOLBAR_HIDDEN_NOTIFY = "::synevel::sideslip::ToolbarSceneManager::kNotifyTypeOnToolbarHidden";
    // 工具条显示状态发生变化通知
    public static final String ON_TOOLBAR_SHOWN_NOTIFY = "::synevel::sideslip::ToolbarSceneManager::kNotifyTypeOnToolbarShown";
    // 工具条按钮模式展开状态发生变化通知
    public static final String ON_TOOLBAR_EXPAND_NOTIFY = "::synevel::sideslip::ToolbarSceneManager::kNotifyTypeOnToolbarExpand";
    // 工具条按钮模式折叠状态发生变化通知
    public static final String ON_TOOLBAR_COLLAPSE_NOTIFY = "::synevel::sideslip::ToolbarSceneManager::kNotifyTypeOnToolbarCollapse";
    // 工具条开始移动位置通知
    public static final String ON_TOOLBAR_MOVE_BEGIN_NOTIFY = "::synevel::sideslip::ToolbarSceneManager::kNotifyTypeOnToolbarMoveBegin";
    // 工具条正在移动通知
    public static final String ON_TOOLBAR_MOVING_NOTIFY = "::synevel::sideslip::ToolbarSceneManager::kNotifyTypeOnToolbarMoving";
    // 工具条移动结束通知
    public static final String ON_TOOLBAR_MOVE_END_NOTIFY = "::synevel::sideslip::ToolbarSceneManager::kNotifyTypeOnToolbarMoveEnd";

    @Override
    protected final Map<String, Callback> getCallbacks() {
        // Rebuilt on each call; final, so subclasses handle events by overriding the on* hooks.
        // Only these four callback names are keys, and the ON_TOOLBAR_*_NOTIFY names declared
        // above are not among them, so none of those notifications reaches a hook through this
        // map.
        Map<String, Callback> callbacks = new HashMap<>();

        callbacks.put("::synevel::sideslip::ToolbarSceneManager::OnClicked_STRING_ClickCallbackData", new Callback() {
            @Override
            public void run(String params) {
                // The scene id and the payload are read from the same JSON object into one
                // wrapper; a field missing from params stays null and is passed to the hook as
                // null.
                ToolbarSceneManagerArgs.OnClicked_STRING_ClickCallbackData args__ = GSON.fromJson(params, ToolbarSceneManagerArgs.OnClicked_STRING_ClickCallbackData.class);
                onClicked(args__.sceneId, args__.data);
            }
        });

        callbacks.put("::synevel::sideslip::ToolbarSceneManager::OnLongClicked_STRING_LongClickCallbackData", new Callback() {
            @Override
            public void run(String params) {
                ToolbarSceneManagerArgs.OnLongClicked_STRING_LongClickCallbackData args__ = GSON.fromJson(params, ToolbarSceneManagerArgs.OnLongClicked_STRING_LongClickCallbackData.class);
                onLongClicked(args__.sceneId, args__.data);
            }
        });

        callbacks.put("::synevel::sideslip::ToolbarSceneManager::OnTurnedOn_STRING_TurnOnCallbackData", new Callback() {
            @Override
            public void run(String params) {
                ToolbarSceneManagerArgs.OnTurnedOn_STRING_TurnOnCallbackData args__ = GSON.fromJson(params, ToolbarSceneManagerArgs.OnTurnedOn_STRING_TurnOnCallbackData.class);
                onTurnedOn(args__.sceneId, args__.data);
            }
        });

        callbacks.put("::synevel::sideslip::ToolbarSceneManager::OnTurnedOff_STRING_TurnOffCallbackData", new Callback() {
            @Override
            public void run(String params) {
                ToolbarSceneManagerArgs.OnTurnedOff_STRING_TurnOffCallbackData args__ = GSON.fromJson(params, ToolbarSceneManagerArgs.OnTurnedOff_STRING_TurnOffCallbackData.class);
                onTurnedOff(args__.sceneId, args__.data);
            }
        });
        return callbacks;
    }

    /**
     * These hooks are empty by default, so an event without an override is decoded and dropped;
     * sceneId is forwarded exactly as decoded from the event.
     */
    protected void onClicked(String sceneId, ClickCallbackData data) {};
    protected void onLongClicked(String sceneId, LongClickCallbackData data) {};
    protected void onTurnedOn(String sceneId, TurnOnCallbackData data) {};
    protected void onTurnedOff(String sceneId, TurnOffCallbackData data) {};

    /**
     * 创建应用场景
     * 创建完成后需要commit，才可使用
     * @return: 场景id
     */
    public final String createAppScene() throws WebsocketRpcException {
        // Uses the one-argument Request constructor because there are no parameters to serialize;
        // the id the server returns is the handle every other call in this class needs.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::CreateAppScene");
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        // A JSON string result such as "\"s1\"" decodes to s1; a JSON null decodes to null and is
        // returned as is.
        String result = GSON.fromJson(response.result(), String.class);
        response.release();
        return result;
    }

    /**
     * by id创建应用场景，可由App自定义场景id
     * @param sceneId: 场景id
     * @return: 场景id
     */
    public final String createAppSceneById(String sceneId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.CreateAppSceneById_STRING args__ = new ToolbarSceneManagerArgs.CreateAppSceneById_STRING();
        args__.sceneId = sceneId;
        // The caller's id goes out in the request, and the id the server sends back is returned as
        // decoded; the code never compares the two.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::CreateAppSceneById_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        String result = GSON.fromJson(response.result(), String.class);
        response.release();
        return result;
    }

    /**
     * 销毁场景
     * @param sceneId: 要销毁的场景id
     */
    public final void destroyAppScene(String sceneId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.DestroyAppScene_STRING args__ = new ToolbarSceneManagerArgs.DestroyAppScene_STRING();
        args__.sceneId = sceneId;
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::DestroyAppScene_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        // The result is read and discarded, as in every void call of this class; only the
        // exception declared on the method reports a failure to the caller.
        response.result();
        response.release();
    }

    /**
     * 提交场景
     * 场景创建完成后需要调用commit，场景后续才可用
     * @param sceneId: 要提交的场景id
     */
    public final void commitScene(String sceneId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.CommitScene_STRING args__ = new ToolbarSceneManagerArgs.CommitScene_STRING();
        args__.sceneId = sceneId;
        // Sends only the scene id; buttons added through addButtonTransaction or
        // insertButtonTransaction use the same id.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::CommitScene_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 工具条尾部添加按钮
     * @param sceneId: 场景id
     * @param button: 按钮参数
     * @return: 按钮ID
     */
    public final String addButtonTransaction(String sceneId, ButtonInfo button) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.AddButtonTransaction_STRING_ButtonInfo args__ = new ToolbarSceneManagerArgs.AddButtonTransaction_STRING_ButtonInfo();
        args__.sceneId = sceneId;
        args__.button = button;
        // The returned string is the new button's id, which removeButtonTransaction,
        // updateButtonRes, turnOnButton and turnOffButton take later.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::AddButtonTransaction_STRING_ButtonInfo", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        String result = GSON.fromJson(response.result(), String.class);
        response.release();
        return result;
    }

    /**
     * 工具条指定位置插入按钮
     * @param sceneId: 场景id
     * @param button: 按钮参数
     * @param position: 插入位置
     * @return: 按钮ID
     */
    public final String insertButtonTransaction(String sceneId, ButtonInfo button, int position) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.InsertButtonTransaction_STRING_ButtonInfo_INT args__ = new ToolbarSceneManagerArgs.InsertButtonTransaction_STRING_ButtonInfo_INT();
        args__.sceneId = sceneId;
        args__.button = button;
        // position is sent as a plain JSON number, and this method does no range check before
        // sending it.
        args__.position = position;
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::InsertButtonTransaction_STRING_ButtonInfo_INT", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        String result = GSON.fromJson(response.result(), String.class);
        response.release();
        return result;
    }

    /**
     * 移除按钮
     * @param sceneId: 场景id
     * @param buttonId: 按钮id
     */
    public final void removeButtonTransaction(String sceneId, String buttonId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.RemoveButtonTransaction_STRING_STRING args__ = new ToolbarSceneManagerArgs.RemoveButtonTransaction_STRING_STRING();
        args__.sceneId = sceneId;
        args__.buttonId = buttonId;
        // The button is identified by the id returned from an add or insert call, not by its
        // position.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::RemoveButtonTransaction_STRING_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 更新按钮资源
     * @param sceneId: 场景id
     * @param buttonId: 按钮id
     * @param res: 按钮资源
     */
    public final void updateButtonRes(String sceneId, String buttonId, List<ButtonRes> res) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.UpdateButtonRes_STRING_STRING_LIST_ButtonRes_ args__ = new ToolbarSceneManagerArgs.UpdateButtonRes_STRING_STRING_LIST_ButtonRes_();
        args__.sceneId = sceneId;
        args__.buttonId = buttonId;
        args__.res = res;
        // Gson's defaults drop a null res from the JSON entirely, while an empty list is sent as
        // [].
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::UpdateButtonRes_STRING_STRING_LIST_ButtonRes_", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 获取按钮
     * @param sceneId: 场景id
     * @param position: 按钮位置
     * @return: 按钮信息
     */
    public final ButtonInfo getButton(String sceneId, int position) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.GetButton_STRING_INT args__ = new ToolbarSceneManagerArgs.GetButton_STRING_INT();
        args__.sceneId = sceneId;
        args__.position = position;
        // Looks the button up by position rather than by id, unlike the mutating button calls
        // above.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::GetButton_STRING_INT", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        // The fully qualified type is the same ButtonInfo as in the signature, since both are in
        // this package; a JSON null result returns null.
        com.evrebex.synevel.sideslip.rpclib.ButtonInfo result = GSON.fromJson(response.result(), ButtonInfo.class);
        response.release();
        return result;
    }

    /**
     * 获取场景内按钮数
     * @param sceneId: 场景id
     * @return: 按钮数量
     */
    public final int getButtonCount(String sceneId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.GetButtonCount_STRING args__ = new ToolbarSceneManagerArgs.GetButtonCount_STRING();
        args__.sceneId = sceneId;
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::GetButtonCount_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        // Decoded with int.class, so a JSON number such as 3 returns 3.
        int result = GSON.fromJson(response.result(), int.class);
        response.release();
        return result;
    }

    /**
     * 打开按钮
     * @param sceneId: 场景id
     * @param buttonId: 按钮id
     */
    public final void turnOnButton(String sceneId, String buttonId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.TurnOnButton_STRING_STRING args__ = new ToolbarSceneManagerArgs.TurnOnButton_STRING_STRING();
        args__.sceneId = sceneId;
        args__.buttonId = buttonId;
        // turnOnButton and turnOffButton send the same two ids and differ only in the remote
        // method name.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::TurnOnButton_STRING_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 关闭按钮
     * @param sceneId: 场景id
     * @param buttonId: 按钮id
     */
    public final void turnOffButton(String sceneId, String buttonId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.TurnOffButton_STRING_STRING args__ = new ToolbarSceneManagerArgs.TurnOffButton_STRING_STRING();
        args__.sceneId = sceneId;
        args__.buttonId = buttonId;
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::TurnOffButton_STRING_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 锁定工具条
     * 只允许指定场景操作工具条按钮，不可移动/拖到/展开等
     * @param sceneId: 场景id
     */
    public final void lock(String sceneId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.Lock_STRING args__ = new ToolbarSceneManagerArgs.Lock_STRING();
        args__.sceneId = sceneId;
        // unLock below is the counterpart call and, like this one, sends only the scene id.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::Lock_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 解锁工具条
     * @param sceneId: 场景id
     */
    public final void unLock(String sceneId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.UnLock_STRING args__ = new ToolbarSceneManagerArgs.UnLock_STRING();
        args__.sceneId = sceneId;
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::UnLock_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 显示工具条
     * @param sceneId: 场景id
     */
    public final void show(String sceneId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.Show_STRING args__ = new ToolbarSceneManagerArgs.Show_STRING();
        args__.sceneId = sceneId;
        // show and hide build the same single-field request and differ only in the remote method
        // name.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::Show_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 隐藏工具条
     * @param sceneId: 场景id
     */
    public final void hide(String sceneId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.Hide_STRING args__ = new ToolbarSceneManagerArgs.Hide_STRING();
        args__.sceneId = sceneId;
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::Hide_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 收起为按钮模式
     * @param sceneId: 场景的id
     */
    public final void collapse(String sceneId) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.Collapse_STRING args__ = new ToolbarSceneManagerArgs.Collapse_STRING();
        args__.sceneId = sceneId;
        // Like show and hide, this sends only the scene id and ignores the result value.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::Collapse_STRING", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 是否展现系统自带功能
     * @param sceneId: 场景id
     * @param enable: 使能
     */
    public final void setSystemToolEnable(String sceneId, boolean enable) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.SetSystemToolEnable_STRING_BOOL args__ = new ToolbarSceneManagerArgs.SetSystemToolEnable_STRING_BOOL();
        args__.sceneId = sceneId;
        // enable is sent as a JSON boolean; the three set*Enable calls share this shape, each
        // sending one flag together with the scene id.
        args__.enable = enable;
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::SetSystemToolEnable_STRING_BOOL", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 打开时候是否自动收起为按钮模式
     * @param sceneId: 场景id
     * @param enable: 使能
     */
    public final void setAutoCollapseEnable(String sceneId, boolean enable) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.SetAutoCollapseEnable_STRING_BOOL args__ = new ToolbarSceneManagerArgs.SetAutoCollapseEnable_STRING_BOOL();
        args__.sceneId = sceneId;
        args__.enable = enable;
        // The same request shape as setSystemToolEnable, sent under a different remote method
        // name.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::SetAutoCollapseEnable_STRING_BOOL", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 打开状态下，背景被点击是否收起
     * @param sceneId: 场景id
     * @param enable: 使能
     */
    public final void setAutoHideEnable(String sceneId, boolean enable) throws WebsocketRpcException {
        ToolbarSceneManagerArgs.SetAutoHideEnable_STRING_BOOL args__ = new ToolbarSceneManagerArgs.SetAutoHideEnable_STRING_BOOL();
        args__.sceneId = sceneId;
        args__.enable = enable;
        // The last of the three flag setters; both arguments are sent, and the result value is
        // discarded.
        Request request = new Request("::synevel::sideslip::ToolbarSceneManager::SetAutoHideEnable_STRING_BOOL", GSON.toJson(args__));
        Response response = new Response(this.sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

}
