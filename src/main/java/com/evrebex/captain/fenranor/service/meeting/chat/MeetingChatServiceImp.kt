/*
 * Connects the meeting to an instant-messaging service while this service is resumed, and turns
 * incoming text messages into chat entries. onResumed picks the IM server, either from the device
 * config when privatization is on or from the selected server config. It then registers connect
 * and message listeners on mKarenIM and only after that calls init. When a connection is reported,
 * the connect listener looks up the chat room for the meeting session and the local member, then
 * joins it. Incoming type 1 messages are handled through runOnServiceThread and update mChatInfo's
 * message list, notify queue or unread flag. onPaused shuts the client down with deInit and clears
 * chatRoomInfo.
 */
package com.evrebex.captain.fenranor.service.meeting.chat

import com.evrebex.captain.fenranor.lib.call.model.ChatRoomInfo
import com.evrebex.captain.fenranor.lib.room.IRoomEngine
import com.evrebex.captain.fenranor.lib.server.model.IMServer
import com.evrebex.captain.fenranor.model.app.BackdoorEnable
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.config.ServerConfig
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.model.meeting.chat.ChatMessage
import com.evrebex.captain.fenranor.model.meeting.chat.MsgExtra
import com.evrebex.captain.fenranor.model.meeting.chat.MsgFromName
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.synevel.logger.AppLogger
import com.google.gson.Gson
import com.fenranor.karen.IIMConnectListener
import com.fenranor.karen.IIMMessageListener
import com.fenranor.karen.KarenIM
import com.fenranor.karen.model.Auth
import com.renvivex.rtmq.im.jni.IMMessage
import com.renvivex.rtmq.im.jni.IMNotify
import com.renvivex.rtmq.im.jni.RoomCmdData
import com.renvivex.rtmq.im.jni.SingleCmdData
import com.renvivex.rtmq.im.jni.TextContent
import java.util.concurrent.ScheduledExecutorService

