/*
 * Runs two boards, each with its own CollaborationManager, against one recording ICollaborationSDK
 * that ARouter hands out for the "/collaboration/service" path. setUp registers the route, builds
 * both boards, connects both managers to one room under different uids, and fires onWBConnected on
 * every registered listener. The test then drives a synthetic touch gesture into the writer's
 * board and waits until a Data packet shows up in the recorded bytes. Last, it decodes the nested
 * protobuf layers to check the author, the command, the slide id and the element id.
 */
package com.jalnovo.cyderia.collaboration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrebex.synevel.business.MXBoard;
import com.evrebex.synevel.display.MXBoardView;
import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.element.IElement;
import com.evrebex.synevel.display.element.ink.PencilInkElement;
import com.jalnovo.collaboration.api.CollaborationDataSource;
import com.jalnovo.collaboration.api.ICollaborationSDK;
import com.jalnovo.collaboration.api.bean.WbConnectParam;
import com.jalnovo.cyderia.config.ConfigManager;
import com.jalnovo.cyderia.util.ObjectBox;
import com.jalnovo.cyderia.window.BoardWindowManager;
import com.jalnovo.login.objectbox.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import CydeRia.Network.Protocols.CydeRiaProtocolCommon;
import CydeRia.Network.Protocols.Data.DataCommandPacket;
import CydeRia.Network.Protocols.Data.ItemList;
import CydeRia.Network.Protocols.Main.CommandPacket;
import CydeRia.Network.Protocols.Main.CydeRiaProtocolMainCommand.OperationCommand;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import objectbox.ObjectBoxStandIn;

