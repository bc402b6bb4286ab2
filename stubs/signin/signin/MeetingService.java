/*
 * Stand-in for the meeting service behind the app's Retrofit interfaces (the I*Api.kt files under lib/,
 * the log reporter's ICStoreApi.kt, feedback), not the real service: SignInServer serves it at the
 * same address. What the board posts is kept in memory and read back (join records, invites and
 * their answers, company membership, sign-ins, votes, pairing, uploaded logs; a meeting's waiting
 * room and chat room are the meeting media server stand-in's, reached through SignInServer.media); the
 * company with its departments, staff and devices, the board's fixed room, its benefits, device
 * configuration, SIP/H.323 gateway nodes (a SIP invite's endpoint answers, which the board hears, and
 * joins the meeting on the media server), the invite link's lifetime, appointments, activities and lives come from one data file (stubs/signin/meeting-service.json, or the file
 * named by -Dservice.data) that a user may edit. What another person does on their own device
 * (act: call the board, answer its call, book it, start a sign-in or a vote, pair a remote, admit
 * or remove it from a waiting room) changes this state and is pushed over socket.io.
 * Errors come back as the app's ApiError JSON {"code":..,"message":..}.
 */
package signin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import signin.SignInServer.Call;
import signin.SignInServer.Device;
import signin.SignInServer.Refusal;
import wbserv.Messenger;

import static signin.SignInServer.map;

final class MeetingService {

    /** The root of the app's department and device-group trees. */
    static final String ROOT = "11111111-1111-1111-1111-111111111111";
    static final int ACCEPT = 3;
    static final int BUSY = 4;

    /** A call invite: who calls whom into which room, and its answer (CallResponseType). */
    static final class Invite {
        final String id = UUID.randomUUID().toString();
        final long createdTime = System.currentTimeMillis();
        final String roomCode;
        final JsonObject from;
        final JsonObject to;
        volatile int state = 1;
        volatile long updatedTime = createdTime;

        Invite(String roomCode, JsonObject from, JsonObject to) {
            this.roomCode = roomCode;
            this.from = from;
            this.to = to;
        }
    }

    /** A meeting the board is in, known by its session: its sign-ins and votes. */
    static final class Meeting {
        final String meetingId = UUID.randomUUID().toString();
        final String sessionId;
        JsonObject sign;
        final Set<String> signed = ConcurrentHashMap.newKeySet();
        JsonObject vote;
        final Map<String, JsonElement> votes = new ConcurrentHashMap<>();
        final List<String> dtmf = new CopyOnWriteArrayList<>();

