/*
 * Stand-in for the board's tool apps (vote, timer, file transfer: other apps of the device, none
 * installed here), which the whiteboard's tools menu lists: each is installed as a package whose
 * application meta-data names it as a tool (CVT_WIDGET_APP_NAME, the name the board's default tool
 * list gives) and says what a tap on it starts (CVT_WIDGET_INTENT: its main activity), and it keeps
 * each intent that starts one. It shows no window of its own.
 */
package toolapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

public class ToolAppsStandIn {

    /** The tool apps' packages, each named as a tool by its own package name. */
    public static final List<String> PACKAGES = List.of("com.jalnovo.appwidget.pollkit", "com.jalnovo.appwidget.timer",
            "com.jalnovo.appwidget.quicktrx");

    private Context context;

    /** The intents that started a tool app, oldest first. */
    public final List<Intent> started = new CopyOnWriteArrayList<>();

    /** Installs the tool apps on the device of this context. */
    public void install(Context context) {
        this.context = context;
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        for (String name : PACKAGES) {
            ComponentName main = new ComponentName(name, name + ".MainActivity");
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = name;
            app.applicationInfo.metaData = new Bundle();
            app.applicationInfo.metaData.putString("CVT_WIDGET_APP_NAME", name);
            app.applicationInfo.metaData.putString("CVT_WIDGET_INTENT",
                    "{\"packageName\":\"" + name + "\",\"className\":\"" + main.getClassName() + "\",\"type\":0}");
            pm.installPackage(app);
            pm.addActivityIfNotPresent(main).exported = true;
        }
    }

    /** Starts the tool app that the intent resolves to; false when it resolves to none of them. */
    public boolean open(Intent intent) {
        ResolveInfo info = context == null ? null : context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !PACKAGES.contains(info.activityInfo.packageName)) {
            return false;
        }
        started.add(intent);
        return true;
    }
}
