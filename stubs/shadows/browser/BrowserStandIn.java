/*
 * Stand-in for the board's web browser (no browser app is installed here): the package manager
 * resolves an http or https address viewed (ACTION_VIEW) to it, as a device resolves it to its
 * browser, and it keeps each address it is asked to open. It loads no page.
 */
package browser;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

public class BrowserStandIn {

    public static final ComponentName COMPONENT = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");

    private Context context;

    /** The addresses opened, oldest first. */
    public final List<Uri> opened = new CopyOnWriteArrayList<>();

    /** Installs the browser on the device of this context. */
    public void install(Context context) {
        this.context = context;
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.addActivityIfNotPresent(COMPONENT).exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(COMPONENT, filter);
    }

    /** Opens the intent's address when the intent resolves to the browser; false when it does not. */
    public boolean open(Intent intent) {
        ResolveInfo info = context == null ? null : context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !COMPONENT.getClassName().equals(info.activityInfo.name)) {
            return false;
        }
        opened.add(intent.getData());
        return true;
    }
}