        Meeting(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    private final Gson gson = new Gson();
    private final Messenger sockets;
    private final JsonObject data;
    private final JsonObject company;
    private final Random random = new Random();
    /** The sign-in keys (serial number, else model name) of the company's devices. */
    private final Set<String> members = ConcurrentHashMap.newKeySet();
    private final Map<String, int[]> agreed = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> joinRecords = new ConcurrentHashMap<>();
    private final List<Invite> invites = new CopyOnWriteArrayList<>();
    private final List<JsonObject> appointments = new CopyOnWriteArrayList<>();
    private final Map<String, Meeting> meetings = new ConcurrentHashMap<>();
    private volatile Meeting current;
    private final Map<String, JsonObject> controllers = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> paired = new ConcurrentHashMap<>();
    final List<JsonObject> controlMessages = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> links = new ConcurrentHashMap<>();
    final List<Map<String, Object>> uploadedLogs = new CopyOnWriteArrayList<>();
    final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    private volatile JsonObject meetingOption;
    private volatile Device board;

    MeetingService(Path dataFile, Messenger sockets) throws IOException {
        this.sockets = sockets;
        data = gson.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
        company = data.getAsJsonObject("company");
        for (JsonElement device : company.getAsJsonArray("devices")) {
            members.add(string(device.getAsJsonObject(), "serialNo"));
        }
        long now = System.currentTimeMillis();
        for (JsonElement a : data.getAsJsonArray("appointments")) {
            JsonObject appointment = a.getAsJsonObject();
            long begin = now + appointment.get("beginMinutes").getAsLong() * 60_000;
            appointments.add(appointment(string(appointment, "invitor"), begin,
                    begin + appointment.get("minutes").getAsLong() * 60_000, string(appointment, "roomCode")));
        }
        meetingOption = gson.toJsonTree(map("allowHdRecord", true, "allowJoinBeforeMaster", true, "allowMemberInvite", true,
                "allowMemberUploadFile", true, "autoMuteType", 0, "createdTime", now, "endpointStatusUpdateNoticeType", 0,
                "id", 1, "passwordEnabled", false, "recordClarity", 0, "shareRequireWatermarkEnabled", false,
                "updatedTime", now, "videoClarity", 0)).getAsJsonObject();
    }

    // region REST

    /** The answer to a call of the app, or null when no such endpoint is served here. */
    Object handle(Call c, Supplier<Device> who, Supplier<String> uploader) {
        String[] p;
        if ((p = at(c, "GET", "mfs/api/space/([^/]+)/uploadPolicy")) != null) {
            // a client token (no user signed in yet) or a user's: the uploader is who holds it
            return map("value", map("strategy", map("policyList", Collections.singletonList(map("type", "local",
                    "uploadUrl", c.address + "/mfs/api/space/" + p[0] + "/files",
                    "formFields", Collections.singletonList(map("key", "x:uploader", "value", uploader.get())))))));
        }
        if ((p = at(c, "POST", "mfs/api/space/([^/]+)/files")) != null) {
            // the log store's upload URL, which the app calls without the user's token
            if (!c.files.containsKey("file")) {
                throw new Refusal(400, 400130001, "no file in the upload");
            }
            String id = UUID.randomUUID().toString();
            uploadedLogs.add(map("id", id, "space", p[0], "name", c.fileNames.get("file"), "bytes", c.files.get("file").length,
                    "label", c.parts.get("x:label")));
            System.out.println("[service] log " + c.fileNames.get("file") + " uploaded, " + c.files.get("file").length + " bytes");
            return map("status", "ok", "message", null, "id", id);
        }
        Device caller = who.get();
        board = caller;
        if (at(c, "GET", "eims/api/user/assets") != null) {
            return asset(caller);
        } else if ((p = at(c, "(GET|PATCH)", "eims/api/user/assets/(?!pages$)([^/]+)")) != null) {
            if (!p[1].equals(caller.deviceId)) {
                throw new Refusal(404, 404110001, "no such asset: " + p[1]);
            }
            if (p[0].equals("PATCH") && c.json.has("name")) {
                caller.name = string(c.json, "name");
            } else if (p[0].equals("PATCH")) {
                agreed.put(caller.key, new int[]{c.json.get("userAgreementVersion").getAsInt(), c.json.get("privacyVersion").getAsInt()});
            }
            return asset(caller);
        } else if (at(c, "GET", "eims/api/user/settings") != null) {
            return map("orgTreePrivacy", map("showOrgTreePrivacy", member(caller) ? company.get("showOrgTree") : new JsonArray()));
        } else if (at(c, "GET", "eims/api/user/assets/pages") != null) {
            List<Object> details = new ArrayList<>();
            for (JsonElement device : company.getAsJsonArray("devices")) {
                if (members.contains(string(device.getAsJsonObject(), "serialNo"))) {
                    details.add(details(device.getAsJsonObject(), caller));
                }
            }
            companyMember(caller);
            return map("sortDirection", null, "total", details.size(), "sortKey", null, "pageNo", 1, "pageSize", details.size(),
                    "data", map("assetType", 0, "companyId", string(company, "id"), "details", details));
        } else if (at(c, "GET", "eims/api/v2/user/device-asset-groups/list") != null) {
            companyMember(caller);
            return company.get("deviceGroups");
        } else if (at(c, "GET", "eims/api/user/departments") != null) {
            companyMember(caller);
            return company.get("departments");
        } else if ((p = at(c, "GET", "eims/api/user/departments/([^/]+)/staffs")) != null) {
            companyMember(caller);
            return staffs(p[0], c.query("pageNo", "1"), c.query("pageSize", "200"));
        } else if (at(c, "GET", "statistics/api/v1/user/addressbooks") != null) {
            companyMember(caller);
            return search(c.query("keyword", ""), c.query("limit", "20"), caller);
        } else if (at(c, "GET", "eims/api/user/companies/actions/by-code") != null) {
            if (!string(company, "code").equals(c.query("code", ""))) {
                throw new Refusal(400, 400110100, "no company has the code " + c.query("code", ""));
            }
            return map("code", string(company, "code"), "name", string(company, "name"), "companyId", string(company, "id"));
        } else if ((p = at(c, "POST", "eims/api/user/companies/([^/]+)/actions/apply-join")) != null) {
            if (!string(company, "id").equals(p[0])) {
                throw new Refusal(403, 403110001, "no such company: " + p[0]);
            }
            if (!members.add(caller.key)) {
                throw new Refusal(400, 400110504, "the device is in the company already");
            }
            return map();
        } else if (at(c, "POST", "eims/api/v2/user/devices/actions/quit-company") != null) {
            companyMember(caller);
            members.remove(caller.key);
            return map();
        } else if (at(c, "GET", "rsc/api/v1/user/virtual-rooms") != null) {
            return data.get("fixedRoom");
        } else if (at(c, "GET", "rsc/api/v1/user/join-records") != null) {
            return records(caller);
        } else if (at(c, "DELETE", "rsc/api/v1/user/join-records") != null) {
            records(caller).clear();
            return map();
        } else if ((p = at(c, "GET", "meeting/api/users/([^/]+)/meeting_records")) != null) {
            long begin = Long.parseLong(c.query("beginTime", "0"));
            long end = Long.parseLong(c.query("endTime", String.valueOf(Long.MAX_VALUE)));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : appointments) {
                JsonObject m = a.getAsJsonObject("meeting");
                if (m.get("beginTime").getAsLong() < end && m.get("endTime").getAsLong() > begin) {
                    found.add(a);
                }
            }
            found.sort((a, b) -> Long.compare(a.getAsJsonObject("meeting").get("beginTime").getAsLong(),
                    b.getAsJsonObject("meeting").get("beginTime").getAsLong()));
            return found;
        } else if (at(c, "GET", "liveservice/api/v1/lives") != null) {
            for (JsonElement live : data.getAsJsonArray("lives")) {
                if (string(live.getAsJsonObject(), "liveCode").equals(c.query("liveCode", ""))) {
                    JsonObject found = live.getAsJsonObject().deepCopy();
                    found.addProperty("liveOriginUrl", string(found, "liveUrl"));
                    return found;
                }
            }
            throw new Refusal(404, 404120001, "no live has the code " + c.query("liveCode", ""));
        } else if (at(c, "GET", "eagle/api/v1/activities") != null) {
            return data.get("activities");
        } else if (at(c, "GET", "rsc/api/media/third-party-gateway") != null) {
            return data.has("gateways") ? data.get("gateways") : new JsonArray();
        } else if (at(c, "GET", "tbs/api/v1/user/benefits") != null) {
            JsonArray benefits = new JsonArray();
            benefits().forEach(b -> {
                if (string(b.getAsJsonObject(), "type").equals(c.query("type", "1"))) {
                    benefits.add(b);
                }
            });
            return map("keyType", c.query("type", "1"), "value", benefits, "state", map("code", 0, "msg", ""));
        } else if ((p = at(c, "GET", "rsc/api/v3/user/sessions/([^/]+)/benefits")) != null) {
            if (media("sessionCode", p[0]) == null) {
                throw new Refusal(404, 404111003, "no meeting has the session " + p[0]);
            }
            return meetingBenefit();
        } else if (at(c, "GET", "quantum/api/v1/client/config/device-application") != null) {
            if (!data.has("deviceConfig")) {
                throw new Refusal(404, 404130001, "no device configuration");
            }
            return data.get("deviceConfig");
        } else if ((p = at(c, "POST", "rsc/api/v2/user/sessions/([^/]+)/endpoints/invites")) != null) {
            return sipCall(p[0], c.json, caller);
        } else if (at(c, "GET", "rsc/api/v1/user/calls/call-limit") != null) {
            return map("costType", 1, "limit", company.get("callLimit"));
        } else if (at(c, "POST", "rsc/api/user/sessions/invites") != null) {
            return call(c.json, caller);
        } else if ((p = at(c, "PATCH", "rsc/api/user/sessions/invites/([^/]+)")) != null) {
            Invite invite = invite(p[0]);
            if (!string(invite.to, "id").equals(caller.userId) || invite.state != 1) {
                throw new Refusal(403, 403111010, "this invite can not be answered by this device");
            }
            invite.state = c.json.get("resp").getAsInt();
            return map();
        } else if (at(c, "GET", "rsc/api/user/sessions/invites/status/inviting-status") != null) {
            List<Object> calling = new ArrayList<>();
            for (Invite invite : invites) {
                if (invite.state == 1 && string(invite.to, "id").equals(caller.userId)) {
                    calling.add(map("id", invite.id, "roomCode", invite.roomCode, "type", "teams.meeting.roomcode", "content", "",
                            "fromId", string(invite.from, "id"), "fromName", string(invite.from, "name"), "fromHeadImage", "",
                            "toId", caller.userId, "autoAccept", false, "requestType", 1));
                }
            }
            return calling;
        } else if (at(c, "GET", "rsc/api/v3/user/sessions/invites") != null) {
            return history(caller, c.query.getOrDefault("callEndpointType", Collections.emptyList()));
        } else if (at(c, "POST", "rsc/api/user/sessions/invites/actions/cancel") != null) {
            List<Object> results = new ArrayList<>();
            for (JsonElement id : c.json.getAsJsonArray("ids")) {
                Invite invite = invites.stream().filter(i -> i.id.equals(id.getAsString())).findFirst().orElse(null);
                boolean canceled = invite != null && invite.state == 1;
                if (canceled) {
                    canceled(invite);
                }
                results.add(map("id", id.getAsString(), "isSuccess", canceled, "reason", canceled ? null : "not calling"));
            }
            return map("cancelResults", results);
        } else if (at(c, "POST", "rsc/api/v1/user/calls/actions/cancel") != null) {
            for (JsonElement id : c.json.getAsJsonArray("targetIds")) {
                for (Invite invite : invites) {
                    if (invite.state == 1 && string(invite.to, "id").equals(id.getAsString())) {
                        canceled(invite);
                    }
                }
            }
            return map();
        } else if (at(c, "GET", "uims/api/v3/users/basic-info") != null) {
            String number = c.query("number", "");
            List<Object> users = new ArrayList<>();
            for (JsonElement staff : company.getAsJsonArray("staff")) {
                JsonObject s = staff.getAsJsonObject();
                if (string(s, "mobile").equals(number)) {
                    users.add(map("id", string(s, "id"), "name", string(s, "displayName"), "avatar", "", "mobile", number));
                }
            }
            List<Object> devices = new ArrayList<>();
            for (JsonElement device : company.getAsJsonArray("devices")) {
                Map<String, Object> d = details(device.getAsJsonObject(), caller);
                if (number.equals(d.get("terminalNo"))) {
                    devices.add(map("id", d.get("deviceId"), "name", d.get("name"), "terminalNo", number));
                }
            }
            return map("users", users, "devices", devices);
        } else if ((p = at(c, "POST", "rsc/api/media/v1/mcu/rooms/([^/]+)/dtmf-input")) != null) {
            meeting(p[0]).dtmf.add(string(c.json, "password"));
            System.out.println("[service] DTMF " + string(c.json, "password") + " in session " + p[0]);
            return map();
        } else if ((p = at(c, "POST", "rsc/api/v1/user/sessions/([^/]+)/chat_room")) != null) {
            return found(media("chatRoomJson", p[0]), JsonObject.class, 404111003, "no meeting has the session " + p[0]);
        } else if (at(c, "POST", "meeting/api/v1/user/meetings/actions/get-aggregate-info") != null) {
            Meeting m = meeting(string(c.json, "sessionId"));
            current = m;
            JsonObject vote = m.vote == null ? null : m.vote;
            Object banner = media("bannerJson", m.sessionId);
            return map("meetingId", m.meetingId, "onlineMeetingInfo", banner == null ? null
                            : map("benefitInfo", meetingBenefit(), "banner", gson.fromJson((String) banner, JsonObject.class)),
                    "signInfo", map("runnableSign", m.sign, "signed", m.signed.contains(caller.userId)),
                    "voteInfo", map("voting", vote != null, "voted", vote != null && m.votes.containsKey(caller.userId), "runnableVote", vote));
        } else if ((p = at(c, "GET", "rsc/api/v1/user/sessions/([^/]+)/members")) != null) {
            List<Object> invited = new ArrayList<>();
            for (Invite invite : invites) {
                if (string(invite.from, "id").equals(caller.userId) && invite.state != 6) {
                    invited.add(invited(invite));
                }
            }
            return map("total", invited.size(), "pageNo", 1, "pageSize", 10000, "data", invited);
        } else if ((p = at(c, "POST", "meeting/api/v2/meetings/([^/]+)/signs/([^/]+)/actions/sign")) != null) {
            Meeting m = byMeetingId(p[0]);
            if (m == null || m.sign == null || !string(m.sign, "id").equals(p[1])) {
                throw new Refusal(404, 404104101, "no sign-in " + p[1] + " runs in meeting " + p[0]);
            }
            m.signed.add(caller.userId);
            System.out.println("[service] " + caller.name + " signed in to meeting " + p[0]);
            return map();
        } else if ((p = at(c, "POST", "meeting/api/v2/meetings/([^/]+)/votes/([^/]+)/actions/vote")) != null) {
            Meeting m = byMeetingId(p[0]);
            if (m == null || m.vote == null || !string(m.vote, "id").equals(p[1])) {
                throw new Refusal(404, 404104201, "no vote " + p[1] + " runs in meeting " + p[0]);
            }
            m.votes.put(caller.userId, c.json.get("selections"));
            System.out.println("[service] " + caller.name + " voted " + c.json.get("selections") + " in meeting " + p[0]);
            return map();
        } else if ((p = at(c, "POST", "rsc/api/v2/user/sessions/([^/]+)/tickets")) != null) {
            return map("ticketId", UUID.randomUUID().toString(), "expireTime", System.currentTimeMillis() + 300_000, "type", 2);
        } else if ((p = at(c, "(GET|PATCH)", "room/api/v1/user/default-meeting-option")) != null) {
            if (p[0].equals("PATCH")) {
                meetingOption.add("recordClarity", c.json.get("recordClarity"));
            }
            return meetingOption;
        } else if (at(c, "POST", "room/api/identities") != null || at(c, "POST", "room/api/identities/link") != null) {
            String identity = UUID.randomUUID().toString().replace("-", "");
            links.put(identity, c.json);
            long expireIn = data.has("inviteLinkSeconds") ? data.get("inviteLinkSeconds").getAsLong() * 1000 : 300_000;
            return map("expireTime", System.currentTimeMillis() + expireIn, "expireIn", expireIn, "encryptedIdentity", identity,
                    "url", c.address + "/j/" + identity);
        } else if (at(c, "GET", "eims/api/v1/user/device-control") != null) {
            return new ArrayList<>(paired.values());
        } else if (at(c, "POST", "eims/api/v1/user/device-control/actions/confirm-connect") != null) {
            JsonObject controller = controllers.remove(string(c.json, "controlId"));
            if (controller == null) {
                throw new Refusal(404, 404110201, "no remote asked to pair with the id " + string(c.json, "controlId"));
            }
            if (c.json.get("confirmed").getAsBoolean()) {
                paired.put(string(controller, "controlId"), controller);
            }
            return map();
        } else if (at(c, "POST", "eims/api/v1/user/device-control/actions/send-message") != null) {
            controlMessages.add(c.json);
            return map();
        } else if (at(c, "DELETE", "eims/api/v1/user/device-control/cancel-connect") != null) {
            JsonObject controller = paired.remove(c.query("controlId", ""));
            if (controller == null) {
                throw new Refusal(404, 404110202, "no remote is paired with the id " + c.query("controlId", ""));
            }
            JsonObject canceled = controller.deepCopy();
            canceled.addProperty("operationId", caller.userId);
            sockets.push("meeting_control_v1", "meeting.control.control.cancel_connect", canceled);
            return map();
        } else if ((p = at(c, "GET", "rsc/api/v1/user/waiting-rooms/([^/]+)/waiting-room-members/([^/]+)")) != null) {
            return found(media("waitingSelfJson", p[0], p[1]), JsonObject.class, 404111068, "no such member in the waiting room: " + p[1]);
        } else if ((p = at(c, "DELETE", "rsc/api/v1/user/waiting-rooms/([^/]+)/waiting-room-members/([^/]+)")) != null) {
            return done(media("leaveWaitingRoom", p[0], p[1]));
        } else if ((p = at(c, "GET", "rsc/api/v1/user/sessions/([^/]+)/waiting-room/waiting-room-members")) != null) {
            JsonArray list = found(media("waitingMembersJson", p[0]), JsonArray.class, 404111003, "no meeting has the session " + p[0]);
            return map("total", list.size(), "hasMore", false, "nextPageFirstJoinTime", 0, "waitingMembers", list);
        } else if ((p = at(c, "POST", "rsc/api/v1/user/sessions/([^/]+)/actions/move-into-session-from-waiting-room")) != null) {
            return done(media("admitWaiting", p[0], c.header("x-endpoint-id"), string(c.json, "waitingRoomMemberId")));
        } else if ((p = at(c, "POST", "rsc/api/v1/user/sessions/([^/]+)/actions/move-all-to-session-from-waiting-room")) != null) {
            return done(media("admitAllWaiting", p[0], c.header("x-endpoint-id")));
        } else if ((p = at(c, "DELETE", "rsc/api/v1/user/sessions/([^/]+)/waiting-room/waiting-room-members(/[^/]+)?")) != null) {
            return done(media("removeWaiting", p[0], c.header("x-endpoint-id"), p[1] == null ? null : p[1].substring(1)));
        } else if ((p = at(c, "POST", "rsc/api/v1/user/sessions/([^/]+)/actions/switch-waiting-room")) != null) {
            return done(media("switchWaitingRoom", p[0], c.header("x-endpoint-id"), c.json.get("enabled").getAsBoolean()));
        } else if ((p = at(c, "POST", "rsc/api/v1/user/sessions/([^/]+)/actions/move-to-waiting-room")) != null) {
            return done(media("moveToWaitingRoom", p[0], c.header("x-endpoint-id"), string(c.json, "endpointId")));
        } else if (at(c, "PATCH", "eims/api/v1/user/device-check-jobs/([^/]+)/details/([^/]+)") != null) {
            return map();
        } else if (at(c, "POST", "feedback/api/issue") != null) {
            feedback.add(c.json);
            return map("status", 0);
        }
        return null;
    }

