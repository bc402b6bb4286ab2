/*
 * Checks how RemoteWhiteboardSender and RemoteMarkSender encode strokes and page changes as
 * protobuf WBCommand frames, and how the screen mark applies frames it receives. The
 * ShadowDataChannel shadow captures outgoing broadcasts, unicast targets and history requests in
 * static fields, which the tests clear or reset before use. Receiving tests first bring up the
 * mark and its surface and wait for its single history request. They then answer it with an empty
 * unicast and feed broadcasts built by the sender itself. Coordinates are scaled from a 960x540
 * board to the 1920x1080 standard space, so every point doubles.
 */
package com.synevel.remoteboard.note.remote.sdk;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBAddPageCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBCommand;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBCommandType;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenEndCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenStartCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPageInfo;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenType;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBSeekPageCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBSubCommandType;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBSubPageCommandType;
import com.fenranor.maxme.model.MaxRoomInfo;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.syviza.libeasinote.page.NotePageManager;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;
import com.synevel.remoteboard.MarkEngine;
import com.synevel.remoteboard.note.remote.state.ContentCenterProvider;
import com.synevel.remoteboard.screen.ScreenMetrics;
import com.synevel.remoteboard.ui.MarkView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The channel and board surface shadows are listed here, and the native meeting package is
 * instrumented so Robolectric can shadow it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowDataChannel.class, ShadowBoardSurface.class},
        instrumentedPackages = "com.fenranor.maxme.nativeimp")
public class RemoteWhiteboardSenderTest {

    /**
     * A stroke goes to the meeting as numbered Pen commands (start, processing, end) with points in
     * the 1920x1080 standard space and the pen size in dp; the history a late member asks for goes
     * to that member alone.
     */
    @Test
    public void strokeIsBroadcastAsNumberedPenCommands() throws Exception {
        ScreenMetrics.initScale(RuntimeEnvironment.getApplication());
        // A 960x540 board is half the standard size, so the sender doubles each coordinate: x 100
        // becomes 200, y 50 becomes 100, end x 140 becomes 280.
        ScreenMetrics.setBoardSize(960, 540);
        // The pen size is given in pixels as 4 dp times density, and the sent command must carry
        // it back as 4.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // The captured lists are static and shared between tests, so they are emptied before
        // counting.
        ShadowDataChannel.broadcasts.clear();
        ShadowDataChannel.unicastTargets.clear();
        RemoteWhiteboardSender.INSTANCE.init("ws://data.example", "token", "uid-1", "Ann", new MaxRoomInfo());

        RemoteWhiteboardSender.INSTANCE.penStart("page-1", "ink-1", 100f, 50f, 0.5f, "#ff0000ff", 4 * density, WBPenType.Pencil);
        RemoteWhiteboardSender.INSTANCE.penProcessing("page-1", "ink-1", 120f, 60f, 0.6f);
        RemoteWhiteboardSender.INSTANCE.penEnd("page-1", "ink-1", 140f, 70f, 0.7f);
        // History for a late member goes only to uid-2 as a unicast, which is why exactly three
        // broadcasts are counted.
        RemoteWhiteboardSender.INSTANCE.sendSyncData(Collections.emptyList(), "uid-2", 3, "page-1", null);
        RemoteWhiteboardSender.INSTANCE.deInit();

        assertEquals(3, ShadowDataChannel.broadcasts.size());
        WBCommand start = WBCommand.parseFrom(ShadowDataChannel.broadcasts.get(0));
        // Sequence numbers start at 1 and rise by one per command, so the end command is 3.
        assertEquals(1, start.getSeq());
        assertEquals(WBCommandType.Pen, start.getCommandType());
        assertEquals(WBSubCommandType.Start.getNumber(), start.getSubCommandType());
        WBPenStartCmd penStart = WBPenStartCmd.parseFrom(start.getCommandData());
        assertEquals("page-1", penStart.getPageId());
        assertEquals("#ff0000ff", penStart.getColor());
        assertEquals(4f, penStart.getPenSize(), 0.01f);
        assertEquals(200f, penStart.getPoints(0).getX(), 0.01f);
        assertEquals(100f, penStart.getPoints(0).getY(), 0.01f);
        WBCommand end = WBCommand.parseFrom(ShadowDataChannel.broadcasts.get(2));
        assertEquals(3, end.getSeq());
        assertEquals(WBSubCommandType.End.getNumber(), end.getSubCommandType());
        assertEquals(280f, WBPenEndCmd.parseFrom(end.getCommandData()).getPoints(0).getX(), 0.01f);
        assertEquals("uid-2", ShadowDataChannel.unicastTargets.get(0));
    }

    /**
     * The screen mark as MarkEngine builds it: once its surface is up it asks the meeting for the
     * history, and a stroke another member sends then lands on its current page.
     */
    @Test
    public void strokeFromAnotherMemberIsDrawnOnTheMark() throws Exception {
        startMark();
        // An empty unicast from uid-1 answers the history request with no history, after which
        // incoming strokes are applied.
        RemoteMarkSender.INSTANCE.onUnicast(new byte[0], "uid-1");
        receive(strokeOfAnotherMember());

        assertDrawn("ink-9");
    }

    /**
     * Strokes that come before the answer to the history request wait for it, and are drawn once
     * it says there is no history.
     */
    @Test
    public void strokeBeforeTheHistoryAnswerIsDrawnAfterIt() throws Exception {
        startMark();
        receive(strokeOfAnotherMember());
        // The stroke arrived before the history answer, so nothing is on the page yet.
        assertEquals(0, ContentCenterProvider.getContentCenter(true, true).getCurrentPage().getShapeCount());

        RemoteMarkSender.INSTANCE.onUnicast(new byte[0], "uid-1");
        shadowOf(Looper.getMainLooper()).idle();

        assertDrawn("ink-9");
    }

