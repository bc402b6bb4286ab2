/*
 * Describes a scheduled power task: an enabled flag, a power-on and a power-off SDKTimeTable, and
 * the name of a source to switch to after power-on. The constructors chain from fewer to more
 * arguments. The two-table form always enables the task, and only the four-argument form sets
 * forceChannel. Otherwise forceChannel keeps the name of SDKSourceItem.NONE.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.interfaces.ISDKSourceHelper;
import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * 定时开关机任务的相关参数
 *
 */

public class SDKPowerControlTask implements SDKParsable {
    /**
     * Stored as the enum constant's name string rather than the enum itself, so the four-argument
     * constructor can put any string here.
     */
    public String forceChannel = ISDKSourceHelper.SDKSourceItem.NONE.name();
    public boolean isEnabled;
    public SDKTimeTable powerOnTimeTable;
    public SDKTimeTable powerOffTimeTable;

    private SDKPowerControlTask() {
    }

    public SDKPowerControlTask(SDKTimeTable powerOnTimeTable,
                               SDKTimeTable powerOffTimeTable) {
        this(true, powerOnTimeTable, powerOffTimeTable);
    }

    public SDKPowerControlTask(boolean isEnabled, SDKTimeTable powerOnTimeTable,
                               SDKTimeTable powerOffTimeTable) {
        this();
        this.isEnabled = isEnabled;
        this.powerOnTimeTable = powerOnTimeTable;
        this.powerOffTimeTable = powerOffTimeTable;
    }

    /**
     * 定时任务的构造函数
     * @param isEnabled   是否生效
     * @param powerOnTimeTable  开机时间
     * @param powerOffTimeTable  关机时间
     * @param forceChannel   开机之后切换到某一个特定的源
     */
    public SDKPowerControlTask(boolean isEnabled, SDKTimeTable powerOnTimeTable,
                               SDKTimeTable powerOffTimeTable, String forceChannel) {
        this(isEnabled, powerOnTimeTable, powerOffTimeTable);
        this.forceChannel = forceChannel;
    }

    @Override
    public String toString() {

        // forceChannel does not appear in this text. Each time table is printed through its own
        // toString, or as null.
        return " ENABLE: " + isEnabled +
                "\n" + "POWER ON: " + powerOnTimeTable +
                "\n" + "POWER OFF: " + powerOffTimeTable;

    }
}