    private Object asset(Device device) {
        Map<String, Object> details = map("name", device.name, "remark", "", "deviceId", device.deviceId,
                "type", 0, "mac", "", "serialNo", device.serialNo, "status", 1, "userAgreementVersion", agreed(device)[0],
                "privacyVersion", agreed(device)[1], "terminalNo", device.terminalNo, "groupId", groupOf(device));
        boolean member = member(device);
        return map("assetType", 0, "companyId", member ? string(company, "id") : null,
                "companyName", member ? string(company, "name") : null, "details", details,
                "adminName", member ? string(company, "adminName") : null,
                "adminMobile", member ? string(company, "adminMobile") : null, "status", 1);
    }

    /** The versions of the user agreement and privacy policy that the device agreed to (the data file's, else none). */
    private int[] agreed(Device device) {
        return agreed.computeIfAbsent(device.key, k -> {
            for (JsonElement d : company.getAsJsonArray("devices")) {
                JsonObject o = d.getAsJsonObject();
                if (string(o, "serialNo").equals(k) && o.has("userAgreementVersion")) {
                    return new int[]{o.get("userAgreementVersion").getAsInt(), o.get("privacyVersion").getAsInt()};
                }
            }
            return new int[]{0, 0};
        });
    }

    private boolean member(Device device) {
        return members.contains(device.key);
    }

