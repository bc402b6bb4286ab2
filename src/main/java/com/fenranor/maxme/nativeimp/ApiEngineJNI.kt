/*
 * Sets up the native RTC engine once per process and holds the EGL contexts that native code uses
 * for rendering and video coding. initApiEngine checks the storage and microphone permissions,
 * passes the local EGL context and options to native code, sends the shared contexts to the native
 * modules, gives RoomJNI the context, registers a receiver for the two camera broadcasts, and only
 * then marks the engine as initialised. The broadcast observer branches on that flag. Once the
 * flag is set, a camera-working broadcast refreshes the camera list, calls switchCamera and
 * reports a camera to the DeviceJNI observer. Before it is set, the observer waits up to 500 ms
 * and only refreshes the list.
 */
package com.fenranor.maxme.nativeimp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.fenranor.maxme.MaxOption
import com.fenranor.maxme.MaxParameters
import com.fenranor.maxme.implement.broadcast_receiver.SystemBroadcastReceiver
import com.fenranor.maxme.model.MaxDNSConfig
import com.fenranor.maxme.model.MaxDeviceInfo
import com.fenranor.maxme.model.MaxDeviceType
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.model.MaxVersionInfo
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.webrtc.EglBase
import org.webrtc.Logging

object ApiEngineJNI {

    private var TAG = "ApiEngineJNI"

    private val loggingJNI = LoggingJNI()

    init {
        // Referencing the LoadLibrary object runs its initializer, so the native library is loaded
        // before any external function in this object is called.
        LoadLibrary
    }

    /**
     * Set only as the last step of initApiEngine; read by initApiEngine and by the broadcast
     * observer.
     */
    private val mIsInited : AtomicBoolean =  AtomicBoolean(false)

    /**
     * Root context; the local and remote contexts below are created sharing it.
     */
    private val mRootEgl = EglBase.create()
    /**
     * Passed to initRtcEngine, set as the engine's EGL context and used as the encoder context.
     */
    private val mLocalEgl = EglBase.create(mRootEgl.eglBaseContext)
    /**
     * Used only as the decoder context in setMediaCodecContext and returned by
     * getRemoteEglContext.
     */
    private val mRemoteEgl = EglBase.create(mRootEgl.eglBaseContext)

    private val mEngineLock = Object()

    private const val COM_ANDROID_INTENT_ACTION_CAMERA_WORKING =
        "com.android.intent.action.CAMERA_WORKING"
    private const val COM_ANDROID_INTENT_ACTION_CAMERA_NOT_WORKING =
        "com.android.intent.action.CAMERA_NOT_WORKING"

    /**
     * True once a camera-working broadcast has been handled; a camera-not-working broadcast clears
     * it, so the next working broadcast is handled again. Only OnReceive reads or writes it.
     */
    private var mBroadcastEventStateNotified = false

    /**
     * Guards the wait in the not-initialised branch of OnReceive; nothing in this object signals
     * the condition, so the wait ends by timeout, interrupt or spurious wakeup.
     */
    private val lock = ReentrantLock()
    private val condition = lock.newCondition()

