package com.evrebex.captain.fenranor.start;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.service.LifeCycleManagementKt;
import com.jalnovo.cyderia.common.BaseApplication;
import media.MediaPlayerStandIn;
import com.liulishuo.filedownloader.FileDownloader;
import com.syviza.commons.util.ClickEventDelayUtils;
import com.synevel.liblogreporter.cstore.CStoreLogReporterAgent;
import com.fenranor.maxme.shadows.MaxMEStandIn;
import com.evrebex.captain.fenranor.ui.meeting.MeetingActivity;
import com.evrebex.captain.fenranor.ui.widgets.MarqueeTextView;
import com.evrebex.myou.MengYouConfig;
import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.element.ink.InkElement;
import com.evrebex.synevel.display.element.text.TextElement;
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush;
import com.synevel.remoteboard.note.remote.state.ContentCenterProvider;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractInk;
import com.syviza.libeasinote.shape.AbstractShape;
import com.jalnovo.cyderia.activity.CydeRiaActivity;
import com.jalnovo.cyderia.mark.MarkActivity;
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager;
import com.jalnovo.cyderia.menu.v5.share.SingleSharePresenterFactory;
import com.obvenia.udi.sdk.ShadowLocalSocket;
import com.fenranor.maxme.shadows.ShadowApiEngineJNI;
import com.fenranor.maxme.shadows.ShadowConfigurationJNI;
import com.fenranor.maxme.shadows.ShadowDataChannelJNI;
import com.fenranor.maxme.shadows.ShadowDeviceJNI;
import com.fenranor.maxme.shadows.ShadowNetDetectionJNI;
import com.fenranor.maxme.shadows.ShadowRoomJNI;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;
import com.alibaba.android.arouter.launcher.ARouter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import bitmapscale.ShadowBitmapScaleHelper;
import browser.BrowserStandIn;
import devices.HALServiceStandIn;
import devices.ScreenShareServerStandIn;
import devices.UdiServiceStandIn;
import eraser.ShadowNativeEraser;
import mail.MailStandIn;
import objectbox.ObjectBoxStandIn;
import rtmq.RtmqStandIn;
import pdf.ShadowPdfProcessor;
import alphae.ShadowExlib;
import systemapps.SystemAppsStandIn;
import toolapps.ToolAppsStandIn;
import printer.PrinterStandIn;
import presentation.PresentationStandIn;
import signin.SignInServer;
import wbserv.Servers;
import update.UpdateServer;
import upgrade.UpgradeServiceStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app, which Android does on a device and Robolectric does here.
 * Robolectric reads the manifest and resources and creates the Application it names; this class
 * answers as a device without the vendor's system packages would (their sidebar and MCU
 * services cannot be bound; the HAL, UDI camera and screen-share services answer through their
 * stand-ins, the board's print and mail apps and upgrade service through stubs/shadows/printer,
 * mail and upgrade; the data
 * partition has room), starts the manifest's
 * launcher activity, starts each activity and service that the app asks for, and prints what the
 * app shows (the texts of its windows, its toasts). As a device does, it answers a bind to one of
 * the app's own services with that service's binder, lists the app's activities as its running
 * task, brings a running activity forward for FLAG_ACTIVITY_REORDER_TO_FRONT, lets this system app
 * draw over other apps, gives each shown TextureView its surface, and mounts a removable disk when
 * asked. A user's input reaches the app as touch events through its window (tap, touch, stroke).
 * StartApp (the README's start) and the tests that run the app from its start extend it:
 * createApplication(), startLauncher(), then runUntil(...), current(), shown(...).
 *
 * The sign-in stand-in (stubs/signin) listens at the address of the first server entry of
 * src/main/assets/config.json, the update server's stand-in on a free port, which the board's
 * network reaches for the update agent's host; the media engine's native library (whose meeting media server
 * stand-in serves meetings unless the steps begin with nomedia), ObjectBox's native store, the PDF
 * engine and the page scaler are stood in for by the shadows of stubs/shadows. A screenshot needs Robolectric's native graphics,
 * which it has on x86-64 Linux, macOS and Windows; elsewhere the shot step says so.
 */
@RunWith(AppHost.Host.class)
// The application is created when the test asks for it, after the device's answers are set.
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi",
        // The classes that declare the native methods reached at start (media engine, module
        // database, system-service RPC, framebuffer, object store, the board's eraser, the meeting
        // chat's messaging, the board's page scaler and shape recognition): instrumented, a native library
        // is not loaded and a native method without a shadow gives an empty answer, as with no
        // such device.
        instrumentedPackages = {"com.fenranor.maxme.nativeimp", "com.evrebex.synevel.mci.sdk",
                "com.evrebex.synevel.libwsrpc", "com.evrebex.synevel.fb", "io.objectbox",
                "com.evrebex.synevel.graphics.eraser", "com.renvivex.rtmq.base.jni", "com.renvivex.rtmq.im.jni",
                "com.evrebex.synevel.image.scale", "com.evrebex.alphae"},
        shadows = {ShadowApiEngineJNI.class, ShadowConfigurationJNI.class, ShadowDataChannelJNI.class, ShadowDeviceJNI.class, ShadowRoomJNI.class, ShadowLocalSocket.class,
                ShadowNetDetectionJNI.class, RtmqStandIn.ShadowRtmqBase.class, RtmqStandIn.ShadowRtmqIM.class,
                ObjectBoxStandIn.ShadowBoxStore.class, ObjectBoxStandIn.ShadowBox.class,
                ObjectBoxStandIn.ShadowQueryBuilder.class, ObjectBoxStandIn.ShadowQuery.class,
                ShadowNativeEraser.class, ShadowNativeEraser.LegacyCanvas.class, ShadowPdfProcessor.class, ShadowBitmapScaleHelper.class, ShadowExlib.class, AppHost.OwnServices.class, AppHost.SurfaceViews.class,
                AppHost.GLSurfaceViews.class, AppHost.Tasks.class})
public abstract class AppHost {

