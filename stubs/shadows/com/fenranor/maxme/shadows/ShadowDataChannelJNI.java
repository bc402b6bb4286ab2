/*
 * Stand-in for libMaxMEJNI's data channel (com.fenranor.maxme.nativeimp.DataChannelJNI), see
 * MaxMEStandIn: the shared board's data server, in memory. A channel is in the room whose code the
 * app sets; connecting reports the server connected; a broadcast reaches every other connected
 * channel of the room and a unicast its addressee (by uuid); a history sync request goes to the
 * room's first other member, and alone in the room it succeeds with nothing to wait for; a lock is
 * held by one member at a time and the others are told. Events come on the engine's own thread.
 */
package com.fenranor.maxme.shadows;

import com.fenranor.maxme.model.MaxRet;
import com.fenranor.maxme.observer.MaxDataChannelObserver;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.fenranor.maxme.nativeimp.DataChannelJNI", isInAndroidSdk = false)
public class ShadowDataChannelJNI {

    private static final class Channel {
        volatile MaxDataChannelObserver observer;
        volatile String uuid = "";
        volatile String room = "";
        volatile boolean connected;
    }

    private static final Map<Integer, Channel> channels = new ConcurrentHashMap<>();
    /** The holder's uuid of each lock, by room and lock name. */
    private static final Map<String, String> locks = new ConcurrentHashMap<>();
    private static final AtomicInteger next = new AtomicInteger();
    private static final ExecutorService engine = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "data channel");
        thread.setDaemon(true);
        return thread;
    });

    private static void tell(Channel channel, Consumer<MaxDataChannelObserver> event) {
        MaxDataChannelObserver observer = channel.observer;
        if (observer != null) {
            engine.execute(() -> event.accept(observer));
        }
    }

    /** The other connected channels of the channel's room. */
    private static Stream<Channel> others(Channel channel) {
        return channels.values().stream().filter(c -> c != channel && c.connected && c.room.equals(channel.room));
    }

    private static MaxRet ok() {
        return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected int allocDataChannel() {
        int index = next.getAndIncrement();
        channels.put(index, new Channel());
        return index;
    }

    @Implementation
    protected void deallocDataChannel(int index) {
        channels.remove(index);
    }

    @Implementation
    protected void setObserver(int index, MaxDataChannelObserver observer) {
        channels.get(index).observer = observer;
    }

    @Implementation
    protected void setUuid(int index, String uuid) {
        channels.get(index).uuid = uuid;
    }

    @Implementation
    protected void setRoomId(int index, String roomCode, String roomUuid) {
        channels.get(index).room = roomCode;
    }

    @Implementation
    protected MaxRet connect(int index, String address) {
        Channel channel = channels.get(index);
        channel.connected = true;
        tell(channel, MaxDataChannelObserver::onServerConnected);
        return ok();
    }

    /** Connecting through the service's host: the same server here. */
    @Implementation
    protected void autoConnect(int index, String host, String token, String epid, boolean loop) {
        connect(index, host);
    }

    @Implementation
    protected MaxRet disConnect(int index) {
        Channel channel = channels.get(index);
        if (channel == null || !channel.connected) {
            return ok();
        }
        channel.connected = false;
        locks.entrySet().removeIf(lock -> lock.getKey().startsWith(channel.room + "/") && lock.getValue().equals(channel.uuid));
        others(channel).forEach(c -> tell(c, o -> o.onDisconnectedNotification(channel.uuid)));
        tell(channel, MaxDataChannelObserver::onServerDisConnected);
        return ok();
    }

    @Implementation
    protected MaxRet reqHistorySync(int index, String customData) {
        Channel channel = channels.get(index);
        Optional<Channel> holder = others(channel).findFirst();
        holder.ifPresent(c -> tell(c, o -> o.onHistorySyncReq(customData, channel.uuid)));
        tell(channel, o -> o.onSyncDataSucceed(!holder.isPresent()));
        return ok();
    }

    @Implementation
    protected MaxRet lock(int index, String lockName) {
        Channel channel = channels.get(index);
        String holder = locks.putIfAbsent(channel.room + "/" + lockName, channel.uuid);
        if (holder != null && !holder.equals(channel.uuid)) {
            tell(channel, o -> o.onLockFail(lockName));
        } else {
            tell(channel, o -> o.onLockSucceed(lockName));
            others(channel).forEach(c -> tell(c, o -> o.onLockNotification(channel.uuid, lockName)));
        }
        return ok();
    }

    @Implementation
    protected MaxRet unlock(int index, String lockName) {
        Channel channel = channels.get(index);
        if (locks.remove(channel.room + "/" + lockName, channel.uuid)) {
            tell(channel, o -> o.onUnlockSucceed(lockName));
            others(channel).forEach(c -> tell(c, o -> o.onUnlockNotification(channel.uuid, lockName)));
        } else {
            tell(channel, o -> o.onUnlockFail(lockName));
        }
        return ok();
    }

    @Implementation
    protected MaxRet broadcast(int index, byte[] data) {
        Channel channel = channels.get(index);
        others(channel).forEach(c -> tell(c, o -> o.onBroadcast(data, channel.uuid)));
        return ok();
    }

    @Implementation
    protected MaxRet unicast(int index, byte[] data, String toUuid) {
        Channel channel = channels.get(index);
        others(channel).filter(c -> c.uuid.equals(toUuid)).forEach(c -> tell(c, o -> o.onUnicast(data, channel.uuid)));
        return ok();
    }
}