    private void companyMember(Device device) {
        if (!member(device)) {
            throw new Refusal(403, 403110003, "the device is not in a company");
        }
    }

    private String groupOf(Device device) {
        for (JsonElement d : company.getAsJsonArray("devices")) {
            if (string(d.getAsJsonObject(), "serialNo").equals(device.key) && member(device)) {
                return string(d.getAsJsonObject(), "groupId");
            }
        }
        return null;
    }

    /** A device of the data file as the app's CompanyAssetDetail; the board's from its sign-in. */
    private Map<String, Object> details(JsonObject device, Device board) {
        boolean isBoard = string(device, "serialNo").equals(board.key);
        return map("name", isBoard ? board.name : string(device, "name"), "remark", "",
                "deviceId", isBoard ? board.deviceId : string(device, "id"), "type", 1, "mac", "",
                "serialNo", string(device, "serialNo"), "status", 1, "userAgreementVersion", 0, "privacyVersion", 0,
                "terminalNo", isBoard ? board.terminalNo : string(device, "terminalNo"), "groupId", string(device, "groupId"));
    }

    private Object staffs(String departmentId, String pageNo, String pageSize) {
        Set<String> departments = ConcurrentHashMap.newKeySet();
        collect(company.getAsJsonArray("departments"), departmentId.equals(ROOT), departmentId, departments);
        List<Object> found = new ArrayList<>();
        for (JsonElement staff : company.getAsJsonArray("staff")) {
            JsonObject s = staff.getAsJsonObject();
            if (departmentId.equals(ROOT) || departments.contains(string(s, "departmentId"))) {
                found.add(map("_id", string(s, "id"), "mobile", string(s, "mobile"), "avatar", null,
                        "displayName", string(s, "displayName"), "departmentId", string(s, "departmentId"), "department", null));
            }
        }
        int page = Integer.parseInt(pageNo);
        int size = Integer.parseInt(pageSize);
        List<Object> onPage = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
        return map("total", found.size(), "pageNo", page, "pageSize", size, "data", onPage);
    }

