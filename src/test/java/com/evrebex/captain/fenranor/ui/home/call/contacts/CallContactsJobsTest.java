/*
 * Drives the call page of the signed-in app. Each test starts from home, taps views found by id or
 * text, and waits with runUntil until the view tree or the user component's contacts info reaches
 * the state it expects. The components taken in signIn hold the state the assertions read: the
 * organization and device trees, the search book, call records keyed by user id, and the board's
 * registration flag. SignInServer's stopRunning, startSignIn and act calls steer what the app gets
 * back. A test that stops the server starts it again in a finally block, so later tests begin with
 * it running.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.component.UserComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo;
import com.evrebex.captain.fenranor.lib.call.model.CallRequest;
import com.evrebex.captain.fenranor.model.contacts.CallRecord;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandNodeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import signin.SignInServer;

/**
 * The call page's contacts on the meeting service's stand-in: the company the board's asset names
 * (departments and staff listed and searched by a user's taps, devices), a call placed and its
 * answer, and joining the company by its code, whose services are called as the page calls them;
 * "call several": a department's checkbox chooses its people and the call history's rows are chosen,
 * and each tab's Call calls the ones chosen.
 */
@Config(application = CaptainApplication.class)
public class CallContactsJobsTest extends AppHost {

    /**
     * Taken in signIn after untilHome, so it is the signed-in session's component. Its contacts
     * info holds the trees, search results and call records checked below.
     */
    private UserComponentImpl user;
    /**
     * Application component, used for the join-company service and for the device info whose
     * registration flag the join test waits on.
     */
    private AppComponentImpl app;

