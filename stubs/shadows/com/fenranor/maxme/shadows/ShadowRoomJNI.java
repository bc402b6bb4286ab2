/*
 * Stand-in for libMaxMEJNI's meeting room (com.fenranor.maxme.nativeimp.RoomJNI), see
 * MaxMEStandIn: it keeps the observers the app sets. With no meeting media server (the default)
 * it reports that no room is joined and answers create and join with a failure. With the media
 * server's stand-in (MaxMEStandIn.serveMeetings) a join enters the room it asked for: the room
 * echoes the join's number, password, topic and mutes, the user is its only member, and the room
 * observer hears the member list, as the engine reports it; leave empties the room.
 */
package com.fenranor.maxme.shadows;

import java.lang.reflect.Array;
import java.util.UUID;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.fenranor.maxme.nativeimp.RoomJNI", isInAndroidSdk = false)
public class ShadowRoomJNI {

    private static final String OBSERVER = "com.fenranor.maxme.observer.";
    private static final String MODEL = "com.fenranor.maxme.model.";

    @Implementation
    protected void setRoomObserver(@ClassName(OBSERVER + "MaxRoomObserver") Object observer) {
        MaxMEStandIn.observers.put("room", observer);
    }

    @Implementation
    protected void setRoleObserver(@ClassName(OBSERVER + "MaxRoleObserver") Object observer) {
        MaxMEStandIn.observers.put("role", observer);
    }

    @Implementation
    protected void setVideoObserver(@ClassName(OBSERVER + "MaxVideoObserver") Object observer) {
        MaxMEStandIn.observers.put("video", observer);
    }

    @Implementation
    protected void setAudioObserver(@ClassName(OBSERVER + "MaxAudioObserver") Object observer) {
        MaxMEStandIn.observers.put("audio", observer);
    }

    @Implementation
    protected void setContentObserver(@ClassName(OBSERVER + "MaxContentObserver") Object observer) {
        MaxMEStandIn.observers.put("content", observer);
    }

    @Implementation
    protected Object getRoomInfo() {
        return MaxMEStandIn.room != null ? MaxMEStandIn.room : MaxMEStandIn.create(MODEL + "MaxRoomInfo");
    }

    @Implementation
    protected void create(@ClassName("com.fenranor.maxme.model.MaxJoinOption") Object option,
            @ClassName("com.fenranor.maxme.model.MaxCallback") Object complete) {
        fail(complete);
    }

    @Implementation
    protected void join(@ClassName("com.fenranor.maxme.model.MaxJoinOption") Object option,
            @ClassName("com.fenranor.maxme.model.MaxCallback") Object complete) {
        if (!MaxMEStandIn.isAuthenticated() || !MaxMEStandIn.meetingServer) {
            fail(complete);
            return;
        }
        Object room = MaxMEStandIn.create(MODEL + "MaxRoomInfo");
        MaxMEStandIn.call(room, "setId", String.class, UUID.randomUUID().toString());
        MaxMEStandIn.call(room, "setUuid", String.class, UUID.randomUUID().toString());
        MaxMEStandIn.call(room, "setSelfUuid", String.class, UUID.randomUUID().toString());
        for (String field : new String[] {"No", "Password", "Topic", "ExtState"}) {
            MaxMEStandIn.call(room, "set" + field, String.class, MaxMEStandIn.get(option, "get" + field));
        }
        MaxMEStandIn.call(room, "setAudioMuted", boolean.class, MaxMEStandIn.get(option, "getMuteAudio"));
        MaxMEStandIn.call(room, "setVideoMuted", boolean.class, MaxMEStandIn.get(option, "getMuteVideo"));
        Object self = MaxMEStandIn.create(MODEL + "MaxMember");
        MaxMEStandIn.call(self, "setUuid", String.class, MaxMEStandIn.get(room, "getSelfUuid"));
        MaxMEStandIn.call(self, "setNickName", String.class, MaxMEStandIn.nickname);
        MaxMEStandIn.call(self, "setAvatar", String.class, MaxMEStandIn.avatar);
        MaxMEStandIn.call(self, "setDeviceId", String.class, MaxMEStandIn.deviceSn);
        MaxMEStandIn.call(self, "setSelf", boolean.class, true);
        MaxMEStandIn.call(self, "setAudio", boolean.class, !(Boolean) MaxMEStandIn.get(option, "getMuteAudio"));
        MaxMEStandIn.call(self, "setVideo", boolean.class, !(Boolean) MaxMEStandIn.get(option, "getMuteVideo"));
        MaxMEStandIn.room = room;
        callback(complete, MaxMEStandIn.ret(MaxMEStandIn.OK, ""));
        Object members = Array.newInstance(self.getClass(), 1);
        Array.set(members, 0, self);
        Object observer = MaxMEStandIn.observers.get("room");
        if (observer != null) {
            MaxMEStandIn.call(observer, "onMembers", members.getClass(), members);
        }
    }

    @Implementation
    protected void leave(@ClassName("com.fenranor.maxme.model.MaxCallback") Object complete) {
        MaxMEStandIn.room = null;
        callback(complete, MaxMEStandIn.ret(MaxMEStandIn.OK, ""));
    }

    /** Settings of the local video, kept by the engine itself: accepted with no server. */
    @Implementation
    protected Object enableLocalVideoPreviewMirror(boolean enable) {
        return MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected Object enableActiveVideoWithSelf(boolean enable) {
        return MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected String getQualityJson() {
        return "{}";
    }

    @Implementation
    protected String getAudioSendReport() {
        return "";
    }

    @Implementation
    protected String getAudioReceiveReport() {
        return "";
    }

    @Implementation
    protected String getVideoSendReport() {
        return "";
    }

    @Implementation
    protected String getVideoReceiveReport() {
        return "";
    }

    private static void fail(Object complete) {
        int code = MaxMEStandIn.isAuthenticated() ? MaxMEStandIn.NO_SERVER : MaxMEStandIn.NOT_AUTHENTICATED;
        callback(complete, MaxMEStandIn.ret(code, "no meeting media server on this machine"));
    }

    private static void callback(Object complete, Object ret) {
        try {
            Class<?> retClass = Class.forName("com.fenranor.maxme.model.MaxRet");
            Class.forName("com.fenranor.maxme.model.MaxCallback").getMethod("callback", retClass).invoke(complete, ret);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