/**
 * Collaboration as the board joins it: a stroke written on a board whose manager is connected goes
 * out through the collaboration SDK as protocol packets that carry the stroke.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"io.objectbox", "com.evrebex.synevel.mci.sdk"},
        shadows = {ObjectBoxStandIn.ShadowBoxStore.class, ObjectBoxStandIn.ShadowBox.class,
                ObjectBoxStandIn.ShadowQueryBuilder.class, ObjectBoxStandIn.ShadowQuery.class})
public class CollaborationSendTest {

    /**
     * The network side of the SDK (the conference's data channel) as a test hands it on: what the
     * managers send is recorded, and the data listeners are kept in the order they connected.
     */
    public static class LoopbackSdk implements ICollaborationSDK {
        /**
         * Synchronized so that adds from whatever thread the managers send on stay consistent with
         * the test thread's copies; broadcast and unicast both land here in call order.
         */
        final List<byte[]> sent = Collections.synchronizedList(new ArrayList<>());
        /**
         * Shared by both managers because ARouter resolves a single provider; null callbacks are
         * dropped.
         */
        final List<CollWbListener> listeners = new ArrayList<>();

        @Override public void init(Context context) { }
        @Override public void init(Context context, ViewGroup root, CollaborationDataSource source, boolean isFreeLogin) { }
        @Override public void openWindow(Rect availableRect, User user) { }
        @Override public boolean isCollaborating() { return true; }
        @Override public boolean isCollaborationWindowOpen() { return true; }
        @Override public void showCollUnSupportTipsDialog(Context context) { }
        @Override public void showCollUpdateDialog(Context context, int updateNowTextId, Function0<Unit> onUpdateNow) { }
        @Override public void showCollaboratingExitDialog(Context context, Function0<Unit> quitAction, Function0<Unit> continueAction) { }
        @Override public void hideInviteQrCodeWindow() { }
        @Override public void closeWindow() { }
        @Override public void setStateListener(IStateCallback callback) { }
        @Override public void setDataListener(CollWbListener callback) {
            if (callback != null) {
                listeners.add(callback);
            }
        }
        @Override public void showCenterToastUseEraser(Context context, String firstText) { }
        @Override public void showLeftToast(Context context, String firstText, String secondText, int priority) { }
        @Override public void showCollVersionDiffDialog(Context context) { }
        @Override public void hideCenterToast() { }
        @Override public int getCollBoardStringResId() { return 0; }
        @Override public int connectWhiteBoard(WbConnectParam params) { return 0; }
        /**
         * Returns 0 for every send, so the managers always see the send succeed.
         */
        @Override public int broadcastWbContent(byte[] data) {
            sent.add(data);
            return 0;
        }
        @Override public int unicastWbContentToUser(byte[] data, String toUid) {
            sent.add(data);
            return 0;
        }
        @Override public boolean lockData(String name) { return true; }
        @Override public boolean unlockData(String name) { return true; }
        @Override public Bitmap getMemberBitmap() { return null; }
        @Override public void setWhiteboardHook(IWhiteboardHook hook) { }
    }

    // One board with its view and its own manager, so the writer and the reader keep separate
    // element state.
    static class BoardSide {
        final MXBoardView view;
        final MXBoard board;
        final CollaborationManager manager = new CollaborationManager();
        /**
         * Advanced by 10 000 for each stroke so that every gesture gets its own down time; it
         * starts at 0, so the first stroke uses 10 000.
         */
        long downTime;

        BoardSide(Context context) {
            // The board is on screen, as in the board's activity: what it posts to its views runs.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            view = new MXBoardView(activity);
            activity.setContentView(view);
            board = new MXBoard(view, context, new com.evrebex.synevel.business.Config());
            manager.init(context, new FrameLayout(context), board, new BoardWindowManager());
        }

        /**
         * Copies slide 0's elements, so the result does not follow later changes to the board.
         */
        List<ElementView<?>> elements() {
            return new ArrayList<>(board.getSlidesManager().getSlide(0).getElements());
        }
    }

    private LoopbackSdk sdk;
    private BoardSide writer;
    private BoardSide reader;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ObjectBox.INSTANCE.init(app);
        ConfigManager.INSTANCE.init(app);
        ARouter.init(app);
        // Maps the path to LoopbackSdk as a PROVIDER, so navigation() below builds and returns an
        // instance of that class.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/collaboration/service",
                RouteMeta.build(RouteType.PROVIDER, LoopbackSdk.class, "/collaboration/service",
                        "collaboration", -1, Integer.MIN_VALUE)));
        // The cast holds only because of the route just registered.
        sdk = (LoopbackSdk) ARouter.getInstance().build("/collaboration/service").navigation();

        writer = new BoardSide(app);
        reader = new BoardSide(app);
        // Both managers join "room" under distinct uids; the writer's uid is the author the test
        // later expects on every packet.
        writer.manager.connectWhiteBoard("uid-a", "room", "", "", "Ann", "token", "epid-a", "");
        reader.manager.connectWhiteBoard("uid-b", "room", "", "", "Bob", "token", "epid-b", "");
        // Simulates the channel coming up for each listener a manager registered, in registration
        // order.
        for (ICollaborationSDK.CollWbListener listener : sdk.listeners) {
            listener.onWBConnected();
        }
        // Drains the main looper so any work the connect callbacks posted has run before a test
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Polls at most 500 times, 10 ms apart, for about 5 s in all, and idles the main looper on
    // each pass; on timeout it returns quietly and the next assertion reports the failure.
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Sends 8 touch events, DOWN, six MOVEs and then UP, along a straight line; t = i / 7 puts i =
    // 0 at the start point and i = 7 at the end, so for 100 to 400 in x the points step by about
    // 42.86.
    static void stroke(BoardSide side, float x0, float y0, float x1, float y1) {
        // The compound assignment updates the side's field and this local in one step.
        long downTime = side.downTime += 10_000;
        for (int i = 0; i < 8; i++) {
            float t = i / 7f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
            properties[0].id = 0;
            properties[0].toolType = MotionEvent.TOOL_TYPE_FINGER;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
            coords[0].x = x0 + (x1 - x0) * t;
            coords[0].y = y0 + (y1 - y0) * t;
            coords[0].pressure = 1f;
            // Events are spaced 16 ms apart from the shared down time, so the last one comes 112
            // ms after DOWN; one pointer, no meta or button state, precision 1 and the touchscreen
            // source.
            side.board.handleTouchEvent(side.view, MotionEvent.obtain(downTime, downTime + 16L * i,
                    action, 1, properties, coords, 0, 0, 1f, 1f, 0, 0,
                    InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
        // Runs whatever the board posted while handling the gesture.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Counts recorded packets whose top-level operation is Data; bytes that do not parse as a
    // CommandPacket fail the test right away instead of being skipped.
    private int dataPackets() {
        int count = 0;
        // Works on a snapshot so that sends arriving during the loop cannot disturb the iteration.
        for (byte[] packet : new ArrayList<>(sdk.sent)) {
            try {
                if (CommandPacket.parseFrom(packet).getOperation() == OperationCommand.Data) {
                    count++;
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw new AssertionError(e);
            }
        }
        return count;
    }

    @Test
    public void strokeWrittenDuringCollaborationGoesOutAsAnAddElementsPacket() throws Exception {
        stroke(writer, 100, 100, 400, 300);
        // A single gesture must produce exactly one element on the writer.
        assertEquals(1, writer.elements().size());
        String id = ((IElement<?>) writer.elements().get(0)).getId();
        String slideId = writer.board.getSlidesManager().getSlideId(0);

        // The live write goes out as control packets, then the finished stroke as one data packet,
        // all signed by the writer.
        waitFor(() -> dataPackets() > 0);
        // Checked after the wait, so a second Data packet for the same stroke also fails.
        assertEquals(1, dataPackets());
        CommandPacket data = null;
        // Every recorded packet, control or data, must carry the writer's uid; the last Data
        // packet is the one kept for decoding.
        for (byte[] packet : new ArrayList<>(sdk.sent)) {
            CommandPacket command = CommandPacket.parseFrom(packet);
            assertEquals("uid-a", command.getAuthor());
            if (command.getOperation() == OperationCommand.Data) {
                data = command;
            }
        }
        // The command data holds a second protobuf layer, and its own command data holds the
        // ItemList.
        DataCommandPacket dataCommand = DataCommandPacket.parseFrom(data.getCommandData());
        assertEquals(CydeRiaProtocolCommon.DataCommand.AddElements, dataCommand.getCommand());
        ItemList added = ItemList.parseFrom(dataCommand.getCommandData().toByteArray());
        // The list is named after the slide the element was added to.
        assertEquals(slideId, added.getName());
        assertEquals(1, added.getItemsList().size());
        // Checked by substring, so the item's value only has to contain the element id somewhere.
        assertTrue(added.getItemsList().get(0).getValue().contains(id));

        // The reader's board is not written to by its own manager.
        assertTrue(reader.elements().isEmpty());
    }
}
