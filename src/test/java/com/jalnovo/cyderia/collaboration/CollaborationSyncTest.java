/*
 * Runs two whiteboard sides against one in-memory relay that takes the collaboration SDK's route,
 * so the strokes one side sends can be compared with what the other side's board rebuilds. Each
 * side's connect call ties its uid to the listener registered most recently; after that, a
 * broadcast goes to every other uid and a unicast to one. The sync test writes a stroke and waits
 * until a data packet has gone out. It then connects the second side, fires its history sync
 * request and writes a live stroke, and checks that both boards hold equal strokes. The tag tests
 * measure a laid-out SubscriptView before and after a name or icon change.
 */
package com.jalnovo.cyderia.collaboration;

import static com.jalnovo.cyderia.collaboration.CollaborationSendTest.stroke;
import static com.jalnovo.cyderia.collaboration.CollaborationSendTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrebex.synevel.display.MXPoint;
import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.element.ink.InkElement;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jalnovo.collaboration.api.ICollaborationSDK;
import com.jalnovo.collaboration.api.bean.WbConnectParam;
import com.jalnovo.cyderia.collaboration.CollaborationSendTest.BoardSide;
import com.jalnovo.cyderia.collaboration.CollaborationSendTest.LoopbackSdk;
import com.jalnovo.cyderia.collaboration.realtime.subview.SubscriptView;
import com.jalnovo.cyderia.config.ConfigManager;
import com.jalnovo.cyderia.util.ObjectBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import CydeRia.Network.Protocols.Main.CommandPacket;
import CydeRia.Network.Protocols.Main.CydeRiaProtocolMainCommand.OperationCommand;
import objectbox.ObjectBoxStandIn;

