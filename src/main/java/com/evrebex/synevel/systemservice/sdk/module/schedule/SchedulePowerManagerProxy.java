/*
 * Wraps a SchedulePowerManager RPC client to add, delete, update and list scheduled power tasks,
 * using TimingTaskTransformer to convert between SDK beans and RPC types. createService must run
 * first to build the adapter, and release closes and clears it. Every method holds the instance
 * lock while it checks and uses mAdapter, so release cannot clear the adapter during a call.
 * Timeouts are passed to ReBrowseManager and rethrown as SDKTimeoutException. Other RPC errors are
 * logged and replaced by fallback results.
 */
package com.evrebex.synevel.systemservice.sdk.module.schedule;

import com.evrebex.synevel.log.LogConstants;

import android.util.Log;

import com.evrebex.synevel.libwsrpc.core.Service;
import com.evrebex.synevel.libwsrpc.core.exception.TimeoutException;
import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.rpc.common.ClientIdGenerator;
import com.evrebex.synevel.rpc.common.module.IRemoteProxy;
import com.evrebex.synevel.rpc.common.module.exception.SDKTimeoutException;
import com.evrebex.synevel.rpc.common.module.rebrowse.ReBrowseManager;
import com.evrebex.synevel.systemservice.sdk.module.schedule.bean.SystemTimingTask;
import com.evrebex.synevel.systemservice.sdk.module.schedule.bean.SystemTimingTaskResult;
import com.evrebex.synevel.systemservice.sdk.module.schedule.bean.TimingTaskTransformer;
import com.evrebex.synevel.systemservice.sdk.rpclib.SchedulePowerManager;
import com.evrebex.synevel.systemservice.sdk.rpclib.TimingTask;
import com.evrebex.synevel.systemservice.sdk.rpclib.TimingTaskWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * SchedulePowerManagerProxy
 *
 */
public class SchedulePowerManagerProxy implements IRemoteProxy {
    private static final String TAG = "SchedulePowerManagerProxy";
    /**
     * Remote client, null before a successful createService and after release; it is read and
     * written only under the instance lock.
     */
    private SchedulePowerManager mAdapter;
    /**
     * Service class passed to each ReBrowseManager.reBrowse call in this proxy.
     */
    private static final Class<? extends Service> CLASS_PROXY = SchedulePowerManager.class;

    @Override
    public synchronized void createService(String host, int port, int priority) {
        try {
            // Each connection gets a fresh id from ClientIdGenerator.
            mAdapter = new SchedulePowerManager(host, port, ClientIdGenerator.generateClientId());
        } catch (WebsocketRpcException e) {
            // On failure mAdapter is not assigned, and the error goes to reBrowse instead of the
            // caller.
            e.printStackTrace();
            ReBrowseManager.reBrowse(CLASS_PROXY, "createService");
        }
    }

    @Override
    public synchronized void release() {
        LogConstants.info(TAG, "enter SchedulePowerManagerProxy release");
        // Once mAdapter is null, further release calls do nothing.
        if (null != mAdapter) {
            LogConstants.info(TAG, "SchedulePowerManagerAdapter not null, release");
            mAdapter.release();
            // Cleared so that later calls take the mAdapter == null branch instead of using a
            // released client.
            mAdapter = null;
        }
    }


