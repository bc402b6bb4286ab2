/*
 * Pairs a projection resolution name with an integer index. Because the no-argument constructor is
 * private, outside callers must supply both values, and the setters can replace them later.
 */
package com.renvivex.sdk.model;

/**
 * 投影分辨率信息模型
 *
 */
public class SDKProjectInfo {
    private String projectName;
    private int index;
    private SDKProjectInfo() {
    }

    public SDKProjectInfo(String projectName, int index) {
        this.projectName = projectName;
        this.index = index;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
