/*
 * Java side of the native instant-messaging library. Every instance method is declared native and
 * runs in the rtmq_im library, and the class has no fields, so Java keeps no state here. Results
 * come back as the plain data classes of this package, mostly BaseResponse subtypes, while events
 * reach the IIMObserver passed to setIMObserver. Calls that take a TreeSet or TreeMap hand over
 * sorted collections without duplicate entries or keys.
 */
package com.renvivex.rtmq.im.jni;

import com.renvivex.rtmq.base.jni.BaseResponse;

import java.util.TreeMap;
import java.util.TreeSet;

public class RtmqIM {
    static {
        System.loadLibrary("rtmq_im");
    }

    public native void setIMObserver(IIMObserver observer);

    public native void InitIM();

    /**
     * Returns nothing; IIMObserver declares onLoginStatusCallback for login status.
     */
    public native void Login(String uid, String version, String extra);

    public native void Logout();

    /**
     * Returns a SingleCmdRsp directly, whereas SendIMSingleCommandAsync returns only a sequence
     * number, and IIMObserver declares onSendIMSingleCommandAsyncCallback to carry that call's
     * request, response and code.
     */
    public native SingleCmdRsp SendIMSingleCommand(SingleCmdReq singleCmdReq, int timeOut);

    public native GetConvListResponse  GetLocalConvList();

    /**
     * The local conversation methods name a conversation by a convType and targetId pair.
     */
    public native GetConvResponse QueryLocalConv(int convType, String targetId);

    public native BaseResponse CreateLocalConv(int convType, String targetId);

    public native BaseResponse DelLocalConv(int type, String targetId);

    public native BaseResponse UpdateLocalConvTop(int convType, String targetId, boolean top);

    public native BaseResponse UpdateLocalConvNotdisturb(int convType, String targetId, boolean notDisturb);

    public native BaseResponse UpdateLocalConvReadSeq(int convType, String targetId, long seq);

    public native BaseResponse UpdateRemoteConvTop(int convType, String targetId, boolean top);

    public native BaseResponse UpdateRemoteConvNotdisturb(int convType, String targetId, boolean notDisturb);

    /**
     * Unlike the local form, this one takes a second sequence, seqid, beside seq.
     */
    public native BaseResponse UpdateRemoteConvReadSeq(int convType, String targetId, long seq, long seqid);

    /**
     * The Build methods wrap a content object into an IMMessage for SendIMMessage; content can
     * come from CreateCustomContent or CreateTextContent.
     */
    public native IMMessage BuildSingleMessage(BaseContent baseContent, String targetId, int targetPlatform, String targetAppid);

    public native IMMessage BuildGroupMessage(BaseContent baseContent, long gid);

    public native IMMessage BuildRoomMessage(BaseContent baseContent,  long roomid);

    public native SendMessageResponse SendIMMessage(IMMessage baseMessage);

    public native CustomContent CreateCustomContent(String custom);

    public native TextContent CreateTextContent(String text);

    /**
     * History pulls take a starting seqid and a size; the single form names its peer by string id,
     * the group and room forms by long id.
     */
    public native PullHisMessageResponse PullHisSingleMessage(String targetId, long seqid, int size);

    public native GetGroupListResponse GetGroupList();

    public native GetGroupMemberResponse GetGroupMember(long gid);

    public native GetGroupInfoResponse GetGroupInfo(long gid);

    public native CreateGroupResponse CreateGroup(CreateGroupInfo createGroupInfo);

    public native BaseResponse DeleteGroup(long gid);

    /**
     * addAccounts is a TreeSet, so the accounts arrive sorted and without duplicates.
     */
    public native BaseResponse AddGroupMember(long gid, TreeSet<String> addAccounts);

    public native PullHisMessageResponse PullHisGroupMessage(long gid, long seqid, int size);

    public native PullHisMessageResponse PullHisRoomMessage(long roomid, long seqid, int size);

    public native JoinRoomResponse JoinRoom(long roomid, String name, String pwd);

