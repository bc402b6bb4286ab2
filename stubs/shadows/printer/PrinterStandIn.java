/*
 * Stand-in for the board's print app (the service com.jalnovo.printer/.PrintService behind
 * ISynevelPrintManager): one print driver, which prints to files in the shared storage's Printed
 * folder. It takes the job and answers later, on the app's main thread (the only thread this host
 * calls the app back on): the document it was given is written there, then the app hears that the
 * printer took the data (or failed to) and that the print window is closed. It has no driver list
 * window of its own. Installed, it holds the print app's own screen (its settings), which comes to
 * the front when started; it keeps each intent that starts it.
 */
package printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.jalnovo.printsdk.PrintDriveViewListener;
import com.jalnovo.printsdk.PrintDriverInfo;
import com.jalnovo.printsdk.PrintManagerListener;
import com.jalnovo.printsdk.PrintService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

public class PrinterStandIn extends PrintService.Stub {

    public static final ComponentName COMPONENT = new ComponentName("com.jalnovo.printer", "com.jalnovo.printer.PrintService");

    /** The print app's own screen, its printer settings. */
    public static final ComponentName SETTINGS = new ComponentName("com.jalnovo.printer", "com.jalnovo.printer.MainActivity");

    private Context context;

    /** The intents that started the print app's screen, oldest first. */
    public final List<Intent> started = new CopyOnWriteArrayList<>();

    /** Installs the print app, with its screen, on the device of this context. */
    public void install(Context context) {
        this.context = context;
        PackageInfo app = new PackageInfo();
        app.packageName = SETTINGS.getPackageName();
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = SETTINGS.getPackageName();
        shadowOf(context.getPackageManager()).installPackage(app);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(SETTINGS).exported = true;
    }

    /** Starts the print app's screen when the intent resolves to it; false when it doesn't. */
    public boolean open(Intent intent) {
        ResolveInfo info = context == null ? null : context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !SETTINGS.getPackageName().equals(info.activityInfo.packageName)) {
            return false;
        }
        started.add(intent);
        return true;
    }

    /** The printed copy of a document, by its file name. */
    public File printed(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "Printed"), name);
    }

    @Override
    public void registerBinder(IBinder binder) {
    }

    @Override
    public void unRegisterBinder() {
    }

    @Override
    public void registerDriveViewListener(PrintDriveViewListener listener) {
    }

    @Override
    public void unregisterDriveViewListener(PrintDriveViewListener listener) {
    }

    @Override
    public List<PrintDriverInfo> getPrintDriverList() {
        return Collections.singletonList(new PrintDriverInfo("File printer", true));
    }

    @Override
    public void print(String url, PrintManagerListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            File document = new File(url);
            try {
                try {
                    File copy = printed(document.getName());
                    Files.createDirectories(copy.getParentFile().toPath());
                    Files.copy(document.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    listener.onDataReceiveCompleted(url);
                } catch (IOException e) {
                    listener.onDataReceiveFailed(url);
                }
                listener.onPrintUIVisibleChanged(url, false);
            } catch (RemoteException e) {
                // the app has gone: nobody to tell
            }
        });
    }
}