    private val mBroadcastObserver = object : SystemBroadcastReceiver.ISystemBroadcastReceiverObserver {

        override fun OnReceive(context: Context?, intent: Intent) {
            LoggingJNI.d(TAG, "receive system broadcast msg: " + intent.action!!)
            // Any action other than the two camera actions falls through and is ignored.
            when {
                intent.action == COM_ANDROID_INTENT_ACTION_CAMERA_NOT_WORKING -> {
                    mBroadcastEventStateNotified = false
                }
                intent.action == COM_ANDROID_INTENT_ACTION_CAMERA_WORKING -> {
                    // Repeated working broadcasts with no not-working one in between are logged
                    // and dropped.
                    if (mBroadcastEventStateNotified) {
                        LoggingJNI.d(
                            TAG,
                            "receive system broadcast msg: " + intent.action!! + ", and ignoring"
                        )
                    } else {
                        mBroadcastEventStateNotified = true

                        // Engine ready: refresh the camera list, call switchCamera with -1, then
                        // report a device named Camera 0 of camera type.
                        if (mIsInited.get()) {
                            LoggingJNI.d(TAG, "update cameras ")
                            DeviceJNI.updateCameras()
                            DeviceJNI.switchCamera(-1)
                            val info = MaxDeviceInfo()
                            info.name = "Camera 0"
                            info.type = MaxDeviceType.DEVICE_TYPE_CAMERA
                            // No event is sent if no observer has been set through
                            // DeviceJNI.setDeviceObserver.
                            DeviceJNI.getDeviceObserver()?.let {
                                it.onDeviceAdded(info);
                            };
                        }else {
                            // Engine not initialized yet: wait briefly before refreshing the camera list
                            lock.withLock {
                                try {
                                    // Blocks the thread delivering the broadcast for up to 500 ms;
                                    // an interrupt is only printed and updateCameras runs either
                                    // way. No device event is sent on this path, and the flag
                                    // stays true, so a later working broadcast is ignored until a
                                    // not-working one arrives.
                                    condition.await(500, TimeUnit.MILLISECONDS)
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }
                                LoggingJNI.d(TAG, "update cameras after await")
                                DeviceJNI.updateCameras()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Registered in initApiEngine with a filter that matches only the two camera actions.
     */
    private val mBroadcastReceiver = SystemBroadcastReceiver(mBroadcastObserver)


    /**
     * Called only from initApiEngine, with the local EGL context and the microphone permission
     * result.
     */
    private external fun initRtcEngine(
        pContext: Context,
        glcontext: EglBase.Context,
        options: MaxOption,
        micPermission: Boolean
    )

    external fun init(pParam: MaxParameters): Boolean

    external fun setDNSConfig(configs: Map<Int, MaxDNSConfig>)

    external fun authenticate(token: String, nickname: String): MaxRet

    external fun authenticate(token: String, nickname: String, deviceSn: String): MaxRet

    external fun updateNicknameAndAvatar(nickname: String, avatar: String): MaxRet

    external fun updateToken(token: String): MaxRet

    /**
     * Neither uninit nor deinitApiEngine resets mIsInited, so a later initApiEngine call does not
     * run its setup again.
     */
    external fun uninit()

    external fun deinitApiEngine()

    private external fun setEGLContext(glcontext: EglBase.Context)

    /**
     * Called from initModules and resetEGLContext; the encoder gets the local context and the
     * decoder the remote one.
     */
    private external fun setMediaCodecContext(encContext: EglBase.Context, decContext: EglBase.Context)

    internal fun getLocalEglContext(): EglBase.Context {
        return mLocalEgl.eglBaseContext
    }

    internal fun getRemoteEglContext(): EglBase.Context {
        return mRemoteEgl.eglBaseContext
    }

    external fun getVersion(): MaxVersionInfo

    external fun setMediaProjectionPermissionResultData(data: Intent)

    /**
     * Runs its setup only while mIsInited is false; because the flag is set at the end, later
     * calls return at once.
     */
    fun initApiEngine(pContext: Context, options: MaxOption) {
        if (!mIsInited.get()) {
            Logging.injectLoggable(loggingJNI, Logging.Severity.LS_INFO)
            var logPrivilege = false
            // A result of 0 is PackageManager.PERMISSION_GRANTED; the storage result is only
            // logged, while the microphone result is passed to the engine.
            val permission_state = pContext
                .checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            if (permission_state == 0) {
                logPrivilege = true
            }

            var microphonePermission = false
            val permission_state_audio = pContext
                .checkCallingOrSelfPermission("android.permission.RECORD_AUDIO")
            if (permission_state_audio == 0) {
                microphonePermission = true
            }
            // The native engine is created with the local EGL context first; initModules then sets
            // the same context again, along with the codec pair.
            initRtcEngine(pContext, mLocalEgl.eglBaseContext, options, microphonePermission)
            initModules()
            RoomJNI.setContext(pContext)
            LoggingJNI.d(
                TAG,
                "WRITE_EXTERNAL_STORAGE privilege:" + logPrivilege + ", log dir: " + options.logPath
            )
            LoggingJNI.d(TAG, "microphone permission:" + microphonePermission)


            // Listen for camera availability broadcasts
            val filter = IntentFilter()
            filter.addAction(COM_ANDROID_INTENT_ACTION_CAMERA_WORKING)
            filter.addAction(COM_ANDROID_INTENT_ACTION_CAMERA_NOT_WORKING)
            pContext.registerReceiver(mBroadcastReceiver, filter)
            LoggingJNI.d(TAG, "register system broadcast reveiver: ")

            // Set last, so a camera broadcast that arrives during setup takes the not-initialised
            // branch of OnReceive.
            mIsInited.set(true)
        }
    }

    /**
     * Does the same work as resetEGLContext; the EglBase objects are created once, so both send
     * the same contexts every time.
     */
    private fun initModules() {
        val lastsharedContext = mLocalEgl.eglBaseContext
        setEGLContext(lastsharedContext)
        setMediaCodecContext(mLocalEgl.eglBaseContext, mRemoteEgl.eglBaseContext)
    }

    /**
     * Sends the unchanged local and remote contexts to native code again, exactly as initModules
     * does during setup.
     */
    fun resetEGLContext() {
        val lastsharedContext = mLocalEgl.eglBaseContext
        setEGLContext(lastsharedContext)
        setMediaCodecContext(mLocalEgl.eglBaseContext, mRemoteEgl.eglBaseContext)
    }
}
