/*
 * Stand-in for the board's upgrade service (the vendor's system app com.jalnovo.upgrade.service,
 * its service .UpgradeService behind UpgradeManagerService), which the board's
 * UpgradeServiceSDKManager binds. It keeps each app's auto-upgrade setting and whether it runs in
 * the background; a check asks the update server (stubs/signin/update) for the app's key, package
 * and installed version code, downloads a newer version's package, checks its MD5 and answers
 * with its path and version, or answers that there is none (an unknown key or a failed download:
 * the check failed). An install hands the downloaded package to the platform's installer and, when
 * asked to restart the app, starts it again at the action it names (its old activities end). Calls
 * that are one-way on the binder (check) answer from a thread of the service's own.
 */
package upgrade;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalnovo.upgrade.service.model.AppInfo;
import com.jalnovo.upgrade.service.model.UpgradeInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;

import upgrade.service.binder.InstallListener;
import upgrade.service.binder.OnCheckUpgradeListener;
import upgrade.service.binder.UpgradeManagerService;

public class UpgradeServiceStandIn extends UpgradeManagerService.Stub {

    public static final ComponentName COMPONENT = new ComponentName("com.jalnovo.upgrade.service", "com.jalnovo.upgrade.service.UpgradeService");

    private final String server;
    private final Map<String, AppInfo> apps = new ConcurrentHashMap<>();
    private final Map<String, Boolean> background = new ConcurrentHashMap<>();

    /** The service, asking the update server at this address (host:port). */
    public UpgradeServiceStandIn(String server) {
        this.server = server;
        attachInterface(this, "com.jalnovo.upgrade.service.IUpgradeManagerService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void startUpgrade(AppInfo info) {
        apps.put(info.getPackageName(), info);
    }

    @Override
    public boolean hasUpgrade(String packageName) {
        AppInfo info = apps.get(packageName);
        return info != null && info.getAutoUpgrade();
    }

    @Override
    public void setRunInBackground(String packageName, boolean isRunInBackground) {
        background.put(packageName, isRunInBackground);
    }

    @Override
    public void checkUpgrade(String packageName, String appKey, OnCheckUpgradeListener listener) {
        new Thread(() -> {
            try {
                check(packageName, appKey, listener);
            } catch (IOException | RemoteException | RuntimeException e) {
                System.out.println("[upgrade] check of " + packageName + " failed: " + e);
                try {
                    listener.onFail();
                } catch (RemoteException gone) {
                    // the app went away
                }
            }
        }, "UpgradeService-check").start();
    }

    private void check(String packageName, String appKey, OnCheckUpgradeListener listener) throws IOException, RemoteException {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo app;
        try {
            app = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(packageName + " is not installed", e);
        }
        long installed = app.getLongVersionCode();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server + "/api/v1/update/?appKey="
                + URLEncoder.encode(appKey, StandardCharsets.UTF_8) + "&packageName=" + URLEncoder.encode(packageName, StandardCharsets.UTF_8)
                + "&versionCode=" + installed + "&platform=android").openConnection();
        if (connection.getResponseCode() != 200) {
            throw new IOException("the update server answered " + connection.getResponseCode());
        }
        JsonObject answer;
        try (InputStream in = connection.getInputStream()) {
            answer = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        if (!answer.get("hasUpdate").getAsBoolean()) {
            listener.onSuccess(false, "", new UpgradeInfo(app.versionName, (int) installed, ""));
            return;
        }
        byte[] apk;
        try (InputStream in = new URL(answer.get("downloadUrl").getAsString()).openStream()) {
            apk = in.readAllBytes();
        }
        if (!md5(apk).equalsIgnoreCase(answer.get("fileMd5").getAsString())) {
            throw new IOException("the downloaded package does not match its MD5");
        }
        File file = new File(Files.createTempDirectory("upgrade-service").toFile(), packageName + ".apk");
        Files.write(file.toPath(), apk);
        listener.onSuccess(true, file.getPath(), new UpgradeInfo(answer.get("versionName").getAsString(),
                answer.get("versionCode").getAsInt(), answer.get("updateDesc").getAsString()));
    }

    @Override
    public void installApk(String apkPath, boolean isIntentActivity, String packageName, String mainActivityName,
                           boolean isStartService, InstallListener listener) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        try {
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setAppPackageName(packageName);
            try (PackageInstaller.Session session = installer.openSession(installer.createSession(params))) {
                try (OutputStream out = session.openWrite("base.apk", 0, -1)) {
                    Files.copy(new File(apkPath).toPath(), out);
                }
                session.commit(PendingIntent.getBroadcast(context, 0, new Intent("com.jalnovo.upgrade.service.INSTALLED"),
                        PendingIntent.FLAG_IMMUTABLE).getIntentSender());
            }
            if (isIntentActivity) {
                // the new package replaces the running app, whose activities end with it: the app starts again at its action
                context.startActivity(new Intent(mainActivityName).setPackage(packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        } catch (IOException e) {
            // the package could not be read: nothing is installed
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
