/*
 * Gson-mapped request naming an action, an app under the JSON key "app" and its launch details
 * under "extras". toString prints appIntent in Object's default form, since AppIntent has no
 * toString.
 */
package com.evrebex.synevel.sideslip.common.param.appparam;

import com.google.gson.annotations.SerializedName;

public class AppParam {


    //动作
    @SerializedName("action")
    public String action;
    //包名
    @SerializedName("app")
    public String appName;
    //要执行的APP的信息
    @SerializedName("extras")
    public AppIntent appIntent;

    @Override
    public String toString() {
        return "AppParams{" +
                "action='" + action + '\'' +
                ", appName='" + appName + '\'' +
                ", appIntent=" + appIntent +
                '}';
    }
}
