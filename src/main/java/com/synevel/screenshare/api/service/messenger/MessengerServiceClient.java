/*
 * Client side of a Messenger link to a screen-share service in another package. connect binds the
 * service, and on success the service binder becomes serviceMessenger and the connection listener
 * is told. Then a screen-count request and a connect request carrying this app's package name are
 * sent, each with replyTo set to replyMessenger. Replies arrive on IncomingHandler, which
 * dispatches on msg.what to the sender event listener or to a pending info callback. connect must
 * come before any request, since serviceMessenger is null until the service connects.
 */
package com.synevel.screenshare.api.service.messenger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.synevel.screenshare.api.beans.SenderDevice;
import com.synevel.screenshare.api.service.ConnectReq;
import com.synevel.screenshare.api.service.ScreenNumReq;
import com.synevel.screenshare.api.service.ScreenSenderListMsg;
import com.synevel.screenshare.api.service.SenderInfoMsg;
import com.synevel.screenshare.api.service.SenderListMsg;
import com.synevel.screenshare.api.service.base.AbsMessage;
import com.synevel.screenshare.api.service.base.AbsRequest;
import com.synevel.screenshare.api.service.messenger.listener.SenderEventListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessengerServiceClient implements ScreenShareService {
    private static final String TAG = "ScreenShareMessenger";
    /**
     * Static, so once any constructor finds the alternative server package installed, every later
     * instance also binds to it.
     */
    private static String serverPackage = "com.synevel.screenshare.server";

    private Context context;

    private ServiceConnection serviceConnection;
    private ConnectionListener connectionListener;

    private Messenger serviceMessenger;
    private Messenger replyMessenger;

    private SenderEventListener senderEventListener;
    private Map<String, InfoCallback> pendingInfoCallbacks = new ConcurrentHashMap<>();
    private List<SenderDevice> splitScreenSenders = new CopyOnWriteArrayList<>();

    public MessengerServiceClient(Context context) {
        serviceConnection = new ConnectionCallbacks();
        // Handler() with no looper attaches to the current thread's Looper, so the client must be
        // built on a thread that has one. Replies are then handled on that thread.
        replyMessenger = new Messenger(new IncomingHandler());
        this.context = context;
        if (isPackageInstalled(context, "com.screenshare.server")) {
            serverPackage = "com.screenshare.server";
        }
    }

    @Override
    public void setSenderEventListener(SenderEventListener listener) {
        this.senderEventListener = listener;
    }

    @Override
    public void connect(@NonNull ConnectionListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener==null!!!");
        }
        this.connectionListener = listener;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(serverPackage, "com.synevel.screenshare.server.app.MessengerService"));
        // BIND_AUTO_CREATE starts the service if it is not running; the result arrives later
        // through ConnectionCallbacks.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void disconnect() {
        // Unbinding when not bound throws IllegalArgumentException, so call this only after
        // connect.
        context.unbindService(serviceConnection);
        serviceMessenger = null;
    }

    /**
     * 请求大屏数量
     *
     * @return boolean
     */
    private boolean requestScreenNum() {
        ScreenNumReq request = new ScreenNumReq();
        return sendRequest(request);
    }

    private boolean sendRequest(@NonNull AbsRequest request) {
        if (request == null) {
            throw new NullPointerException("request==null!!!");
        }
        Message msg = request.toMessage();
        // replyTo tells the service where to answer, routing replies into IncomingHandler.
        msg.replyTo = replyMessenger;
        try {
            // Before the service connects, serviceMessenger is null and this throws
            // NullPointerException rather than returning false.
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A RemoteException, for example when the service process has died, is reported as
            // false.
            return false;
        }
        return true;
    }

    /**
     * 服务连接回调
     */
    private class ConnectionCallbacks implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.i(TAG, "onServiceConnected(): componentName=" + componentName + ", iBinder=" + iBinder);
            serviceMessenger = new Messenger(iBinder);
            // The listener hears onConnected before either request is sent.
            connectionListener.onConnected();

            // 请求更新大屏数量
            requestScreenNum();

            try {
                sendConnectRequest();
            } catch (RemoteException e) {
                e.printStackTrace();
                // If the connect request cannot be sent, the binding is dropped at once, although
                // onConnected has already fired.
                disconnect();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "onServiceDisconnected(): componentName=" + componentName);
            // serviceMessenger is left as is here; only disconnect clears it.
            connectionListener.onDisConnected();
        }

        /**
         * 建立连接请求
         *
         * @throws RemoteException RemoteException
         */
        private void sendConnectRequest() throws RemoteException {
            String packageName = context.getPackageName();
            ConnectReq request = new ConnectReq(packageName);
            Message message = request.toMessage();
            message.replyTo = replyMessenger;
            serviceMessenger.send(message);
        }
    }

    /**
     * 消息处理
     */
    private final class IncomingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "handleMessage(): message=" + msg.toString());
            try {
                // what codes without a case are ignored.
                switch (msg.what) {
                    // sender list
                    case 1:
                        SenderListMsg devsMessage = (SenderListMsg) AbsMessage.extractFromMessage(msg);
                        if (devsMessage != null && senderEventListener != null) {
                            List<SenderDevice> devices = devsMessage.getDevices();
                            if (devices != null) {
                                senderEventListener.onDeviceListChanged(devices.size(), devices);
                            }
                        }
                        break;
                    // sender info reply
                    case 2:
                        SenderInfoMsg stringMsg = (SenderInfoMsg) AbsMessage.extractFromMessage(msg);
                        if (stringMsg != null && pendingInfoCallbacks.size() > 0) {
                            // Callbacks are keyed by device id and key joined with no separator;
                            // for example, "A1" and "name" give "A1name".
                            String key = stringMsg.getDeviceId() + stringMsg.getKey();
                            InfoCallback callback = pendingInfoCallbacks.get(key);
                            if (callback != null) {
                                callback.onResult(stringMsg.getValue());
                                // Removed after the first answer, so a second reply for the same
                                // key finds no callback.
                                pendingInfoCallbacks.remove(key);
                            }
                        }
                        break;
                    // split screen senders
                    case 4:
                        ScreenSenderListMsg splitScreenSendersMsg = (ScreenSenderListMsg) AbsMessage.extractFromMessage(msg);
                        if (splitScreenSendersMsg != null && senderEventListener != null) {
                            // Replaces the whole list, and only when a listener is set. The
                            // listener receives the shared list itself, which the copy-on-write
                            // list lets it iterate while a later message replaces it.
                            splitScreenSenders.clear();
                            splitScreenSenders.addAll(splitScreenSendersMsg.getDevices());
                            senderEventListener.onSplitScreenNumChanged(splitScreenSenders);
                        }
                        break;
                }
            } catch (Exception e) {
                Log.e(TAG, "handleMessage error: " + e.getMessage());
            }
        }
    }

    /**
     * 判断某个包是否安装
     *
     * @param context    Context
     * @param packageArg 包名
     * @return Boolean
     */
    private static boolean isPackageInstalled(Context context, String packageArg) {
        if (packageArg == null || packageArg.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo;
        try {
            // A missing package throws NameNotFoundException, which is mapped to false.
            packageInfo = context.getPackageManager().getPackageInfo(packageArg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }
}
