package com.evrebex.captain.fenranor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.component.AppComponent;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.component.UserComponent;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjector;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserState;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.captain.fenranor.ui.home.HomeActivity;
import com.evrebex.captain.fenranor.ui.home.HomePresenter;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The dependency graph as the app joins it: CaptainApplication builds the app graph and starts its
 * services (the server entry of config.json is read), a signed-in user gets a user graph whose
 * injector hands the home screen its presenter, and a meeting graph exists only once a join
 * succeeds (with its meeting media server stopped, the media engine's stand-in refuses a join). The host answers as the start's does.
 */
@Config(application = CaptainApplication.class)
public class LifeCycleManagementTest extends AppHost {

    private AppComponent appGraph;
    private UserInfo userInfo;

    @Before
    public void signIn() throws Exception {
        CaptainApplication app = (CaptainApplication) createApplication();
        appGraph = DaggerGraph.INSTANCE.getApp();
        // the app's services read config.json first; a user signs in only after that
        runUntil("the server entry", () -> !appGraph.getServerInfo().getServerUrl().isEmpty());

        // what LoginService does once the device token is there
        userInfo = new UserInfo("user-1", "Room A");
        BaseDispatchingInjector userInjector = new BaseDispatchingInjector();
        LifeCycleManagementKt.onUserLogin(userInfo, user -> {
            user.inject(userInjector);
            app.getMultiModuleAndroidInjector().addInjector(userInjector);
            return Unit.INSTANCE;
        });
    }

    /** Runs what the app graph's service thread holds, so no service is stopped before it started. */
    @After
    public void drainServiceThread() throws Exception {
        for (int i = 0; i < 3; i++) {
            ((AppComponentImpl) appGraph).getServiceThread().submit(() -> { }).get();
        }
    }

    @Test
    public void appGraphReadsTheConfigAndUserGraphInjectsTheHomeScreen() throws Exception {
        assertEquals("http://127.0.0.1:18080", appGraph.getServerInfo().getServerUrl());
        assertEquals("/auth", appGraph.getServerInfo().getAuthNamespace());

        assertNotNull(DaggerGraph.INSTANCE.getUser());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.mInternal.get() instanceof HomePresenter);
        assertNotNull(home.mTempPersistent.get());
    }

    @Test
    public void aRefusedJoinLeavesNoMeetingGraph() throws Exception {
        UserComponent user = DaggerGraph.INSTANCE.getUser();
        // no meeting media server here: the engine refuses the join
        MaxMEStandIn.stopServingMeetings();
        user.getMeetingControlService().join("123456789", "", "", true, true, "", false, false, "");

        runUntil("the join's answer", () -> userInfo.getJoinError() != 0 && !userInfo.isJoining());
        assertNotEquals(0, userInfo.getJoinError());
        assertEquals("123456789", userInfo.getJoinErrorMeetingId());
        assertEquals(UserState.IDEL, userInfo.getUserState());
        assertNull(DaggerGraph.INSTANCE.getMeeting());
        assertFalse(userInfo.isInMeeting());
    }
}
