/*
 * Bootstraps the side-bar SDK. with() stores the application context, creates a manager and runs
 * initRPC at once; initRPC reads the network adapter name and builds an AdaptiveServiceObserver
 * from it. On success the caller's callback receives an SDKBuilder, whose build() creates the
 * ServiceManager and BroadCastManager over that observer and returns the manager. Until build()
 * runs, both getters return null. Failed attempts are retried on the main thread after two
 * seconds.
 */
package com.evrebex.synevel.sideslip.sdk;

import com.evrebex.synevel.log.LogConstants;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.discovery.AdaptiveServiceObserver;
import com.evrebex.synevel.sideslip.common.ClientType;
import com.evrebex.synevel.sideslip.sdk.service.BroadCastManager;
import com.evrebex.synevel.sideslip.sdk.service.ServiceManager;
import com.evrebex.synevel.systemservice.sdk.utils.AddressProvider;

/**
 * 侧边栏SDK总管理器
 */
public class SideSlipSDKManager {
    private static final String TAG = "SideSlipSDKManager";
    /**
     * retry++ < RETRY_MAX compares before incrementing, so reposts happen at retry 0, 1 and 2.
     * That gives one direct attempt plus at most three delayed ones.
     */
    private static final int RETRY_MAX = 3;
    /**
     * Static and shared by every manager. Each with() call replaces it with the application
     * context of the given context.
     */
    private static Context applicationContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int retry = 0;
    private final Runnable initRPC = new Runnable() {
        @Override
        public void run() {
            String addresses = AddressProvider.getNetworkAdapterName();
            if (!TextUtils.isEmpty(addresses)) {
                try {
                    // If readyCallback is null the observer is still built, but no SDKBuilder is
                    // delivered.
                    serviceObserver = new AdaptiveServiceObserver(addresses);
                    if (readyCallback != null) {
                        readyCallback.onRPCReady(new SDKBuilder());
                    }
                } catch (WebsocketRpcException e) {
                    e.printStackTrace();
                    if (retry++ < RETRY_MAX) {
                        mainHandler.postDelayed(initRPC, 2000);
                    }
                    // The error is logged on every failure, whether or not a retry was scheduled.
                    LogConstants.logError(TAG, "rpc init error with address " + addresses);
                }
            } else {
                if (retry++ < RETRY_MAX) {
                    mainHandler.postDelayed(initRPC, 2000);
                }
                LogConstants.logError(TAG, "rpc init error with address " + addresses);
            }
        }
    };
    private String deviceType = "HOST";
    private AdaptiveServiceObserver serviceObserver;
    private ServiceManager serviceManager;
    private BroadCastManager broadCastManager;
    private RPCReadyCallback readyCallback;

    private SideSlipSDKManager() {

    }

    public static Context getApplication() {
        return applicationContext;
    }

    /**
     * Returns nothing; the new manager is reached only through the builder handed to the callback.
     * The first attempt runs on the calling thread and later ones on the main looper.
     */
    public static void with(Context context, RPCReadyCallback callback) {
        SideSlipSDKManager manager = new SideSlipSDKManager();
        applicationContext = context.getApplicationContext();
        manager.readyCallback = callback;
        manager.initRPC.run();
    }

    /**
     * Gives "HOST#" plus the package name plus "#"; without a stored context the result is just
     * "HOST#". Call setDeviceType before build() to change the first part.
     */
    public String getClientIdPrefix() {
        StringBuilder sb = new StringBuilder();
        sb.append(deviceType);
        if (applicationContext != null) {
            sb.append("#").append(applicationContext.getPackageName());
        }
        sb.append("#");
        return sb.toString();
    }

    public void release() {
        if (serviceObserver != null) {
            serviceObserver.release();
            serviceObserver = null;
        }
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public BroadCastManager getBroadCastManager() {
        return broadCastManager;
    }

    public interface RPCReadyCallback {
        void onRPCReady(SDKBuilder builder);
    }

    public final class SDKBuilder {
        private SDKBuilder() {

        }

        public SideSlipSDKManager build() {
            // Each build() call creates fresh managers from the current observer and prefix,
            // replacing any built earlier.
            serviceManager = new ServiceManager(serviceObserver, getClientIdPrefix());
            broadCastManager = new BroadCastManager(serviceObserver);
            return SideSlipSDKManager.this;
        }

        /**
         * 设置设备类型
         *
         * @param clientType ClientType
         */
        public SDKBuilder setDeviceType(@ClientType String clientType) {
            deviceType = clientType;
            return this;
        }
    }
}
