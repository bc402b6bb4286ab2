/*
 * Client-side handle for the HAL service: the constructor turns the service binder into an
 * IHALSessionHandler, fetches its API manager wrapped in a logging proxy, and registers by calling
 * attach with a new Binder token, keeping the returned cookie. destroy sends that cookie back
 * through detach. Remote failures are printed and swallowed, leaving a null API manager, a null
 * cookie or an empty list.
 */
package com.evrebex.synevel.mau.hal.sdk;

import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.evrebex.synevel.mau.hal.api.IHALApiManager;
import com.evrebex.synevel.mau.hal.api.IHALSessionHandler;

import java.util.Collections;
import java.util.List;

/**
 * HAL 服务代理，代理与 HAL 服务的通信
 */
public class HALClient {

    private String mCookie;
    private IHALSessionHandler mRemote;
    private IHALApiManager mApiManager;
    private ServiceConnection mServiceConnection;

    public HALClient(IBinder serviceBinder, ServiceConnection serviceConnection) {
        mRemote = IHALSessionHandler.Stub.asInterface(serviceBinder);
        // Null when the remote getApiManager call failed, so getApiManager callers must allow for
        // null.
        mApiManager = getApiManagerProxy(mRemote);
        mServiceConnection = serviceConnection;
        attach();
    }

    private IHALApiManager getApiManagerProxy(IHALSessionHandler sessionHandler) {
        try {
            return new HALApiManagerProxy(sessionHandler.getApiManager()).getApiManager();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public IHALApiManager getApiManager() {
        return mApiManager;
    }

    /**
     * 从服务端获取支持的接口列表
     * @return 支持的接口列表，获取失败时为空列表
     */
    public List<String> getSupportApi() {
        try {
            return mRemote.getSupportApi();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 构建与系统服务的链接
     */
    private void attach() {
        try {
            mCookie = mRemote.attach(new Binder());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开客户端与系统服务的链接，调用该方法后 HAL 客户端就失效了，应用程序不应再调用该实例
     */
    public void destroy() {
        try {
            mRemote.detach(mCookie);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private so HALSDKManager can unbind with the same connection it bound; null for
     * clients made by getService.
     */
    ServiceConnection getServiceConnection() {
        return mServiceConnection;
    }
}
