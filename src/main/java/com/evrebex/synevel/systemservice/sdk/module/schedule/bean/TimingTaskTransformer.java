/*
 * Converts field by field between the RPC-layer TimingTask and the SDK-facing SystemTimingTask:
 * from goes RPC to SDK, and to goes SDK to RPC. Both directions copy the same six fields, so a
 * round trip keeps every field value.
 */
package com.evrebex.synevel.systemservice.sdk.module.schedule.bean;

import com.evrebex.synevel.rpc.common.module.IObjectTransformer;
import com.evrebex.synevel.systemservice.sdk.rpclib.TimingTask;

/**
 * TimingTaskTransformer
 *
 */
public class TimingTaskTransformer implements IObjectTransformer<TimingTask, SystemTimingTask> {

    @Override
    public SystemTimingTask from(TimingTask value) {
        SystemTimingTask systemTimingTask = new SystemTimingTask();
        systemTimingTask.daysOfWeek = value.daysOfWeek;
        systemTimingTask.enabled = value.enabled;
        systemTimingTask.shutdownHour = value.shutdownHour;
        systemTimingTask.shutdownMinute = value.shutdownMinute;
        systemTimingTask.startupHour = value.startupHour;
        systemTimingTask.startupMinute = value.startupMinute;
        return systemTimingTask;
    }

    @Override
    public TimingTask to(SystemTimingTask value) {
        TimingTask timingTask = new TimingTask();
        timingTask.daysOfWeek = value.daysOfWeek;
        timingTask.enabled = value.enabled;
        timingTask.shutdownHour = value.shutdownHour;
        timingTask.shutdownMinute = value.shutdownMinute;
        timingTask.startupHour = value.startupHour;
        timingTask.startupMinute = value.startupMinute;
        return timingTask;
    }
}
