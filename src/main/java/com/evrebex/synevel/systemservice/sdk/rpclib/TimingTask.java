/*
 * Plain data object for one scheduled power-on and power-off rule, built by callers with the
 * six-argument constructor or by Gson when getTaskList results are decoded.
 */
package com.evrebex.synevel.systemservice.sdk.rpclib;

import com.google.gson.annotations.SerializedName;

public class TimingTask {
    /**
     * Gson uses this no-argument constructor when decoding, then fills the fields by key.
     */
    public TimingTask() {}
    public TimingTask(String daysOfWeek,
               int startupHour,
               int startupMinute,
               int shutdownHour,
               int shutdownMinute,
               boolean enabled) {
        this.daysOfWeek = daysOfWeek;
        this.startupHour = startupHour;
        this.startupMinute = startupMinute;
        this.shutdownHour = shutdownHour;
        this.shutdownMinute = shutdownMinute;
        this.enabled = enabled;
    }
    /**
     * Keys are snake_case on the wire, e.g.
     * {"days_of_week":...,"startup_hour":7,"startup_minute":30,...}; the constructor does not
     * check hour or minute ranges.
     */
    @SerializedName("days_of_week")
    public String daysOfWeek;
    @SerializedName("startup_hour")
    public int startupHour;
    @SerializedName("startup_minute")
    public int startupMinute;
    @SerializedName("shutdown_hour")
    public int shutdownHour;
    @SerializedName("shutdown_minute")
    public int shutdownMinute;
    @SerializedName("enabled")
    public boolean enabled;
}
