/*
 * Stand-in for the MaxME media engine's native library (libMaxMEJNI) and the meeting media server
 * behind it, under Robolectric; not the engine: the Shadow*JNI classes beside it answer the native
 * methods of com.fenranor.maxme.nativeimp and keep here what the app handed them. There is no
 * media (no devices, no streams); what the server keeps is kept in memory while a test serves
 * meetings (serveMeetings), else there is no meeting media server: rooms by code, each with its
 * members, their roles and permissions, its options, waiting room and view, and the room this
 * device is in, and its host's banner. Every call is answered from that state, and the observers the app set
 * hear what changed, as the engine reports it. Other people's devices act through step(), the
 * start's room: steps; the meeting service's stand-in (signin.SignInServer, outside the app's
 * class loader) acts through the public methods below, which serveMeetings hands it, and pushes
 * what this device hears from it (its admission to or removal from a waiting room).
 * Robolectric takes the shadows through @Config(shadows = ..., instrumentedPackages =
 * "com.fenranor.maxme.nativeimp"); instrumenting that package also makes System.loadLibrary a no-op
 * and gives every native method without a shadow here an empty answer.
 * The engine, device and settings shadows name the app's classes as strings.
 */
package com.fenranor.maxme.shadows;

import android.content.Context;

import com.fenranor.maxme.model.MaxLeaveReason;
import com.fenranor.maxme.model.MaxMediaPattern;
import com.fenranor.maxme.model.MaxMember;
import com.fenranor.maxme.model.MaxRoleReason;
import com.fenranor.maxme.model.MaxRoleType;
import com.fenranor.maxme.model.MaxSubscribeItem;
import com.fenranor.maxme.model.RoleDetail;
import com.fenranor.maxme.observer.MaxRoleObserver;
import com.fenranor.maxme.observer.MaxRoomObserver;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import rtmq.RtmqStandIn;
import signin.SignInServer;

public final class MaxMEStandIn {

    public static final int OK = 0;
    public static final int NOT_INITIALISED = -1;
    public static final int NOT_AUTHENTICATED = -2;
    public static final int BAD_ARGUMENT = -3;
    public static final int NO_DEVICE = -4;
    public static final int NO_SERVER = -5;
    // the meeting media server's errors, as the app reads them (utils/error/CaptainErrors.kt)
    public static final int PERMISSION_DENIED = 403111006;
    public static final int MEETING_LOCKED = 403111023;
    public static final int NOT_IN_HANDS_UP_STATE = 403111032;
    public static final int TARGET_IS_HOST = 403111034;
    public static final int CANNOT_APPOINT_SELF = 403111035;
    public static final int WRONG_PASSWORD = 403111044;
    public static final int ROOM_NOT_EXIST = 404111003;
    public static final int ENDPOINT_NOT_FOUND = 404111007;
    public static final int MEMBER_NOT_FOUND = 404111016;
    public static final int NOT_WAITING = 404111068;
    static final String MOVE_TO_WAITING_ROOM = "meeting.confservice.scheduler_center.move_to_waiting_room";
    static final String WAITING_ROOM = "meeting.confservice.waiting_room.";
    static final String BANNER = "meeting.confservice.session.";
    static final String INVITED = "meeting.confservice.session.member.absent";

    /** Every permission a host has (IMeetingEngine.RolePermissions); a member's are picked from them by the options. */
    static final List<String> HOST_PERMISSIONS = Arrays.asList("localVideoOperationEnable", "localAudioOperationEnable",
            "muteAllEnable", "muteAllSpeakerEnable", "unmuteAllSpeakerEnable", "remoteVideoOperationEnable",
            "remoteAudioOperationEnable", "closeShareEnable", "markEnable", "openShareEnable", "muteSelfSpeakerEnable",
            "muteOtherSpeakerEnable", "unmuteSelfEnable", "unmuteOtherSpeakerEnable", "applyMasterEnable",
            "transferRoleEnable", "lockedEnable", "unmuteSelfSpeakerEnable", "allowSelfChangeNickname",
            "turnOnVideoSelfEnable", "turnOnVideoOtherEnable", "turnOffVideoSelfEnable", "turnOffVideoOtherEnable",
            "openWhiteBoardEnable", "closeWhiteBoardEnable", "stickyEndpointOnTop", "setMarkOptionEnable",
            "waitingRoomEnable");