/**
 * Collaboration between two boards as the app joins it: the second board takes the first one's
 * board in when it joins (the history sync) and a stroke written afterwards, and both strokes
 * appear there equal; the tag naming a member who writes live follows a new name or icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"io.objectbox", "com.evrebex.synevel.mci.sdk"},
        shadows = {ObjectBoxStandIn.ShadowBoxStore.class, ObjectBoxStandIn.ShadowBox.class,
                ObjectBoxStandIn.ShadowQueryBuilder.class, ObjectBoxStandIn.ShadowQuery.class})
public class CollaborationSyncTest {

    /**
     * The conference's data channel between the boards: a broadcast reaches every other member,
     * a unicast its addressee, each on the member's data listener.
     */
    public static class RelaySdk extends LoopbackSdk {
        /**
         * Keyed by uid. The map is concurrent and the counter below is volatile so that waitFor's
         * polling sees what the sending thread wrote.
         */
        final Map<String, ICollaborationSDK.CollWbListener> members = new ConcurrentHashMap<>();
        /**
         * Counts packets whose operation is Data, on both the broadcast and the unicast path. The
         * test uses a value above zero to know the first stroke has been sent.
         */
        volatile int dataPackets;

        @Override public int connectWhiteBoard(WbConnectParam params) {
            // Pairs the uid with the last listener in the list, so a board must register its
            // listener before it connects. An empty listener list throws IndexOutOfBoundsException
            // here.
            members.put(params.getUid(), listeners.get(listeners.size() - 1));
            return 0;
        }

        @Override public int broadcastWbContent(byte[] data) {
            // The sender is read from the packet itself, not passed in. A packet whose author is
            // no member goes to every member.
            String author = author(data);
            members.forEach((uid, member) -> {
                if (!uid.equals(author)) {
                    member.onWbContentReceiver(data, author);
                }
            });
            return 0;
        }

        @Override public int unicastWbContentToUser(byte[] data, String toUid) {
            // Delivers to one addressee only, such as the history answered to uid-b. A uid that
            // never connected gives a null listener and a NullPointerException.
            members.get(toUid).onWbContentReceiver(data, author(data));
            return 0;
        }

        /**
         * Parses every packet that passes through, which is why the Data count lives here. Bytes
         * that are not a CommandPacket fail the test with an AssertionError.
         */
        private String author(byte[] data) {
            try {
                CommandPacket packet = CommandPacket.parseFrom(data);
                if (packet.getOperation() == OperationCommand.Data) {
                    dataPackets++;
                }
                return packet.getAuthor();
            } catch (InvalidProtocolBufferException e) {
                throw new AssertionError(e);
            }
        }
    }

    // Strokes are equal when their id, colour, point count and each point's x and y match. The
    // 0.01 tolerance allows small float differences between written and rebuilt points.
    private static void assertSameStroke(InkElement<?> expected, InkElement<?> actual) {
        assertEquals(expected.getId(), actual.getId());
        assertEquals(expected.getStrokeColor(), actual.getStrokeColor());
        assertEquals(expected.getPoints().size(), actual.getPoints().size());
        for (int i = 0; i < expected.getPoints().size(); i++) {
            MXPoint a = expected.getPoints().get(i);
            MXPoint b = actual.getPoints().get(i);
            assertEquals(a.x, b.x, 0.01f);
            assertEquals(a.y, b.y, 0.01f);
        }
    }

    @Test
    public void boardAndStrokeReachTheJoiningBoardEqual() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ObjectBox.INSTANCE.init(app);
        ConfigManager.INSTANCE.init(app);
        ARouter.init(app);
        // Maps the service path to RelaySdk as a PROVIDER. ARouter keeps one provider instance per
        // route, so the object fetched below is the one that route hands out.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/collaboration/service",
                RouteMeta.build(RouteType.PROVIDER, RelaySdk.class, "/collaboration/service",
                        "collaboration", -1, Integer.MIN_VALUE)));
        RelaySdk sdk = (RelaySdk) ARouter.getInstance().build("/collaboration/service").navigation();

        BoardSide writer = new BoardSide(app);
        BoardSide reader = new BoardSide(app);
        writer.manager.connectWhiteBoard("uid-a", "room", "", "", "Ann", "token", "epid-a", "");
        // The relay never signals a connection itself, so the test fires onWBConnected for each
        // side.
        sdk.members.get("uid-a").onWBConnected();
        stroke(writer, 100, 100, 400, 300);
        // Waiting for Ann's first stroke to go out before Bob connects means that stroke can only
        // reach him through the history sync.
        waitFor(() -> sdk.dataPackets > 0);

        // Bob joins: his board connects and Ann's board answers his history request; from then on
        // what Ann's board sends reaches his board's receive path.
        reader.manager.connectWhiteBoard("uid-b", "room", "", "", "Bob", "token", "epid-b", "");
        sdk.members.get("uid-b").onWBConnected();
        // The request body is empty. Ann's listener is told that uid-b asks, and the answer comes
        // back through the unicast path.
        sdk.members.get("uid-a").onHistorySyncRequest(new byte[0], "uid-b");
        waitFor(() -> reader.elements().size() == 1);
        stroke(writer, 500, 200, 700, 600);
        // The second stroke is sent after the join, so it arrives as a live broadcast rather than
        // through history.
        waitFor(() -> reader.elements().size() == 2);

        // Both boards must be on the same first slide id, or the received strokes would sit on a
        // different page.
        assertEquals(writer.board.getSlidesManager().getSlideId(0), reader.board.getSlidesManager().getSlideId(0));
        List<ElementView<?>> written = writer.elements();
        List<ElementView<?>> received = reader.elements();
        assertEquals(2, received.size());
        for (int i = 0; i < 2; i++) {
            assertSameStroke((InkElement<?>) written.get(i), (InkElement<?>) received.get(i));
        }
    }

    /** The collaborator's name tag, shown and laid out on a window. */
    private static SubscriptView shownTag() {
        // The tag needs a real window and an idle main looper so that layout runs and the measured
        // sizes hold values.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubscriptView tag = new SubscriptView(activity, null, 0);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(tag, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        return tag;
    }

    @Test
    public void tagShownWithAShortNameWidensForALongerOne() {
        SubscriptView tag = shownTag();
        int width = tag.getMeasuredWidth();

        tag.setName("Annabelle Whitmore-Fairbanks of Accounting");
        shadowOf(Looper.getMainLooper()).idle();

        // Only growth is checked, so any wider measure passes, not a set width.
        assertTrue(tag.getMeasuredWidth() > width);
    }

    @Test
    public void tagShownWithoutIconGrowsToHoldOneGivenLater() {
        SubscriptView tag = shownTag();
        int height = tag.getMeasuredHeight();

        tag.setIcBitmap(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();

        // The height must grow by exactly the bitmap's 24 pixels; for example, a 30-pixel tag must
        // then measure 54.
        assertEquals(height + 24, tag.getMeasuredHeight());
    }
}
