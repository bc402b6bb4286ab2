/*
 * Stand-in for libMaxMEJNI's meeting room (com.fenranor.maxme.nativeimp.RoomJNI), see
 * MaxMEStandIn: it keeps the observers the app sets, reports that no room is joined, and answers
 * create and join with a failure, as this machine has no meeting media server.
 */
package com.fenranor.maxme.shadows;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.fenranor.maxme.nativeimp.RoomJNI", isInAndroidSdk = false)
public class ShadowRoomJNI {

    private static final String OBSERVER = "com.fenranor.maxme.observer.";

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
        return MaxMEStandIn.create("com.fenranor.maxme.model.MaxRoomInfo");
    }

    @Implementation
    protected void create(@ClassName("com.fenranor.maxme.model.MaxJoinOption") Object option,
            @ClassName("com.fenranor.maxme.model.MaxCallback") Object complete) {
        fail(complete);
    }

    @Implementation
    protected void join(@ClassName("com.fenranor.maxme.model.MaxJoinOption") Object option,
            @ClassName("com.fenranor.maxme.model.MaxCallback") Object complete) {
        fail(complete);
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
        Object ret = MaxMEStandIn.ret(code, "no meeting media server on this machine");
        try {
            Class<?> retClass = Class.forName("com.fenranor.maxme.model.MaxRet");
            Class.forName("com.fenranor.maxme.model.MaxCallback").getMethod("callback", retClass).invoke(complete, ret);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
