/*
 * Stand-in for libMaxMEJNI's meeting room (com.fenranor.maxme.nativeimp.RoomJNI), see
 * MaxMEStandIn: it keeps the observers the app sets and answers each call from the media server's
 * rooms. With no meeting media server (the default) create and join fail. With it
 * (MaxMEStandIn.serveMeetings) create opens a room under a new code with the user as its organizer, and
 * join enters a room by its code as a member (an unknown code, a locked room or a wrong password
 * is refused with the server's error; with its waiting room on, the member is moved there; the
 * meeting service's fixed room, not started, is started by the join as its host); the meeting
 * service records each join (SignInServer.joined). In a
 * room the host's calls (mutes, names, removal, options, speaking requests, hosts, view, mode,
 * recording) change it and the room hears the change; a member is refused what its role does not
 * permit. A device moved to the waiting room is no endpoint of the meeting any more: each call it
 * makes is answered with the endpoint-not-found error and its waiting-room data. The others' video
 * that the device subscribes (a member's or the current speaker's) is kept until it unsubscribes;
 * its own camera's preview is the engine's alone. Quality and reports are read from the room:
 * there is no media, and each stream that is on (its own, the others' audio, the video it
 * subscribed) counts the bytes that its codec's bit rate carries over the time it is on; the
 * audio report a feedback asks for is written from those counts.
 */
package com.fenranor.maxme.shadows;

import android.view.SurfaceView;

import com.fenranor.maxme.model.MaxCallback;
import com.fenranor.maxme.model.MaxContentState;
import com.fenranor.maxme.model.MaxJoinOption;
import com.fenranor.maxme.model.MaxLeaveReason;
import com.fenranor.maxme.model.MaxMediaPattern;
import com.fenranor.maxme.model.MaxMember;
import com.fenranor.maxme.model.MaxResolution;
import com.fenranor.maxme.model.MaxRet;
import com.fenranor.maxme.model.MaxRoleReason;
import com.fenranor.maxme.model.MaxRoleType;
import com.fenranor.maxme.model.MaxRoomInfo;
import com.fenranor.maxme.model.MaxSubscribeItem;
import com.fenranor.maxme.model.MaxViewSetting;
import com.fenranor.maxme.model.RoleDetail;
import com.fenranor.maxme.observer.MaxAudioObserver;
import com.fenranor.maxme.observer.MaxCloudRecordObserver;
import com.fenranor.maxme.observer.MaxContentObserver;
import com.fenranor.maxme.observer.MaxRoleObserver;
import com.fenranor.maxme.observer.MaxRoomObserver;
import com.fenranor.maxme.shadows.MaxMEStandIn.Room;
import com.fenranor.maxme.shadows.MaxMEStandIn.Waiting;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import signin.SignInServer;

import static com.fenranor.maxme.shadows.MaxMEStandIn.isHost;
import static com.fenranor.maxme.shadows.MaxMEStandIn.tell;

@Implements(className = "com.fenranor.maxme.nativeimp.RoomJNI", isInAndroidSdk = false)
public class ShadowRoomJNI {

    private static final String OBSERVER = "com.fenranor.maxme.observer.";

    @RealObject
    private Object realRoom;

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
    protected void setCloudRecordObserver(@ClassName(OBSERVER + "MaxCloudRecordObserver") Object observer) {
        MaxMEStandIn.observers.put("cloudRecord", observer);
    }

    @Implementation
    protected MaxRoomInfo getRoomInfo() {
        synchronized (MaxMEStandIn.class) {
            MaxRoomInfo info = new MaxRoomInfo();
            Room r = MaxMEStandIn.room;
            if (r != null) {
                info.setId(r.id);
                info.setNo(r.code);
                info.setTopic(r.topic);
                info.setPassword(r.password);
                r.members.values().stream().filter(MaxMEStandIn::isHost).findFirst().ifPresent(h -> info.setOwner(h.getUuid()));
                info.setMediaPattern(r.pattern);
                info.setDuration((System.currentTimeMillis() - r.startedAt) / 1000);
                info.setOptions(new HashMap<>(r.options));
                info.setMainVenue(r.mainVenue);
                MaxMember self = MaxMEStandIn.self(r);
                if (self != null) {
                    // the session's endpoint of this device, which the app takes for its own uid
                    info.setUuid(self.getUuid());
                    info.setSelfUuid(self.getUuid());
                    info.setAudioMuted(!self.getAudio());
                    info.setVideoMuted(!self.getVideo());
                    info.setContentState(self.getUuid().equals(r.patternOwner) && r.pattern == MaxMediaPattern.PATTERN_CONTENT_SHARE
                            ? MaxContentState.CONTENT_STATE_PLAY : MaxContentState.CONTENT_STATE_NONE);
                }
            }
            return info;
        }
    }