    @Before
    public void signIn() throws Exception {
        // The order matters: the application is created before the launcher starts, and the
        // components are read only once home is reached.
        createApplication();
        startLauncher();
        untilHome();
        // Cast to the Impl classes because the tests call their getters directly.
        user = (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
        app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
    }

    /**
     * Walks the tree depth first and adds each descendant's display name, but not the node's own.
     * A root holding "Meeting rooms", which holds "Harbour room board", gives exactly those two
     * names in that order. Every child is cast to ICallContactSelectBean, so a child of any other
     * type throws ClassCastException.
     */
    private static void titles(TreeExpandNodeBean node, List<String> into) {
        for (TreeExpandNodeBean child : node.getChildren()) {
            into.add(((ICallContactSelectBean) child).getDisplayName());
            titles(child, into);
        }
    }

    @Test
    public void theCallPageListsTheCompanysDepartmentsAndStaffAndItsSearchFindsANameOrSaysNoResult() throws Exception {
        tap(shown("callLayout"));
        runUntil("the contacts tab", () -> shown("Contacts") != null);
        tap(shown("Contacts"));
        runUntil("the organization tab", () -> shown("organizationTab") != null);
        tap(shown("organizationTab"));
        // Waits for three things: the root has a first child with at least two children, which the
        // later checks on "Engineering" and "Operations" rely on, and the assets list is filled.
        // Only then is the terminal tree read.
        runUntil("the staff and devices", () -> user.getContactsInfo().getCallContactOrganization() != null
                && !user.getContactsInfo().getCallContactOrganization().getChildren().isEmpty()
                && user.getContactsInfo().getCallContactOrganization().getChildren().get(0).getChildren().size() > 1
                && !user.getContactsInfo().getContactsAssets().isEmpty());
        List<String> devices = new ArrayList<>();
        // Flattens the device tree through titles, so the assertion compares one ordered list.
        titles(user.getContactsInfo().getContactsOrganizationTerminal(), devices);
        assertEquals(List.of("Meeting rooms", "Harbour room board"), devices);
        // the page shows the tree once it has taken what was loaded (a tap before then folds a tree it then rebuilds)
        long loaded = System.currentTimeMillis() + 2000;
        // With a null description, this runUntil is only a wait: it lets the app run until two
        // seconds of wall time have passed.
        runUntil(null, () -> System.currentTimeMillis() > loaded);
        tap(shown("Lakeside Works"));
        runUntil("the company's departments", () -> shown("Engineering") != null);
        assertNotNull(shown("Operations"));
        tap(shown("Engineering"));
        runUntil("the department's staff", () -> shown("Ada Park") != null);
        assertNotNull(shown("Hardware"));

        // The field is tapped before its text is set, as a user focuses it first. "Zed" matches
        // nobody in the company.
        tap(shown("contactsInputCodeEditText"));
        ((TextView) shown("contactsInputCodeEditText")).setText("Zed");
        tap(shown("searchButton"));
        // The expected text is read from resources, so the check follows the app's own wording.
        String none = RuntimeEnvironment.getApplication().getString(R.string.contact_search_no_result);
        runUntil("no result", () -> shown(none) != null);
        assertNotNull(shown(none));
        ((TextView) shown("contactsInputCodeEditText")).setText("Ben");
        tap(shown("searchButton"));
        runUntil("the search", () -> shown("Ben Ortiz") != null);
        // After a search that finds someone, the no-result text must be gone again.
        assertNull(shown(none));
        // "Ben" leaves exactly one entry in the search book.
        assertEquals(1, user.getContactsInfo().getContactSearchBook().size());
    }

    @Test
    public void withTheServiceDownTheContactsShowTheNetworkErrorWhoseRefreshLoadsThemOnceItIsBack() throws Exception {
        // The server is stopped before the first tap, so the contacts' first load fails. The
        // finally block restarts it even if an assertion throws.
        SignInServer.stopRunning();
        try {
            tap(shown("callLayout"));
            runUntil("the contacts tab", () -> shown("Contacts") != null);
            tap(shown("Contacts"));
            String refresh = RuntimeEnvironment.getApplication().getString(R.string.text_refresh);
            runUntil("the network error", () -> shown(refresh) != null);
            assertNotNull(shown(RuntimeEnvironment.getApplication().getString(R.string.text_net_error)));
            // the page shows a state for half a second at least
            long shownFor = System.currentTimeMillis() + 1000;
            // A full second leaves room beyond that half-second minimum before the refresh tap.
            runUntil(null, () -> System.currentTimeMillis() > shownFor);
            // the server is back with the tokens it issued: the page loads the contacts again
            startSignIn();
            tap(shown(refresh));
            runUntil("the company", () -> shown("Lakeside Works") != null);
            assertNull(shown(refresh));
        } finally {
            // Also runs when the test passes, so startSignIn is called twice on that path.
            startSignIn();
        }
    }

    @Test
    public void aCallPlacedIsRejectedAndACallToNobodyIsRefused() throws Exception {
        // Places the call through the call service directly, with one member, without any page
        // taps.
        user.getCallService().addCallRequest(Collections.singletonList(new CallMemberInfo("u-ben", "Ben Ortiz", "")), "8801234567");
        // The record appears under the member's user id first. The wait also requires its id to be
        // non-empty before the state is checked.
        runUntil("the call", () -> user.getContactsInfo().getCallRecords().containsKey("u-ben")
                && !user.getContactsInfo().getCallRecords().get("u-ben").getId().isEmpty());
        assertEquals(CallRecord.CallState.CALLING, user.getContactsInfo().getCallRecords().get("u-ben").getState());

        // Makes the callee answer the ringing call with a rejection.
        SignInServer.act("reject");
        // Waits for the state to leave CALLING rather than for REJECT itself, so a different
        // answer fails the assertion below instead of timing out here.
        runUntil("the answer", () -> user.getContactsInfo().getCallRecords().get("u-ben").getState() != CallRecord.CallState.CALLING);
        assertEquals(CallRecord.CallState.REJECT, user.getContactsInfo().getCallRecords().get("u-ben").getState());

        // A request naming a member unknown to the server yields null.
        assertNull(user.getCallEngine().callRequest(new CallRequest("8801234567", "teams.meeting.roomcode", "", "robolectric", "",
                new CallMemberInfo[]{new CallMemberInfo("u-nobody", "Nobody", "")}, 2)));
    }

    @Test
    public void callSeveralChoosesADepartmentsPeopleAndCallsThem() throws Exception {
        tap(shown("callLayout"));
        runUntil("the contacts tab", () -> shown("Contacts") != null);
        tap(shown("Contacts"));
        runUntil("the organization tab", () -> shown("organizationTab") != null);
        tap(shown("organizationTab"));
        runUntil("the company", () -> shown("Lakeside Works") != null);
        long loaded = System.currentTimeMillis() + 2000;
        runUntil(null, () -> System.currentTimeMillis() > loaded);
        // Turns on "call several", in which the rows show checkboxes.
        tap(shown("more_contact_layout"));
        tap(shown("Lakeside Works"));
        runUntil("the departments", () -> shown("Engineering") != null);
        // the rows' checkboxes: the company's, then Engineering's
        tap(shown("select_check#2"));
        // The call button enables once the department's checkbox has chosen its people.
        runUntil("its people chosen", () -> shown("btn_start_call").isEnabled());
        tap(shown("btn_start_call"));
        // Engineering's two people give two records, keyed by their user ids.
        runUntil("the calls", () -> user.getContactsInfo().getCallRecords().size() == 2);
        assertEquals(Set.of("u-ada", "u-ben"), user.getContactsInfo().getCallRecords().keySet());
    }

    @Test
    public void callSeveralOnTheCallHistoryCallsTheRowsChosen() throws Exception {
        // Each caller calls in and is rejected, which leaves two rows in the call history before
        // the page is opened.
        for (String caller : new String[] {"Ada Park", "Ben Ortiz"}) {
            SignInServer.act("call:" + caller);
            runUntil("the call", () -> shown("receiveCallRejectButton") != null);
            tap(shown("receiveCallRejectButton"));
            runUntil("the call's end", () -> shown("receiveCallRejectButton") == null);
        }
        tap(shown("callLayout"));
        // The "#2" match exists only once the history shows a second row.
        runUntil("the two calls", () -> shown("cv_call_history_root#2") != null);
        // Enters the history's choosing mode; the two row taps that follow then choose rows.
        tap(shown("callHistoryMoreLayout"));
        tap(shown("cv_call_history_root#1"));
        tap(shown("cv_call_history_root#2"));
        tap(shown("callHistoryCallButton"));
        runUntil("the calls", () -> user.getContactsInfo().getCallRecords().size() == 2);
        assertEquals(Set.of("u-ada", "u-ben"), user.getContactsInfo().getCallRecords().keySet());
    }

    /**
     * Returns an empty string when no toast has been shown, so callers compare with equals without
     * checking for null.
     */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : texts(toast.getView());
    }

