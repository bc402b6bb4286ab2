/*
 * Wraps an RtmqBase connection and an RtmqIM session, logging SDK callbacks and relaying
 * connection events and incoming chat messages to optional listeners. init registers both SDK
 * observers before starting the base connection, and deInit calls exit on that connection.
 * Listeners are nullable properties, set directly or through the setters, and are read when each
 * callback fires, so events arriving before a listener is set are only logged. joinRoom gets its
 * response back from the call itself and logs it.
 */
package com.fenranor.karen

import com.synevel.logger.AppLogger
import com.fenranor.karen.model.Auth
import com.renvivex.rtmq.base.jni.IBaseObserver
import com.renvivex.rtmq.base.jni.RtmqBase
import com.renvivex.rtmq.base.jni.RtmqContext
import com.renvivex.rtmq.im.jni.Conversation
import com.renvivex.rtmq.im.jni.IIMObserver
import com.renvivex.rtmq.im.jni.IMMessage
import com.renvivex.rtmq.im.jni.IMNotify
import com.renvivex.rtmq.im.jni.RoomCmdData
import com.renvivex.rtmq.im.jni.RtmqIM
import com.renvivex.rtmq.im.jni.SingleCmdData
import com.renvivex.rtmq.im.jni.SingleCmdReq
import com.renvivex.rtmq.im.jni.SingleCmdRsp

import java.util.ArrayList

class KarenIM {
    /**
     * Read on every connect or disconnect callback; while null, those events are only logged.
     */
    var mIMConnectListener: IIMConnectListener? = null
    /**
     * Only onIMMessage is invoked on this listener, from onIMMessageCallback.
     */
    var mIMMessageListener: IIMMessageListener? = null
    private val mRtmqBase = RtmqBase()

    private val mRtmqIM = RtmqIM()

    companion object {
        private const val TAG = "KarenIM"
    }

    /**
     * Turns a null token or message into an empty string, because IIMConnectListener takes
     * non-null Strings.
     */
    private val mBaseObserver = object : IBaseObserver {
        override fun onConnectCallback(cid: String?, token: String?) {
            // The token is masked so credentials stay out of logs.
            AppLogger.infoWithTag(TAG, "onConnect cid = ${cid}, token = ***")
            mIMConnectListener?.onConnect(cid, token ?: "")
        }

        override fun onLogCallback(
            file: String?,
            line: Int,
            func: String?,
            severity: Int,
            content: String?
        ) {
            AppLogger.infoWithTag(
                TAG,
                "[" + severity + " " + file + "(" + line + ") " + func + "] " + content
            )
        }

        override fun onDisconnectCallback(errorCode: Int, message: String?) {
            AppLogger.infoWithTag(TAG, "onDisconnect errorCode = ${errorCode}, message = ${message}")
            mIMConnectListener?.onDisconnect(errorCode, message ?: "")
        }

    }

    /**
     * Apart from onIMMessageCallback, every override here only logs and forwards nothing.
     */
    private val mIMObserver = object : IIMObserver {
        override fun onConvUpdateCallback(convList: ArrayList<Conversation>?) {
            AppLogger.infoWithTag(TAG, "onConvUpdateCallback")
        }

        override fun onLoginStatusCallback(code: Int) {
            AppLogger.infoWithTag(TAG, "onLoginStatusCallback code = ${code}")
        }

        override fun onLogoutStatusCallback(code: Int) {
            AppLogger.infoWithTag(TAG, "onLogoutStatusCallback code = ${code}")
        }

        override fun onSendIMSingleCommandAsyncCallback(
            req: SingleCmdReq?,
            rsp: SingleCmdRsp?,
            status: Int,
            sequenceNumber: Long
        ) {
            AppLogger.infoWithTag(
                TAG,
                "onSendIMSingleCommandAsyncCallback status = $status sequenceNumber: $sequenceNumber"
            )
        }

        override fun onIMNotifyCallback(notify: IMNotify, context: RtmqContext) {
            AppLogger.infoWithTag(
                TAG,
                "onIMNotify notify id = " + notify.notifyId + ", data = " + notify.notifyData + " traceId: " + context.traceId
            )
        }

        override fun onIMLogCallback(
            file: String,
            line: Int,
            func: String,
            severity: Int,
            content: String?
        ) {
            AppLogger.verboseWithTag(
                TAG,
                "onIMLog file=" + file + ", line=" + line + ", func=" + func + ", content=" + content
            )
        }

        override fun onIMSingleCommandCallback(data: SingleCmdData, context: RtmqContext) {
            AppLogger.infoWithTag(TAG, "onIMSingleCommand fromUid: ${data.fromUid} traceId: ${context.traceId}")
        }

        override fun onIMRoomCommandCallback(data: RoomCmdData, context: RtmqContext) {
            AppLogger.infoWithTag(TAG, "onIMRoomCommand fromUid: ${data.fromUid} traceId: ${context.traceId}")
        }

        override fun onIMMessageCallback(msg: IMMessage, context: RtmqContext) {
            AppLogger.infoWithTag(TAG, "onIMMessage fromName: ${msg.fromName} traceId: ${context.traceId}")
            // The RtmqContext is not passed on, so its traceId is only available in the log line
            // above.
            mIMMessageListener?.onIMMessage(msg)
        }

    }

    /**
     * The platform value and the serialized auth JSON are passed unchanged to RtmqBase.init; pwd
     * is masked in the log.
     */
    fun init(
        host: String, appId: String, cid: String, uid: String, pwd: String,
        platform: Int,
        auth: Auth
    ) {
        AppLogger.infoWithTag(TAG, "init host: $host appId: $appId cid: $cid uid: $uid pwd: *** platform:$platform ")
        AppLogger.verboseWithTag(TAG, "init auth userType: ${auth.userType}")
        // Both observers are set before RtmqBase.init, so any callback raised during or right
        // after init has a receiver.
        mRtmqBase.setBaseObserver(mBaseObserver)
        mRtmqIM.setIMObserver(mIMObserver)
        // The result is only logged and not returned, so callers cannot check it here.
        val result = mRtmqBase.init(host, appId, cid, uid, pwd, platform, auth.create())
        AppLogger.infoWithTag(TAG, "init result: $result")
    }

    /**
     * Calls exit on the base connection only; the observers and listeners stay assigned.
     */
    fun deInit() {
        AppLogger.infoWithTag(TAG, "deInit")
        mRtmqBase.exit()
        AppLogger.infoWithTag(TAG, "deInit end")
    }

    /**
     * Same effect as assigning mIMConnectListener directly, with an added log line.
     */
    fun setConnectListener(listener: IIMConnectListener) {
        AppLogger.infoWithTag(TAG, "setConnectListener listener: $listener")
        this.mIMConnectListener = listener
    }

    fun setMessageListener(listener: IIMMessageListener) {
        AppLogger.infoWithTag(TAG, "setMessageListener listener: $listener")
        mIMMessageListener = listener
    }

    /**
     * Passes null as the third JoinRoom argument; the returned response is logged, and the method
     * returns nothing.
     */
    fun joinRoom(roomId: Long, password: String) {
        AppLogger.infoWithTag(TAG, "joinRoom roomId: $roomId password:***")

        val rsp = mRtmqIM.JoinRoom(roomId, password, null)
        AppLogger.infoWithTag(
            TAG,
            "rsp traceId=" + rsp.traceId + ", code=" + rsp.code + ", status=" + rsp.muteStatus + ", time=" + rsp.muteTime
        )
    }
}