    /** The ids of the department and those under it (all of them under the root). */
    private static void collect(JsonArray departments, boolean inside, String id, Set<String> into) {
        if (departments == null) {
            return;
        }
        for (JsonElement d : departments) {
            boolean in = inside || string(d.getAsJsonObject(), "id").equals(id);
            if (in) {
                into.add(string(d.getAsJsonObject(), "id"));
            }
            collect(d.getAsJsonObject().getAsJsonArray("children"), in, id, into);
        }
    }

    private Object search(String keyword, String limit, Device caller) {
        String k = keyword.toLowerCase();
        int max = limit.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limit);
        List<Object> staffs = new ArrayList<>();
        for (JsonElement staff : company.getAsJsonArray("staff")) {
            JsonObject s = staff.getAsJsonObject();
            if (staffs.size() < max && (string(s, "displayName").toLowerCase().contains(k) || string(s, "mobile").contains(k))) {
                staffs.add(map("userId", string(s, "id"), "displayName", string(s, "displayName"), "mobile", string(s, "mobile"),
                        "avatar", null, "departmentId", string(s, "departmentId")));
            }
        }
        List<Object> devices = new ArrayList<>();
        for (JsonElement device : company.getAsJsonArray("devices")) {
            Map<String, Object> d = details(device.getAsJsonObject(), caller);
            if (devices.size() < max && members.contains(string(device.getAsJsonObject(), "serialNo"))
                    && !d.get("deviceId").equals(caller.userId)
                    && (String.valueOf(d.get("name")).toLowerCase().contains(k) || String.valueOf(d.get("terminalNo")).contains(k))) {
                d.remove("status");
                devices.add(d);
            }
        }
        return map("staffs", staffs, "devices", devices);
    }

