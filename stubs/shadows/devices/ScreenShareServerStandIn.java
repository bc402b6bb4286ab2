/*
 * Stand-in for the board's screen-share server (com.synevel.screenshare.server's MessengerService),
 * which this machine does not have; not the server. The host answers a bind to that service with
 * this messenger's binder (AppHost). It accepts the clients that connect (ConnectReq) and answers
 * them and their screen-number requests (ScreenNumReq) with the senders it holds: none, as no
 * phone or laptop shares to this board.
 */
package devices;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.synevel.screenshare.api.beans.SenderDevice;
import com.synevel.screenshare.api.service.ConnectReq;
import com.synevel.screenshare.api.service.ScreenSenderListMsg;
import com.synevel.screenshare.api.service.SenderListMsg;
import com.synevel.screenshare.api.service.base.AbsRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScreenShareServerStandIn extends Handler {

    /** The clients connected, by their id. */
    public final Map<String, Messenger> clients = new ConcurrentHashMap<>();
    /** The devices sharing to this board, and those shown on a split screen. */
    public final List<SenderDevice> senders = new ArrayList<>();
    public final List<SenderDevice> splitScreenSenders = new ArrayList<>();
    private final Messenger messenger = new Messenger(this);

    public ScreenShareServerStandIn() {
        super(Looper.getMainLooper());
    }

    public IBinder binder() {
        return messenger.getBinder();
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.what == ConnectReq.MSG_CODE_CONNECT) {
                clients.put(((ConnectReq) AbsRequest.extractFromMessage(msg)).getClientId(), msg.replyTo);
                System.out.println("[screenshare] client " + ((ConnectReq) AbsRequest.extractFromMessage(msg)).getClientId() + " connected");
                msg.replyTo.send(new SenderListMsg(new ArrayList<>(senders)).toMessage());
            } else if (msg.what == 21) {
                msg.replyTo.send(new ScreenSenderListMsg(new ArrayList<>(splitScreenSenders)).toMessage());
            }
        } catch (RemoteException e) {
            // the client is gone
        }
    }
}