class MeetingChatServiceImp(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mMeetingInfo: MeetingInfo,
        private val mChatInfo: ChatInfo,
        private val mUserInfo: UserInfo,
        private val mMenuInfo: MenuInfo,
        private val mRoomEngine: IRoomEngine,
        private val mTempPersistent: TempPersistent,
        private val deviceConfigInfo: DeviceConfigInfo,
        @BackdoorEnable
        private val mBackdoorEnable: Boolean,
        @ServerConfig
        private val mConfig: ConfigModel,
) : ReactiveService(serviceThread, workerThread), IMeetingChatService {

    companion object {
        private const val TAG = "MeetingChatServiceImp"
    }
    /**
     * One client instance serves every resume and pause cycle: onResumed registers the listeners
     * again each time, and onPaused calls deInit.
     */
    val mKarenIM = KarenIM()
    /**
     * Set in onConnect and cleared in onPaused, so it is null until the first connect after a
     * resume.
     */
    var chatRoomInfo: ChatRoomInfo? = null

    private val mChatMessageList = ArrayList<ChatMessage>()
    /**
     * Returns the list instance itself rather than a copy, so callers see and can change the same
     * ArrayList this class holds.
     */
    override fun getChatMessageList(): ArrayList<ChatMessage> {
        return mChatMessageList
    }

    override fun onResumed() {
        AppLogger.infoWithTag(TAG, "onResumed")
        // When IM is disabled in the device config, nothing is set up. onPaused has the same
        // guard, so deInit is skipped as well.
        if(!deviceConfigInfo.isImEnable){
            AppLogger.errorWithTag(TAG, "onResumed isImEnable is false")
            return
        }
        val isPrivatization = mTempPersistent.isPrivatization
        // The stored config name chooses the server only when the backdoor is enabled; otherwise
        // the fixed default name is used.
        val configName = if (mBackdoorEnable) {
            mTempPersistent.vcsConfigName
        } else {
            "生产环境"
        }

        // find the server config matching the chosen name
        val config = mConfig.servers.first { it.name == configName }
        val im = config.service.im

        // Privatized deployments take the URL type, host and app id from the device's IM config.
        // Otherwise they come from the im entry of the selected server, with a fallback to
        // IMServer() when that entry is null.
        val imServer = when (isPrivatization) {
            true -> {
                AppLogger.infoWithTag(TAG, "private im config ${deviceConfigInfo.imConfig}")
                IMServer(
                        deviceConfigInfo.imConfig.urlType,
                        deviceConfigInfo.imConfig.host,
                        deviceConfigInfo.imConfig.appId
                )
            }
            false -> {
                if (im != null) {
                    AppLogger.infoWithTag(TAG, "saas im host = ${im.host}, appId = ${im.appId}")
                    IMServer(
                            im.urlType,
                            im.host,
                            im.appId
                    )
                } else {
                    AppLogger.errorWithTag(TAG, "saas im config is null ")
                    IMServer()
                }
            }
        }
        mKarenIM.setConnectListener(object : IIMConnectListener {
            override fun onConnect(cid: String?, token: String) {
                AppLogger.infoWithTag(TAG, "im connect")
                var uid = ""
                // uid ends up as the uid of the last member marked isSelf, or stays empty if no
                // member is marked. It is passed with the session id to look up the room.
                mMeetingInfo.memberList.forEach {
                    if (it.isSelf) {
                        uid = it.uid
                    }
                }
                chatRoomInfo = mRoomEngine.getChatRoomInfo(mMeetingInfo.sessionId, uid)
                // If the room lookup returns null, joinRoom is still called, with id 0 and an
                // empty password.
                mKarenIM.joinRoom(chatRoomInfo?.chatRoomId ?: 0, chatRoomInfo?.chatRoomPassword ?: "")
            }

            override fun onDisconnect(errorCode: Int, message: String) {
                AppLogger.infoWithTag(TAG, "im disconnect errorCode: $errorCode message: $message")
            }
        })

        mKarenIM.setMessageListener(object : IIMMessageListener {
            override fun onIMMessage(msg: IMMessage) {
                // Handling is wrapped in runOnServiceThread instead of running directly inside the
                // listener callback.
                runOnServiceThread {
                    AppLogger.infoWithTag(TAG, "onIMMessage msgName = ${msg.fromId}, msgId = ${msg.msgId} " +
                            "content = ${(msg.content as? TextContent)?.text}")
                    // Only msgType 1 is handled; every other type is logged above and then
                    // dropped.
                    when (msg.msgType) {
                        1 -> {
                            // Type 1 messages are expected to carry TextContent, and this cast
                            // fails for any other content.
                            val content = msg.content as TextContent
                            // the extras JSON wraps another JSON carrying the sender's name
                            val msgExtra = Gson().fromJson(content.extras, MsgExtra::class.java)
                            val msgFromName = Gson().fromJson(msgExtra.extras, MsgFromName::class.java)
                            // The timestamp is the local time of receipt, not a time read from the
                            // message.
                            val chatMessage = ChatMessage(
                                    msg.fromId,
                                    msgFromName.name,
                                    content.text,
                                    System.currentTimeMillis())
                            // Every handled message is stored first. With chat notices on, it is
                            // also queued as a notification; otherwise the unread flag is raised
                            // only while the chat window is hidden, and a visible window gets no
                            // flag.
                            mChatInfo.addMessage(chatMessage)
                            if (mChatInfo.isChatNoticeOpen) {
                                mChatInfo.addNotify(chatMessage)
                            } else {
                                if (!mMenuInfo.isChatWindowShow) {
                                    mChatInfo.hasUnreadMessage = true
                                }
                            }
                        }
                    }
                }
            }

            // Notifications, room commands and single commands are received but ignored.
            override fun onIMNotify(notify: IMNotify) {
            }

            override fun onIMRoomCommand(data: RoomCmdData) {
            }

            override fun onIMSingleCommand(data: SingleCmdData) {
            }
        })
        AppLogger.infoWithTag(TAG, "imServer: $imServer")
        // init runs only when both host and app id are non-empty; this also decides whether the
        // IMServer() fallback gets connected.
        if (imServer.host.isNotEmpty() && imServer.appId.isNotEmpty()) {
            // The Auth gets the URL type, and the access token fills both token fields.
            val auth = Auth(
                    imServer.urlType,
                    mUserInfo.accessToken.access_token,
                    mUserInfo.accessToken.access_token
            )
            AppLogger.infoWithTag(TAG, "mKarenIM uid: ${mUserInfo.userId}")
            AppLogger.verboseWithTag(TAG, "mKarenIM auth urlType: ${imServer.urlType}")
            mKarenIM.init(
                    imServer.host,
                    imServer.appId,
                    "",
                    mUserInfo.userId,
                    "",
                    4,
                    auth)
        } else {
            AppLogger.debugWithTag(TAG, "im config is null, host: ${imServer.host} appId: ${imServer.appId}")
        }
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.infoWithTag(TAG, "onPaused")
        if(!deviceConfigInfo.isImEnable){
            AppLogger.errorWithTag(TAG, "onPaused isImEnable is false")
            return
        }
        // deInit is called and chatRoomInfo is cleared; the next onConnect sets it again.
        mKarenIM.deInit()
        chatRoomInfo = null
    }
}
