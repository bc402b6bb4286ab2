/*
 * Stand-in for the system apps that every device has (none installed here): the launcher, which
 * answers the HOME intent; the system settings (com.android.settings), which answers the settings
 * screens the app opens (the settings, Wi-Fi, the app's details and its overlay permission);
 * the package installer, which answers an apk's install and its confirmation; and the permission
 * controller, which answers the app's runtime permission requests. The package manager
 * resolves these intents to them, as a device resolves them to its own apps, and each keeps the
 * intents that opened it. They show no window of their own.
 */
package systemapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

public class SystemAppsStandIn {

    public static final ComponentName LAUNCHER = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
    public static final String SETTINGS = "com.android.settings";
    public static final ComponentName INSTALLER = new ComponentName("com.android.packageinstaller",
            "com.android.packageinstaller.InstallStart");
    public static final ComponentName PERMISSIONS = new ComponentName("com.android.permissioncontroller",
            "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity");
    private static final String APK = "application/vnd.android.package-archive";

    private Context context;

    /** The intents that opened the settings, oldest first. */
    public final List<Intent> settingsOpened = new CopyOnWriteArrayList<>();
    /** The intents that opened the package installer, oldest first. */
    public final List<Intent> installerOpened = new CopyOnWriteArrayList<>();

    /** Installs the system apps on the device of this context. */
    public void install(Context context) {
        this.context = context;
        try {
            add(context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void add(Context context) throws Exception {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        add(pm, LAUNCHER, filter(Intent.ACTION_MAIN, Intent.CATEGORY_HOME));
        add(pm, new ComponentName(SETTINGS, SETTINGS + ".Settings"), filter(Settings.ACTION_SETTINGS));
        add(pm, new ComponentName(SETTINGS, SETTINGS + ".Settings$WifiSettingsActivity"), filter(Settings.ACTION_WIFI_SETTINGS));
        IntentFilter details = filter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.addDataScheme("package");
        add(pm, new ComponentName(SETTINGS, SETTINGS + ".applications.InstalledAppDetails"), details);
        IntentFilter overlay = filter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        overlay.addDataScheme("package");
        add(pm, new ComponentName(SETTINGS, SETTINGS + ".Settings$AppDrawOverlaySettingsActivity"), overlay,
                filter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        IntentFilter apk = filter(Intent.ACTION_VIEW);
        apk.addAction(Intent.ACTION_INSTALL_PACKAGE);
        apk.addDataScheme("file");
        apk.addDataScheme("content");
        apk.addDataType(APK);
        add(pm, INSTALLER, apk, filter(PackageInstaller.ACTION_CONFIRM_INSTALL));
        // the permission request names the package that the device's package manager gives its permission controller
        String controller = ReflectionHelpers.callInstanceMethod(context.getPackageManager(),
                "getPermissionControllerPackageName");
        add(pm, controller == null ? PERMISSIONS : new ComponentName(controller, PERMISSIONS.getClassName()), filter(PackageManager.ACTION_REQUEST_PERMISSIONS));
    }

    private static IntentFilter filter(String action, String... categories) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String category : categories) {
            filter.addCategory(category);
        }
        return filter;
    }

    private static void add(ShadowPackageManager pm, ComponentName activity, IntentFilter... filters) throws Exception {
        pm.addActivityIfNotPresent(activity).exported = true;
        for (IntentFilter filter : filters) {
            pm.addIntentFilterForActivity(activity, filter);
        }
    }

    /** Opens the settings when the intent resolves to them; false when it does not. */
    public boolean openSettings(Intent intent) {
        return open(intent, SETTINGS, settingsOpened);
    }

    /** Opens the package installer when the intent resolves to it; false when it does not. */
    public boolean openInstaller(Intent intent) {
        return open(intent, INSTALLER.getPackageName(), installerOpened);
    }

    private boolean open(Intent intent, String app, List<Intent> opened) {
        ResolveInfo info = context == null ? null : context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app.equals(info.activityInfo.packageName)) {
            return false;
        }
        opened.add(intent);
        return true;
    }
}
