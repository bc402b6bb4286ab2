package com.synevel.remoteboard.note.remote.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBCommand;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBCommandType;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenEndCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenStartCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenType;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBSubCommandType;
import com.fenranor.maxme.model.MaxRoomInfo;
import com.synevel.remoteboard.screen.ScreenMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowDataChannel.class,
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
        ScreenMetrics.setBoardSize(960, 540);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        ShadowDataChannel.broadcasts.clear();
        ShadowDataChannel.unicastTargets.clear();
        RemoteWhiteboardSender.INSTANCE.init("ws://data.example", "token", "uid-1", "Ann", new MaxRoomInfo());

        RemoteWhiteboardSender.INSTANCE.penStart("page-1", "ink-1", 100f, 50f, 0.5f, "#ff0000ff", 4 * density, WBPenType.Pencil);
        RemoteWhiteboardSender.INSTANCE.penProcessing("page-1", "ink-1", 120f, 60f, 0.6f);
        RemoteWhiteboardSender.INSTANCE.penEnd("page-1", "ink-1", 140f, 70f, 0.7f);
        RemoteWhiteboardSender.INSTANCE.sendSyncData(Collections.emptyList(), "uid-2", 3, "page-1", null);
        RemoteWhiteboardSender.INSTANCE.deInit();

        assertEquals(3, ShadowDataChannel.broadcasts.size());
        WBCommand start = WBCommand.parseFrom(ShadowDataChannel.broadcasts.get(0));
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
}