    static Context context;
    static Object options;
    static boolean rtcInitialised;
    static String server = "";
    static String metricsServer = "";
    static Map<?, ?> dnsConfig;
    static String token = "";
    static String nickname = "";
    static String avatar = "";
    static String deviceSn = "";
    /** What the client told the server it runs on: its x-platform-type header (e.g. board) and its platform's system. */
    static String platformType = "";
    static String osType = "";
    static final Map<String, Object> configuration = new HashMap<>();
    static final Map<String, Object> observers = new HashMap<>();
    static boolean meetingServer;
    /** The meeting media server's rooms by code. */
    static final Map<String, Room> rooms = new LinkedHashMap<>();
    /** The room this device joined (it may wait in its waiting room), or null. */
    static Room room;
    /** The room steps act on while this device is in none: the one a step opened last. */
    static Room opened;
    /** The others' video this device subscribed (as the media server keeps it), by the id of the view it goes to. */
    static final Map<Integer, MaxSubscribeItem> subscribed = new HashMap<>();
    /** The bytes each stream of this device's meeting has carried ("UUID/audio", "UUID/video"), counted up to countedAt. */
    static final Map<String, Long> carried = new HashMap<>();
    static long countedAt;
    static long lastCode = 20000000;
    static long lastChatRoom;

    /** A meeting on the server. */
    static final class Room {
        final String code;
        final String id = UUID.randomUUID().toString();
        final String waitingRoomId = UUID.randomUUID().toString();
        final long chatRoomId = ++lastChatRoom;
        final String chatRoomPassword = UUID.randomUUID().toString();
        final long startedAt = System.currentTimeMillis();
        String topic;
        String password = "";
        String hostKey = "";
        final Map<String, Integer> options = new LinkedHashMap<>();
        final Map<String, MaxMember> members = new LinkedHashMap<>();
        /** Waiting members by waiting-member id. */
        final Map<String, Waiting> waiting = new LinkedHashMap<>();
        MaxMediaPattern pattern = MaxMediaPattern.PATTERN_VIEW;
        String patternOwner = "";
        int contentActiveId;
        String mainVenue = "";
        /** The host's banner as the app reads it (BannerResult: bannerInfo, bannerEnabled). */
        final Map<String, Object> banner = new LinkedHashMap<>();

        /** A meeting under its code, with the server's default options; the IM server opens its chat room. */
        Room(String code, String topic) {
            this.code = code;
            this.topic = topic;
            RtmqStandIn.openRoom(chatRoomId, chatRoomPassword);
            for (String option : new String[] {"locked", "waitingRoomEnabled", "muted", "autoMuteType", "shareOption",
                    "markOption", "whiteBoardOption"}) {
                options.put(option, 0);
            }
            for (String option : new String[] {"allowSelfChangeNickname", "unmuteSelfEnabled", "turnOnVideoSelfEnabled"}) {
                options.put(option, 1);
            }
        }

        boolean isOn(String option) {
            return options.getOrDefault(option, 0) == 1;
        }

        MaxMember named(String name) {
            return members.values().stream().filter(m -> m.getNickName().equals(name)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no member " + name + " in meeting " + code));
        }
    }

    /** Someone in a room's waiting room. */
    static final class Waiting {
        final String id = UUID.randomUUID().toString();
        final MaxMember member;
        final long since = System.currentTimeMillis();
        /** 0 waiting, 1 let into the meeting. */
        int status;

        Waiting(MaxMember member) {
            this.member = member;
        }
    }

    private MaxMEStandIn() {
    }

    public static boolean isAuthenticated() {
        return !token.isEmpty();
    }

    /** A meeting media server's stand-in is there until the reset: rooms can be made and joined. */
    public static void serveMeetings() {
        meetingServer = true;
        SignInServer.setMediaServer(MaxMEStandIn.class);
    }

    /** The meeting media server's stand-in stops: joins are refused again. */
    public static void stopServingMeetings() {
        meetingServer = false;
    }

    public static String server() {
        return server;
    }

