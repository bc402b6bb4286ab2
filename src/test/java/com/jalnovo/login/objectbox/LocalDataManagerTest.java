/*
 * Writes users straight into the login ObjectBox box, then reads them back through
 * LocalDataManager's companion, so the reading side is checked against the same store. The store
 * is set up again before each test. Because io.objectbox is instrumented, Robolectric applies the
 * listed shadows to its store, box and query classes.
 */
package com.jalnovo.login.objectbox;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.objectbox.Box;
import objectbox.ObjectBoxStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login store: the signed-in user that the login presenters save (removeAll, then put) is what
 * LocalDataManager reads back, its token expires by its stored time, and signing out clears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "io.objectbox",
        shadows = {ObjectBoxStandIn.ShadowBoxStore.class, ObjectBoxStandIn.ShadowBox.class,
                ObjectBoxStandIn.ShadowQueryBuilder.class, ObjectBoxStandIn.ShadowQuery.class})
public class LocalDataManagerTest {

    private Box<User> users;

    @Before
    public void openStore() {
        LoginObjectBox.INSTANCE.init(RuntimeEnvironment.getApplication());
        users = LoginObjectBox.INSTANCE.getBoxStore().boxFor(User.class);
    }

    // Mirrors a sign-in: removeAll runs first, so only the latest user is stored, and the id of 0
    // leaves the id for put to assign.
    private User signIn(String userId, long expiredTime) {
        User user = new User(0L, userId, "Ann", null, "token-" + userId, expiredTime, 1L);
        users.removeAll();
        users.put(user);
        return user;
    }

    @Test
    public void signedInUserIsReadBack() {
        signIn("u1", System.currentTimeMillis() + 60_000);
        // After two sign-ins only u2 remains, and getUser returns it with the nonzero id that put
        // gave it.
        User saved = signIn("u2", System.currentTimeMillis() + 60_000);

        User read = LocalDataManager.Companion.getUser();
        assertEquals(saved, read);
        assertTrue(read.getId() != 0);
        assertTrue(LocalDataManager.Companion.isExistUser());
        assertEquals("token-u2", LocalDataManager.Companion.getUserToken());
        assertFalse(LocalDataManager.Companion.isUserTokenExpired());
    }

    @Test
    public void expiredTokenShowsAndSignOutClearsTheUser() {
        // An expiry time just one millisecond in the past already counts as expired.
        signIn("u1", System.currentTimeMillis() - 1);
        assertTrue(LocalDataManager.Companion.isUserTokenExpired());

        LocalDataManager.Companion.destroyLocalLoginData();

        assertNull(LocalDataManager.Companion.getUser());
        assertFalse(LocalDataManager.Companion.isExistUser());
        // With no stored user, the token reports as not expired.
        assertFalse(LocalDataManager.Companion.isUserTokenExpired());
    }
}