    /** The board calls the people and devices of the company that the request names. */
    private Object call(JsonObject request, Device caller) {
        JsonObject from = json(map("id", caller.userId, "type", "2", "name", string(request, "fromName"), "avatar", ""));
        List<Object> results = new ArrayList<>();
        for (JsonElement t : request.getAsJsonArray("toInfos")) {
            String toId = string(t.getAsJsonObject(), "toId");
            JsonObject to = party(toId, caller);
            if (to != null) {
                Invite invite = new Invite(string(request, "roomCode"), from, to);
                invites.add(invite);
                results.add(map("id", invite.id, "toId", toId, "isBusy", false));
                media("invited", invite.roomCode, gson.toJson(invited(invite)));
            }
        }
        if (results.isEmpty()) {
            throw new Refusal(404, 404111001, "nobody to call: " + request.get("toInfos"));
        }
        return map("roomCode", string(request, "roomCode"), "type", string(request, "type"), "fromId", caller.userId,
                "callResults", results);
    }

    /** One the board invited, as a meeting's invited members list them: the inviter by id. */
    private static Map<String, Object> invited(Invite invite) {
        return map("userId", string(invite.to, "id"), "nickname", string(invite.to, "name"), "avatar", "",
                "inviter", string(invite.from, "id"), "invitationWay", "call", "status", invite.state == ACCEPT ? 2 : 1,
                "absentReason", invite.state == 6 ? 6 : 0, "updatedTime", invite.updatedTime, "createdTime", invite.createdTime);
    }

    /** A call the board cancels: the meeting's members hear the one called as not called any more. */
    private void canceled(Invite invite) {
        invite.state = 6;
        invite.updatedTime = System.currentTimeMillis();
        media("invitedUpdate", invite.roomCode, gson.toJson(invited(invite)));
    }

    /** A staff member or a device of the company by id (type "1" a person, "2" a device), or null. */
    private JsonObject party(String id, Device caller) {
        for (JsonElement staff : company.getAsJsonArray("staff")) {
            if (string(staff.getAsJsonObject(), "id").equals(id)) {
                return json(map("id", id, "type", "1", "name", string(staff.getAsJsonObject(), "displayName"), "avatar", "",
                        "mobile", string(staff.getAsJsonObject(), "mobile")));
            }
        }
        for (JsonElement device : company.getAsJsonArray("devices")) {
            Map<String, Object> d = details(device.getAsJsonObject(), caller);
            if (d.get("deviceId").equals(id) && !id.equals(caller.userId)) {
                return json(map("id", id, "type", "2", "name", d.get("name"), "avatar", "", "terminalNo", d.get("terminalNo")));
            }
        }
        return null;
    }

    /** The board's calls whose other party is of the types asked (1 a person, 2 a device, 3 SIP/H.323), each with that party (one call a record: its count is 1). */
    private Object history(Device caller, List<String> types) {
        List<Object> history = new ArrayList<>();
        for (Invite invite : invites) {
            boolean outgoing = string(invite.from, "id").equals(caller.userId);
            JsonObject other = outgoing ? invite.to : invite.from;
            if ((outgoing || string(invite.to, "id").equals(caller.userId)) && types.contains(string(other, "type"))) {
                String type = string(other, "type");
                history.add(0, map("inviteId", invite.id, "type", outgoing ? 1 : 2, "createdTime", invite.createdTime,
                        "endpoint", map("name", string(other, "name"), "avatar", "", "terminalNo", string(other, "terminalNo"),
                                "mobile", string(other, "mobile"), "userId", type.equals("1") ? string(other, "id") : "",
                                "deviceId", type.equals("2") ? string(other, "id") : "", "thirdPartyDeviceId", type.equals("3") ? string(other, "id") : ""),
                        "status", invite.state, "count", 1));
            }
        }
        return history;
    }

