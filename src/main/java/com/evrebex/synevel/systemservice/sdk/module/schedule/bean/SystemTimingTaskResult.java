/*
 * Pairs a task id with its task settings; getTaskList fills one of these per task entry it
 * receives.
 */
package com.evrebex.synevel.systemservice.sdk.module.schedule.bean;

/**
 * SystemTimingTaskResult
 *
 */
public class SystemTimingTaskResult {

    public SystemTimingTaskResult() {

    }

    public SystemTimingTaskResult(String id, SystemTimingTask task) {
        this.id = id;
        this.task = task;
    }

    /**
     * task id
     */
    public String id;
    /**
     * task inner detail
     */
    public SystemTimingTask task;
}
