package com.evrebex.captain.fenranor.service.user.extendtoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.component.UserComponent;
import com.evrebex.captain.fenranor.component.UserComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.lib.auth.model.AccessToken;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The signed-in device keeps its token: once the app's login service has signed the device in at
 * the sign-in stand-in, the user graph's AutoExtendTokenService extends the token with its refresh
 * token when the extension time comes (set to now through the service's back door), and when the
 * token it holds is refused it signs the device in afresh with its stored login context.
 */
@Config(application = CaptainApplication.class)
public class AutoExtendTokenServiceTest extends AppHost {

    private UserInfo userInfo;
    private AutoExtendTokenService service;
    private AccessToken signedIn;

    @Before
    public void signIn() throws Exception {
        UserComponent before = DaggerGraph.INSTANCE.getUser();
        createApplication();
        runUntil("the user graph", () -> DaggerGraph.INSTANCE.getUser() != null && DaggerGraph.INSTANCE.getUser() != before);
        UserComponentImpl user = (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
        assertNotEquals(before, user);
        userInfo = user.getUserInfo();
        service = user.getAutoExtendTokenService();
        signedIn = userInfo.getAccessToken();
        assertFalse(signedIn.getAccess_token().isEmpty());
    }

    @After
    public void drainServiceThread() throws Exception {
        for (int i = 0; i < 3; i++) {
            ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getServiceThread().submit(() -> { }).get();
        }
    }

    private boolean tokenChanged() {
        return !userInfo.getAccessToken().getAccess_token().equals(signedIn.getAccess_token());
    }

    @Test
    public void theTokenIsExtendedWithItsRefreshToken() throws Exception {
        service.updateExtendLeftTimeByBackDoor(0);
        runUntil("the extended token", this::tokenChanged);

        AccessToken extended = userInfo.getAccessToken();
        assertNotEquals(signedIn.getAccess_token(), extended.getAccess_token());
        assertNotEquals(signedIn.getRefresh_token(), extended.getRefresh_token());
        assertEquals(signedIn.getUserId(), extended.getUserId());
        assertFalse(service.getMExtendTokenFail());
    }

    @Test
    public void aRefusedTokenSignsTheDeviceInAgainWithItsLoginContext() throws Exception {
        // the refresh token is used elsewhere first: the server revokes the token the service holds
        AccessToken elsewhere = ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getAuthEngine()
                .extendToken(signedIn.getAccess_token(), signedIn.getRefresh_token());
        assertNotNull(elsewhere);

        service.updateExtendLeftTimeByBackDoor(0);
        runUntil("a new sign-in", this::tokenChanged);

        AccessToken again = userInfo.getAccessToken();
        assertNotEquals(signedIn.getAccess_token(), again.getAccess_token());
        assertNotEquals(elsewhere.getAccess_token(), again.getAccess_token());
        assertEquals(signedIn.getLoginContext(), again.getLoginContext());
        assertFalse(service.getMExtendTokenFail());
    }
}
