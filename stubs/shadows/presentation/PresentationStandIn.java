/*
 * Stand-in for the board's presentation app (com.jalnovo.presentation, another app of the device,
 * not installed here), which the export panel's Open starts on the folder that the board saved to:
 * its main screen answers the open action (the newer app) and its component (the older one), and
 * it keeps each intent that opens it. It shows no window of its own: the host prints the folder it
 * was given and the files in it.
 */
package presentation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

public class PresentationStandIn {

    public static final ComponentName MAIN = new ComponentName("com.jalnovo.presentation",
            "com.jalnovo.presentation.ui.main.MainActivity");

    private Context context;

    /** The intents that opened the presentation app, oldest first. */
    public final List<Intent> opened = new CopyOnWriteArrayList<>();

    /** Installs the presentation app on the device of this context. */
    public void install(Context context) {
        this.context = context;
        PackageInfo app = new PackageInfo();
        app.packageName = MAIN.getPackageName();
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = MAIN.getPackageName();
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.installPackage(app);
        pm.addActivityIfNotPresent(MAIN).exported = true;
        IntentFilter open = new IntentFilter("presentation.intent.action.OPEN");
        open.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            pm.addIntentFilterForActivity(MAIN, open);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the app on the intent's folder when the intent resolves to it: the folder and its files; null when it doesn't. */
    public String open(Intent intent) {
        ResolveInfo info = context == null ? null : context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !MAIN.getPackageName().equals(info.activityInfo.packageName)) {
            return null;
        }
        opened.add(intent);
        String folder = intent.hasExtra("directory") ? intent.getStringExtra("directory") : intent.getStringExtra("path");
        String[] files = folder == null ? null : new File(folder).list();
        return folder + " " + (files == null ? "[]" : Arrays.toString(files));
    }
}