    @Implementation
    protected void create(MaxJoinOption option, MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            if (!served(complete)) {
                return;
            }
            String code = MaxMEStandIn.nextCode();
            Room r = new Room(code, option.getTopic().isEmpty() ? MaxMEStandIn.nickname : option.getTopic());
            r.password = option.getPassword();
            MaxMEStandIn.rooms.put(code, r);
            // the one who creates a meeting is its organizer, the host above its other hosts
            enterAsSelf(r, MaxRoleType.ROLE_ORGANIZER, option, complete);
        }
    }

    @Implementation
    protected void join(MaxJoinOption option, MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            if (!served(complete)) {
                return;
            }
            Room r = MaxMEStandIn.rooms.get(option.getNo());
            // the meeting service's fixed room, not started yet: its owner (the board it is answered to) starts it as host
            boolean starts = r == null && (r = MaxMEStandIn.fixedRoom(option.getNo())) != null;
            if (r == null) {
                callback(complete, MaxMEStandIn.ROOM_NOT_EXIST, "meeting " + option.getNo() + " does not exist");
            } else if (r.isOn("locked")) {
                callback(complete, MaxMEStandIn.MEETING_LOCKED, "meeting " + option.getNo() + " is locked");
            } else if (!r.password.isEmpty() && !r.password.equals(option.getPassword())) {
                callback(complete, MaxMEStandIn.WRONG_PASSWORD, "wrong meeting password");
            } else {
                enterAsSelf(r, starts ? MaxRoleType.ROLE_HOST : MaxRoleType.ROLE_VIEWER, option, complete);
            }
        }
    }

    /**
     * This device's user comes into a room: it hears the members, its role and permissions, the
     * join's result and the room's view; with the waiting room on (and not let in already) the
     * server then moves it there.
     */
    private static void enterAsSelf(Room r, MaxRoleType type, MaxJoinOption option, MaxCallback complete) {
        MaxMember self = MaxMEStandIn.member(MaxMEStandIn.nickname, type);
        self.setSelf(true);
        self.setAvatar(MaxMEStandIn.avatar);
        self.setDeviceId(MaxMEStandIn.deviceSn);
        self.setPlatformType(MaxMEStandIn.platformType);
        self.setOsType(MaxMEStandIn.osType);
        self.setAudio(!option.getMuteAudio());
        self.setVideo(!option.getMuteVideo());
        Waiting letIn = r.waiting.values().stream().filter(w -> w.member.getSelf() && w.status == 1).findFirst().orElse(null);
        if (letIn != null) {
            MaxMEStandIn.leaveWaitingRoom(r, letIn, 2);
        }
        boolean waits = r.isOn("waitingRoomEnabled") && !isHost(self) && letIn == null;
        MaxMEStandIn.enter(r, self);
        MaxMEStandIn.room = r;
        MaxMEStandIn.subscribed.clear();
        MaxMEStandIn.carried.clear();
        MaxMEStandIn.countedAt = System.currentTimeMillis();
        tell("room", (MaxRoomObserver o) -> o.onMembers(r.members.values().toArray(new MaxMember[0])));
        RoleDetail detail = new RoleDetail();
        detail.setUuid(self.getUuid());
        detail.setRole(self.getRole());
        tell("role", (MaxRoleObserver o) -> o.onRole(new RoleDetail[] {detail}));
        tell("role", (MaxRoleObserver o) -> o.onPermissions(self.getUuid(), new ArrayList<>(self.getPermissions())));
        callback(complete, MaxMEStandIn.OK, "");
        // the meeting service records the join in the user's history
        SignInServer.joined(MaxMEStandIn.token, r.code, r.topic);
        if (r.pattern != MaxMediaPattern.PATTERN_VIEW) {
            tell("room", (MaxRoomObserver o) -> o.onMediaPattern(r.pattern, r.patternOwner));
        }
        if (waits) {
            r.members.remove(self.getUuid());
            MaxMEStandIn.toWaitingRoom(r, self, 0);
        }
    }

    @Implementation
    protected MaxRet cancelJoin() {
        return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected void leave(MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            Room r = MaxMEStandIn.room;
            MaxMember self = MaxMEStandIn.self(r);
            if (self != null) {
                if (self.getUuid().equals(r.patternOwner)) {
                    r.pattern = MaxMediaPattern.PATTERN_VIEW;
                    r.patternOwner = "";
                }
                r.members.remove(self.getUuid());
                if (r.members.isEmpty() && r.waiting.isEmpty()) {
                    MaxMEStandIn.rooms.remove(r.code);
                }
            }
            MaxMEStandIn.room = null;
            callback(complete, MaxMEStandIn.OK, "");
        }
    }

    @Implementation
    protected void dismiss(MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            if (asHost(complete) != null) {
                MaxMEStandIn.rooms.remove(MaxMEStandIn.room.code);
                MaxMEStandIn.room = null;
                callback(complete, MaxMEStandIn.OK, "");
            }
        }
    }

    @Implementation
    protected void dismissSession(String sessionId, MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            Room r = MaxMEStandIn.session(sessionId);
            if (r == null) {
                callback(complete, MaxMEStandIn.ROOM_NOT_EXIST, "no meeting " + sessionId);
                return;
            }
            MaxMEStandIn.rooms.remove(r.code);
            if (r == MaxMEStandIn.room) {
                MaxMEStandIn.room = null;
                tell("room", MaxRoomObserver::onEndUp);
            }
            callback(complete, MaxMEStandIn.OK, "");
        }
    }

    // region a host's calls

    @Implementation
    protected void muteRemoteMic(String uuid, MaxCallback complete) {
        onMember(uuid, complete, (self, m) -> {
            m.setAudio(false);
            tell("audio", (MaxAudioObserver o) -> o.onAudioMuted(uuid, self.getUuid(), self.getUserId(), self.getNickName()));
        });
    }

    /** The member takes the host's request and opens its microphone. */
    @Implementation
    protected void unmuteRemoteMic(String uuid, MaxCallback complete) {
        onMember(uuid, complete, (self, m) -> {
            m.setAudio(true);
            tell("audio", (MaxAudioObserver o) -> o.onAudioUnmuted(uuid, self.getUuid(), self.getUserId(), self.getNickName()));
        });
    }

    @Implementation
    protected void muteAll(boolean joinWithMuted, boolean unmuteSelfEnabled, MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = asHost(complete);
            if (self == null) {
                return;
            }
            Room r = MaxMEStandIn.room;
            r.members.values().stream().filter(m -> !isHost(m)).forEach(m -> m.setAudio(false));
            Set<String> hosts = r.members.values().stream().filter(MaxMEStandIn::isHost).map(MaxMember::getUuid)
                    .collect(Collectors.toSet());
            Map<String, Integer> changed = new HashMap<>();
            changed.put("muted", joinWithMuted ? 1 : 0);
            changed.put("unmuteSelfEnabled", unmuteSelfEnabled ? 1 : 0);
            callback(complete, MaxMEStandIn.OK, "");
            tell("audio", (MaxAudioObserver o) -> o.onAudioMutedAll(hosts, self.getUuid(), self.getUserId(), self.getNickName()));
            setOptions(r, self, changed);
        }
    }

    @Implementation
    protected void unmuteAll(MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = asHost(complete);
            if (self != null) {
                Map<String, Integer> changed = new HashMap<>();
                changed.put("muted", 0);
                callback(complete, MaxMEStandIn.OK, "");
                setOptions(MaxMEStandIn.room, self, changed);
            }
        }
    }

    @Implementation
    protected void muteSpeaker(String uuid, MaxCallback complete) {
        onMember(uuid, complete, (self, m) -> {
            m.setAudioSpeaker(false);
            tell("audio", (MaxAudioObserver o) -> o.onAudioSpeakerMute(uuid, self.getUuid(), self.getUserId(), self.getNickName()));
        });
    }

    @Implementation
    protected void unmuteSpeaker(String uuid, MaxCallback complete) {
        onMember(uuid, complete, (self, m) -> {
            m.setAudioSpeaker(true);
            tell("audio", (MaxAudioObserver o) -> o.onAudioSpeakerUnmute(uuid, self.getUuid(), self.getUserId(), self.getNickName()));
        });
    }

    @Implementation
    protected void changeNickname(String uuid, String nickname, MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = inMeeting(complete);
            MaxMember m = self == null ? null : member(uuid, complete);
            if (m == null) {
                return;
            }
            if (!isHost(self) && !(m == self && MaxMEStandIn.room.isOn("allowSelfChangeNickname"))) {
                callback(complete, MaxMEStandIn.PERMISSION_DENIED, "no permission to rename " + m.getNickName());
                return;
            }
            m.setNickName(nickname);
            callback(complete, MaxMEStandIn.OK, "");
            tell("role", (MaxRoleObserver o) -> o.onNickname(uuid, nickname));
        }
    }

    @Implementation
    protected void kickUser(String uuid, boolean canRejoin, MaxCallback complete) {
        onMember(uuid, Rule.OTHER, complete, (self, m) -> {
            Room r = MaxMEStandIn.room;
            if (uuid.equals(r.patternOwner)) {
                MaxMEStandIn.setPattern(r, MaxMediaPattern.PATTERN_VIEW, uuid);
            }
            r.members.remove(uuid);
            tell("room", (MaxRoomObserver o) -> o.onUserLeave(uuid, MaxLeaveReason.LEAVE_BY_KICK));
        });
    }

    @Implementation
    protected void setOptions(Map<String, Integer> options, MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = asHost(complete);
            if (self != null) {
                callback(complete, MaxMEStandIn.OK, "");
                setOptions(MaxMEStandIn.room, self, options);
            }
        }
    }

    /** The room's options change: the room hears them, and members' permissions follow. */
    private static void setOptions(Room r, MaxMember by, Map<String, Integer> options) {
        r.options.putAll(options);
        Map<String, Integer> changed = new HashMap<>(options);
        tell("role", (MaxRoleObserver o) -> o.onOptions(System.currentTimeMillis(), by.getUuid(), changed));
        new ArrayList<>(r.members.values()).forEach(m -> MaxMEStandIn.grant(r, m));
    }

    @Implementation
    protected void requestSpeaking(MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = inMeeting(complete);
            if (self != null) {
                self.setRequestSpeaking(true);
                self.setRequestSpeakingTime(System.currentTimeMillis());
                callback(complete, MaxMEStandIn.OK, "");
                tell("role", (MaxRoleObserver o) -> o.onRequestSpeaking(self.getRequestSpeakingTime(), self.getUuid()));
            }
        }
    }

    @Implementation
    protected void revokeSpeakingRequest(MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = inMeeting(complete);
            if (self != null && handsUp(self, complete)) {
                self.setRequestSpeaking(false);
                callback(complete, MaxMEStandIn.OK, "");
                tell("role", (MaxRoleObserver o) -> o.onRevokeSpeakingRequest(System.currentTimeMillis(), self.getUuid()));
            }
        }
    }

    @Implementation
    protected void permitSpeaking(String uuid, MaxCallback complete) {
        onMember(uuid, Rule.HANDS_UP, complete, (self, m) -> {
            m.setRequestSpeaking(false);
            m.setAudio(true);
            tell("role", (MaxRoleObserver o) -> o.onPermitSpeaking(System.currentTimeMillis(), uuid));
        });
    }

    @Implementation
    protected void rejectSpeaking(String uuid, MaxCallback complete) {
        onMember(uuid, Rule.HANDS_UP, complete, (self, m) -> {
            m.setRequestSpeaking(false);
            tell("role", (MaxRoleObserver o) -> o.onRejectSpeaking(System.currentTimeMillis(), uuid));
        });
    }

    @Implementation
    protected void appointHost(String uuid, MaxCallback complete) {
        onMember(uuid, Rule.OTHER_NOT_HOST, complete, (self, m) -> MaxMEStandIn.setRole(MaxMEStandIn.room, m, MaxRoleType.ROLE_HOST,
                MaxRoleReason.REASON_MANUAL_SET, self.getUuid()));
    }

    @Implementation
    protected void removeHost(String uuid, MaxCallback complete) {
        onMember(uuid, Rule.OTHER, complete, (self, m) -> MaxMEStandIn.setRole(MaxMEStandIn.room, m, MaxRoleType.ROLE_VIEWER,
                MaxRoleReason.REASON_MANUAL_SET, self.getUuid()));
    }

    @Implementation
    protected void transferRole(String uuid, MaxCallback complete) {
        onMember(uuid, Rule.OTHER_NOT_HOST, complete, (self, m) -> {
            MaxMEStandIn.setRole(MaxMEStandIn.room, m, MaxRoleType.ROLE_HOST, MaxRoleReason.REASON_MANUAL_TRANSFER, self.getUuid());
            MaxMEStandIn.setRole(MaxMEStandIn.room, self, MaxRoleType.ROLE_VIEWER, MaxRoleReason.REASON_MANUAL_TRANSFER, self.getUuid());
        });
    }

    /** A member becomes host with the key the room's host set. */
    @Implementation
    protected void applyHost(String key, MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = inMeeting(complete);
            if (self == null) {
                return;
            }
            Room r = MaxMEStandIn.room;
            if (isHost(self)) {
                callback(complete, MaxMEStandIn.TARGET_IS_HOST, "you are host already");
            } else if (r.hostKey.isEmpty() || !r.hostKey.equals(key)) {
                callback(complete, MaxMEStandIn.WRONG_PASSWORD, "wrong host key");
            } else {
                callback(complete, MaxMEStandIn.OK, "");
                MaxMEStandIn.setRole(r, self, MaxRoleType.ROLE_HOST, MaxRoleReason.REASON_MANUAL_SET, self.getUuid());
            }
        }
    }

    @Implementation
    protected void setMainVenue(String uuid, boolean isMainVenue, MaxCallback complete) {
        onMember(uuid, complete, (self, m) -> {
            MaxMEStandIn.room.mainVenue = isMainVenue ? uuid : "";
            String venue = MaxMEStandIn.room.mainVenue;
            tell("role", (MaxRoleObserver o) -> o.onMainVenue(System.currentTimeMillis(), venue, self.getUuid(),
                    self.getUserId(), self.getNickName()));
        });
    }

    @Implementation
    protected void updateModeSetting(MaxMediaPattern mediaPattern, Map<String, Integer> settings, MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = asHost(complete);
            if (self == null) {
                return;
            }
            MaxViewSetting setting = new MaxViewSetting();
            setting.sessionId = MaxMEStandIn.room.id;
            setting.viewState = mediaPattern;
            setting.enableWatermark = settings.getOrDefault("enableWatermark", 0) == 1;
            setting.endpointId = self.getUuid();
            setting.userId = self.getUserId();
            setting.nickName = self.getNickName();
            callback(complete, MaxMEStandIn.OK, "");
            tell("room", (MaxRoomObserver o) -> o.onModeSettingUpdate(setting));
        }
    }

    /**
     * A recording's states as the observer hears them (MaxCloudRecordObserver): started it is
     * created (1) and records (4); stopped it is stopped (6) and there is none (0).
     */
    @Implementation
    protected void startCloudRecord(MaxCallback complete) {
        record(complete, 1, 4);
    }

    @Implementation
    protected void stopCloudRecord(MaxCallback complete) {
        record(complete, 6, 0);
    }

    private static void record(MaxCallback complete, int... states) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = asHost(complete);
            if (self != null) {
                callback(complete, MaxMEStandIn.OK, "");
                for (int status : states) {
                    tell("cloudRecord", (MaxCloudRecordObserver o) -> o.onCloudRecordStatus(status, self.getUuid(), 0));
                }
            }
        }
    }

    // endregion

    // region the room's view: share and whiteboard

    /** Switches the room's view, if the user's permissions allow starting the new view or ending the current one. */
    @Implementation
    protected void updateRoomViewStatus(MaxMediaPattern mediaPattern, MaxCallback complete) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = inMeeting(complete);
            if (self == null) {
                return;
            }
            Room r = MaxMEStandIn.room;
            String needed = mediaPattern == MaxMediaPattern.PATTERN_CONTENT_SHARE ? "openShareEnable"
                    : mediaPattern == MaxMediaPattern.PATTERN_WHITEBOARD ? "openWhiteBoardEnable"
                    : r.pattern == MaxMediaPattern.PATTERN_CONTENT_SHARE ? "closeShareEnable" : "closeWhiteBoardEnable";
            if (r.pattern != MaxMediaPattern.PATTERN_VIEW && mediaPattern == MaxMediaPattern.PATTERN_VIEW
                    && self.getUuid().equals(r.patternOwner) || self.getPermissions().contains(needed)) {
                // the caller has its answer; the room's devices, this one too, hear the new view
                r.pattern = mediaPattern;
                r.patternOwner = mediaPattern == MaxMediaPattern.PATTERN_VIEW ? "" : self.getUuid();
                callback(complete, MaxMEStandIn.OK, "");
                tell("room", (MaxRoomObserver o) -> o.onMediaPattern(r.pattern, r.patternOwner));
            } else {
                callback(complete, MaxMEStandIn.PERMISSION_DENIED, "no permission for " + mediaPattern);
            }
        }
    }

    /** Watching the share of another member: the content's first frame comes at the sharer's screen size. */
    @Implementation
    protected MaxRet subscribeActiveContent(SurfaceView renderView) {
        synchronized (MaxMEStandIn.class) {
            Room r = MaxMEStandIn.room;
            MaxMember self = MaxMEStandIn.self(r);
            if (self == null || r.pattern != MaxMediaPattern.PATTERN_CONTENT_SHARE || self.getUuid().equals(r.patternOwner)) {
                return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.BAD_ARGUMENT, "no share to watch");
            }
            int activeId = ++r.contentActiveId;
            ReflectionHelpers.callInstanceMethod(realRoom, "setContentActiveId", ClassParameter.from(int.class, activeId));
            tell("content", (MaxContentObserver o) -> o.onContentFrameSize(activeId, 1920, 1080));
            tell("content", (MaxContentObserver o) -> o.onContentFirstFrameRender(activeId));
            return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
        }
    }

    @Implementation
    protected MaxRet unsubscribeActiveContentJni(int activeId) {
        return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected boolean isContentSharing() {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = MaxMEStandIn.self(MaxMEStandIn.room);
            return self != null && MaxMEStandIn.room.pattern == MaxMediaPattern.PATTERN_CONTENT_SHARE
                    && self.getUuid().equals(MaxMEStandIn.room.patternOwner);
        }
    }

    /** Publishing this device's screen: it must be the share's owner; stopping always ends it. */
    @Implementation
    protected MaxRet startContentShare() {
        return isContentSharing() ? (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "")
                : (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.BAD_ARGUMENT, "this device is not sharing");
    }

    @Implementation
    protected MaxRet stopContentShare() {
        return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    /**
     * A member's video, or the current speaker's ("active_video"), into a view of this device: the
     * server keeps the subscription (no frames come).
     */
    @Implementation
    protected MaxRet subscribeVideoJni(String uuid, SurfaceView renderView, int viewId, MaxResolution resolution, int streamIndex) {
        synchronized (MaxMEStandIn.class) {
            if (inMeeting(null) == null) {
                return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.ENDPOINT_NOT_FOUND, "not in a meeting");
            }
            if (!uuid.equals("active_video") && !MaxMEStandIn.room.members.containsKey(uuid)) {
                return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.MEMBER_NOT_FOUND, "no member " + uuid + " in the meeting");
            }
            count();
            MaxSubscribeItem item = new MaxSubscribeItem();
            item.uuid = uuid;
            item.viewId = viewId;
            item.res = resolution;
            item.streamIndex = streamIndex;
            MaxMEStandIn.subscribed.put(viewId, item);
            return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
        }
    }

    @Implementation
    protected MaxRet unsubscribeVideoJni(String uuid, int viewId) {
        synchronized (MaxMEStandIn.class) {
            MaxSubscribeItem item = MaxMEStandIn.subscribed.get(viewId);
            if (item == null || !item.uuid.equals(uuid)) {
                return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.BAD_ARGUMENT, "no video of " + uuid + " in view " + viewId);
            }
            if (MaxMEStandIn.self(MaxMEStandIn.room) != null) {
                count();
            }
            MaxMEStandIn.subscribed.remove(viewId);
            return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
        }
    }

    // endregion

    // region this device's own media: the server keeps its state (no device opens here)

    @Implementation
    protected boolean muteLocalMicJNI() {
        return setLocalAudio(false);
    }

    @Implementation
    protected boolean unmuteLocalMicJNI() {
        return setLocalAudio(true);
    }

    private static boolean setLocalAudio(boolean on) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = MaxMEStandIn.self(MaxMEStandIn.room);
            if (self != null) {
                self.setAudio(on);
            }
            return self != null;
        }
    }

    /** This device's camera into a view of its own: the engine draws it itself, no server takes part (no frames come). */
    @Implementation
    protected MaxRet addVideoPreviewJni(SurfaceView renderView, int viewId) {
        return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected MaxRet removeVideoPreviewJni(int viewId) {
        return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    /** Settings of the local video, kept by the engine itself: accepted with no server. */
    @Implementation
    protected MaxRet enableLocalVideoPreviewMirror(boolean enable) {
        return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected MaxRet enableActiveVideoWithSelf(boolean enable) {
        return (MaxRet) MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    // endregion

    // region quality and reports, read from the room

    @Implementation
    protected String getQualityJson() {
        synchronized (MaxMEStandIn.class) {
            if (inMeeting(null) == null) {
                return "";
            }
            Room r = MaxMEStandIn.room;
            List<Map<String, Object>> av = new ArrayList<>();
            List<Map<String, Object>> share = new ArrayList<>();
            for (MaxMember m : r.members.values()) {
                if (m.getAudio() || m.getVideo()) {
                    av.add(entry("UUID", m.getUuid(), "mediaName", m.getNickName()));
                }
                if (m.getUuid().equals(r.patternOwner) && r.pattern == MaxMediaPattern.PATTERN_CONTENT_SHARE) {
                    share.add(entry("remoteUUID", m.getUuid(), "mediaName", m.getNickName()));
                }
            }
            Map<String, Object> quality = new HashMap<>();
            quality.put("AV", av);
            quality.put("Network", new ArrayList<>());
            quality.put("Share", share);
            // the server is on this machine: a good signal
            quality.put("signal", 3);
            return new Gson().toJson(quality);
        }
    }

    @Implementation
    protected String getAudioSendReport() {
        return report("senders", true, true);
    }

    @Implementation
    protected String getAudioReceiveReport() {
        return report("receivers", false, true);
    }

    @Implementation
    protected String getVideoSendReport() {
        return report("senders", true, false);
    }

    @Implementation
    protected String getVideoReceiveReport() {
        return report("receivers", false, false);
    }

    /**
     * The audio report a feedback asks for, at the path where the engine caches its sound for the
     * log reporter, which zips the files there whose names hold ".wav": with no microphone or
     * speaker here there is no sound, so the report is the room's audio streams as counted above,
     * as JSON text.
     */
    @Implementation
    protected void cacheAudioReportData(String savePath, MaxCallback complete) {
        String report = "{\"send\":" + getAudioSendReport() + ",\"receive\":" + getAudioReceiveReport() + "}";
        try {
            Files.write(Files.createDirectories(Paths.get(savePath)).resolve("audio_report.wav.json"), report.getBytes(StandardCharsets.UTF_8));
            callback(complete, MaxMEStandIn.OK, "");
        } catch (IOException e) {
            callback(complete, MaxMEStandIn.BAD_ARGUMENT, "no audio report at " + savePath + ": " + e);
        }
    }

    /** The engine's send settings: its codecs' bit rates in kbps (video by MaxResolution code, 720p unless set) and frame heights. */
    private static final int AUDIO_KBPS = 32;
    private static final int[] VIDEO_KBPS = {0, 256, 512, 1280, 2048};
    private static final int[] VIDEO_HEIGHT = {0, 180, 360, 720, 1080};
    private static final int DEFAULT_RESOLUTION = 3;

    /**
     * The streams of the room, this device's (own) or those it receives (the others' audio, the
     * video it subscribed), that are on, each with its codec, the bytes it has carried and its
     * video's frame size.
     */
    private static String report(String list, boolean own, boolean audio) {
        synchronized (MaxMEStandIn.class) {
            List<Map<String, Object>> streams = new ArrayList<>();
            MaxMember self = MaxMEStandIn.self(MaxMEStandIn.room);
            if (self != null) {
                count();
                for (MaxMember m : MaxMEStandIn.room.members.values()) {
                    int res = resolution(m);
                    if (m.getSelf() == own && (audio ? m.getAudio() : m.getVideo() && res > 0)) {
                        Map<String, Object> stream = entry("uuid", m.getUuid(), own ? "bytesSent" : "bytesRcvd",
                                MaxMEStandIn.carried.getOrDefault(m.getUuid() + (audio ? "/audio" : "/video"), 0L));
                        stream.put("codec", audio ? "opus" : "H264");
                        if (!audio) {
                            stream.put("width", VIDEO_HEIGHT[res] * 16 / 9);
                            stream.put("height", VIDEO_HEIGHT[res]);
                        }
                        streams.add(stream);
                    }
                }
            }
            Map<String, Object> report = new HashMap<>();
            report.put(list, streams);
            return new Gson().toJson(report);
        }
    }

    /**
     * The resolution code a member's video goes at: this device's as the settings' transfer
     * resolution, another's as this device subscribed it (the highest of its views, auto at the
     * default), 0 when not subscribed.
     */
    private static int resolution(MaxMember m) {
        if (m.getSelf()) {
            Object set = MaxMEStandIn.configuration.get("DesiredTransferResolution");
            return set instanceof Integer && (Integer) set > 0 && (Integer) set < VIDEO_HEIGHT.length ? (Integer) set : DEFAULT_RESOLUTION;
        }
        return MaxMEStandIn.subscribed.values().stream().filter(s -> s.uuid.equals(m.getUuid()))
                .mapToInt(s -> s.res == MaxResolution.RESOLUTION_AUTO ? DEFAULT_RESOLUTION : s.res.ordinal()).max().orElse(0);
    }

    /** Each stream that is on carries its bit rate's bytes for the time since the last count. */
    private static void count() {
        long now = System.currentTimeMillis();
        for (MaxMember m : MaxMEStandIn.room.members.values()) {
            if (m.getAudio()) {
                MaxMEStandIn.carried.merge(m.getUuid() + "/audio", AUDIO_KBPS * 128L * (now - MaxMEStandIn.countedAt) / 1000, Long::sum);
            }
            int res = resolution(m);
            if (m.getVideo() && res > 0) {
                MaxMEStandIn.carried.merge(m.getUuid() + "/video", VIDEO_KBPS[res] * 128L * (now - MaxMEStandIn.countedAt) / 1000, Long::sum);
            }
        }
        MaxMEStandIn.countedAt = now;
    }

    private static Map<String, Object> entry(String key, Object value, String key2, Object value2) {
        Map<String, Object> entry = new HashMap<>();
        entry.put(key, value);
        entry.put(key2, value2);
        return entry;
    }

    // endregion

    /** Refused unless a meeting media server is there and the engine is authenticated. */
    private static boolean served(MaxCallback complete) {
        if (!MaxMEStandIn.isAuthenticated() || !MaxMEStandIn.meetingServer) {
            int code = MaxMEStandIn.isAuthenticated() ? MaxMEStandIn.NO_SERVER : MaxMEStandIn.NOT_AUTHENTICATED;
            callback(complete, code, "no meeting media server on this machine");
        }
        return MaxMEStandIn.isAuthenticated() && MaxMEStandIn.meetingServer;
    }

    /**
     * This device's member in its meeting, or null after refusing: a device the server moved to the
     * waiting room is told again where it is (MeetingEngine.onError reads it as the move).
     */
    private static MaxMember inMeeting(MaxCallback complete) {
        Room r = MaxMEStandIn.room;
        MaxMember self = MaxMEStandIn.self(r);
        if (self == null) {
            Waiting waiting = r == null ? null
                    : r.waiting.values().stream().filter(w -> w.member.getSelf()).findFirst().orElse(null);
            if (waiting != null) {
                String data = new Gson().toJson(MaxMEStandIn.waitingSelf(r, waiting));
                tell("room", (MaxRoomObserver o) -> o.onError(MaxMEStandIn.ENDPOINT_NOT_FOUND, data));
            }
            if (complete != null) {
                callback(complete, MaxMEStandIn.ENDPOINT_NOT_FOUND, "not in a meeting");
            }
        }
        return self;
    }

    private static MaxMember asHost(MaxCallback complete) {
        MaxMember self = inMeeting(complete);
        if (self != null && !isHost(self)) {
            callback(complete, MaxMEStandIn.PERMISSION_DENIED, "only a host may do that");
            return null;
        }
        return self;
    }

    private static MaxMember member(String uuid, MaxCallback complete) {
        MaxMember m = MaxMEStandIn.room.members.get(uuid);
        if (m == null) {
            callback(complete, MaxMEStandIn.MEMBER_NOT_FOUND, "no member " + uuid + " in the meeting");
        }
        return m;
    }

    private static boolean handsUp(MaxMember m, MaxCallback complete) {
        if (!m.getRequestSpeaking()) {
            callback(complete, MaxMEStandIn.NOT_IN_HANDS_UP_STATE, m.getNickName() + " has not asked to speak");
        }
        return m.getRequestSpeaking();
    }

    /** What a host's call on a member asks of that member, besides being in the meeting. */
    private enum Rule { ANY, OTHER, OTHER_NOT_HOST, HANDS_UP }

    private static void onMember(String uuid, MaxCallback complete, BiConsumer<MaxMember, MaxMember> op) {
        onMember(uuid, Rule.ANY, complete, op);
    }

    /**
     * A host's call on one member (self, target): refused if the user is no host, the member is
     * not in the meeting or does not fit the rule; else answered, then done.
     */
    private static void onMember(String uuid, Rule rule, MaxCallback complete, BiConsumer<MaxMember, MaxMember> op) {
        synchronized (MaxMEStandIn.class) {
            MaxMember self = asHost(complete);
            MaxMember m = self == null ? null : member(uuid, complete);
            if (m == null) {
                return;
            }
            if (m == self && (rule == Rule.OTHER || rule == Rule.OTHER_NOT_HOST)) {
                callback(complete, MaxMEStandIn.CANNOT_APPOINT_SELF, "not on yourself");
            } else if (rule == Rule.OTHER_NOT_HOST && isHost(m)) {
                callback(complete, MaxMEStandIn.TARGET_IS_HOST, m.getNickName() + " is host already");
            } else if (rule != Rule.HANDS_UP || handsUp(m, complete)) {
                callback(complete, MaxMEStandIn.OK, "");
                op.accept(self, m);
            }
        }
    }

    private static void callback(MaxCallback complete, int code, String msg) {
        complete.callback((MaxRet) MaxMEStandIn.ret(code, msg));
    }
}
