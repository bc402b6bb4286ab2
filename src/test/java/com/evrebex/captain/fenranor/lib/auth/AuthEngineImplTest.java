/*
 * Runs AuthEngineImpl's token calls over HTTP against an in-process SignInServer on a free local
 * port, with the native engine classes shadowed by ShadowApiEngineJNI. startServer points the
 * engine at the server's /auth/ path and records every code passed to its error handler. The
 * helpers read the callback's result right after the call, so they rely on the callback having run
 * before the call returns. The tests chain a client token, an access token and an extended token,
 * and check that a login context ties a sign-in to one device.
 */
package com.evrebex.captain.fenranor.lib.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.evrebex.captain.fenranor.lib.ApiError;
import com.evrebex.captain.fenranor.lib.auth.model.AccessToken;
import com.evrebex.captain.fenranor.lib.auth.model.ClientToken;
import com.fenranor.maxme.shadows.ShadowApiEngineJNI;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import signin.SignInServer;

/**
 * The device signs in through the auth engine: a client token, then a device token for its serial
 * number, then the token is extended with its refresh token (against the sign-in stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class,
        instrumentedPackages = "com.fenranor.maxme.nativeimp", shadows = ShadowApiEngineJNI.class)
public class AuthEngineImplTest {

    private SignInServer server;
    private final AuthEngineImpl engine = new AuthEngineImpl();
    private final List<Integer> errorCodes = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        int port;
        // Opening and closing a socket on port 0 finds a free port to hand to SignInServer, which
        // is given a fixed port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new SignInServer(port);
        server.start();
        engine.initAuth("http://127.0.0.1:" + port + "/auth/", "");
        // Every failure the engine reports is appended, so a test can look at the most recent
        // code.
        engine.setErrorHandler((code, error) -> { errorCodes.add(code); return Unit.INSTANCE; });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ClientToken clientToken() {
        List<ClientToken> tokens = new ArrayList<>();
        engine.getClientToken((token, error) -> { tokens.add(token); return Unit.INSTANCE; });
        // get(0) throws if the callback did not run before getClientToken returned.
        return tokens.get(0);
    }

    private List<Object> accessToken(String loginContext, ClientToken clientToken, String sn) {
        // Holds the token and then the error exactly as the callback passed them; a refused
        // sign-in gives a null token with the ApiError second.
        List<Object> result = new ArrayList<>();
        engine.getAccessToken(loginContext, clientToken, sn, (token, error) -> {
            result.add(token);
            result.add(error);
            return Unit.INSTANCE;
        });
        return result;
    }

    @Test
    public void deviceSignsInAndExtendsItsToken() {
        ClientToken clientToken = clientToken();
        assertNotNull(clientToken);

        AccessToken token = (AccessToken) accessToken("", clientToken, "SN-0001").get(0);
        assertNotNull(token);
        assertEquals("SN-0001", token.getDeviceSerialNo());

        // extendToken returns its token directly instead of through a callback; the new access
        // token differs while the user id stays the same.
        AccessToken extended = engine.extendToken(token.getAccess_token(), token.getRefresh_token());
        assertNotNull(extended);
        assertNotEquals(token.getAccess_token(), extended.getAccess_token());
        assertEquals(token.getUserId(), extended.getUserId());

        // a refresh token is good once: the second use is refused and reaches the error handler
        assertNull(engine.extendToken(token.getAccess_token(), token.getRefresh_token()));
        // The last code recorded is the one from the refused second extension.
        assertEquals(Integer.valueOf(401000002), errorCodes.get(errorCodes.size() - 1));
    }

    @Test
    public void signInWithAnotherDevicesLoginContextIsRefused() {
        ClientToken clientToken = clientToken();
        AccessToken first = (AccessToken) accessToken("", clientToken, "SN-0002").get(0);
        assertNotNull(first);

        // Signing in again with the login context the server issued for this same serial number
        // succeeds.
        List<Object> again = accessToken(first.getLoginContext(), clientToken, "SN-0002");
        assertNotNull(again.get(0));

        // A context the server never issued for SN-0002 gives a null token and an ApiError whose
        // code is 401000003.
        List<Object> refused = accessToken("not-this-device", clientToken, "SN-0002");
        assertNull(refused.get(0));
        assertEquals(401000003, ((ApiError) refused.get(1)).getCode());
    }
}