    public static void reset() {
        context = null;
        options = null;
        rtcInitialised = false;
        server = "";
        metricsServer = "";
        dnsConfig = null;
        token = "";
        nickname = "";
        avatar = "";
        deviceSn = "";
        platformType = "";
        osType = "";
        configuration.clear();
        observers.clear();
        meetingServer = false;
        rooms.clear();
        room = null;
        opened = null;
        subscribed.clear();
        carried.clear();
    }

    // region what other people do, from the start's steps

    /**
     * One room: step of the start, as another person does it on their own device:
     * open=CODE (a remote host opens a meeting under CODE), hostkey=KEY (the host sets the key
     * that makes a member host), waitingroom=on|off (the host switches the waiting room),
     * join=NAME (NAME joins, mic on; a locked meeting refuses; with the waiting room on, NAME
     * waits there), hand=NAME (raises a hand), share=NAME (shares a screen), leave=NAME,
     * chat=NAME:TEXT (a chat message), admit=NAME (the host lets NAME in from the waiting room;
     * NAME may be this device's user). They act on the room this device is in, else on the one
     * opened last.
     */
    public static synchronized void step(String step) {
        String verb = step.substring(0, step.indexOf('='));
        String arg = step.substring(step.indexOf('=') + 1);
        if (verb.equals("open")) {
            open(arg, "Host");
            return;
        }
        Room target = room != null ? room : opened;
        if (target == null) {
            throw new IllegalArgumentException("no meeting to act in");
        }
        MaxMember host = target.members.values().stream().filter(MaxMEStandIn::isHost).findFirst().orElse(null);
        switch (verb) {
            case "hostkey":
                target.hostKey = arg;
                break;
            case "waitingroom":
                switchWaitingRoom(target, host, arg.equals("on"));
                break;
            case "join":
                join(target.code, arg);
                break;
            case "hand":
                MaxMember raising = target.named(arg);
                raising.setRequestSpeaking(true);
                raising.setRequestSpeakingTime(System.currentTimeMillis());
                tell(target, "role", (MaxRoleObserver o) -> o.onRequestSpeaking(raising.getRequestSpeakingTime(), raising.getUuid()));
                break;
            case "share":
                setPattern(target, MaxMediaPattern.PATTERN_CONTENT_SHARE, target.named(arg).getUuid());
                break;
            case "leave":
                MaxMember leaving = target.named(arg);
                if (leaving.getUuid().equals(target.patternOwner)) {
                    setPattern(target, MaxMediaPattern.PATTERN_VIEW, leaving.getUuid());
                }
                target.members.remove(leaving.getUuid());
                tell(target, "room", (MaxRoomObserver o) -> o.onUserLeave(leaving.getUuid(), MaxLeaveReason.LEAVE_NORMAL));
                break;
            case "chat":
                MaxMember sender = target.named(arg.substring(0, arg.indexOf(':')));
                RtmqStandIn.send(target.chatRoomId, sender.getUuid(), sender.getNickName(), arg.substring(arg.indexOf(':') + 1));
                break;
            case "banner":
                banner(target, arg);
                break;
            case "admit":
                Waiting admitted = target.waiting.values().stream().filter(w -> w.member.getNickName().equals(arg))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("nobody named " + arg + " waits"));
                admit(target, admitted);
                break;
            default:
                throw new IllegalArgumentException("unknown room step: " + step);
        }
    }

    /** A remote host (hostName) opens a meeting under the code. */
    public static synchronized void open(String code, String hostName) {
        if (rooms.containsKey(code)) {
            throw new IllegalArgumentException("meeting " + code + " is open already");
        }
        opened = new Room(code, hostName + "'s meeting");
        rooms.put(code, opened);
        MaxMember remoteHost = member(hostName, MaxRoleType.ROLE_HOST);
        remoteHost.setAudio(true);
        enter(opened, remoteHost);
    }

    /** The meeting service calls someone into the meeting under the code: its members hear them as invited, not there yet. */
    public static synchronized void invited(String code, String memberJson) {
        tell(rooms.get(code), "room", (MaxRoomObserver o) -> o.onUnhandleMessageReceived(INVITED, "{\"memberInfo\":" + memberJson + "}"));
    }

    /** A call into the meeting under the code changed (cancelled): its members hear the invited member's new state. */
    public static synchronized void invitedUpdate(String code, String memberJson) {
        tell(rooms.get(code), "room", (MaxRoomObserver o) -> o.onUnhandleMessageReceived(INVITED + "_reason_update", "{\"memberInfo\":" + memberJson + "}"));
    }

