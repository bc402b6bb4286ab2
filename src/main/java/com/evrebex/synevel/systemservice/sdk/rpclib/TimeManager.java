/*
 * Client-side proxy for the remote time service: system time as a number or as a formatted string,
 * the time zone, and network time sync. Each call builds a Request from a fixed method string and,
 * for setters, a TimeManagerArgs holder encoded with Gson. It sends the request through the
 * inherited sendRequest and releases it, then decodes the Response result and releases the
 * response. The two time setters report success as a decoded boolean, while setTimeZone and
 * setNetworkSyncEnable return nothing.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;

@RPCService("::synevel::system::TimeManager")
public class TimeManager extends Service {
    public static final String VERSION = "3.0";

    /**
     * Delegates with a null id.
     */
    public TimeManager(String ip, int port) throws WebsocketRpcException {
        this(ip, port, null);
    }

    public TimeManager(String ip, int port, String id) throws WebsocketRpcException {
        super(ip, port, "::synevel::system::TimeManager", id);
    }

    private static final Gson GSON = new Gson();

    /**
     * Notification type name for the result of setting the system time, in the same
     * service-plus-kNotifyType form the other managers use.
     */
    public static final String ON_SET_SYSTEM_TIME_RESULT_NOTIFY = "::synevel::system::TimeManager::kNotifyTypeOnSetSystemTimeResult";

    /**
     * 设置系统时间
     * @param timestamp 时间戳
     * @return 是否成功
     */
    public final boolean setSystemTime(long timestamp) throws WebsocketRpcException {
        // The timestamp is sent as {"timestamp":n}; its unit is whatever the service expects, and
        // no range is checked here.
        TimeManagerArgs.SetSystemTime_LONG args__ = new TimeManagerArgs.SetSystemTime_LONG();
        args__.timestamp = timestamp;

        final Request request = new Request("::synevel::system::TimeManager::SetSystemTime_LONG", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // Success comes back as a JSON boolean and is returned as is; a false result does not
        // raise an exception.
        final boolean value = GSON.fromJson(response.result(), boolean.class);
        response.release();
        return value;
    }

    /**
     * 获取系统时间
     * @return 时间戳
     */
    public final long getSystemTime() throws WebsocketRpcException {

        // A getter with no arguments, so the one-argument Request constructor is used.
        final Request request = new Request("::synevel::system::TimeManager::GetSystemTime");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // Decoded into a long so values beyond the int range survive; a null result would fail on
        // unboxing.
        final long value = GSON.fromJson(response.result(), long.class);
        response.release();
        return value;
    }

    /**
     * 设置系统时间
     * @param time 格式化后的时间
     * @return 是否成功
     */
    public final boolean setFormattedSystemTime(String time) throws WebsocketRpcException {
        // The formatted string is sent unchanged as {"time":...}; its format is not checked on
        // this side.
        TimeManagerArgs.SetFormattedSystemTime_STRING args__ = new TimeManagerArgs.SetFormattedSystemTime_STRING();
        args__.time = time;

        final Request request = new Request("::synevel::system::TimeManager::SetFormattedSystemTime_STRING", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        final boolean value = GSON.fromJson(response.result(), boolean.class);
        response.release();
        return value;
    }

    /**
     * 获取格式化后的系统时间
     * @return 格式化时间
     */
    public final String getFormattedSystemTime() throws WebsocketRpcException {

        final Request request = new Request("::synevel::system::TimeManager::GetFormattedSystemTime");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // Returned as a String, so a null result stays null instead of failing.
        final String value = GSON.fromJson(response.result(), String.class);
        response.release();
        return value;
    }

    /**
     * 获取设置的时区
     */
    public final String getTimeZone() throws WebsocketRpcException {

        final Request request = new Request("::synevel::system::TimeManager::GetTimeZone");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // Decoded as a String; a null result passes through as null.
        final String value = GSON.fromJson(response.result(), String.class);
        response.release();
        return value;
    }

    /**
     * 设置时区
     */
    public final void setTimeZone(String timezone) throws WebsocketRpcException {
        TimeManagerArgs.SetTimeZone_STRING args__ = new TimeManagerArgs.SetTimeZone_STRING();
        // Sent under the key timezone; an invalid zone name is not rejected here.
        args__.timezone = timezone;

        final Request request = new Request("::synevel::system::TimeManager::SetTimeZone_STRING", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 是否开启网络时间同步
     */
    public final boolean isNetworkSyncEnable() throws WebsocketRpcException {

        final Request request = new Request("::synevel::system::TimeManager::IsNetworkSyncEnable");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        final boolean value = GSON.fromJson(response.result(), boolean.class);
        response.release();
        return value;
    }

    /**
     * 是否开启网络时间同步
     * @param enable 是否开启
     */
    public final void setNetworkSyncEnable(boolean enable) throws WebsocketRpcException {
        TimeManagerArgs.SetNetworkSyncEnable_BOOL args__ = new TimeManagerArgs.SetNetworkSyncEnable_BOOL();
        // Sent as {"enable":true} or {"enable":false}; the result is read and discarded.
        args__.enable = enable;

        final Request request = new Request("::synevel::system::TimeManager::SetNetworkSyncEnable_BOOL", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }
}
