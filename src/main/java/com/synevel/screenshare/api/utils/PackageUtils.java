package com.synevel.screenshare.api.utils;

import android.content.Context;

import java.util.List;

public class PackageUtils {
    /**
     * Returns the last installed package of the list, or an empty string.
     *
     * @param packages packages
     * @param context context
     * @return  app
     */
    public static String findInstalledPackage(List<String> packages, Context context) {
        String app = "";
        for (String packageName : packages) {
            if (AppInfoUtil.isAppInstalled(context, packageName)) {
                app = packageName;
            }
        }
        return app;
    }
}