    public native BaseResponse SetRoomName(long roomid, String nickName);

    public native BaseResponse SetRoomPassword(long roomid, String pwd);

    public native BaseResponse SetRoomMemberMaxSize(long roomid, int maxSize);

    public native GetRoomInfoResponse GetRoomInfo(long roomid);

    public native GetRoomMemberResponse GetRoomMember(long roomid);

    public native RoomCmdRsp SendIMRoomCommand(RoomCmdReq roomCmdReq, int timeOut);

    /**
     * The single form names its peer by targetId and targetAppid, the group form by a long id;
     * both take seqId, size and unreadCount.
     */
    public native PullHisMessageResponse GetLocalSingleMessage(String targetId, String targetAppid, long seqId, int size, int unreadCount);

    public native PullHisMessageResponse GetLocalGroupMessage(long targetId, long seqId, int size, int unreadCount);

    public native IMMessage QueryLocalSingleMessage(long id);

    public native BaseResponse UpdateLocalSingleMessage(long id, IMMessage message);

    public native BaseResponse DeleteLocalSingleMessage(long id);

    public native BaseResponse DeleteLocalAllSingleMessage();

    /**
     * Returns a bare int rather than a BaseResponse, so no code or message comes with it, as with
     * the other int-returning queries below.
     */
    public native int GetLocalSingleMessageNum(String targetId, String targetAppid);

    public native LoginPlatformResponse GetLoginPlatform(String targetId);

    public native PullHisRoomCmdRsp PullHisRoomCommand(PullHisRoomCmdReq pullHisRoomCmdReq);

    public native SendIMSingleCommandAsyncRsp SendIMSingleCommandAsync(SingleCmdReq singleCmdReq, int timeOut);

    /**
     * The ByTime deletes take an int time, the same type as IMMessage.time.
     */
    public native BaseResponse DeleteLocalSingleMessageByTime(int time);

    public native BaseResponse DeleteLocalAllGroupMessage();

    public native BaseResponse DeleteLocalGroupMessage(long targetId);

    public native BaseResponse DeleteLocalGroupMessageByTime(int time);

    public native void SetDbPath(String dbPath);

    /**
     * msgidSet is a TreeSet, so ids are unique and in ascending order.
     */
    public native BaseResponse SetSingleReceipt(TreeSet<Long> msgidSet, String userid);

    public native int GetSingleReceipt(long msgid);

    public native int GetSingleUnreadCount(String targetId, String targetAppid);

    public native int GetAllSingleUnreadCount();

    public native BaseResponse MarkSingleAllMessagesAsRead(String targetId, String targetAppid);

    public native void SetIMFeatureAndMode(int mode, int netmode);

    public native  boolean GetIsBind();

    public native BaseResponse DeleteRoom(long roomid);

    public native BaseResponse DeleteLocalSingleMessageByUid(String targetId, String targetAppid);

    public native GetRoomListResponse GetRoomList();

    public native BaseResponse QuitRoom(long roomid);

    /**
     * tags is a TreeSet, so each tag is passed once; SetUserPrivateInfo below takes its values as
     * a TreeMap ordered by key.
     */
    public native UserPrivateInfoResponse GetUserPrivateInfo(String userId, int reqType,  TreeSet<String> tags);

    public native BaseResponse SetUserPrivateInfo(TreeMap<String, String> privateInfoTreeMap);

    public native GetRoomMemberSizeResponse GetRoomMemberSize(long roomid);

    public native JsonRsp GetUserExtraInfo(String targetId, int platform);

    /**
     * Returns the same GetRoomMemberResponse type as GetRoomMember, narrowed by syncSeq, platform
     * and the asc flag.
     */
    public native GetRoomMemberResponse GetRoomMemberBySeq(long roomid, long syncSeq, int platform, boolean asc);

    public native CreateRoomResponse CreateRoom(CreateRoomInfo createRoomInfo);

    public native PullHisMessageResponse PullHisRoomRecentMsg(long roomid, int size);
}