    /** Services of the vendor's system packages, which this machine does not have. */
    private static final String[] ABSENT_SERVICES = {"com.evrebex.synevel.sidebar/.SideBarService", "com.jalnovo.sidebar/.SideBarService",
            "com.renvivex.mcuservice/.McuService", "com.jalnovo.windowcontroller/.LaunchService"};

    private static final long STEP_MILLIS = 50;

    /** The board's print and mail apps, whose services the app binds. */
    protected final PrinterStandIn printer = new PrinterStandIn();
    protected final MailStandIn mail = new MailStandIn();

    private Object userBefore;
    /** The board's device services that this machine lacks, as their stand-ins answer. */
    protected HALServiceStandIn hal;
    protected ScreenShareServerStandIn screenShare;
    protected UdiServiceStandIn udi;
    private ProxySelector proxyBefore;
    private final long startedAt = System.currentTimeMillis();
    private final long timeoutMillis = Long.getLong("start.timeout", 60) * 1000;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The binder each bound intent of the app's own services got, and binds not yet seen by pump(). */
    private final Map<Intent.FilterComparison, IBinder> binders = new HashMap<>();
    private final List<Intent.FilterComparison> binds = java.util.Collections.synchronizedList(new ArrayList<>());
    private final Map<TextureView, SurfaceTexture> surfaces = new HashMap<>();
    private final Set<SurfaceView> surfaceViews = new HashSet<>();
    private ActivityController<? extends Activity> taskTop;
    /** What another app in front of the app's activities (the launcher, the browser) did, or null. */
    private String inFront;
    /** The board's web browser, which answers an http or https address. */
    protected final BrowserStandIn browser = new BrowserStandIn();
    /** The board's tool apps (vote, timer, file transfer), which the board's tools menu lists. */
    protected final ToolAppsStandIn toolApps = new ToolAppsStandIn();
    /** The device's system apps: the launcher, the settings, the package installer. */
    protected final SystemAppsStandIn systemApps = new SystemAppsStandIn();
    /** The board's presentation app, which the export panel's Open starts on the saved board's folder. */
    protected final PresentationStandIn presentation = new PresentationStandIn();
    /** The host of the app that runs, for the shadow that answers its binds. */
    private static AppHost running;
    private int serviceStarts;
    private String lastScreen = "";
    private int toastsSeen;
    volatile boolean finished;
    volatile AppExit exit;
    volatile AppCrash crash;
    private Thread.UncaughtExceptionHandler hostHandler;
    /** StartApp prints what the app shows as it runs; the tests keep quiet. */
    boolean showing;

    /** Runs Robolectric with the host's side ready: the graphics mode, the sign-in stand-in while the class runs. */
    public static class Host extends RobolectricTestRunner {

        public Host(Class<?> testClass) throws InitializationError {
            super(prepare(testClass));
        }

        private static Class<?> prepare(Class<?> testClass) {
            if (steps().stream().anyMatch(s -> s.startsWith("shot:")) && nativeGraphics()) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
            return testClass;
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // The sign-in stand-in runs beside the app, not inside it: one copy for both sides.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("signin.")
                    .doNotAcquirePackage("wbserv.")
                    .build();
        }

        @Override
        public void run(RunNotifier notifier) {
            // started for each class that runs: the class before stopped it when it ended
            if (!steps().contains("nosignin")) {
                startSignIn();
            }
            Servers.startRunning();
            try {
                super.run(notifier);
            } finally {
                SignInServer.stopAndForget();
                Servers.stopRunning();
            }
        }
    }

