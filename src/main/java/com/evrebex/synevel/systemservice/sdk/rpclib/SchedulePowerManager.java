/*
 * Client-side proxy for the remote schedule power service. Each public method packs its arguments
 * into a small Args holder and serializes that holder with Gson. It sends the result as a Request
 * through the inherited sendRequest and decodes the Response result into the return type. Tasks
 * are created with addTask, read back as id-plus-task wrappers by getTaskList, and addressed by a
 * String id in deleteTask and updateTask. Every call keeps one order: build the request, send it,
 * release the request, read the result, then release the response.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.evrebex.synevel.libwsrpc.core.Request;
import com.evrebex.synevel.libwsrpc.core.Response;
import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.annotaions.RPCService;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@RPCService("::synevel::system::SchedulePowerManager")
public class SchedulePowerManager extends Service {
    public static final String VERSION = "1.3";

    public SchedulePowerManager(String ip, int port) throws WebsocketRpcException {
        this(ip, port, null);
    }

    public SchedulePowerManager(String ip, int port, String id) throws WebsocketRpcException {
        super(ip, port, "::synevel::system::SchedulePowerManager", id);
    }

    /**
     * One Gson instance is shared by all methods of the class, both to encode arguments and to
     * decode results.
     */
    private static final Gson GSON = new Gson();

    /**
     * Notification type name: the same service prefix passed to the superclass, followed by the
     * kNotifyType name.
     */
    public static final String ON_TASK_LIST_CHANGED_NOTIFY = "::synevel::system::SchedulePowerManager::kNotifyTypeOnTaskListChanged";

    /**
     * 添加一个定时开机定时定时关机任务
     * */
    public final String addTask(TimingTask task) throws WebsocketRpcException {
        SchedulePowerManagerArgs.AddTask_TimingTask args__ = new SchedulePowerManagerArgs.AddTask_TimingTask();
        args__.task = task;

        // The method string is the service name plus the method name, with the parameter types as
        // suffixes, so AddTask_TimingTask matches the single TimingTask argument; the argument
        // JSON has the shape {"task":{...}}.
        final Request request = new Request("::synevel::system::SchedulePowerManager::AddTask_TimingTask", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        final String value = GSON.fromJson(response.result(), String.class);
        response.release();
        return value;
    }

    /**
     * 删除一个定时开机定时定时关机任务
     * */
    public final void deleteTask(String id) throws WebsocketRpcException {
        SchedulePowerManagerArgs.DeleteTask_STRING args__ = new SchedulePowerManagerArgs.DeleteTask_STRING();
        args__.id = id;

        final Request request = new Request("::synevel::system::SchedulePowerManager::DeleteTask_STRING", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // The result is read and discarded, because this method returns nothing.
        response.result();
        response.release();
    }

    /**
     * 修改一个定时开机定时定时关机任务
     * */
    public final void updateTask(String id, TimingTask task) throws WebsocketRpcException {
        SchedulePowerManagerArgs.UpdateTask_STRING_TimingTask args__ = new SchedulePowerManagerArgs.UpdateTask_STRING_TimingTask();
        args__.id = id;
        args__.task = task;

        final Request request = new Request("::synevel::system::SchedulePowerManager::UpdateTask_STRING_TimingTask", GSON.toJson(args__));
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        response.result();
        response.release();
    }

    /**
     * 获取列表
     * */
    public final List<TimingTaskWrapper> getTaskList() throws WebsocketRpcException {

        final Request request = new Request("::synevel::system::SchedulePowerManager::GetTaskList");
        final Response response = new Response(sendRequest(request.serialize()));
        request.release();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
        // TimingTaskWrapper elements instead of untyped maps.
        Type type = new TypeToken<List<TimingTaskWrapper>>(){}.getType();
        final List<TimingTaskWrapper> value = GSON.fromJson(response.result(), type);
        response.release();
        return value;
    }
}
