/*
 * Abstract listener base for the schedule task list change notification: it fixes the notify type
 * string and the ScheduleTaskBean payload class, and leaves the handler to subclasses.
 */
package com.evrebex.synevel.systemservice.sdk.module.schedule.notify;

import com.evrebex.synevel.libwsrpc.notify.NotifyListener;
import com.evrebex.synevel.rpc.common.impl.SystemNotifyListener;
import com.evrebex.synevel.rpc.common.module.IRemoteNotifyListener;
import com.evrebex.synevel.systemservice.sdk.module.schedule.bean.ScheduleTaskBean;

public abstract class ScheduleTaskChangedListener implements IRemoteNotifyListener<ScheduleTaskBean> {

    @Override
    public Class<ScheduleTaskBean> getNotifyClass() {
        return ScheduleTaskBean.class;
    }

    @Override
    public String getNotifyType() {
        return "::synevel::system::SchedulePowerManager::kNotifyTypeOnTaskListChanged";
    }

    /**
     * Builds a new SystemNotifyListener around this object on every call, so repeated calls yield
     * distinct wrappers.
     */
    @Override
    public NotifyListener.Listener getNotifyListener() {
        return new SystemNotifyListener<>(this);
    }

}
