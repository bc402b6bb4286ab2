/*
 * Keeps one process-wide connection to a remote service found by name through SDKServiceBinder,
 * and sends commands and event callback registrations over it. initWithCallback stores the
 * application context and tries to connect; if that fails, message 1001 on a main-looper handler
 * retries every second and starts the remote service component between tries. A successful bind
 * posts 1002, which cancels pending retries, replays stored callbacks when re-registration is
 * flagged, and drains queued completion callbacks. When the binder dies, the death recipient
 * clears the service, flags re-registration and restarts the retry loop. Whenever
 * isMcuServiceInstalled returns true, connecting is skipped, completion callbacks run at once,
 * registrations are ignored and sendCommand answers SDK_NOT_CONNECTED.
 */
package com.renvivex.sdk;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import app.user.UserHandleConstants;

import com.renvivex.sdk.interfaces.CompletionCallback;
import com.renvivex.sdk.internal.model.ISDKService;
import com.renvivex.sdk.internal.model.IWatchDogService;
import com.renvivex.sdk.internal.model.LibMcuCallback;
import com.renvivex.sdk.internal.model.SDKEventType;
import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.internal.model.SDKRequest;
import com.renvivex.sdk.internal.model.SDKResponse;
import com.renvivex.sdk.internal.utils.SDKServiceBinder;
import com.renvivex.sdk.mcu.McuDataManager;
import com.renvivex.sdk.pcremote2.PcRemoteCommand;
import com.renvivex.sdk.sensor.SDKSensorManager;
import com.renvivex.sdk.touch.TouchManager;
import com.renvivex.sdk.util.LogUtil;
import com.renvivex.sdk.util.ParseUtil;
import com.renvivex.sdk.pool.Poolable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class OpenSDK {
    private Context context;
    /**
     * Set when a callback is registered with no service bound, or after binder death; the 1002
     * handler replays callbacksByEventType and clears it.
     */
    private boolean needsReregister = false;
    /**
     * Reused request objects, touched only through the synchronized obtainRequest and
     * recycleRequest; it holds at most as many requests as were in use at the same time.
     */
    private LinkedList<SDKRequest> requestPool = new LinkedList<>();
    private ISDKService sdkService;
    private String token;
    /**
     * Added to the package name in bindService when it differs from the system user, and reset to
     * the system user in disconnectService.
     */
    private int userId = UserHandleConstants.SYSTEM_USER_ID;
    private IWatchDogService watchDogService;
    /**
     * Holds one callback per event class; registering the same class again replaces the entry, and
     * the map is replayed on reconnect.
     */
    private Map<Class<?>, LibMcuCallback> callbacksByEventType = new HashMap<>();
    /**
     * Callbacks waiting for a connection; the 1002 handler drains them on the main thread.
     */
    private ConcurrentLinkedQueue<CompletionCallback> connectedCallbacks = new ConcurrentLinkedQueue<>();

    @SuppressLint({"HandlerLeak"})
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Retry step: each failure starts the service component and schedules another try
                // 1000 ms later, so it loops until connectService returns true.
                case 1001:
                    LogUtil.warn("OpenSDK", "SDKService reconnecting...");
                    if (!OpenSDK.this.connectService()) {
                        LogUtil.error("OpenSDK", "SDKService connecting fail!");
                        OpenSDK.this.startMcuService();
                        OpenSDK.this.handler.sendEmptyMessageDelayed(1001, 1000);
                    }
                    return;
                case 1002:
                    // Cancels any retry still queued so a bind that already succeeded is not
                    // repeated.
                    OpenSDK.this.handler.removeMessages(1001);
                    LogUtil.info("OpenSDK", "SDKService connected!");
                    // Re-registration runs before the waiting callbacks, so they see the event
                    // callbacks already restored.
                    if (OpenSDK.this.needsReregister) {
                        OpenSDK.this.reregisterCallbacks();
                        OpenSDK.this.needsReregister = false;
                    }
                    // Polls until the queue is empty, so callbacks added while draining also run.
                    while (true) {
                        CompletionCallback callback = OpenSDK.this.connectedCallbacks.poll();
                        if (callback != null) {
                            callback.onDone();
                        } else {
                            return;
                        }
                    }
                default:
                    return;
            }
        }
    };

    private OpenSDK() {
    }

    public static OpenSDK getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context2) {
        initWithCallback(context2, null);
    }

    public void initWithCallback(Context context2, CompletionCallback callback) {
        // The singleton keeps the application context rather than the caller's for the rest of the
        // process.
        this.context = context2.getApplicationContext();
        // When the com.renvivex.mcuservice package is absent, no connection is attempted and the
        // callback runs at once.
        if (isMcuServiceInstalled()) {
            if (callback != null) {
                callback.onDone();
                return;
            }
            return;
        }
        SDKServiceBinder.getInstance().init(this.context);
        // Queued before connecting: a successful bind posts 1002, which then runs it; if a service
        // is already bound from an earlier init, it runs at once.
        whenConnected(callback);
        if (!connectService()) {
            // The first retry is posted without delay; later ones wait 1000 ms.
            this.handler.sendEmptyMessage(1001);
        }
    }

    public boolean isConnected() {
        return this.sdkService != null;
    }

    public void whenConnected(CompletionCallback callback) {
        // Runs the callback at once when connected or when the package check returns true;
        // otherwise it is queued, and the same callback instance is queued only once.
        if (callback != null) {
            if (isMcuServiceInstalled() || isConnected()) {
                callback.onDone();
            } else if (!this.connectedCallbacks.contains(callback)) {
                this.connectedCallbacks.add(callback);
            }
        }
    }

    private void startMcuService() {
        // The service component is started only when SDKServiceBinder reports the system as
        // allowed.
        if (SDKServiceBinder.getInstance().isSystemAllowed()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.renvivex.mcuservice", "com.renvivex.mcuservice.McuService"));
            this.context.startService(intent);
        }
    }

    /**
     * Returns true only when the "opensdk" binder is found and bindService completes; a missing
     * watchdog binder does not fail it. The other managers are told to reconnect on every attempt,
     * including each one-second retry.
     */
    private boolean connectService() {
        TouchManager.getInstance().reConnect();
        SDKMediaDataManager.getInstance().reconnect();
        SDKSensorManager.getInstance().reConnect();
        PcRemoteCommand.getInstance().reConnect();
        McuDataManager.getInstance().resubscribeAll();
        IBinder binder = SDKServiceBinder.getInstance().getService("opensdk");
        IBinder watchDogBinder = SDKServiceBinder.getInstance().getService("opensdk_watchdog");
        if (binder != null) {
            try {
                bindService(binder, this.userId);
                bindWatchDog(watchDogBinder);
                return true;
            } catch (RemoteException e) {
                Log.e("OpenSDK", "REMOTE_EXCEPTION", e);
            }
        }
        return false;
    }

    private void reregisterCallbacks() {
        // registerCallback puts each callback back under a key already in the map, which replaces
        // a value and does not change the key set being iterated.
        for (Class<?> eventType : this.callbacksByEventType.keySet()) {
            registerCallback(eventType, this.callbacksByEventType.get(eventType));
        }
    }

    private void bindService(IBinder binderObj, int userId2) throws RemoteException {
        // The death recipient is linked before the handshake, so a death during getToken still
        // triggers recovery.
        binderObj.linkToDeath(this.deathRecipient, 0);
        this.sdkService = ISDKService.Stub.asInterface(binderObj);
        String packageName = this.context.getPackageName();
        // Example: package "a.b" with userId 10 asks for a token as "a.b:10"; the system user
        // keeps the bare package name.
        if (userId2 != UserHandleConstants.SYSTEM_USER_ID) {
            packageName = packageName + ":" + userId2;
        }
        // This token goes with every sendMessage and registerCallback call.
        this.token = this.sdkService.getToken(packageName, null);
        Log.i("OpenSDK", "SDK connected. Token: " + this.token + " Package name: " + packageName);
        // Posted rather than handled here, so the connected work runs on the main thread.
        this.handler.sendEmptyMessage(1002);
    }

    private void bindWatchDog(IBinder wdBinder) throws RemoteException {
        this.watchDogService = IWatchDogService.Stub.asInterface(wdBinder);
        IWatchDogService iWatchDogService = this.watchDogService;
        if (iWatchDogService != null) {
            iWatchDogService.bindWatchDog(new Binder(), this.context.getPackageName());
        }
    }

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            LogUtil.error("OpenSDK", "SDKService connection interrupt!");
            // Order matters: the service is cleared first so isConnected turns false, then
            // re-registration is flagged, then the retry loop starts.
            OpenSDK.this.disconnectService();
            OpenSDK.this.needsReregister = true;
            OpenSDK.this.handler.sendEmptyMessage(1001);
        }
    };

    private void disconnectService() {
        ISDKService iSDKService = this.sdkService;
        if (iSDKService != null) {
            // Unlinks the death recipient so the dropped binder no longer reports deaths to it.
            iSDKService.asBinder().unlinkToDeath(this.deathRecipient, 0);
            this.sdkService = null;
            this.userId = UserHandleConstants.SYSTEM_USER_ID;
        }
        IWatchDogService iWatchDogService = this.watchDogService;
        if (iWatchDogService != null) {
            try {
                iWatchDogService.unbindWatchDog(this.context.getPackageName());
            } catch (RemoteException e) {
                LogUtil.logThrowable("OpenSDK", e);
            }
        }
    }

    /**
     * Names the request by the command's class, puts the command's JSON in its params, sends the
     * request as JSON with the token and parses the reply. Never returns null: a missing context,
     * a true package check or a RemoteException gives SDK_NOT_CONNECTED, and an unbound service
     * gives SERVICE_NOT_FOUND.
     */
    SDKResponse sendCommand(final SDKParsable command) {
        SDKResponse response = null;
        // Read once so that binderDied clearing the field between the check and the call cannot
        // cause a null dereference.
        final ISDKService service = this.sdkService;
        // A null context means neither init method has run yet.
        if (this.context == null) {
            Log.e("OpenSDK", Log.getStackTraceString(new SDKNotConnectedException()));
        } else if (isMcuServiceInstalled()) {
            response = null;
        } else if (service != null) {
            try {
                final SDKRequest request = obtainRequest();
                request.setRequestName(ParseUtil.getClassName(command));
                request.setParamsJson(ParseUtil.toJson(command));
                String requestJson = ParseUtil.toJson(request);
                // Recycled before the remote call, since only the JSON string is sent.
                recycleRequest(request);
                response = ParseUtil.fromJson(service.sendMessage(this.token, requestJson), SDKResponse.class);
            } catch (RemoteException e) {
                Log.e("OpenSDK", e.getMessage(), e);
            }
        } else {
            Log.e("OpenSDK", "SDKService not found! \n[" + this.context.getPackageName() + "]");
            Log.e("OpenSDK", "[sendCommand] " + command.getClass().getSimpleName());
            response = new SDKResponse(SDKResponse.Status.SERVICE_NOT_FOUND);
        }
        // Poolable commands are recycled on every path, so callers must not use the command after
        // this call.
        if (command instanceof Poolable) {
            ((Poolable) command).recycle();
        }
        if (response == null) {
            response = new SDKResponse(SDKResponse.Status.SDK_NOT_CONNECTED);
        }
        return response;
    }

    /**
     * The callback is stored even when no service is bound, and re-registration is flagged, so it
     * is registered once a connection is made. A null callback or a true package check makes this
     * a no-op.
     */
    void registerCallback(final Class<?> eventType, LibMcuCallback callback) {
        if (!isMcuServiceInstalled() && callback != null) {
            this.callbacksByEventType.put(eventType, callback);
            // Read once for the same reason as in sendCommand.
            final ISDKService service = this.sdkService;
            if (service != null) {
                try {
                    SDKEventType type = new SDKEventType();
                    type.setEventType(eventType.getName());
                    service.registerCallback(this.token, ParseUtil.toJson(type), callback);
                } catch (RemoteException e) {
                    Log.e("OpenSDK", e.getMessage(), e);
                }
            } else {
                this.needsReregister = true;
                Log.e("OpenSDK", "SDKService not found! \n[" + this.context.getPackageName() + "]");
                Log.e("OpenSDK", "[register] " + eventType.getSimpleName());
            }
        }
    }

    // Returns true when the "com.renvivex.mcuservice" package cannot be found.
    private boolean isMcuServiceInstalled() {
        try {
            this.context.getPackageManager().getApplicationInfo("com.renvivex.mcuservice", 8192);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * Synchronized together with recycleRequest, so concurrent senders never take the same request
     * from the list.
     */
    private synchronized SDKRequest obtainRequest() {
        SDKRequest request;
        if (!this.requestPool.isEmpty()) {
            request = this.requestPool.removeFirst();
        } else {
            request = new SDKRequest();
        }
        return request;
    }

    private synchronized void recycleRequest(SDKRequest request) {
        this.requestPool.addLast(request);
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Built by class initialization on the first getInstance call, which the JVM runs once.
     */
    private static class InstanceHolder {
        private static final OpenSDK INSTANCE = new OpenSDK();
    }

    /**
     * sendCommand only creates this to log a stack trace when no context is set; it does not throw
     * it.
     */
    public class SDKNotConnectedException extends RuntimeException {
        SDKNotConnectedException() {
            super("Make sure OpenSDKService has been connected!!!");
        }
    }
}