    /** Creates the manifest's application, on a device that answers as this machine would. */
    protected Application createApplication() {
        // A user graph from an earlier test that the host did not end (one started outside the
        // host) belongs to that test's process, not this one's.
        userBefore = DaggerGraph.INSTANCE.getUser();
        ShadowInstrumentation instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        for (String service : ABSENT_SERVICES) {
            ReflectionHelpers.callInstanceMethod(instrumentation, "declareComponentUnbindable",
                    ClassParameter.from(ComponentName.class, ComponentName.unflattenFromString(service)));
        }
        // The board's device services that this machine lacks answer through their stand-ins (stubs/shadows/devices).
        standIn(instrumentation, "com.evrebex.synevel.mau.hal.service/.HALService", hal = new HALServiceStandIn());
        standIn(instrumentation, "com.synevel.screenshare.server/com.synevel.screenshare.server.app.MessengerService",
                (screenShare = new ScreenShareServerStandIn()).binder());
        standIn(instrumentation, PrinterStandIn.COMPONENT.flattenToString(), printer);
        standIn(instrumentation, MailStandIn.COMPONENT.flattenToString(), mail);
        udi = new UdiServiceStandIn();
        int updateServer = routeUpdateServer();
        // the board's upgrade service (stubs/shadows/upgrade), installed before the app looks for it
        PackageInfo upgradeApp = new PackageInfo();
        upgradeApp.packageName = UpgradeServiceStandIn.COMPONENT.getPackageName();
        new ShadowPackageManager().installPackage(upgradeApp);
        standIn(instrumentation, UpgradeServiceStandIn.COMPONENT.flattenToString(),
                new UpgradeServiceStandIn(InetAddress.getLoopbackAddress().getHostAddress() + ":" + updateServer));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_097_152, 1_048_576, 1_048_576);
        // the shared storage has room too (4 KB blocks: 8 GB, 4 GB free)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_097_152, 1_048_576, 1_048_576);
        // The board grants this system app the overlay permission; the media server's stand-in
        // serves meetings (the steps "nomedia" and media:stop take it away).
        ShadowSettings.setCanDrawOverlays(true);
        // the platform's media player plays the audio files whose length it reads (stubs/shadows/media)
        MediaPlayerStandIn.install();
        // The download library hands its messages to the main thread in batches, and takes no new
        // batch while one is pending; a batch left when the main looper is reset between runs
        // would hold every later download's messages: the host has it hand each one on its own.
        FileDownloader.setGlobalPost2UIInterval(0);
        // a new process remembers no earlier tap (the tap filter's time is the clock's, which each run starts again)
        ReflectionHelpers.setStaticField(ClickEventDelayUtils.class, "lastClickTime", 0L);
        // nor a log reporter holding the token an earlier run's server issued (a new process makes its own)
        ReflectionHelpers.setStaticField(CStoreLogReporterAgent.class, "sCStoreAgent", null);
        // nor a binding to the upgrade service that an earlier run's stand-in answered
        ReflectionHelpers.setStaticField(UpgradeServiceSDKManager.class, "mIsBind", false);
        ReflectionHelpers.setStaticField(UpgradeServiceSDKManager.class, "mUpgradeServiceManager", null);
        // nor the board's share presenter that an earlier run's board kept with its share
        SingleSharePresenterFactory.INSTANCE.reset();
        // nor the board's router and local broadcasts, which would carry an earlier run's windows and receivers
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.callStaticMethod(AppHost.class.getClassLoader(), "com.alibaba.android.arouter.core.Warehouse", "clear");
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        if (!steps().contains("nomedia")) {
            MaxMEStandIn.serveMeetings();
        }
        running = this;
        // a touch screen: a tap focuses no button
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName() + " created");
        // the update server knows the app by the key its manifest gives (asked once the app is
        // created: asking before would create it before the device's answers are set)
        UpdateServer.register(MengYouConfig.getAppKey(app));
        browser.install(app);
        toolApps.install(app);
        printer.install(app);
        systemApps.install(app);
        presentation.install(app);
        // as on a device, a start that no activity answers throws ActivityNotFoundException to the app
        shadowOf(app).checkActivities(true);
        // The board installs this app with the normal permissions its manifest requests; the
        // dangerous ones (microphone, camera, storage) wait for the user, as on a device.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // The board is on its Wi-Fi (this machine's network): the system has it as the active
        // network and tells the app so, as it does when a network comes up.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The app may end its own process: the host sees the exit, and the run ends there.
        watchExit();
        // A device's runtime ends the process on an exception that no thread caught, after the
        // app's own handler, which hands it on: the run ends there too.
        // A thread that an earlier run's app left (its process is gone on a device) is not this app's.
        Set<Thread> earlier = Thread.getAllStackTraces().keySet();
        hostHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (!finished && crash == null && !earlier.contains(thread)) {
                crash = new AppCrash(thread, e);
            }
        });
        return app;
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the home screen of a device does; returns it (it may finish as it starts). */
    protected Activity startLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        startActivity(launch);
        return activities.get(activities.size() - 1).get();
    }

    @After
    public void leaveHost() {
        // A process end takes its meeting with it: a meeting the test left open ends here.
        if (DaggerGraph.INSTANCE.getMeeting() != null) {
            LifeCycleManagementKt.onUserLeaveMeeting(0, null);
        }
        finished = true;
        running = null;
        Thread.setDefaultUncaughtExceptionHandler(hostHandler);
        // A device ends the app's process and never calls Application.onTerminate, which is for
        // emulated processes only: Robolectric is kept from calling it, and the host ends what the
        // process ran, the user's and the app's services (the media engine's stand-in is reset
        // after each test).
        if (RuntimeEnvironment.application != null) {
            // (a start that the ending services make is checked no more: the check would ask Robolectric for the application again)
            shadowOf(RuntimeEnvironment.application).checkActivities(false);
            RuntimeEnvironment.application = null;
            // A sign-in still running (its retries wait on the service thread) ends with the process
            // on a device; here it would outlive the test and sign the next test's app in again: it
            // ends first, while its server is up.
            ScheduledExecutorService serviceThread = ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getServiceThread();
            try {
                if (!serviceThread.isShutdown()) {
                    serviceThread.submit(() -> { }).get(timeoutMillis, TimeUnit.MILLISECONDS);
                }
            } catch (Exception e) {
                say("the app's sign-in did not end: " + e);
            }
            if (DaggerGraph.INSTANCE.getUser() != null && DaggerGraph.INSTANCE.getUser() != userBefore) {
                DaggerGraph.INSTANCE.getUser().getService().onStop(0);
            }
            DaggerGraph.INSTANCE.getApp().getService().onStop(0);
        }
        // Robolectric runs the resetters of its own shadows only: the media engine's stand-in (a
        // meeting server a test served, say) is reset here.
        ShadowApiEngineJNI.reset();
        ShadowDeviceJNI.reset();
        if (System.getSecurityManager() != null) {
            System.setSecurityManager(null);
        }
        if (udi != null) {
            udi.stop();
            UpdateServer.stopRunning();
            ProxySelector.setDefault(proxyBefore);
        }
        if (System.clearProperty("service.data") != null) {
            SignInServer.stopAndForget();
            startSignIn();
        }
    }

    /** Restarts the meeting service on its data file as a user edited it: TEXT made REPLACEMENT (until the test ends). */
    protected static void editServiceData(String text, String replacement) throws IOException {
        Path data = Files.createTempFile("service", ".json");
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/signin/meeting-service.json")), StandardCharsets.UTF_8)
                .replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        System.setProperty("service.data", data.toString());
        SignInServer.stopAndForget();
        startSignIn();
    }

    /** A bind to the component answers the stand-in's binder, as a device answers with its service's. */
    private static void standIn(ShadowInstrumentation instrumentation, String component, IBinder binder) {
        ComponentName name = ComponentName.unflattenFromString(component);
        ReflectionHelpers.callInstanceMethod(instrumentation, "setComponentNameAndServiceForBindServiceForIntent",
                ClassParameter.from(Intent.class, new Intent().setComponent(name)),
                ClassParameter.from(ComponentName.class, name), ClassParameter.from(IBinder.class, binder));
    }

    /** The board's network leads the update agent's host (MengYouConfig) to the update server's stand-in (its port returned). */
    private int routeUpdateServer() {
        try {
            int port = UpdateServer.startRunning();
            Proxy updateServer = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            proxyBefore = ProxySelector.getDefault();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return MengYouConfig.getHostName().equals(uri.getHost()) ? List.of(updateServer) : proxyBefore.select(uri);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                    proxyBefore.connectFailed(uri, address, e);
                }
            });
            return port;
        } catch (IOException e) {
            throw new IllegalStateException("the update server's stand-in could not start", e);
        }
    }

    void watchExit() {
        try {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkPermission(Permission perm, Object context) {
                }

                @Override
                public void checkExit(int status) {
                    if (!finished) {
                        exit = new AppExit(status);
                        throw exit;
                    }
                }
            });
        } catch (UnsupportedOperationException e) {
            say("this Java has no security manager: an exit of the app ends the run at once");
        }
    }

    /** An exception that no thread of the app caught, as a device reports it before it ends the process. */
    static final class AppCrash extends RuntimeException {
        AppCrash(Thread thread, Throwable e) {
            super("FATAL EXCEPTION in thread " + thread.getName(), e);
        }
    }

    /** What System.exit throws while the app runs here. */
    static final class AppExit extends SecurityException {
        AppExit(int status) {
            super("exit status " + status);
        }
    }


    // region running the app

    /** Runs the main looper in step with the clock until the condition holds or the time is up. */
    protected void runUntil(String what, BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                if (what != null) {
                    say("still waiting after " + timeoutMillis / 1000 + " s for " + what);
                }
                return;
            }
            pump();
            print(false);
            Thread.sleep(STEP_MILLIS);
        }
    }

    /** One turn of the host: run what is due on the main thread, then start what the app asked for. */
    void pump() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
        if (exit != null) {
            // ended from another thread
            throw exit;
        }
        if (crash != null) {
            throw crash;
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // a bind creates the service without starting it
            if (!binds.remove(new Intent.FilterComparison(intent))) {
                startService(intent);
            }
        }
        // in the order the app asked (Robolectric hands the last one first)
        List<Intent> started = new ArrayList<>();
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(0, intent);
        }
        for (Intent next : started) {
            startActivity(next);
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
            if (c.get().isFinishing()) {
                say("finish activity " + c.get().getClass().getName());
                if (!stopped.remove(c)) {
                    c.pause().stop();
                }
                destroy(c);
                activities.remove(c);
            }
        }
        // The activity below one that finished comes back to the front.
        ActivityController<? extends Activity> top = top();
        if (top != null && inFront == null && stopped.remove(top)) {
            top.restart().resume().visible();
        }
        // What the system lists as the task in front: the app's, its activities, the top one last
        // shown; once its last activity finished, the launcher's, as a device lists it to this system app.
        if (top != taskTop) {
            taskTop = top;
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = top == null ? SystemAppsStandIn.LAUNCHER : activities.get(0).get().getComponentName();
            task.topActivity = top == null ? SystemAppsStandIn.LAUNCHER : top.get().getComponentName();
            task.numActivities = top == null ? 1 : activities.size();
            shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        }
        giveSurfaces();
    }

    /**
     * An activity that the manifest runs in a process of its own (the mark's ":mark") is destroyed
     * there: what it does to end its process (its application's onTerminate, an exit) ends that
     * process, whose application object is its own, and the app's process stays, as on a device.
     */
    private void destroy(ActivityController<? extends Activity> c) throws Exception {
        Activity activity = c.get();
        String process = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).processName;
        if (process.equals(activity.getApplicationInfo().processName)) {
            c.destroy();
            return;
        }
        Object app = ReflectionHelpers.getStaticField(BaseApplication.class, "sInstance");
        // its own application object, on the package's files as the app's (its cache, its data)
        BaseApplication own = new BaseApplication() { };
        ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, own, "attachBaseContext",
                ClassParameter.from(android.content.Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        ReflectionHelpers.setStaticField(BaseApplication.class, "sInstance", own);
        try {
            c.destroy();
        } catch (RuntimeException e) {
            if (exit == null) {
                throw e;
            }
            exit = null;
            // its windows go with it (its dialogs too)
            for (ViewRootImpl root : WindowManagerGlobal.getInstance().getRootViews(activity.getWindow().getAttributes().token)) {
                activity.getWindowManager().removeViewImmediate(root.getView());
            }
            say("process " + process + " ended");
        } finally {
            ReflectionHelpers.setStaticField(BaseApplication.class, "sInstance", app);
        }
    }

    /**
     * A device gives a TextureView its surface on the first frame drawn after it is shown, and
     * takes it back when the view leaves its window; Robolectric draws no frames, so the host does.
     * A SurfaceView's surface likewise (its holder: SurfaceViews); a GL one gets none, as this
     * host has no GL.
     */
    private void giveSurfaces() {
        for (SurfaceView given : new ArrayList<>(surfaceViews)) {
            if (!given.isAttachedToWindow()) {
                surfaceViews.remove(given);
                ((SurfaceViews) Shadow.extract(given)).holder.take();
            }
        }
        for (Map.Entry<TextureView, SurfaceTexture> given : new ArrayList<>(surfaces.entrySet())) {
            if (!given.getKey().isAttachedToWindow()) {
                surfaces.remove(given.getKey());
                if (given.getKey().getSurfaceTextureListener() != null
                        && given.getKey().getSurfaceTextureListener().onSurfaceTextureDestroyed(given.getValue())) {
                    given.getValue().release();
                }
            }
        }
        List<View> views = new ArrayList<>(windows().values());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    views.add(((ViewGroup) view).getChildAt(j));
                }
            } else if (view instanceof SurfaceView && !(view instanceof GLSurfaceView) && view.isShown() && view.getWidth() > 0
                    && surfaceViews.add((SurfaceView) view)) {
                say("surface given to " + name(view));
                ((SurfaceViews) Shadow.extract(view)).holder.give(view.getWidth(), view.getHeight());
            } else if (view instanceof TextureView && view.isShown() && view.getWidth() > 0 && !surfaces.containsKey(view)
                    && ((TextureView) view).getSurfaceTextureListener() != null) {
                say("surface given to " + name(view));
                SurfaceTexture surface = new SurfaceTexture(false);
                surfaces.put((TextureView) view, surface);
                ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
            }
        }
    }

    /** A SurfaceView's holder: its surface is valid from the host's giving it until it takes it back (Robolectric's has none). */
    @Implements(SurfaceView.class)
    public static class SurfaceViews extends ShadowSurfaceView {
        final GivenHolder holder = new GivenHolder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** A GL surface view's, which this host never gives a surface: its GL thread waits (Robolectric's own shadow's pause and resume). */
    @Implements(GLSurfaceView.class)
    public static class GLSurfaceViews extends SurfaceViews {
        @Implementation
        protected void onPause() {
        }

        @Implementation
        protected void onResume() {
        }
    }

    static class GivenHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        private volatile Surface surface = taken();
        private final Rect frame = new Rect();

        private static Surface taken() {
            Surface none = new Surface(new SurfaceTexture(false));
            none.release();
            return none;
        }

        void give(int width, int height) {
            surface = new Surface(new SurfaceTexture(false));
            frame.set(0, 0, width, height);
            new ArrayList<>(getCallbacks()).forEach(c -> c.surfaceCreated(this));
            new ArrayList<>(getCallbacks()).forEach(c -> c.surfaceChanged(this, PixelFormat.RGBA_8888, width, height));
        }

        void take() {
            new ArrayList<>(getCallbacks()).forEach(c -> c.surfaceDestroyed(this));
            surface.release();
            surface = taken();
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return frame;
        }

        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return surface.isValid() ? surface.lockCanvas(dirty) : null;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    /** Whether the host has given this view its surface, as the device's first frame does. */
    protected boolean hasSurface(TextureView view) {
        return surfaces.containsKey(view);
    }

    void startActivity(Intent intent) throws Exception {
        ComponentName component = resolve(intent, PackageManager.GET_ACTIVITIES);
        String presented;
        if (component == null) {
            if (intent.hasCategory(Intent.CATEGORY_HOME)) {
                toFront("the launcher comes to the front");
            } else if (browser.open(intent)) {
                toFront("the browser opens " + intent.getData() + " and comes to the front");
            } else if (toolApps.open(intent)) {
                toFront("a tool app starts and comes to the front: " + intent);
            } else if (printer.open(intent)) {
                toFront("the print app's screen starts and comes to the front: " + intent);
            } else if ((presented = presentation.open(intent)) != null) {
                toFront("the presentation app opens " + presented + " and comes to the front");
            } else if (systemApps.openSettings(intent)) {
                toFront("the system's settings come to the front: " + intent);
            } else if (systemApps.openInstaller(intent)) {
                toFront("the package installer comes to the front: " + intent);
            } else {
                say("the app asked for " + intent + ", which no activity of this app answers");
            }
            return;
        }
        inFront = null;
        Class<? extends Activity> cls = activityClass(component.getClassName());
        // A singleTask activity that runs comes forward and the ones above it finish, as on a device;
        // with FLAG_ACTIVITY_CLEAR_TASK it starts anew in its cleared task.
        boolean singleTask = singleTask(component);
        if (((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 || singleTask)
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0) {
            for (ActivityController<? extends Activity> c : activities) {
                if (c.get().getClass() == cls && !c.get().isFinishing()) {
                    List<ActivityController<? extends Activity>> above = new ArrayList<>(activities.subList(activities.indexOf(c) + 1, activities.size()));
                    bringForward(c, intent);
                    if (singleTask) {
                        above.forEach(a -> a.get().finish());
                    }
                    return;
                }
            }
        }
        say("start activity " + cls.getName() + " " + intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // the task's activities end before the new one starts in it
            for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
                say("finish activity " + c.get().getClass().getName());
                c.get().finish();
                if (!stopped.remove(c)) {
                    c.pause().stop();
                }
                destroy(c);
                activities.remove(c);
            }
        }
        // One that finished as it started this one leaves the screen first, as on a device.
        for (ActivityController<? extends Activity> f : activities) {
            if (f.get().isFinishing() && stopped.add(f)) {
                f.pause().stop();
            }
        }
        ActivityController<? extends Activity> previous = top();
        if (previous != null && !stopped.contains(previous)) {
            previous.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        activities.add(c);
        c.setup();
        if (previous != null && !previous.get().isFinishing() && stopped.add(previous)) {
            previous.stop();
        }
    }

    /** Whether the manifest launches the activity as the one of its task (singleTask): a device brings the running one forward. */
    private static boolean singleTask(ComponentName component) throws Exception {
        return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TASK;
    }

    /** The running activity comes to the front of its task and gets the new intent, as for FLAG_ACTIVITY_REORDER_TO_FRONT. */
    private void bringForward(ActivityController<? extends Activity> c, Intent intent) {
        say("bring activity " + c.get().getClass().getName() + " to the front");
        ActivityController<? extends Activity> previous = top();
        if (previous == c && !stopped.contains(c)) {
            c.pause().newIntent(intent).resume();
            return;
        }
        if (!stopped.contains(previous)) {
            previous.pause();
        }
        activities.remove(c);
        activities.add(c);
        c.newIntent(intent);
        if (stopped.remove(c)) {
            c.restart();
        }
        c.resume();
        if (previous != c && stopped.add(previous)) {
            previous.stop();
        }
    }

    /** Another app (the launcher, the browser) comes to the front: the app's top activity stops until the app starts one again. */
    private void toFront(String what) {
        say(what);
        inFront = what;
        ActivityController<? extends Activity> top = top();
        if (top != null && stopped.add(top)) {
            top.pause().stop();
        }
    }

    /** The user goes back from the system's settings to the app, whose top activity comes to the front again. */
    protected void backFromSettings() {
        if (inFront != null && inFront.startsWith("the system's settings")) {
            say("the user goes back from the settings to the app");
            inFront = null;
        }
    }

    /** A service runs once; starting it again hands it the new intent. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        ComponentName component = resolve(intent, PackageManager.GET_SERVICES);
        if (component == null) {
            say("the app asked for " + intent + ", which no service of this app answers");
            return;
        }
        say("start service " + component.getClassName());
        service(component, intent).withIntent(intent).startCommand(0, ++serviceStarts);
    }

    /** The app's service, created when first started or bound. */
    @SuppressWarnings("unchecked")
    private ServiceController<? extends Service> service(ComponentName component, Intent intent) throws ClassNotFoundException {
        ServiceController<? extends Service> service = services.get(component.getClassName());
        if (service == null) {
            say("create service " + component.getClassName());
            service = Robolectric.buildService((Class<? extends Service>) Class.forName(component.getClassName()), intent);
            services.put(component.getClassName(), service.create());
        }
        return service;
    }

    /**
     * A bind to one of the app's own services: the service is created if it isn't running, and its
     * binder for this intent (onBind is asked once per intent) is what the connection receives.
     */
    private synchronized void bind(Intent intent) {
        ComponentName component = resolve(intent, PackageManager.GET_SERVICES);
        if (component == null) {
            return;
        }
        Intent.FilterComparison key = new Intent.FilterComparison(intent);
        try {
            if (!binders.containsKey(key)) {
                say("bind service " + component.getClassName());
                binders.put(key, service(component, intent).get().onBind(intent));
            }
        } catch (ClassNotFoundException e) {
            return;
        }
        binds.add(key);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, component, binders.get(key));
    }

    /** Binds as a device binds: a bind to the app's own service reaches that service (see bind). */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class OwnServices extends ShadowContextImpl {

        private static void answer(Intent intent) {
            AppHost host = running;
            if (host == null || intent == null) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                host.bind(intent);
                return;
            }
            // A service is created and bound on the app's main thread: a bind from another thread
            // waits for it there (binding here could deadlock with the main thread creating the app).
            FutureTask<Void> bound = new FutureTask<>(() -> host.bind(intent), null);
            new Handler(Looper.getMainLooper()).post(bound);
            try {
                bound.get(30, TimeUnit.SECONDS);
            } catch (Exception e) {
                host.say("the bind of " + intent + " from " + Thread.currentThread().getName() + " did not end: " + e);
            }
        }

        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            answer(intent);
            return super.bindService(intent, connection, flags);
        }

        @Implementation
        @Override
        protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection connection) {
            answer(intent);
            return super.bindService(intent, flags, executor, connection);
        }

        @Implementation
        @Override
        protected boolean bindServiceAsUser(Intent intent, ServiceConnection connection, int flags, UserHandle user) {
            answer(intent);
            return super.bindServiceAsUser(intent, connection, flags, user);
        }

        /** The form that calls the connection back on the given handler (the main thread's when none), as the platform does. */
        @Implementation
        protected boolean bindServiceAsUser(Intent intent, ServiceConnection connection, int flags, Handler handler, UserHandle user) {
            answer(intent);
            Handler to = handler != null ? handler : new Handler(Looper.getMainLooper());
            return super.bindService(intent, flags, to::post, connection);
        }
    }

    /** The app's task, moved to the front by the app (the video trigger's way back), comes in front of another app, as on a device. */
    @Implements(ActivityManager.class)
    public static class Tasks extends ShadowActivityManager {

        @Implementation
        protected void moveTaskToFront(int taskId, int flags, Bundle options) {
            AppHost host = running;
            if (host != null && host.inFront != null) {
                host.say("the app's task comes to the front");
                host.inFront = null;
            }
        }
    }

    /** The component of this app that the intent names or that answers it, or null. */
    private static ComponentName resolve(Intent intent, int kind) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            PackageManager pm = app.getPackageManager();
            ResolveInfo info = kind == PackageManager.GET_SERVICES ? pm.resolveService(intent, 0) : pm.resolveActivity(intent, 0);
            ComponentInfo found = info == null ? null : kind == PackageManager.GET_SERVICES ? info.serviceInfo : info.activityInfo;
            component = found == null ? null : new ComponentName(found.packageName, found.name);
        }
        return component != null && component.getPackageName().equals(app.getPackageName()) ? component : null;
    }

    /** An activity class by full name, by ".Name" under the package, or by the simple name in the manifest. */
    @SuppressWarnings("unchecked")
    Class<? extends Activity> activityClass(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (name.startsWith(".")) {
            name = app.getPackageName() + name;
        } else if (!name.contains(".")) {
            for (ActivityInfo info : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + name)) {
                    name = info.name;
                }
            }
        }
        return (Class<? extends Activity>) Class.forName(name);
    }

    private ActivityController<? extends Activity> top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).get().isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    protected Activity current() {
        ActivityController<? extends Activity> top = top();
        return top == null ? null : top.get();
    }

    /** Runs until home is drawn with its background and the media engine has the device's token. */
    protected void untilHome() throws Exception {
        runUntil("the home page", () -> shown("defaultBg") != null && ((ImageView) shown("defaultBg")).getDrawable() != null
                && DaggerGraph.INSTANCE.getApp().getServerInfo().isServerAuthorized());
    }

    /** A remote host opens a meeting under this code, the user joins it from home's join page, and the meeting screen opens. */
    protected void joinMeetingFromHome(String code) throws Exception {
        MaxMEStandIn.step("open=" + code);
        shown("joinMeetingLayout").performClick();
        runUntil("the join page", () -> shown("inputCodeEditText") != null);
        ((EditText) shown("inputCodeEditText")).setText(code);
        shown("confirmButton").performClick();
        runUntil("the meeting", () -> current() instanceof MeetingActivity && DaggerGraph.INSTANCE.getMeeting() != null);
    }

    /** A one-page PDF document. */
    protected static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 960 540]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n";

    /** A two-page PDF document. */
    protected static final String TWO_PAGES = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R 4 0 R]/Count 2>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 960 540]>>endobj\n"
            + "4 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 960 540]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n";

    /** The board, opened as another app opens it (its TEAM_BOARD action), once its render view has its surface. */
    protected CydeRiaActivity openBoard() throws Exception {
        return openBoard(() -> { });
    }

    /** Opens the board once the app has started and read its config, which {@code configure} then changes. */
    protected CydeRiaActivity openBoard(Runnable configure) throws Exception {
        Application app = createApplication();
        configure.run();
        app.startActivity(new Intent("com.jalnovo.intent.action.TEAM_BOARD").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // the board's render view gets its surface from the host, as from a device's first frame
        runUntil("the board", () -> current() instanceof CydeRiaActivity
                && hasSurface((TextureView) ((CydeRiaActivity) current()).getMxBoard().getBoardView().getRenderView()));
        return (CydeRiaActivity) current();
    }

    /**
     * A key pressed on the board or its remote: given to the top window's view root as the input
     * system gives it, which leaves touch mode and moves the focus for D-pad keys. Back with another
     * app's screen in front (not the launcher's) closes that screen, and the app comes back.
     */
    protected void key(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && inFront != null && !inFront.startsWith("the launcher")) {
            say("back closes the other app's screen: the app comes to the front");
            inFront = null;
            return;
        }
        List<View> windows = new ArrayList<>(windows().values());
        if (windows.isEmpty()) {
            say("no window is shown: the key reaches no app");
            return;
        }
        ViewRootImpl root = windows.get(windows.size() - 1).getViewRootImpl();
        // the top window has the input focus, as the window manager gives it
        for (View window : windows) {
            if (window.hasWindowFocus() != (window.getViewRootImpl() == root)) {
                ((ShadowViewRootImpl) Shadow.extract(window.getViewRootImpl())).callWindowFocusChanged(window.getViewRootImpl() == root);
            }
        }
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    View find(String idOrText) {
        View view = shown(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("no view shown with id or text " + idOrText);
        }
        return view;
    }

    private static final Pattern NTH = Pattern.compile("(.+)#(\\d+)");

    /**
     * The shown view with this id name, or else the one showing this text, in the top window first;
     * "NAME#N" is the Nth of the shown views with that id or text (in the windows' order, then the
     * order of the views in each).
     */
    protected static View shown(String idOrText) {
        Matcher nth = NTH.matcher(idOrText);
        String name = nth.matches() ? nth.group(1) : idOrText;
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        List<View> windows = new ArrayList<>(windows().values());
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0 && found.size() < n; i--) {
            List<View> byText = new ArrayList<>();
            collect(windows.get(i), id, name, found, byText);
            found.addAll(byText);
        }
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private static void collect(View view, int id, String text, List<View> byId, List<View> byText) {
        if (!view.isShown()) {
            return;
        }
        if (id != 0 && view.getId() == id) {
            byId.add(view);
        } else if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            byText.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, text, byId, byText);
            }
        }
    }

    /**
     * A user's tap on the view: a finger down and up at its centre, given to its window as the
     * screen gives it, so that it lands on the view or, when that doesn't take clicks, on its
     * nearest clickable ancestor; a disabled view takes the tap and does nothing.
     */
    protected void tap(View view) {
        View target = view;
        while (target != null && !target.isClickable() && !target.isLongClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            say("nothing around " + name(view) + " takes a click");
        } else if (!target.isEnabled()) {
            say(name(target) + " is disabled: the tap does nothing");
        } else if (target != view) {
            say("the tap lands on " + name(target) + ", the clickable view around " + name(view));
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            say(name(view) + " lies outside its window, at " + x + "," + y);
        }
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(finger(down, MotionEvent.ACTION_DOWN, x, y));
        window.dispatchTouchEvent(finger(down, MotionEvent.ACTION_UP, x, y));
    }

    /** A finger down and up on the view itself, at its centre: what its touch listener and onTouchEvent see. */
    protected void touch(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(finger(down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f));
        view.dispatchTouchEvent(finger(down, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f));
    }

    /**
     * A finger stroke across the view through the given points (the view's coordinates), given to
     * its window as the screen gives it, one move every 16 ms of the main looper's clock.
     */
    protected void stroke(View view, float[][] points) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(finger(down, MotionEvent.ACTION_DOWN, at[0] + points[0][0], at[1] + points[0][1]));
        for (int p = 1; p < points.length; p++) {
            for (int i = 1; i <= 8; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                float x = at[0] + points[p - 1][0] + (points[p][0] - points[p - 1][0]) * i / 8;
                float y = at[1] + points[p - 1][1] + (points[p][1] - points[p - 1][1]) * i / 8;
                window.dispatchTouchEvent(finger(down, MotionEvent.ACTION_MOVE, x, y));
            }
        }
        float[] last = points[points.length - 1];
        window.dispatchTouchEvent(finger(down, MotionEvent.ACTION_UP, at[0] + last[0], at[1] + last[1]));
    }

    private static MotionEvent finger(long down, int action, float x, float y) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        properties[0].id = 0; // the first finger down, as the touch screen numbers it
        properties[0].toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].x = x;
        coords[0].y = y;
        coords[0].pressure = 1f;
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1, properties, coords,
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** A removable disk plugged in: the storage manager lists it, mounted at the folder, and the system tells the apps. */
    protected void mount(File folder) {
        folder.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("usb",
                folder, "USB disk", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(folder)));
        say("removable disk mounted at " + folder.getAbsolutePath());
    }

    // endregion

    // region what the app shows

    /** The windows on the screen by title, bottom first: activities, dialogs, pop-ups and overlays. */
    private static Map<String, View> windows() {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        Map<String, View> windows = new LinkedHashMap<>();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown()) {
                // A root is named "TITLE/ViewRootImpl@...", an activity's title is "PACKAGE/CLASS".
                String title = name.substring(0, Math.max(0, name.lastIndexOf('/')));
                title = title.substring(title.lastIndexOf('.') + 1);
                windows.put(windows.containsKey(title) ? title + "#" + windows.size() : title, root);
            }
        }
        return windows;
    }

    String screen() {
        StringBuilder sb = new StringBuilder();
        Activity activity = current();
        sb.append("screen ").append(activity == null ? "(no activity)" : activity.getClass().getSimpleName()).append('\n');
        for (Map.Entry<String, View> window : windows().entrySet()) {
            sb.append("  window ").append(window.getKey()).append('\n');
            texts(window.getValue(), sb);
        }
        if (activity instanceof CydeRiaActivity) {
            // what the board's page holds: its renderer draws nothing here
            var slides = ((CydeRiaActivity) activity).getMxBoard().getSlidesManager();
            var page = slides.getSlide(slides.getCurrentIndex());
            Object background = page.getSlideExtension().getColorBackground();
            sb.append("  board page ").append(slides.getCurrentIndex() + 1).append(", background ")
                    .append(background instanceof ColorBrush ? ((ColorBrush) background).getColor() : background)
                    .append(", texture ").append(slides.getCurTextureBg())
                    .append(page.getSlideExtension().getImageBackground() != null ? ", picture background" : "");
            for (ElementView<?> element : page.getElements()) {
                sb.append(", ").append(element.getClass().getSimpleName());
                if (element instanceof InkElement) {
                    sb.append(String.format(" #%08X", ((InkElement) element).getStrokeColor()));
                } else if (element instanceof TextElement) {
                    sb.append(" \"").append(((TextElement) element).getText()).append('"');
                }
            }
            sb.append('\n');
        }
        if (activity instanceof MarkActivity) {
            // what the document's mark holds, each stroke's colour and thickness: its renderer draws nothing here
            var slides = ((MarkActivity) activity).getMarkPresenter().getMxBoard().getSlidesManager();
            sb.append("  mark's board page ").append(slides.getCurrentIndex() + 1);
            for (ElementView<?> element : slides.getSlide(slides.getCurrentIndex()).getElements()) {
                sb.append(", ").append(element.getClass().getSimpleName());
                if (element instanceof InkElement) {
                    sb.append(String.format(" #%08X %.1f", ((InkElement) element).getStrokeColor(), ((InkElement) element).getStrokeThickness()));
                }
            }
            sb.append('\n');
        }
        SlidePage mark = shown("mark_surfaceview") == null ? null : ContentCenterProvider.getContentCenter(true, true).getCurrentPage();
        SlidePage board = shown("board_surfaceview") == null ? null : ContentCenterProvider.getContentCenter(true, false).getCurrentPage();
        for (SlidePage page : new SlidePage[] {mark, board}) {
            if (page == null) {
                continue;
            }
            // what the screen mark's or the meeting whiteboard's page holds: its renderer draws nothing here
            sb.append(page == mark ? "  mark page" : "  meeting whiteboard page");
            for (AbstractShape shape : page.copyShapes()) {
                sb.append(", ").append(shape.getClass().getSimpleName());
                if (shape instanceof AbstractInk) {
                    sb.append(String.format(" #%08X", ((AbstractInk) shape).getColor()));
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        texts(view, sb, true);
    }

    /** The texts the view shows, each named by its view, or else one after another. */
    private static void texts(View view, StringBuilder sb, boolean named) {
        // a toast's own view is in no window here: only its visibility counts
        if (view.isAttachedToWindow() ? !view.isShown() : view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0 && named) {
                sb.append("    ").append(name(view)).append(": \"")
                        .append(text.toString().replace("\n", "\\n")).append("\"\n");
            } else if (text != null && text.length() > 0) {
                sb.append(sb.length() > 0 ? " " : "").append(text.toString().replace("\n", "\\n"));
            }
        } else if (view instanceof MarqueeTextView && named) {
            // the meeting's banner draws its own text
            sb.append("    ").append(name(view)).append(": \"").append((String) ReflectionHelpers.getField(view, "mText")).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb, named);
            }
        }
    }

    private static String name(View view) {
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // an id made in code has no name
            }
        }
        return view.getClass().getSimpleName();
    }

    /** Prints the screen when it changed (always when asked) and each new toast. */
    void print(boolean always) {
        if (!showing) {
            return;
        }
        String screen = screen();
        String at = String.format("[%6.1fs] ", (System.currentTimeMillis() - startedAt) / 1000.0);
        if (always || !screen.equals(lastScreen)) {
            System.out.print(at + screen);
            lastScreen = screen;
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println(at + "toast \"" + toastText(toasts.get(toastsSeen)) + "\"");
        }
        System.out.flush();
    }

    private static String toastText(Toast toast) {
        if (toast.getView() != null) {
            StringBuilder sb = new StringBuilder();
            texts(toast.getView(), sb, false);
            return sb.toString();
        }
        try {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(Shadow.extract(toast)));
        } catch (ReflectiveOperationException e) {
            return "?";
        }
    }

    /** Draws every window where it stands into one picture (needs Robolectric's native graphics). */
    void shot(File file) throws Exception {
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            say("no screenshot: Robolectric's native graphics are not available on " + System.getProperty("os.arch"));
            return;
        }
        List<View> windows = new ArrayList<>(windows().values());
        Rect screen = new Rect(0, 0, windows.get(0).getWidth(), windows.get(0).getHeight());
        Bitmap bitmap = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            // Each window stands where its gravity and offsets put it, as the window manager does.
            Rect frame = new Rect(0, 0, window.getWidth(), window.getHeight());
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
                Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity,
                        window.getWidth(), window.getHeight(), screen, lp.x, lp.y, frame);
            }
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("screenshot saved to " + file.getAbsolutePath());
    }

    // endregion

    // region the host's settings

    void say(String what) {
        if (showing) {
            System.out.printf("[%6.1fs] %s%n", (System.currentTimeMillis() - startedAt) / 1000.0, what);
        }
    }

    /** The steps of -Dstart.args, split at spaces outside double quotes. */
    static List<String> steps() {
        List<String> steps = new ArrayList<>();
        StringBuilder step = new StringBuilder();
        boolean quoted = false;
        for (char c : System.getProperty("start.args", "").toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            }
            if (Character.isWhitespace(c) && !quoted) {
                if (step.length() > 0) {
                    steps.add(step.toString());
                }
                step.setLength(0);
            } else {
                step.append(c);
            }
        }
        if (step.length() > 0) {
            steps.add(step.toString());
        }
        return steps;
    }

    static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static boolean nativeGraphics() {
        String os = System.getProperty("os.name").toLowerCase();
        String arch = System.getProperty("os.arch");
        return os.contains("mac") || arch.equals("amd64") || arch.equals("x86_64");
    }

    /** Starts the sign-in stand-in at the port of the first server entry of config.json. */
    protected static void startSignIn() {
        try {
            Properties config = new Properties();
            try (InputStream in = StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
                config.load(in);
            }
            String json = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_assets"), "config.json")),
                    StandardCharsets.UTF_8);
            JsonElement server = new Gson().fromJson(json, JsonObject.class).getAsJsonArray("servers").get(0);
            URI url = URI.create(server.getAsJsonObject().get("url").getAsString());
            SignInServer.startRunning(url.getPort());
        } catch (Exception e) {
            throw new IllegalStateException("the sign-in stand-in could not start", e);
        }
    }

    // endregion
}
