/*
 * Checks the SDK manager's binding to the window controller service and how calls are routed
 * through it. Robolectric's bind-service shadow hands a recording LaunchService stub to the SDK's
 * bind request. The test then confirms that calls return defaults while unbound. After the main
 * looper delivers the connection, it checks registration, reads and listener forwarding against
 * the stub's recorded state. Finally it checks the client-death and disconnect paths, which undo
 * the registrations.
 */
package com.jalnovo.windowcontroller.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.windowcontroller.ipc.IWindowControllerService;
import app.windowcontroller.ipc.OnClientListener;
import app.windowcontroller.ipc.OnToolbarListener;

/**
 * Following the system toolbar: the SDK binds the window controller app's LaunchService (which the
 * test stands in for), registers itself as a client, reads the toolbar's position, asks for fade-out
 * and hands the toolbar listeners on; disconnecting takes them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowControllerSDKManagerTest {

    /** The window controller app as the test plays it: a toolbar at x = 1800 that records its clients. */
    private static class LaunchService extends IWindowControllerService.WindowControllerServiceStub {
        /**
         * Keyed by the caller's package name, so the assertion can check that the SDK passed the
         * app's own package along with the flag.
         */
        final Map<String, Boolean> fadeOut = new HashMap<>();
        /**
         * A list rather than a set, so both the size check and the removal check see exactly what
         * the SDK added and removed.
         */
        final List<OnToolbarListener> toolbarListeners = new ArrayList<>();
        /**
         * Holds the last registered client; removeClientListener nulls it without comparing
         * listeners.
         */
        OnClientListener client;
        String clientPackage;

        /**
         * A fixed value lets the test check that the SDK returns the service's answer unchanged.
         */
        @Override public int getRightToolbarRightX() { return 1800; }
        /**
         * Records the request and reports success, so a true from the SDK proves the call reached
         * the service.
         */
        @Override public boolean enableFadeOut(String packageName, boolean enable) { fadeOut.put(packageName, enable); return true; }
        @Override public boolean getToolbarExpandState() { return true; }
        @Override public boolean getToolbarFadeOutState() { return false; }
        @Override public boolean notifyToolbarMenuShow(String packageName, boolean isShow) { return true; }
        @Override public void notifyToolbarShow(String packageName, boolean isShow) { }
        @Override public void notifyToolbarExpand(String packageName, boolean isExpand) { }
        @Override public void notifyAppStart(String packageName, String extra) { }
        @Override public void notifyAppDestroy(String packageName, String extra) { }
        @Override public void notifyAppBackground(String packageName, String extra) { }
        @Override public void notifyAppForeground(String packageName, String extra) { }
        @Override public void addOnToolbarListener(OnToolbarListener listener) { toolbarListeners.add(listener); }
        @Override public void removeOnToolbarListener(OnToolbarListener listener) { toolbarListeners.remove(listener); }
        /**
         * Overwrites any earlier registration and keeps the package name so the test can check
         * which app registered.
         */
        @Override public void addClientListener(OnClientListener listener, String packageName) { client = listener; clientPackage = packageName; }
        @Override public void removeClientListener(OnClientListener listener) { client = null; }
        @Override public void onClientDisconnected(String packageName) { }
    }

    @Test
    public void connectedSdkFollowsTheSystemToolbar() {
        Application app = RuntimeEnvironment.getApplication();
        LaunchService service = new LaunchService();
        // Tells Robolectric to deliver this stub as the binder when the app binds this component;
        // any other component is not served by it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.jalnovo.windowcontroller", "com.jalnovo.windowcontroller.LaunchService"), service);
        // Constructing the manager alone does not connect; the default-value checks below depend
        // on that.
        WindowControllerSDKManager sdk = new WindowControllerSDKManager(app);

        // before the service answers, every call gives its default and nothing reaches the service
        assertFalse(sdk.enableFadeOut(true));
        // An empty map proves the unbound call never reached the service.
        assertTrue(service.fadeOut.isEmpty());

        // A one-element array because the anonymous listener can only capture effectively final
        // locals but must still record the callback.
        final boolean[] connected = {false};
        sdk.connect(new IConnectionListener() {
            @Override public void onConnected() { connected[0] = true; }
            @Override public void onDisConnected() { }
        });
        // Binding completes asynchronously; idling the main looper delivers the service connection
        // and with it the SDK's registration and onConnected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(connected[0]);
        // The SDK object itself is the client listener it registers, hence the identity check.
        assertSame(sdk, service.client);
        assertEquals(app.getPackageName(), service.clientPackage);
        assertEquals(1800, sdk.getRightToolbarRightX());
        assertTrue(sdk.enableFadeOut(true));
        assertEquals(Boolean.TRUE, service.fadeOut.get(app.getPackageName()));

        OnToolbarListener listener = new OnToolbarListener.Stub() {
            @Override public void onRightToolbarPositionChanged(int rightX) { }
            @Override public void onToolbarFadeOutStateChanged(boolean isFadeOut) { }
            @Override public void onToolbarExpandStateChanged(boolean isExpand) { }
        };
        // The SDK forwards the listener to the service rather than keeping it only locally, which
        // the size check confirms.
        sdk.addOnToolbarListener(listener);
        assertEquals(1, service.toolbarListeners.size());

        // the service saying this client died unregisters it; disconnecting takes the listener back
        sdk.onClientDied(app.getPackageName());
        assertEquals(null, service.client);
        sdk.disconnect();
        // Disconnecting removes listeners that were handed to the service, so the recorded list
        // ends empty.
        assertTrue(service.toolbarListeners.isEmpty());
    }
}
