/*
 * Element type of the list that getTaskList decodes, pairing each task with a String id under the
 * key id.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class TimingTaskWrapper {
    public TimingTaskWrapper() {}
    public TimingTaskWrapper(String id, TimingTask task) {
        this.id = id;
        this.task = task;
    }
    @SerializedName("id")
    public String id;
    @SerializedName("task")
    public TimingTask task;
}