    /** NAME joins the meeting under the code, mic on; a locked meeting refuses; with the waiting room on, NAME waits there. */
    public static synchronized void join(String code, String name) {
        join(code, name, "");
    }

    /** As join(code, name), signed in as the user userId (one who answers a call joins as the user called). */
    public static synchronized void join(String code, String name, String userId) {
        Room target = rooms.get(code);
        if (target == null || target.isOn("locked")) {
            throw new IllegalStateException("meeting " + code + (target == null ? " does not exist" : " is locked") + ": " + name + " can't join");
        }
        MaxMember joining = member(name, MaxRoleType.ROLE_VIEWER);
        joining.setUserId(userId);
        joining.setAudio(true);
        if (target.isOn("waitingRoomEnabled")) {
            toWaitingRoom(target, joining, 0);
        } else {
            enter(target, joining);
        }
    }

    /** The host of the waiting room this device waits in lets it in (or removes it): the meeting's {code, topic}, or null. */
    public static synchronized String decideOnSelf(boolean admitted) {
        for (Room r : rooms.values()) {
            Waiting w = r.waiting.values().stream().filter(each -> each.member.getSelf() && each.status == 0).findFirst().orElse(null);
            if (w != null && admitted) {
                admit(r, w);
            } else if (w != null) {
                leaveWaitingRoom(r, w, 1);
            }
            if (w != null) {
                return "{\"code\":\"" + r.code + "\",\"topic\":" + new Gson().toJson(r.topic) + "}";
            }
        }
        return null;
    }

    // endregion

    // region the meeting service's side (its REST stand-in calls these, with the meeting's session id)

    /** The chat room of a meeting, as the meeting service hands it out: {chatRoomId, chatRoomPassword}, or null. */
    public static synchronized String chatRoomJson(String sessionId) {
        Room r = session(sessionId);
        return r == null ? null : "{\"chatRoomId\":" + r.chatRoomId + ",\"chatRoomPassword\":\"" + r.chatRoomPassword + "\"}";
    }

    /** A host (endpointId) switches the waiting room on or off: 0, or the server's error. */
    public static synchronized int switchWaitingRoom(String sessionId, String endpointId, boolean enabled) {
        Room r = session(sessionId);
        int refused = hostCheck(r, endpointId);
        if (refused == OK) {
            switchWaitingRoom(r, r.members.get(endpointId), enabled);
        }
        return refused;
    }

    /** The waiting room's members, the list the meeting service pages: WaitingRoomMember JSON objects. */
    public static synchronized String waitingMembersJson(String sessionId) {
        Room r = session(sessionId);
        List<Map<String, Object>> list = new ArrayList<>();
        if (r != null) {
            r.waiting.values().stream().filter(w -> w.status == 0).forEach(w -> list.add(waitingMember(w, 0)));
        }
        return new Gson().toJson(list);
    }

    /** A host lets one waiting member (waitingMemberId) into the meeting: 0, or the server's error. */
    public static synchronized int admitWaiting(String sessionId, String endpointId, String waitingMemberId) {
        Room r = session(sessionId);
        int refused = hostCheck(r, endpointId);
        if (refused == OK && r.waiting.get(waitingMemberId) == null) {
            return NOT_WAITING;
        }
        if (refused == OK) {
            admit(r, r.waiting.get(waitingMemberId));
        }
        return refused;
    }

    /** A host lets everyone waiting in: 0, or the server's error. */
    public static synchronized int admitAllWaiting(String sessionId, String endpointId) {
        Room r = session(sessionId);
        int refused = hostCheck(r, endpointId);
        if (refused == OK) {
            new ArrayList<>(r.waiting.values()).stream().filter(w -> w.status == 0)
                    .forEach(w -> admit(r, w));
        }
        return refused;
    }

    /** A host sends one waiting member away (or all, waitingMemberId null): 0, or the server's error. */
    public static synchronized int removeWaiting(String sessionId, String endpointId, String waitingMemberId) {
        Room r = session(sessionId);
        int refused = hostCheck(r, endpointId);
        if (refused == OK && waitingMemberId != null && r.waiting.get(waitingMemberId) == null) {
            return NOT_WAITING;
        }
        if (refused == OK) {
            for (Waiting w : new ArrayList<>(r.waiting.values())) {
                if (waitingMemberId == null || w.id.equals(waitingMemberId)) {
                    leaveWaitingRoom(r, w, 1);
                }
            }
        }
        return refused;
    }

