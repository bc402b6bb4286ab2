package app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Facts about this app: the SDK keys from the manifest, name, version and the installed apk.
 */
public final class AppUtil2 {
    /** meta-data names in the manifest's application element. */
    static final String META_APP_KEY = "MENGYOU_APPKEY";
    static final String META_MONITOR_APP_KEY = "MENGYOU_MONITOR_APPKEY";

    private AppUtil2() {
    }

    public static String getAppKey(Context context) {
        return getMetaData(context, META_APP_KEY);
    }

    public static String getMonitorAppKey(Context context) {
        return getMetaData(context, META_MONITOR_APP_KEY);
    }

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(ErrorFormatter.format(e));
            return null;
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(ErrorFormatter.format(e));
            return null;
        }
    }

    /**
     * The installer screen for an apk file. From Android 7 a file URI may not leave the app: the
     * file goes out through the app's FileProvider, with read access granted to the installer.
     */
    public static Intent getInstallIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The apk this app was installed from. */
    public static File getInstalledApk(Context context) {
        return new File(context.getApplicationInfo().sourceDir);
    }
}