    /** The board invites SIP or H.323 endpoints into the meeting of the session: each answers and joins it on the media server. */
    private Object sipCall(String sessionId, JsonObject request, Device caller) {
        Object code = media("sessionCode", sessionId);
        if (code == null) {
            throw new Refusal(404, 404111003, "no meeting has the session " + sessionId);
        }
        JsonObject from = json(map("id", caller.userId, "type", "2", "name", string(request, "fromName"), "avatar", ""));
        List<Object> results = new ArrayList<>();
        for (JsonElement t : request.getAsJsonArray("targetInfos")) {
            JsonObject target = t.getAsJsonObject();
            Invite invite = new Invite((String) code, from, json(map("id", string(target, "id"), "type", "3", "name", string(target, "name"))));
            invites.add(invite);
            invite.state = ACCEPT;
            media("join", code, string(target, "name"));
            sockets.push("meeting_call_v2", "meeting.call.call.response", map("id", invite.id, "sessionCode", code, "responseType", ACCEPT,
                    "target", map("id", string(target, "id"), "type", "3"), "from", from, "context", map("reason", null)));
            results.add(map("callId", invite.id, "isBusy", false, "id", string(target, "id")));
        }
        return map("inviteResults", results);
    }

    private Invite invite(String id) {
        for (Invite invite : invites) {
            if (invite.id.equals(id)) {
                return invite;
            }
        }
        throw new Refusal(404, 404111002, "no such invite: " + id);
    }

    /** The benefits of the board's account (the data file's, none when it names none). */
    private JsonArray benefits() {
        return data.has("benefits") ? data.getAsJsonArray("benefits") : new JsonArray();
    }

    /** The benefit a meeting of the board runs on: its first meeting benefit (type 1), or null with none. */
    private Object meetingBenefit() {
        for (JsonElement b : benefits()) {
            JsonObject benefit = b.getAsJsonObject();
            if (string(benefit, "type").equals("1")) {
                return map("id", benefit.get("id"), "concurrent", benefit.get("concurrent"), "meetingCount", benefit.get("meetingCount"),
                        "type", benefit.get("type"), "costType", benefit.get("costType"));
            }
        }
        return null;
    }

    /** The data file's fixed room when the code is its (JSON), else null. */
    String fixedRoom(String code) {
        JsonObject fixedRoom = data.getAsJsonObject("fixedRoom");
        return fixedRoom != null && string(fixedRoom, "code").equals(code) ? fixedRoom.toString() : null;
    }

    private List<JsonObject> records(Device caller) {
        return joinRecords.computeIfAbsent(caller.userId, k -> new CopyOnWriteArrayList<>());
    }

