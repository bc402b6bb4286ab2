package com.evrebex.captain.fenranor.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.component.UserComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.lib.call.model.CallId;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.start.AppHost;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import signin.SignInServer;

/**
 * In a meeting joined from home, what the meeting service and media server stand-ins play: the
 * host's banner, and the SIP gateway the invite window's link renewal asks for: the call window
 * shows its SIP tab, and a SIP address typed on that page's keypad and called out joins the meeting;
 * a SIP call's record shows on that tab, and a tap on it calls the address again.
 * From home: a redial from the call history of a number that two people share asks whom to call.
 */
@Config(application = CaptainApplication.class)
public class MeetingStandInJobsTest extends AppHost {

    @Test
    public void theHostsBannerScrollsInTheMeetingAndGoesWhenStopped() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        joinMeetingFromHome("31415926");

        MaxMEStandIn.step("banner=Quarterly review at noon");
        runUntil("the banner", () -> shown("marqueeTextView") != null);
        assertEquals("Quarterly review at noon", ReflectionHelpers.getField(shown("marqueeTextView"), "mText"));
        MaxMEStandIn.step("banner=");
        runUntil("the banner to go", () -> shown("marqueeTextView") == null);
        assertNull(shown("marqueeTextView"));
    }

    @Test
    public void theSipTabShowsOnceTheGatewayIsKnownAndAnInvitedSipNumberJoins() throws Exception {
        // invite links that live 61 s: the invite window renews its link, and asks for the gateways, a second on
        editServiceData("\"inviteLinkSeconds\": 300", "\"inviteLinkSeconds\": 61");
        createApplication();
        startLauncher();
        untilHome();
        joinMeetingFromHome("31415926");
        UserComponentImpl user = (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
        MenuInfo menu = DaggerGraph.INSTANCE.getMeeting().getMenuInfo();

        // what the tool menu's invite and call items do
        menu.setInviteWindowShow(true);
        runUntil("the gateways", () -> !user.getContactsInfo().getThirdPartyGatewayInfo().getSipNodes().isEmpty());
        menu.setInviteWindowShow(false);
        menu.setInMeetingCallShow(true);
        String sipTab = current().getString(R.string.text_sip_tab);
        runUntil("the SIP tab", () -> sipTab(sipTab) != null);
        tap(sipTab(sipTab));
        // the user types a SIP address on the page's keypad and calls it out by SIP
        runUntil("the SIP page", () -> shown("sipInputEditText") != null);
        // the first tap gives the input its focus, the second opens the keypad
        tap(shown("sipInputEditText"));
        tap(shown("sipInputEditText"));
        runUntil("the keypad", () -> shown("keyAt") != null);
        for (String key : new String[]{"numberOne", "numberZero", "numberZero", "numberOne", "keyAt", "numberOne", "numberTwo",
                "numberSeven", "keyPoint", "numberZero", "keyPoint", "numberZero", "keyPoint", "numberOne"}) {
            tap(shown(key));
        }
        tap(shown("sipRadioButton"));
        // the page gives its tab the call-out button's id (SipCallPage.initFocus): the button is the second
        tap(shown("sipCallOutButton#2"));
        BooleanSupplier joined = () -> DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().stream()
                .anyMatch(m -> m.getName().equals("1001@127.0.0.1"));
        runUntil("the SIP number in the meeting", joined);
        assertTrue(joined.getAsBoolean());
    }

    @Test
    public void aSipCallsRecordShowsOnTheSipTabAndATapOnItCallsAgain() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
        joinMeetingFromHome("31415926");
        UserComponentImpl user = (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
        // the gateways, as the invite window asks for them, and an address called, as the SIP page calls it
        user.getContactsService().getSipInfo("31415926");
        runUntil("the gateways", () -> !user.getContactsInfo().getThirdPartyGatewayInfo().getSipNodes().isEmpty());
        String sessionId = DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getSessionId();
        // first an address called by an id that names no type before an '&', as the call service takes it
        user.getCallService().sipCallRequest(new CallId(3, "1002@127.0.0.1", "1002@127.0.0.1"), sessionId, false);
        user.getCallService().sipCallRequest(new CallId(3, "sip&1001@127.0.0.1", "1001@127.0.0.1"), sessionId, false);
        IntSupplier joined = () -> (int) DaggerGraph.INSTANCE.getMeeting().getMeetingInfo().getMemberList().stream()
                .filter(m -> m.getName().equals("1001@127.0.0.1")).count();
        runUntil("the answer", () -> joined.getAsInt() == 1 && user.getContactsInfo().getCallRecords().isEmpty());

        DaggerGraph.INSTANCE.getMeeting().getMenuInfo().setInMeetingCallShow(true);
        String sipTab = current().getString(R.string.text_sip_tab);
        runUntil("the SIP tab", () -> sipTab(sipTab) != null);
        tap(sipTab(sipTab));
        runUntil("the records", () -> shown("sipCallLayout#2") != null);
        // the page lists the records newest first, and both calls were made in the same moment
        int plain = ((TextView) shown("uriTextView#1")).getText().toString().startsWith("1002@") ? 1 : 2;
        assertEquals("", ((TextView) shown("sipTypeTextView#" + plain)).getText().toString());
        // the page measures its rows half a second after it lists them
        long listed = System.currentTimeMillis() + 1000;
        runUntil(null, () -> System.currentTimeMillis() > listed);
        tap(shown("sipCallLayout#" + (3 - plain)));
        runUntil("the address in the meeting again", () -> joined.getAsInt() == 2);
        assertEquals(2, joined.getAsInt());
    }

    @Test
    public void aRedialOfANumberTwoPeopleShareCallsTheOneChosen() throws Exception {
        editServiceData("{\"id\": \"u-cyd\"", "{\"id\": \"u-bea\", \"displayName\": \"Bea Ortiz\", \"mobile\": \"13800000002\", "
                + "\"departmentId\": \"d-hw\"}, {\"id\": \"u-cyd\"");
        createApplication();
        startLauncher();
        untilHome();
        UserComponentImpl user = (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
        // Ben's and Bea's number calls the board, which rejects it
        SignInServer.act("call:13800000002");
        runUntil("the call", () -> shown("receiveCallRejectButton") != null);
        tap(shown("receiveCallRejectButton"));
        tap(shown("callLayout"));
        runUntil("the call history", () -> shown("tv_btn_call") != null);
        tap(shown("tv_btn_call"));
        runUntil("whom to call", () -> shown("Ben Ortiz") != null && shown("Bea Ortiz") != null);
        tap(shown("Ben Ortiz"));
        runUntil("Ben chosen", () -> shown("continueCallBtn").isEnabled());
        tap(shown("continueCallBtn"));
        runUntil("the call", () -> !user.getContactsInfo().getCallRecords().isEmpty());
        assertEquals(Set.of("u-ben"), user.getContactsInfo().getCallRecords().keySet());
    }

    /** The call window's navigator item (its root takes the click) named as the SIP tab, or null. */
    private static View sipTab(String name) {
        for (int n = 1; shown("tv_name#" + n) != null; n++) {
            if (((TextView) shown("tv_name#" + n)).getText().toString().equals(name)) {
                return (View) shown("tv_name#" + n).getParent();
            }
        }
        return null;
    }
}
