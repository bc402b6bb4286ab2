/*
 * Argument holders for AppWidgetManager calls: each nested class is serialized by Gson as the body
 * of one request, and its name matches that request's method suffix, such as
 * Register_STRING_AppWidget.
 */
package com.evrebex.synevel.sideslip.rpclib;

import com.google.gson.annotations.SerializedName;

/**
 * 自带动画APP
 */
public class AppWidgetManagerArgs {
    static class Register_STRING_AppWidget {
        @SerializedName("id")
        public String id;

        @SerializedName("item")
        public AppWidget item;
    }

    static class UnRegister_STRING {
        @SerializedName("id")
        public String id;
    }

    static class OnStarted_STRING {
        @SerializedName("id")
        public String id;
    }

    static class OnStopped_STRING {
        @SerializedName("id")
        public String id;
    }
}
