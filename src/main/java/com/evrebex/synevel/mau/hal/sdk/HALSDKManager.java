/*
 * Connects an app to the HAL service by binding to one fixed package and service component, and
 * hands out a HALClient built from the returned binder. bindService is asynchronous and reports
 * through HALCallback. getServiceSync binds through a ProxyServiceConnection whose latch is
 * counted down after the client is built, and blocks up to DEFAULT_TIMEOUT seconds before
 * returning that client. unBindService unbinds with the connection the client holds, while
 * getService looks the binder up through ServiceManager instead of binding.
 */
package com.evrebex.synevel.mau.hal.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 构造 HAL 服务代理客户端
 */
public class HALSDKManager {
    private static final String TAG = "HALSDKManager";
    private static final String PACKAGE = "com.evrebex.synevel.mau.hal.service";
    private static final String HAL_SERVICE = "HALService";
    private static final String SERVICE = "com.evrebex.synevel.mau.hal.service.HALService";
    /**
     * Seconds waitOnLatch allows for the connection before it throws TimeoutException.
     */
    private static final long DEFAULT_TIMEOUT = 5;

    private HALSDKManager() {
    }

    /**
     * 异步链接服务，连接结果通过回调返回
     * @param context 客户端app的ui线程的context
     * @param halCallback 服务状态回调
     */
    public static void bindService(Context context, HALCallback halCallback) {
        Intent intent = buildIntent();
        context.bindService(intent, new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "onServiceConnected name is " + name + " service is " + service);
                // The anonymous connection passes itself so unBindService can later unbind with
                // exactly this instance.
                HALClient halClient = new HALClient(service, this);
                halCallback.onConnected(halClient);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "onServiceDisconnected name is " + name);
                halCallback.onDisconnected();
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private static Intent buildIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(PACKAGE,SERVICE));
        return intent;
    }

    /**
     * 解除服务的链接
     * @param context 客户端app的ui线程的context
     * @param client 之前建立连接后拿到的 HAL 客户端
     */
    public static void unBindService(Context context,HALClient client) {
        // Only clients from bindService or getServiceSync carry a connection here; a client from
        // getService holds null.
        context.unbindService(client.getServiceConnection());
    }


    /**
     * 同步链接服务函数，用来链接 HAL 服务，不建议由应用在 UI 线程中调用
     */
    public static HALClient getServiceSync(Context context,HALCallback halCallback) {
        try {
            final HALClientHolder halClientHolder = new HALClientHolder();
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(PACKAGE,SERVICE));
            bindServiceAndWait(context, intent, new ProxyServiceConnection(null){

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    halClientHolder.mHALClient = new HALClient(service, this);
                    if (halCallback != null) {
                        halCallback.onConnected(halClientHolder.mHALClient);
                    }
                    // super counts the latch down, and it runs last so the holder already has the
                    // client when the waiting thread resumes.
                    super.onServiceConnected(name, service);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    super.onServiceDisconnected(name);
                    if (halCallback != null) {
                        halCallback.onDisconnected();
                    }
                }
            }, Context.BIND_AUTO_CREATE);
            // If bindService returned false no wait happens and the holder was never filled, so
            // null is returned.
            return halClientHolder.mHALClient;
        } catch (TimeoutException e) {
            e.printStackTrace();
            Log.e(TAG, "bindService timeout", e);
            // Timeouts reach the caller as an unchecked RuntimeException; bindServiceAndWait has
            // already unbound by then.
            throw new RuntimeException(e);
        }
    }

    /**
     * Wraps the caller's connection and counts down a latch once the service is connected,
     * so that the binding can be waited on.
     */
    static class ProxyServiceConnection implements ServiceConnection {
        /**
         * Inner connection to forward callbacks to; null when a subclass handles them itself, as
         * getServiceSync does.
         */
        private ServiceConnection callerConnection;
        /**
         * A count of one: the first connection releases the waiter, and a later countDown at zero
         * has no effect.
         */
        public CountDownLatch connectedLatch = new CountDownLatch(1);

        private ProxyServiceConnection(ServiceConnection conn) {
            callerConnection = conn;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            if (callerConnection != null) {
                callerConnection.onServiceConnected(name, service);
            }

            connectedLatch.countDown();
        }

        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "Connection to the Service has been lost!");
            if (callerConnection != null) {
                callerConnection.onServiceDisconnected(name);
            }
        }
    }

    private static boolean bindServiceAndWait(Context context, Intent service,
                                              ServiceConnection conn, int flags) throws TimeoutException {
        // A plain connection gets wrapped, while a ProxyServiceConnection is used as is so its
        // overrides run and its latch is awaited.
        ProxyServiceConnection proxyServiceConnection = conn instanceof ProxyServiceConnection
                ? (ProxyServiceConnection) conn : new ProxyServiceConnection(conn);
        boolean isConnected = context.bindService(service, proxyServiceConnection, flags);
        if (isConnected) {
            try {
                waitOnLatch(proxyServiceConnection.connectedLatch, "connected");
            } catch (TimeoutException e) {
                // Unbinds on timeout so the binding made above is not left open when the exception
                // propagates.
                context.unbindService(proxyServiceConnection);
                throw e;
            }
        } else {
            Log.e(TAG, "Failed to bind to service! Is your service declared in the manifest?");
        }

        // true means the bind request was accepted and the connection arrived within the timeout.
        return  isConnected;
    }

    private static void waitOnLatch(CountDownLatch latch, String action) throws TimeoutException {
        try {
            final TimeUnit seconds = TimeUnit.SECONDS;
            if (!latch.await(DEFAULT_TIMEOUT, seconds)) {
                throw new TimeoutException("Waited for " + DEFAULT_TIMEOUT + " " + seconds +
                        ", but service was never " + action);
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt flag, which await cleared, before converting to an unchecked
            // exception.
            Thread.currentThread().interrupt();
            throw new RuntimeException("Interrupted while waiting for service to be " + action, ex);
        }
    }

    static class HALClientHolder {
        HALClient mHALClient;
    }

    /**
     * 该接口废弃使用
     * @return 通过 ServiceManager 获取的 HAL 客户端
     */
    @Deprecated
    public static HALClient getService(Context context) {
        IBinder service = ServiceManager.getService(HAL_SERVICE);
        // With a null connection this client cannot be passed to unBindService; destroy is its
        // only release.
        return new HALClient(service, null);
    }
}