    /** The user joined the meeting with this code (the media server tells each join): its join record comes first in the history. */
    void joined(String userId, String code, String name) {
        List<JsonObject> records = joinRecords.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>());
        records.removeIf(r -> string(r, "code").equals(code));
        records.add(0, json(map("id", UUID.randomUUID().toString(), "code", code, "name", name, "type", 1)));
    }

    private Meeting meeting(String sessionId) {
        return meetings.computeIfAbsent(sessionId, Meeting::new);
    }

    private Meeting byMeetingId(String meetingId) {
        for (Meeting m : meetings.values()) {
            if (m.meetingId.equals(meetingId)) {
                return m;
            }
        }
        return null;
    }

    // endregion

    // region what others do

    /** A start step: what another person does on their own device (README, "The start"). */
    String act(String what) {
        String verb = what.contains(":") ? what.substring(0, what.indexOf(':')) : what;
        String arg = what.contains(":") ? what.substring(what.indexOf(':') + 1) : "";
        Device board = this.board;
        if (board == null) {
            throw new IllegalStateException("no board has reached the meeting service yet");
        }
        switch (verb) {
            case "call": {
                // a mobile number: someone calls from that phone, which the service knows by its number only
                JsonObject staff = arg.matches("1\\d{10}") ? json(map("id", "", "displayName", arg, "mobile", arg)) : staff(arg);
                JsonObject from = json(map("id", string(staff, "id"), "type", "1", "name", string(staff, "displayName"), "avatar", "",
                        "mobile", string(staff, "mobile")));
                Invite invite = new Invite(String.format("88%08d", random.nextInt(100_000_000)), from,
                        json(map("id", board.userId, "type", "2", "name", board.name, "avatar", "")));
                invites.add(invite);
                // the caller is in that meeting, on the media server, as its host
                media("open", invite.roomCode, string(staff, "displayName"));
                sockets.push("meeting_call_v2", "meeting.call.call.request", map("id", invite.id, "sessionCode", invite.roomCode,
                        "requestType", 1, "autoAccept", false, "target", map("id", board.userId, "type", "2"),
                        "from", invite.from, "context", map("reason", null)));
                return string(staff, "displayName") + " calls the board into meeting " + invite.roomCode;
            }
            case "answer":
            case "reject": {
                Invite invite = null;
                for (Invite i : invites) {
                    if (i.state == 1 && string(i.from, "id").equals(board.userId)) {
                        invite = i;
                    }
                }
                if (invite == null) {
                    throw new IllegalStateException("the board calls nobody");
                }
                invite.state = verb.equals("answer") ? ACCEPT : BUSY;
                if (invite.state == ACCEPT) {
                    // who answers joins the meeting the board called from, as the user called
                    media("join", invite.roomCode, string(invite.to, "name"), string(invite.to, "id"));
                }
                sockets.push("meeting_call_v2", "meeting.call.call.response", map("id", invite.id, "sessionCode", invite.roomCode,
                        "responseType", invite.state, "target", map("id", string(invite.to, "id"), "type", string(invite.to, "type")),
                        "from", invite.from, "context", map("reason", null)));
                return string(invite.to, "name") + (verb.equals("answer") ? " answers" : " rejects") + " the board's call";
            }
            case "book": {
                long begin = System.currentTimeMillis() + (arg.isEmpty() ? 30 : Long.parseLong(arg)) * 60_000;
                JsonObject fixedRoom = data.getAsJsonObject("fixedRoom");
                appointments.add(appointment(string(staff(""), "displayName"), begin, begin + 3_600_000, string(fixedRoom, "code")));
                sockets.push("meeting_meeting_v2", "meeting.meeting.meeting_device.update", map("deviceId", board.deviceId));
                return "the board is booked from " + new java.util.Date(begin);
            }
            case "sign": {
                Meeting m = currentMeeting();
                m.sign = json(map("id", UUID.randomUUID().toString(), "startTime", System.currentTimeMillis(),
                        "signUrl", "http://127.0.0.1/sign/" + m.meetingId, "meetingId", m.meetingId));
                m.signed.clear();
                sockets.push("meeting_meeting_v1", "meeting.meeting.sign.start", m.sign);
                return "a sign-in starts in meeting " + m.meetingId;
            }
            case "vote": {
                Meeting m = currentMeeting();
                String[] parts = (arg.isEmpty() ? "Which day suits you?|Tuesday|Thursday" : arg).split("\\|");
                List<Object> options = new ArrayList<>();
                for (int i = 1; i < parts.length; i++) {
                    options.add(map("seqNum", i, "text", parts[i]));
                }
                m.vote = json(map("id", UUID.randomUUID().toString(), "status", 1, "duration", 0,
                        "voteUrl", "http://127.0.0.1/vote/" + m.meetingId, "meetingId", m.meetingId, "anonymous", false,
                        "questions", Collections.singletonList(map("id", UUID.randomUUID().toString(), "type", 0,
                                "title", parts[0], "description", "", "options", options, "selectedSeqNums", new int[0]))));
                m.votes.clear();
                sockets.push("meeting_meeting_v1", "meeting.meeting.vote.start", m.vote);
                return "a vote starts in meeting " + m.meetingId + ": " + parts[0];
            }
            case "pair": {
                JsonObject controller = json(map("operationId", UUID.randomUUID().toString(), "controlId", UUID.randomUUID().toString(),
                        "controlName", arg.isEmpty() ? "Remote controller" : arg));
                controllers.put(string(controller, "controlId"), controller);
                sockets.push("meeting_control_v1", "meeting.control.control.request_connect", controller);
                return string(controller, "controlName") + " asks to pair with the board";
            }
            case "admit":
            case "remove": {
                Object decided = media("decideOnSelf", verb.equals("admit"));
                if (decided == null) {
                    throw new IllegalStateException("the board waits in no waiting room");
                }
                JsonObject meeting = gson.fromJson((String) decided, JsonObject.class);
                return "the host " + (verb.equals("admit") ? "admits the board into " : "removes the board from ") + string(meeting, "topic");
            }
            default:
                throw new IllegalArgumentException("no such action of another person: " + what);
        }
    }

    private JsonObject staff(String name) {
        for (JsonElement staff : company.getAsJsonArray("staff")) {
            if (name.isEmpty() || string(staff.getAsJsonObject(), "displayName").equalsIgnoreCase(name)) {
                return staff.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no such person in the company: " + name);
    }

    private Meeting currentMeeting() {
        if (current == null) {
            throw new IllegalStateException("the board is in no meeting");
        }
        return current;
    }

    private JsonObject appointment(String invitor, long begin, long end, String roomCode) {
        return json(map("invitor", map("displayName", invitor), "meeting", map("beginTime", begin, "endTime", end,
                "virtualRoom", map("code", roomCode), "remoteMeetingStatus", 0)));
    }

    // endregion

    /** The media server stand-in's answer (SignInServer.media): null when it has none, or none serves. */
    private static Object media(String method, Object... args) {
        return SignInServer.media(method, args);
    }

    /** The JSON the media server answered, else the error code (with no media server: the meeting does not exist). */
    private <T> T found(Object json, Class<T> type, int code, String what) {
        if (json == null) {
            throw new Refusal(code / 1_000_000, code, what);
        }
        return gson.fromJson((String) json, type);
    }

    /** A media server's answer code as the service's: 0 done, else its error (403... forbidden, 404... not found). */
    private static Object done(Object code) {
        int error = code == null ? 404111003 : (Integer) code;
        if (error != 0) {
            throw new Refusal(error / 1_000_000, error, "refused by the meeting media server");
        }
        return map();
    }

    private JsonObject json(Object o) {
        return gson.toJsonTree(o).getAsJsonObject();
    }

    private static final Map<String, Pattern> PATTERNS = new ConcurrentHashMap<>();

    /** The path's groups when the call is METHOD /PATTERN (the method's own group first when it has one), else null. */
    private static String[] at(Call c, String method, String path) {
        Matcher m = PATTERNS.computeIfAbsent(method + " /" + path, Pattern::compile).matcher(c.method + " " + c.path);
        if (!m.matches()) {
            return null;
        }
        String[] groups = new String[m.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = m.group(i + 1);
        }
        return groups;
    }

    static String string(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
