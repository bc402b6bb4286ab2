package com.renvivex.fridayreport.internal.crash.anr;

import com.renvivex.fridayreport.util.StringUtils;

import java.util.Map;

public class ANRTrace {
    private long mPid;
    private String mProcessName;
    /**
     * Milliseconds since the epoch, as parsed from the trace header.
     */
    private long mTimeStamp;
    /**
     * Each value is {thread state, stack trace, tid} as filled by ANRTraceParser. Stays null until
     * the first stack is stored.
     */
    private Map<String, String[]> mThreadStacks;
    private String mShortMsg;
    private String mLongMsg;

    /**
     *  Get anr pid.
     * @return pid
     */
    public long getPid() {
        return mPid;
    }

    /**
     *  Set anr pid.
     * @param pid pid
     */
    public void setPid(long pid) {
        this.mPid = pid;
    }

    /**
     *  Get anr process full name.
     * @return Process name
     */
    public String getProcessName() {
        return mProcessName;
    }

    /**
     *  Set anr process full name.
     * @param processName Process name
     */
    public void setProcessName(String processName) {
        this.mProcessName = processName;
    }

    /**
     * Get the anr timestamp.
     * @return timestamp
     */
    public long getTimeStamp() {
        return mTimeStamp;
    }

    /**
     *  Set the anr timestamp.
     * @param timeStamp timestamp
     */
    public void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    /**
     *  Get the anr thread stacks map.
     * @return map key: threadName; value:stacks
     */
    public Map<String, String[]> getThreadStacks() {
        return mThreadStacks;
    }

    /**
     *  Set the anr thread stacks map.
     * @param threadStacks stacks
     */
    public void setThreadStacks(Map<String, String[]> threadStacks) {
        this.mThreadStacks = threadStacks;
    }

    /**
     *  Get anr short msg.
     * @return short msg
     */
    public String getShortMsg() {
        return mShortMsg;
    }

    /**
     *  Set anr short msg.
     * @param shortMsg Short msg
     */
    public void setShortMsg(String shortMsg) {
        this.mShortMsg = shortMsg;
    }

    /**
     *  Get the anr long msg.
     * @return long msg
     */
    public String getLongMsg() {
        return mLongMsg;
    }

    /**
     *  Set the anr long msg.
     * @param longMsg long msg
     */
    public void setLongMsg(String longMsg) {
        this.mLongMsg = longMsg;
    }

    /**
     * Needs a positive pid, a positive timestamp and a non-blank process name. Stacks and messages
     * are not checked.
     */
    public boolean isValid() {
        return mPid > 0
                && mTimeStamp > 0
                && !StringUtils.isBlank(mProcessName);
    }

    @Override
    public String toString() {
        // Stacks and messages are left out.
        return "pid:" + mPid + " processName:" + mProcessName + " timestamp:"
                + mTimeStamp;
    }
}
