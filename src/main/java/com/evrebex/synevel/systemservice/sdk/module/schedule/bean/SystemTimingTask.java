package com.evrebex.synevel.systemservice.sdk.module.schedule.bean;

/**
 * SystemTimingTask
 *
 */
public class SystemTimingTask {
    /**
     * Leaves daysOfWeek null, the times at 0 and enabled false; the transformer fills the fields
     * afterwards.
     */
    public SystemTimingTask() {
    }

    /**
     * Stores values as given, with no range check on hours, minutes or the day string.
     */
    public SystemTimingTask(String daysOfWeek, int startupHour, int startupMinute, int shutdownHour, int shutdownMinute, boolean enabled) {
        this.daysOfWeek = daysOfWeek;
        this.startupHour = startupHour;
        this.startupMinute = startupMinute;
        this.shutdownHour = shutdownHour;
        this.shutdownMinute = shutdownMinute;
        this.enabled = enabled;
    }

    /**
     * Days of the week on which the task runs
     */
    public String daysOfWeek;

    /**
     * Self-starting time, hour
     */
    public int startupHour;
    /**
     * Self-starting time, minute
     */
    public int startupMinute;

    /**
     * Shut down the timing unit: hour
     */
    public int shutdownHour;
    /**
     * Unit of time: minute
     */
    public int shutdownMinute;
    /**
     * Timed tasks are open or not
     */
    public boolean enabled;

    /**
     * For logging; a null daysOfWeek prints as daysOfWeek='null'.
     */
    @Override
    public String toString() {
        return "SystemTimingTask{" +
                "daysOfWeek='" + daysOfWeek + '\'' +
                ", startupHour=" + startupHour +
                ", startupMinute=" + startupMinute +
                ", shutdownHour=" + shutdownHour +
                ", shutdownMinute=" + shutdownMinute +
                ", enabled=" + enabled +
                '}';
    }
}
