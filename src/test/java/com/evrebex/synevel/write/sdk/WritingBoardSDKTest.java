/*
 * Runs WritingBoardSDKImpl under Robolectric against a fake binder stub. The shadow application
 * maps the writing-board service's component name to that fake, so bindService connects to it once
 * the main looper idles. The fake records forwarded calls in a list and keeps the expand state in
 * a flag, letting the tests see what reached the service. One test checks forwarding and the
 * connection callback; the other checks that unbinding stops calls from arriving.
 */
package com.evrebex.synevel.write.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.evrebex.synevel.writingboard.IWritingboardManagerService;
import com.evrebex.synevel.writingboard.OnExpandChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The writing-board SDK binds the writing-board app's service and forwards each call to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WritingBoardSDKTest {

    /** The writing-board service as it answers over its binder. */
    private static class Board extends IWritingboardManagerService.Stub {
        /**
         * Names of disable, enable and auto-clean calls in arrival order; expand and collapse set
         * the flag instead and never appear here.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The only state isExpand reads, so expand followed by isExpand round-trips through the
         * fake.
         */
        boolean expanded;
        OnExpandChangeListener listener;

        @Override public void disable() { calls.add("disable"); }
        @Override public void enable() { calls.add("enable"); }
        @Override public boolean isEnable() { return true; }
        @Override public void expand() { expanded = true; }
        @Override public void collapse() { expanded = false; }
        @Override public boolean isExpand() { return expanded; }
        @Override public void setIsAutoClean(boolean autoClean) { calls.add("autoClean " + autoClean); }
        @Override public void setOnExpandChangeListener(OnExpandChangeListener l) { listener = l; }
    }

    @Test
    public void boundSdkForwardsCallsToTheWritingBoardService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Board board = new Board();
        // The bind reaches this fake only if the SDK's intent names exactly this package and
        // class.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.evrebex.synevel.writingboard",
                        "com.evrebex.synevel.writingboard.WritingBoardService"), board);
        List<String> connection = new ArrayList<>();
        WritingBoardSDKImpl sdk = new WritingBoardSDKImpl(app,
                new IWritingBoardSDK.OnServiceConnectionListener() {
                    @Override public void onServiceConnected() { connection.add("connected"); }
                    @Override public void onServiceDisconnected() { connection.add("disconnected"); }
                });
        // Before the service answers, calls reach nothing and read as false.
        assertFalse(sdk.isExpand());

        sdk.bindService();
        // Robolectric delivers onServiceConnected through the main looper; without idling,
        // isBindService and the connection list would not yet show the bind.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sdk.isBindService());
        assertEquals(1, connection.size());
        sdk.expand();
        assertTrue(sdk.isExpand());
        sdk.collapse();
        assertFalse(sdk.isExpand());
        sdk.disable();
        sdk.setIsAutoClean(true);
        // The list holds just the two recorded calls, in call order, because expand and collapse
        // went to the flag.
        assertEquals(List.of("disable", "autoClean true"), board.calls);
    }

    @Test
    public void unboundSdkNoLongerReachesTheWritingBoardService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Board board = new Board();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.evrebex.synevel.writingboard",
                        "com.evrebex.synevel.writingboard.WritingBoardService"), board);
        // With a null connection listener, binding is exercised without any callback to receive
        // the connection.
        WritingBoardSDKImpl sdk = new WritingBoardSDKImpl(app, null);
        sdk.bindService();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdk.isBindService());

        // On the device, unbinding never calls onServiceDisconnected.
        sdk.unbindService();

        assertFalse(sdk.isBindService());
        sdk.enable();
        // enable would have added "enable" had it reached the fake, so the empty list shows the
        // unbound SDK dropped the call.
        assertEquals(List.of(), board.calls);
    }
}