    /** A host moves a member (uuid) from the meeting to its waiting room: 0, or the server's error. */
    public static synchronized int moveToWaitingRoom(String sessionId, String endpointId, String uuid) {
        Room r = session(sessionId);
        int refused = hostCheck(r, endpointId);
        if (refused == OK && r.members.get(uuid) == null) {
            return MEMBER_NOT_FOUND;
        }
        if (refused == OK) {
            MaxMember moved = r.members.remove(uuid);
            tell(r, "room", (MaxRoomObserver o) -> o.onUserLeave(uuid, MaxLeaveReason.LEAVE_NORMAL));
            toWaitingRoom(r, moved, 1);
        }
        return refused;
    }

    /** A waiting member's own view (WaitingRoomSelfData JSON, status 1 once let in), or null when it waits no more. */
    public static synchronized String waitingSelfJson(String waitingRoomId, String waitingMemberId) {
        for (Room r : rooms.values()) {
            Waiting w = r.waitingRoomId.equals(waitingRoomId) ? r.waiting.get(waitingMemberId) : null;
            if (w != null) {
                return new Gson().toJson(waitingSelf(r, w));
            }
        }
        return null;
    }

    /** A waiting member leaves the waiting room itself: 0, or NOT_WAITING. */
    public static synchronized int leaveWaitingRoom(String waitingRoomId, String waitingMemberId) {
        for (Room r : rooms.values()) {
            Waiting w = r.waitingRoomId.equals(waitingRoomId) ? r.waiting.get(waitingMemberId) : null;
            if (w != null) {
                leaveWaitingRoom(r, w, 0);
                return OK;
            }
        }
        return NOT_WAITING;
    }

    /** The meeting code of a session, or null when no meeting has it. */
    public static synchronized String sessionCode(String sessionId) {
        Room r = session(sessionId);
        return r == null ? null : r.code;
    }

    /** A meeting's banner (BannerResult JSON: none shown until its host starts one), or null when no meeting has the session. */
    public static synchronized String bannerJson(String sessionId) {
        Room r = session(sessionId);
        return r == null ? null : new Gson().toJson(r.banner);
    }

    // endregion

    // region the server's rules

    static synchronized String nextCode() {
        do {
            lastCode++;
        } while (rooms.containsKey(String.valueOf(lastCode)));
        return String.valueOf(lastCode);
    }

    static MaxMember member(String name, MaxRoleType type) {
        MaxMember member = new MaxMember();
        member.setUuid(UUID.randomUUID().toString());
        member.setNickName(name);
        member.getRole().setType(type);
        return member;
    }

    static boolean isHost(MaxMember member) {
        return member != null && member.getRole().getType() != MaxRoleType.ROLE_VIEWER;
    }

    /** A member's permissions: a host's all, a member's as the room's options allow. */
    static ArrayList<String> permissions(Room r, MaxMember member) {
        ArrayList<String> granted = new ArrayList<>(HOST_PERMISSIONS);
        if (!isHost(member)) {
            granted.removeIf(p -> p.contains("Other") || p.contains("All") || p.contains("remote") || p.equals("transferRoleEnable")
                    || p.equals("lockedEnable") || p.equals("stickyEndpointOnTop") || p.equals("setMarkOptionEnable")
                    || p.equals("waitingRoomEnable")
                    || p.contains("Share") && r.isOn("shareOption") || p.contains("WhiteBoard") && r.isOn("whiteBoardOption")
                    || p.equals("allowSelfChangeNickname") && !r.isOn("allowSelfChangeNickname")
                    || p.equals("unmuteSelfEnable") && !r.isOn("unmuteSelfEnabled")
                    || p.equals("turnOnVideoSelfEnable") && !r.isOn("turnOnVideoSelfEnabled"));
        }
        return granted;
    }

