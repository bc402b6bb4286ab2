/*
 * Client-side proxy for the remote screen service: picture mode, backlight, automatic brightness,
 * contrast, screen power, the screen saver and the day dream setting. Setters wrap their one
 * argument in a ScreenManagerArgs holder and send it as JSON. Getters send a request with no
 * arguments and decode the result with Gson into the primitive return type. Every method sends
 * through the inherited sendRequest and releases the request once the reply has come back. It then
 * reads the result and releases the response. Five notification type names are declared alongside.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

/**
 * This service name matches the one passed to the superclass constructor and the prefix of every
 * method string below.
 */
@RPCService("::synevel::system::ScreenManager")
public class ScreenManager extends Service {
    public static final String VERSION = "1.5";

    /**
     * Delegates to the three-argument constructor with a null id.
     */
    public ScreenManager(String ip, int port) throws WebsocketRpcException {
        this(ip, port, null);
    }

    public ScreenManager(String ip, int port, String id) throws WebsocketRpcException {
        super(ip, port, "::synevel::system::ScreenManager", id);
    }

    /**
     * Shared by every method in this class to encode arguments and decode results.
     */
    private static final Gson GSON = new Gson();

    /**
     * Each notification type name is the service name followed by a kNotifyType name.
     */
    public static final String ON_SCREEN_BACK_LIGHT_CHANGE_NOTIFY = "::synevel::system::ScreenManager::kNotifyTypeOnScreenBackLightChange";

    public static final String ON_AUTO_STANDBY_STATUS_CHANGED_NOTIFY = "::synevel::system::ScreenManager::kNotifyTypeOnAutoStandbyStatusChanged";

    public static final String ON_ENTER_SCREEN_SAVE_NOTIFY = "::synevel::system::ScreenManager::kNotifyTypeOnEnterScreenSave";

    public static final String ON_EXIT_SCREEN_SAVE_NOTIFY = "::synevel::system::ScreenManager::kNotifyTypeOnExitScreenSave";

    public static final String ON_DAY_DREAM_STATUS_CHANGED_NOTIFY = "::synevel::system::ScreenManager::kNotifyTypeOnDayDreamStatusChanged";

