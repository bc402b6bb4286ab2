/*
 * Gson transfer object for a widget registration, with fields written under snake_case keys;
 * params is a plain string here.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

/***
 *
 * AppWidget
 *
 * 自带动画APP和图标的对象
 *
 */
public class AppWidget {
    //普通态
    @SerializedName("normal_icon")
    public String normalIcon;
    //高亮态
    @SerializedName("highlight_icon")
    public String highlightIcon;

    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public String id;
    //基本数据启动APP
    @SerializedName("params")
    public String params;

    /**
     * Gives Gson a no-argument constructor to create instances when reading JSON; all fields start
     * null.
     */
    public AppWidget() {
    }

    public AppWidget(String normalIcon, String highlightIcon, String name, String id, String params) {
        this.normalIcon = normalIcon;
        this.highlightIcon = highlightIcon;
        this.name = name;
        this.id = id;
        this.params = params;
    }
}