    /**
     * Another member adds a page after the shown one and jumps to a page further on: that page is
     * shown, not the added one.
     */
    @Test
    public void pageAddedWithAJumpToALaterPageShowsTheLaterPage() throws Exception {
        startMark();
        RemoteMarkSender.INSTANCE.onUnicast(new byte[0], "uid-1");
        shadowOf(Looper.getMainLooper()).idle();
        NotePageManager center = ContentCenterProvider.getContentCenter(true, true);
        String first = center.getCurrentPage().getId();
        // Three page commands numbered 101 to 103: add page-2 and go to it, seek back to the first
        // page, then add page-3 with a jump to page-2, which should leave page-2 shown.
        receive(Arrays.asList(
                pageCommand(101, WBSubPageCommandType.AddPage, WBAddPageCmd.newBuilder()
                        .setPage(WBPageInfo.newBuilder().setPageId("page-2").setZoomScale(1f)).setGoToPageId("page-2").build()),
                pageCommand(102, WBSubPageCommandType.SeekPage, WBSeekPageCmd.newBuilder().setPageId(first).build()),
                pageCommand(103, WBSubPageCommandType.AddPage, WBAddPageCmd.newBuilder()
                        .setPage(WBPageInfo.newBuilder().setPageId("page-3").setZoomScale(1f)).setGoToPageId("page-2").build())));
        // Page changes are applied asynchronously; this polls up to 50 times at 50 ms until three
        // pages exist.
        for (int i = 0; i < 50 && center.getTotalPageNum() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A short extra wait and idle let the final jump land after the page count is reached.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, center.getTotalPageNum());
        assertEquals("page-2", center.getCurrentPage().getId());
        // The mark view is torn down so the next test builds a fresh one through startMark.
        MarkEngine.INSTANCE.destroyMarkView();
    }

    private static void startMark() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // This side joins as uid-2, so frames tagged uid-1 count as another member's.
        RemoteMarkSender.INSTANCE.init("ws://data.example", "token", "uid-2", "Bob", new MaxRoomInfo());
        MarkEngine.INSTANCE.init(app, true);
        MarkView markView = MarkEngine.INSTANCE.getMarkView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(markView);
        // Reset before the surface comes up, so the count below covers only this mark's request.
        ShadowDataChannel.historyRequests = 0;
        // The board surface shadow supplies its own holder type, which exposes the registered
        // callbacks and can emit a size change.
        ShadowBoardSurface.Holder holder = (ShadowBoardSurface.Holder) markView.getMMarkSurfaceView().getHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The surface is reported at 960x540, matching the board size the coordinate scaling uses.
        holder.emitSurfaceChanged(PixelFormat.TRANSLUCENT, 960, 540);
        // The mark sets up its remote drawing 0.5 s, then 0.8 s on a timer thread, after that.
        for (int i = 0; i < 100 && ShadowDataChannel.historyRequests == 0; i++) {
            // Each round advances the main looper clock by 100 ms and sleeps 50 ms of real time,
            // covering both the delayed main-thread step and the timer thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Exactly one history request must go out, or later strokes would wait for an answer that
        // never comes.
        assertEquals(1, ShadowDataChannel.historyRequests);
    }

    /** A page command of another member, as it comes off the channel. */
    private static byte[] pageCommand(int seq, WBSubPageCommandType sub, MessageLite data) {
        // The sub-command is stored as its enum number and the payload as serialized bytes,
        // matching the frame layout the receiver parses.
        return WBCommand.newBuilder().setSeq(seq).setCommandType(WBCommandType.Page).setSubCommandType(sub.getNumber())
                .setCommandData(ByteString.copyFrom(data.toByteArray())).build().toByteArray();
    }

    /** The other member's stroke, as its sender puts it on the channel. */
    private static List<byte[]> strokeOfAnotherMember() {
        // Cleared first so the returned list holds only the three frames of this stroke.
        ShadowDataChannel.broadcasts.clear();
        RemoteMarkSender.INSTANCE.penStart("page-1", "ink-9", 100f, 50f, 1f, "#ffff0000", 4f, WBPenType.Pencil);
        RemoteMarkSender.INSTANCE.penProcessing("page-1", "ink-9", 200f, 100f, 1f);
        RemoteMarkSender.INSTANCE.penEnd("page-1", "ink-9", 300f, 150f, 1f);
        // Copied because the captured list is static and may be cleared before the frames are
        // received.
        return new ArrayList<>(ShadowDataChannel.broadcasts);
    }

    private static void receive(List<byte[]> commands) {
        for (byte[] command : commands) {
            RemoteMarkSender.INSTANCE.onBroadcast(command, "uid-1");
        }
        // Incoming frames are applied through main-looper tasks, so the looper is idled before the
        // page is inspected.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertDrawn(String shapeId) {
        SlidePage page = ContentCenterProvider.getContentCenter(true, true).getCurrentPage();
        // Exactly one shape, the full start-processing-end stroke drawn as a single ink.
        assertEquals(1, page.getShapeCount());
        AbstractShape ink = page.iterator().next();
        assertEquals(shapeId, ink.getId());
        // Destroying the mark view here keeps one test's mark from carrying into the next.
        MarkEngine.INSTANCE.destroyMarkView();
    }
}