    /**
     * Returns the id the service assigns. It returns the literal INVALID_TASK_ID when there is no
     * adapter or the RPC fails with a non-timeout error; only timeouts reach the caller as an
     * exception.
     */
    public final String addTask(SystemTimingTask task) throws SDKTimeoutException{
        LogConstants.debug(TAG, "enter SchedulePowerManagerProxy_addTask");
        try {
            // The lock spans the remote call, so concurrent proxy calls and release run one at a
            // time.
            synchronized (this) {
                if (null != mAdapter) {
                    TimingTaskTransformer timingTaskTransformer = new TimingTaskTransformer();
                    // A new transformer per call is enough because it holds no state.
                    TimingTask timingTask = timingTaskTransformer.to(task);
                    String timingId = mAdapter.addTask(timingTask);
                    return timingId;
                } else {
                    // Nothing is thrown here, so control falls through to the INVALID_TASK_ID
                    // return.
                    ReBrowseManager.reBrowse(CLASS_PROXY, "SchedulePowerManagerProxy_addTask, mAdapter == null.");
                }
            }
        }catch (TimeoutException e){
            // The timeout goes to reBrowse with the exception, then is rethrown as
            // SDKTimeoutException carrying the same message.
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "SchedulePowerManagerProxy_addTask");
            throw new SDKTimeoutException(e.getMessage());
        }catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "SchedulePowerManagerProxy_addTask: " + Log.getStackTraceString(e));
        }
        return "INVALID_TASK_ID";
    }


    /**
     * Returns nothing, so a missing adapter or a non-timeout RPC error shows up only as logging or
     * a reBrowse call, never to the caller.
     */
    public final void deleteTask(String timerId) throws SDKTimeoutException {
        LogConstants.debug(TAG, "enter SchedulePowerManagerProxy_deleteTask");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    mAdapter.deleteTask(timerId);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "SchedulePowerManagerProxy_deleteTask, mAdapter == null.");
                }
            }
        }catch (TimeoutException e){
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "SchedulePowerManagerProxy_deleteTask");
            throw new SDKTimeoutException(e.getMessage());
        }catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "SchedulePowerManagerProxy_deleteTask: " + Log.getStackTraceString(e));
        }
    }


    /**
     * Sends task, converted to a TimingTask, as the new settings for timerId; failures are handled
     * the same way as in deleteTask.
     */
    public final void updateTask(String timerId, SystemTimingTask task) throws SDKTimeoutException{
        LogConstants.debug(TAG, "enter SchedulePowerManagerProxy_updateTask");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    TimingTaskTransformer timingTaskTransformer = new TimingTaskTransformer();
                    TimingTask timingTask = timingTaskTransformer.to(task);
                    mAdapter.updateTask(timerId, timingTask);
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "SchedulePowerManagerProxy_updateTask, mAdapter == null.");
                }
            }
        }catch (TimeoutException e){
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "SchedulePowerManagerProxy_updateTask");
            throw new SDKTimeoutException(e.getMessage());
        }catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "SchedulePowerManagerProxy_updateTask: " + Log.getStackTraceString(e));
        }
    }


    /**
     * Returns one SystemTimingTaskResult per wrapper, in the order the service returns them. For
     * example, wrappers with ids a and b give a two-element list with ids a and b and their
     * converted tasks. A new empty list comes back when there is no adapter or on a non-timeout
     * error, so an empty result does not prove that no tasks exist.
     */
    public final List<SystemTimingTaskResult> getTaskList() throws SDKTimeoutException{
        LogConstants.debug(TAG, "enter SchedulePowerManagerProxy_getTaskList");
        try {
            synchronized (this) {
                if (null != mAdapter) {
                    List<TimingTaskWrapper> timingTaskWrapperList = mAdapter.getTaskList();
                    TimingTaskTransformer timingTaskTransformer = new TimingTaskTransformer();
                    List<SystemTimingTaskResult> systemTimingTaskResultList = new ArrayList<>();
                    for(TimingTaskWrapper timingTaskWrapper : timingTaskWrapperList){
                        SystemTimingTaskResult systemTimingTaskResult = new SystemTimingTaskResult();
                        systemTimingTaskResult.id = timingTaskWrapper.id;
                        // from builds a new SystemTimingTask, so changing a result leaves the
                        // wrapper objects untouched.
                        systemTimingTaskResult.task = timingTaskTransformer.from(timingTaskWrapper.task);
                        systemTimingTaskResultList.add(systemTimingTaskResult);
                    }
                    return systemTimingTaskResultList;
                } else {
                    ReBrowseManager.reBrowse(CLASS_PROXY, "SchedulePowerManagerProxy_getTaskList, mAdapter == null.");
                }
            }
        }catch (TimeoutException e){
            ReBrowseManager.reBrowse(CLASS_PROXY, e, "SchedulePowerManagerProxy_getTaskList");
            throw new SDKTimeoutException(e.getMessage());
        }catch (WebsocketRpcException e) {
            e.printStackTrace();
            LogConstants.error(TAG, "SchedulePowerManagerProxy_getTaskList: " + Log.getStackTraceString(e));
        }
        return new ArrayList<>();
    }
}