    /**
     * Joins the text of every TextView under the view, depth first. A view that is neither a
     * TextView nor a ViewGroup gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        // The instanceof check is part of the loop condition, so a leaf that is not a group ends
        // the loop before getChildCount is called.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void theBoardLeavesAndJoinsTheCompanyByItsCode() throws Exception {
        // The board leaves first, so the join below starts from an unregistered board.
        app.getIJoinCompanyService().quitCompany();
        runUntil("the board to leave", () -> !app.getDeviceInfo().isDeviceRegistered());
        assertFalse(app.getDeviceInfo().isDeviceRegistered());

        app.getIJoinCompanyService().applyJoinCompany("NONE0000");
        // An unknown code gives a toast and no dialog; the wait matches the toast's whole text.
        runUntil("the refusal", () -> lastToast().equals("No company has this code"));
        assertEquals("No company has this code", lastToast());

        app.getIJoinCompanyService().applyJoinCompany("LAKE2601");
        // A known code brings a confirmation dialog naming the company. The board joins only after
        // confirm is clicked.
        runUntil("the company", () -> shown("alertConfirmBtn") != null);
        assertEquals("Join Lakeside Works?", ((TextView) shown("alertSubContent")).getText().toString());
        shown("alertConfirmBtn").performClick();
        runUntil("the board to join", () -> app.getDeviceInfo().isDeviceRegistered());
        assertTrue(app.getDeviceInfo().isDeviceRegistered());
    }
}
