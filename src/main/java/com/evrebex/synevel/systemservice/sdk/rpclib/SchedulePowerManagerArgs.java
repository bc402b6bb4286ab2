/*
 * Holders whose fields Gson turns into the JSON argument object of each task call; @SerializedName
 * fixes the keys, so renaming a Java field does not change what is sent.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class SchedulePowerManagerArgs {
    static class UpdateTask_STRING_TimingTask {
        @SerializedName("id")
        public String id;
        @SerializedName("task")
        public TimingTask task;
    }
    static class DeleteTask_STRING {
        @SerializedName("id")
        public String id;
    }
    static class AddTask_TimingTask {
        @SerializedName("task")
        public TimingTask task;
    }
}
