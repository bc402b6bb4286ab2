/*
 * Drives ConferencePresenter through joining, dismissal and stop, with the room model, media
 * model, view and collaboration presenter each replaced by a logging dynamic proxy. Calls records
 * each interface call as its name plus argument list, and returns an answer set for that method
 * name or else a zero-like default. The tests then read those logs to see which calls happened and
 * in which step of the join.
 */
package com.jalnovo.cyderia.collaboration.window.conference;

import android.app.Application;

import com.jalnovo.collaboration.api.bean.ConferenceInfo;
import com.jalnovo.collaboration.api.bean.RoleType;
import com.jalnovo.cyderia.collaboration.window.CollaborationContract;
import com.jalnovo.cyderia.collaboration.window.conference.api.IConferenceMediaBaseModel;
import com.jalnovo.cyderia.collaboration.window.conference.api.IConferenceStateBaseModel;
import com.jalnovo.login.objectbox.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Joining a collaboration room: the presenter first has the room checked, then joins that same
 * room, and only a successful join puts the board into the conference.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConferencePresenterTest {

    /** Records each call made on the interfaces around the presenter (the room server, the views). */
    static final class Calls implements InvocationHandler {
        /**
         * Entries look like "joinConference[true, <user>, 4321]", built from each argument's
         * toString, so the tests compare these exact strings.
         */
        final List<String> log = new ArrayList<>();
        /**
         * Answers are keyed by method name alone, so overloads of one name share an answer.
         */
        final Map<String, Object> answers = new HashMap<>();

        @Override
        public Object invoke(Object proxy, Method m, Object[] args) {
            // Object's own methods are answered without logging: equals by identity, hashCode by
            // identity hash, and "fake" for any other, such as toString.
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "fake";
            }
            log.add(m.getName() + (args == null ? "[]" : Arrays.asList(args).toString()));
            if (answers.containsKey(m.getName())) return answers.get(m.getName());
            Class<?> r = m.getReturnType();
            // Zero defaults for boolean, int and long keep unboxing from failing; other return
            // types get null.
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        }

        boolean called(String name) {
            // Matching up to the bracket keeps a name from matching a longer one, such as "join"
            // against "joinConference".
            for (String call : log) if (call.startsWith(name + "[")) return true;
            return false;
        }

        <T> T as(Class<T> type) {
            // Several proxies can share one Calls, and their calls then land in the same log.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }
    }

    private final Calls room = new Calls();
    private final Calls view = new Calls();
    private final Calls collaboration = new Calls();
    private final User user = new User();
    private ConferencePresenter presenter;

    @Before
    public void setUp() {
        user.setUserName("ann");
        // The presenter gets the signed-in user from the collaboration presenter's getUser.
        collaboration.answers.put("getUser", user);
        presenter = new ConferencePresenter(RuntimeEnvironment.getApplication(),
                room.as(IConferenceStateBaseModel.class), new Calls().as(IConferenceMediaBaseModel.class), false);
        presenter.start(view.as(ConferenceContract.View.class), collaboration.as(CollaborationContract.Presenter.class));
    }

    @Test
    public void joiningChecksTheRoomThenJoinsItAndEntersTheConference() {
        presenter.joinConference(true, "4321");
        assertTrue(view.called("showJoiningConferenceView"));
        assertTrue(room.log.contains("judgeConferenceRoomEnvironment[" + user + ", 4321]"));
        // Joining waits for the room-environment callback, so the check alone must not join.
        assertFalse(room.called("joinConference"));

        presenter.onConferenceEnvironmentNormal();
        assertTrue(room.log.contains("joinConference[true, " + user + ", 4321]"));
        // Being asked to join is not yet being in the conference; only the success callback sets
        // that.
        assertFalse(presenter.isInConference());

        ConferenceInfo info = new ConferenceInfo("id", "uuid", "4321", "srv", "u1", "ann", "self", "token");
        presenter.onJoinConferenceSuccess(30L, true, info, RoleType.JOINER);
        assertTrue(view.log.contains("showConferenceView[30, true, false, 4321, false]"));
        assertTrue(collaboration.log.contains("notifyConferenceEnter[" + info + ", 30]"));
        assertTrue(presenter.isInConference());
        assertEquals(Integer.valueOf(ConferencePresenter.TYPE_OF_JOIN_CONFERENCE), presenter.getConferenceType());
    }

    @Test
    public void withoutASignedInUserNoRoomIsCheckedOrJoined() {
        // A null answer is stored, not removed, so containsKey holds and getUser returns null
        // instead of a default.
        collaboration.answers.put("getUser", null);
        presenter.joinConference(false, "4321");
        presenter.onConferenceEnvironmentNormal();
        assertFalse(room.called("judgeConferenceRoomEnvironment"));
        assertFalse(room.called("joinConference"));
    }

    @Test
    public void aDismissedConferenceLeavesTheCollaboration() {
        // Enters the conference straight through the success callback, with no join steps before
        // it.
        presenter.onJoinConferenceSuccess(0L, false,
                new ConferenceInfo("id", "uuid", "77", "srv", "u1", "ann", "self", "token"), RoleType.HOST);
        presenter.onConferenceDismissed();
        assertTrue(view.called("showConferenceDismissedView"));
        assertTrue(collaboration.called("notifyConferenceLeave"));
        assertFalse(presenter.isInConference());
    }

    @Test
    public void aStoppedPresenterIsNoLongerInTheConference() {
        presenter.onJoinConferenceSuccess(0L, false,
                new ConferenceInfo("id", "uuid", "77", "srv", "u1", "ann", "self", "token"), RoleType.JOINER);
        assertTrue(presenter.isInConference());
        // Stopping while in the conference must also leave the room on the room model.
        presenter.stop();
        assertTrue(room.called("leaveConference"));
        assertFalse(presenter.isInConference());
    }
}