    /** Gives a member its role's permissions; the room hears the new list when it changed. */
    static void grant(Room r, MaxMember member) {
        ArrayList<String> granted = permissions(r, member);
        if (!granted.equals(member.getPermissions())) {
            member.setPermissions(granted);
            member.getRole().setPermissions(new ArrayList<>(granted));
            tell(r, "role", (MaxRoleObserver o) -> o.onPermissions(member.getUuid(), new ArrayList<>(granted)));
        }
    }

    /** A member comes into the room: the room hears it, and the member gets its role's permissions. */
    static void enter(Room r, MaxMember member) {
        member.setPermissions(permissions(r, member));
        member.getRole().setPermissions(new ArrayList<>(member.getPermissions()));
        member.setAudio(member.getAudio() && !r.isOn("muted"));
        r.members.put(member.getUuid(), member);
        tell(r, "room", (MaxRoomObserver o) -> o.onUserJoin(member));
    }

    /** A role change as the engine reports it: the role, then the permissions that come with it. */
    static void setRole(Room r, MaxMember member, MaxRoleType type, MaxRoleReason reason, String from) {
        member.getRole().setType(type);
        member.getRole().setReason(reason);
        member.getRole().setUpdatedTime(System.currentTimeMillis());
        RoleDetail detail = new RoleDetail();
        detail.setUuid(member.getUuid());
        detail.setFromUuid(from);
        detail.setRole(member.getRole());
        tell(r, "role", (MaxRoleObserver o) -> o.onRole(new RoleDetail[] {detail}));
        grant(r, member);
    }

    static void setPattern(Room r, MaxMediaPattern pattern, String owner) {
        r.pattern = pattern;
        r.patternOwner = pattern == MaxMediaPattern.PATTERN_VIEW ? "" : owner;
        tell(r, "room", (MaxRoomObserver o) -> o.onMediaPattern(pattern, owner));
    }

    /** The host starts a banner with the text (white on half-dark, scrolling right to left at the top), or stops it (no text). */
    static void banner(Room r, String text) {
        if (!text.isEmpty()) {
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("backgroundColor", Map.of("a", 0.5, "r", 0, "g", 0, "b", 0));
            model.put("displayModel", 1);
            model.put("text", text);
            model.put("textColor", Map.of("a", 1, "r", 255, "g", 255, "b", 255));
            model.put("textLocation", 0);
            model.put("textSize", 1);
            r.banner.put("bannerInfo", model);
        }
        r.banner.put("bannerEnabled", !text.isEmpty());
        String json = new Gson().toJson(r.banner);
        tell(r, "room", (MaxRoomObserver o) -> o.onUnhandleMessageReceived(BANNER + (text.isEmpty() ? "stop_banner" : "start_banner"), json));
    }

    /** A fixed room of the meeting service (its code), which its owner starts: a room on this server, or null when the code is none. */
    static Room fixedRoom(String code) {
        String fixed = SignInServer.fixedRoom(code);
        if (fixed == null) {
            return null;
        }
        Map<?, ?> data = new Gson().fromJson(fixed, Map.class);
        Room r = new Room(code, String.valueOf(data.get("name")));
        r.password = data.get("password") == null ? "" : String.valueOf(data.get("password"));
        rooms.put(code, r);
        return r;
    }

    static void switchWaitingRoom(Room r, MaxMember by, boolean enabled) {
        r.options.put("waitingRoomEnabled", enabled ? 1 : 0);
        Map<String, Object> operator = new LinkedHashMap<>();
        operator.put("deviceId", by == null ? "" : by.getDeviceId());
        operator.put("endpointId", by == null ? "" : by.getUuid());
        operator.put("nickname", by == null ? "" : by.getNickName());
        operator.put("userId", by == null ? "" : by.getUserId());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("enabled", enabled);
        body.put("operator", operator);
        hostsHear(r, "switch", body);
    }

    /** Puts a member in the room's waiting room (reason 0 joined, 1 moved there by a host). */
    static void toWaitingRoom(Room r, MaxMember member, int reason) {
        Waiting w = new Waiting(member);
        r.waiting.put(w.id, w);
        hostsHear(r, "member_join", waitingMember(w, reason));
        if (member.getSelf()) {
            tell("room", (MaxRoomObserver o) -> o.onUnhandleMessageReceived(MOVE_TO_WAITING_ROOM,
                    new Gson().toJson(waitingSelf(r, w))));
        }
    }