    /**
     * 切换到相应的图像模式
     * */
    public final void setPictureMode(@PictureMode int mode) throws WebsocketRpcException {
        // The holder's mode field is sent under the key mode, so mode 1 goes out as {"mode":1}.
        ScreenManagerArgs.SetPictureMode_PictureMode args__ = new ScreenManagerArgs.SetPictureMode_PictureMode();
        args__.mode = mode;

        // The PictureMode suffix in the method string names the argument's type, matching the
        // holder class name.
        final Request request = new Request("::synevel::system::ScreenManager::SetPictureMode_PictureMode", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // The result is read and discarded because this setter returns nothing.
        response.result();
        response.release();
    }

    /**
     * 获取当前图像模式
     * */
    public final @PictureMode int getPictureMode() throws WebsocketRpcException {

        // Calls without arguments use the one-argument Request constructor and a method string
        // with no type suffix.
        final Request request = new Request("::synevel::system::ScreenManager::GetPictureMode");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // Gson returns an Integer here, which is unboxed into the int; a result that decodes to
        // null would throw NullPointerException.
        final int value = GSON.fromJson(response.result(), int.class);
        response.release();
        return value;
    }

    /**
     * 获取亮度
     * */
    public final float getBacklight() throws WebsocketRpcException {

        final Request request = new Request("::synevel::system::ScreenManager::GetBacklight");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // Decoded as a float, the same type that setBackLight sends.
        final float value = GSON.fromJson(response.result(), float.class);
        response.release();
        return value;
    }

    /**
     * 调节背光亮度
     * */
    public final void setBackLight(float value) throws WebsocketRpcException {
        // A value of 0.5 goes out as {"value":0.5}; no range is checked on this side.
        ScreenManagerArgs.SetBackLight_FLOAT args__ = new ScreenManagerArgs.SetBackLight_FLOAT();
        args__.value = value;

        final Request request = new Request("::synevel::system::ScreenManager::SetBackLight_FLOAT", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 判断是否可用自动亮度
     * */
    public final boolean isAutoBrightnessAvailable() throws WebsocketRpcException {

        final Request request = new Request("::synevel::system::ScreenManager::IsAutoBrightnessAvailable");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // Gson decodes JSON true or false into a Boolean, which is unboxed into the return value.
        final boolean value = GSON.fromJson(response.result(), boolean.class);
        response.release();
        return value;
    }

    /**
     * 判断自动亮度是否开启
     * */
    public final boolean isAutoBrightnessOn() throws WebsocketRpcException {

        // This call and isAutoBrightnessAvailable use separate method strings; each decodes its
        // own JSON boolean.
        final Request request = new Request("::synevel::system::ScreenManager::IsAutoBrightnessOn");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        final boolean value = GSON.fromJson(response.result(), boolean.class);
        response.release();
        return value;
    }

    /**
     * 设置自动亮度是否开启
     * */
    public final void setAutoBrightness(boolean on) throws WebsocketRpcException {
        // SetAutoBrightness_BOOL carries the flag under the key on, the same key that
        // SetScreenOn_BOOL and SetDayDreamOn_BOOL use.
        ScreenManagerArgs.SetAutoBrightness_BOOL args__ = new ScreenManagerArgs.SetAutoBrightness_BOOL();
        args__.on = on;

        final Request request = new Request("::synevel::system::ScreenManager::SetAutoBrightness_BOOL", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 禁用当前自动亮度
     * */
    public final void disableAutoLight() throws WebsocketRpcException {

        // Sent without arguments, unlike restoreAutoLight, which carries a float value.
        final Request request = new Request("::synevel::system::ScreenManager::DisableAutoLight");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 恢复自动亮度
     * */
    public final void restoreAutoLight(float value) throws WebsocketRpcException {
        // RestoreAutoLight_FLOAT has the same {"value":...} shape as SetBackLight_FLOAT and
        // SetContrast_FLOAT.
        ScreenManagerArgs.RestoreAutoLight_FLOAT args__ = new ScreenManagerArgs.RestoreAutoLight_FLOAT();
        args__.value = value;

        final Request request = new Request("::synevel::system::ScreenManager::RestoreAutoLight_FLOAT", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 调节对比度
     * */
    public final void setContrast(float value) throws WebsocketRpcException {
        // Contrast is sent as a float, the same type that getContrast decodes.
        ScreenManagerArgs.SetContrast_FLOAT args__ = new ScreenManagerArgs.SetContrast_FLOAT();
        args__.value = value;

        final Request request = new Request("::synevel::system::ScreenManager::SetContrast_FLOAT", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 获取对比度
     * */
    public final float getContrast() throws WebsocketRpcException {

        // Decoded as a float to match the argument type of setContrast.
        final Request request = new Request("::synevel::system::ScreenManager::GetContrast");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        final float value = GSON.fromJson(response.result(), float.class);
        response.release();
        return value;
    }

    /**
     * 查询是否屏幕是开启的。
     * 如果返回结果为 false 表示屏幕已经息屏了。
     * */
    public final boolean isScreenOn() throws WebsocketRpcException {

        final Request request = new Request("::synevel::system::ScreenManager::IsScreenOn");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        final boolean value = GSON.fromJson(response.result(), boolean.class);
        response.release();
        return value;
    }

    /**
     * 立刻关闭或开启屏幕，可以唤醒屏幕或强制屏幕休眠
     * */
    public final void setScreenOn(boolean on) throws WebsocketRpcException {
        // The holder field is named on, so true is sent as {"on":true}.
        ScreenManagerArgs.SetScreenOn_BOOL args__ = new ScreenManagerArgs.SetScreenOn_BOOL();
        args__.on = on;

        final Request request = new Request("::synevel::system::ScreenManager::SetScreenOn_BOOL", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 开启或关闭屏保功能
     * */
    public final void setScreenSaveEnable(boolean enable) throws WebsocketRpcException {
        // Sent under the key enable, as {"enable":false} when turning the screen saver off.
        ScreenManagerArgs.SetScreenSaveEnable_BOOL args__ = new ScreenManagerArgs.SetScreenSaveEnable_BOOL();
        args__.enable = enable;

        final Request request = new Request("::synevel::system::ScreenManager::SetScreenSaveEnable_BOOL", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 查询屏保功能是否开启
     * */
    public final boolean getScreenSaveEnable() throws WebsocketRpcException {

        // Reads back the flag that setScreenSaveEnable sends, decoded from a JSON boolean.
        final Request request = new Request("::synevel::system::ScreenManager::GetScreenSaveEnable");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        final boolean value = GSON.fromJson(response.result(), boolean.class);
        response.release();
        return value;
    }

    /**
     * 设置进入屏保前的等待时间，单位为秒
     * */
    public final void setScreenSaveTime(int seconds) throws WebsocketRpcException {
        // The seconds value is sent as given; zero or negative values are not rejected here.
        ScreenManagerArgs.SetScreenSaveTime_INT args__ = new ScreenManagerArgs.SetScreenSaveTime_INT();
        args__.seconds = seconds;

        final Request request = new Request("::synevel::system::ScreenManager::SetScreenSaveTime_INT", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 获取当前设置的屏幕保护时间
     * */
    public final int getScreenSaveTime() throws WebsocketRpcException {

        final Request request = new Request("::synevel::system::ScreenManager::GetScreenSaveTime");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // Decoded as an int, matching the type that setScreenSaveTime sends.
        final int value = GSON.fromJson(response.result(), int.class);
        response.release();
        return value;
    }

    /**
     * 屏保准备就绪的心跳
     * */
    public final void screenSaveReadyHeartBeat() throws WebsocketRpcException {

        // The client sends no arguments and gets no value back; any timing between heartbeats is
        // left to the caller.
        final Request request = new Request("::synevel::system::ScreenManager::ScreenSaveReadyHeartBeat");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 放弃屏保状态，恢复正常模式
     * */
    public final void screenSaveAbort() throws WebsocketRpcException {

        // Like the heartbeat, this is sent without arguments, and the result is read and dropped.
        final Request request = new Request("::synevel::system::ScreenManager::ScreenSaveAbort");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 重置屏保计时器
     * */
    public final void resetScreenSaveTimer() throws WebsocketRpcException {

        final Request request = new Request("::synevel::system::ScreenManager::ResetScreenSaveTimer");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 设置系屏保时间
     * */
    public final void setDayDreamTime(int seconds) throws WebsocketRpcException {
        // Day dream time has its own SetDayDreamTime_INT holder, even though it has the same
        // {"seconds":n} shape as the screen saver holder.
        ScreenManagerArgs.SetDayDreamTime_INT args__ = new ScreenManagerArgs.SetDayDreamTime_INT();
        args__.seconds = seconds;

        final Request request = new Request("::synevel::system::ScreenManager::SetDayDreamTime_INT", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 获取系屏保时间
     * */
    public final int getDayDreamTime() throws WebsocketRpcException {

        // Decoded into an int, the type setDayDreamTime sends; a null result fails on unboxing, as
        // in getPictureMode.
        final Request request = new Request("::synevel::system::ScreenManager::GetDayDreamTime");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        final int value = GSON.fromJson(response.result(), int.class);
        response.release();
        return value;
    }

    /**
     * 开启或关闭系屏保
     * */
    public final void setDayDreamOn(boolean on) throws WebsocketRpcException {
        ScreenManagerArgs.SetDayDreamOn_BOOL args__ = new ScreenManagerArgs.SetDayDreamOn_BOOL();
        // Same {"on":...} shape as SetScreenOn_BOOL and SetAutoBrightness_BOOL.
        args__.on = on;

        final Request request = new Request("::synevel::system::ScreenManager::SetDayDreamOn_BOOL", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 系屏保是否开启
     * */
    public final boolean isDayDreamOn() throws WebsocketRpcException {

        final Request request = new Request("::synevel::system::ScreenManager::IsDayDreamOn");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        final boolean value = GSON.fromJson(response.result(), boolean.class);
        response.release();
        return value;
    }
}
