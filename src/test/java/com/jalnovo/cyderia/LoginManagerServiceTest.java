package com.jalnovo.cyderia;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.jalnovo.login.objectbox.User;
import com.jalnovo.login.synevel.UserLoginContract;
import com.jalnovo.login.synevel.presenter.SynevelUserLoginPresenter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The whiteboard's login over IPC: a client (the mark's save view) binds the service by its action
 * in this app's package, sets its callback through ILoginManager, hears the platform account's
 * login and logout as the login presenter takes them from the login push, and reads the user.
 * The binder is handed across as between processes, so every call goes through a Parcel.
 */
@Config(application = CaptainApplication.class)
public class LoginManagerServiceTest extends AppHost {

    private Application app;
    private ILoginManager loginManager;
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void bind() {
        app = createApplication();
        Intent intent = new Intent("com.jalnovo.cyderia.aidl.login").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        assertNotNull("no service answers " + intent, info);
        ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        // the system creates the service for the bind and hands its binder to the client's process
        IBinder binder = Robolectric.buildService(LoginManagerService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, remote(binder));
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName n, IBinder service) {
                loginManager = ILoginManager.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName n) {
                loginManager = null;
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clientHearsLoginAndLogoutAndReadsTheUser() throws Exception {
        assertNotNull(loginManager);
        loginManager.setDataChangedCallback(new IDataChangedCallback.Stub() {
            @Override
            public void userLoginStateChanged(boolean isLoginState) {
                heard.add(isLoginState);
            }

            @Override
            public void userTokenChaned(String token) {
                heard.add(token);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(loginManager.getUserInfo());

        SynevelUserLoginPresenter presenter = new SynevelUserLoginPresenter(app);
        presenter.start(view());
        // what the login push hands on when the user has scanned the code
        User user = new User(0L, "u-7", "Ann", null, "user-token", System.currentTimeMillis() + 7_200_000L, 1L);
        Bundle extras = new Bundle();
        extras.putParcelable("user", user);
        loginChange(new Intent().putExtras(extras).putExtra("api_proxy_login_change", "api_proxy_login"));

        assertEquals(List.of(true), heard);
        UserForAidl read = loginManager.getUserInfo();
        assertEquals("u-7", read.getUserId());
        assertEquals("Ann", read.getUserName());
        assertNull(read.getAvatarUrl());
        assertEquals("user-token", read.getAccessToken());
        assertEquals(user.getExpiredTime(), read.getExpiredTime());

        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.jalnovo.cyderia.action.REFRESH_TOKEN").putExtra("refresh_token", "token-2"));
        loginChange(new Intent().putExtra("api_proxy_login_change", "api_proxy_logout"));
        presenter.release();

        assertEquals(List.of(true, "token-2", false), heard);
        assertNull(loginManager.getUserInfo());
    }

    private void loginChange(Intent intent) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                intent.setAction("com.jalnovo.cyderia.action.API_PROXY_LOGIN_CHANGE_PRAM"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The binder as another process holds it: no local interface, every call a transaction. */
    private static IBinder remote(IBinder binder) {
        return (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[]{IBinder.class},
                (proxy, method, args) -> method.getName().equals("queryLocalInterface") ? null : method.invoke(binder, args));
    }

    /** The login screen, which shows nothing here. */
    private static UserLoginContract.View view() {
        return (UserLoginContract.View) Proxy.newProxyInstance(UserLoginContract.View.class.getClassLoader(),
                new Class<?>[]{UserLoginContract.View.class}, (proxy, method, args) -> null);
    }
}