    /** A host lets a waiting member in; this device, told so by the meeting service's push, joins by itself (on status 1). */
    static void admit(Room r, Waiting w) {
        if (w.member.getSelf()) {
            w.status = 1;
            SignInServer.push("meeting_waitingroom_v1", "meeting.waitingroom.waiting_room_member.permit_to_join_session",
                    "{\"sessionId\":\"" + r.id + "\",\"code\":\"" + r.code + "\"}");
        } else {
            leaveWaitingRoom(r, w, 2);
            enter(r, w.member);
        }
    }

    /** A waiting member goes (reason 0 left, 1 removed, 2 let into the meeting): the hosts hear it. */
    static void leaveWaitingRoom(Room r, Waiting w, int reason) {
        r.waiting.remove(w.id);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("waitingRoomId", r.waitingRoomId);
        body.put("waitingRoomMemberId", w.id);
        body.put("reason", reason);
        hostsHear(r, "member_leave", body);
        if (w.member.getSelf() && reason == 1) {
            SignInServer.push("meeting_waitingroom_v1", "meeting.waitingroom.waiting_room_member.leave", new Gson().toJson(body));
        }
    }

    /** A waiting-room event reaches this device's user while it is a host in that meeting. */
    static void hostsHear(Room r, String event, Object body) {
        if (isHost(self(r))) {
            String json = new Gson().toJson(body);
            tell(r, "room", (MaxRoomObserver o) -> o.onUnhandleMessageReceived(WAITING_ROOM + event, json));
        }
    }

    static Map<String, Object> waitingMember(Waiting w, int joinReason) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("uid", w.member.getUuid());
        member.put("nickname", w.member.getNickName());
        member.put("lastJoinTime", String.valueOf(w.since));
        member.put("avatar", w.member.getAvatar());
        member.put("id", w.id);
        member.put("status", w.status);
        member.put("companyId", "");
        member.put("uidType", 1);
        member.put("joinReason", joinReason);
        return member;
    }

    static Map<String, Object> waitingSelf(Room r, Waiting w) {
        Map<String, Object> self = waitingMember(w, 0);
        self.remove("joinReason");
        Map<String, Object> style = new LinkedHashMap<>();
        style.put("title", r.topic);
        style.put("icon", "");
        style.put("description", "");
        Map<String, Object> waitingRoom = new LinkedHashMap<>();
        waitingRoom.put("id", r.waitingRoomId);
        waitingRoom.put("topic", r.topic);
        waitingRoom.put("code", r.code);
        waitingRoom.put("style", style);
        self.put("waitingRoom", waitingRoom);
        return self;
    }

    static Room session(String sessionId) {
        return rooms.values().stream().filter(r -> r.id.equals(sessionId)).findFirst().orElse(null);
    }

    static int hostCheck(Room r, String endpointId) {
        return r == null ? ROOM_NOT_EXIST : isHost(r.members.get(endpointId)) ? OK : PERMISSION_DENIED;
    }

    /** This device's member in a room, while it is in the meeting (not waiting), else null. */
    static MaxMember self(Room r) {
        return r == null || r != room ? null : r.members.values().stream().filter(MaxMember::getSelf).findFirst().orElse(null);
    }

    /** An event in a room reaches the app only while this device is in that meeting. */
    static <T> void tell(Room r, String kind, Consumer<T> event) {
        if (self(r) != null) {
            tell(kind, event);
        }
    }

    /** Hands an event to the observer of that kind the app set ("room", "role", "audio", ...), if any. */
    @SuppressWarnings("unchecked")
    static <T> void tell(String kind, Consumer<T> event) {
        Object observer = observers.get(kind);
        if (observer != null) {
            event.accept((T) observer);
        }
    }

    // endregion

    /** A com.fenranor.maxme.model.MaxRet with the given code and message. */
    static Object ret(int code, String msg) {
        Object ret = create("com.fenranor.maxme.model.MaxRet");
        call(ret, "setCode", int.class, code);
        call(ret, "setMsg", String.class, msg);
        return ret;
    }

    static Object create(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object target, String getter) {
        try {
            return target.getClass().getMethod(getter).invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void call(Object target, String setter, Class<?> type, Object value) {
        try {
            target.getClass().getMethod(setter, type).invoke(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
