/*
 * Exposes the SDK as a single Kotlin object that forwards each call to native-backed
 * implementations. Lifecycle, authentication, token, profile, screen-capture permission and DNS
 * calls go to ApiEngineJNI. The room, device, network-detection and configuration accessors hand
 * out the JNI objects under their public interface types.
 */
package com.fenranor.maxme

import android.content.Context
import android.content.Intent
import com.fenranor.maxme.model.MaxConfiguration
import com.fenranor.maxme.model.MaxDNSConfig
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.model.MaxVersionInfo
import com.fenranor.maxme.nativeimp.ApiEngineJNI
import com.fenranor.maxme.nativeimp.ConfigurationJNI
import com.fenranor.maxme.nativeimp.DeviceJNI
import com.fenranor.maxme.nativeimp.NetDetectionJNI
import com.fenranor.maxme.nativeimp.RoomJNI

object MaxApiEngine {
    fun getVersion(): MaxVersionInfo = ApiEngineJNI.getVersion()
    /**
     * The MaxOption given here configures logging and external media input, and the Android
     * Context is passed on to the native engine along with it.
     */
    fun initSingleton(pContext: Context,op: MaxOption) = ApiEngineJNI.initApiEngine(pContext, op)
    fun uninitSingleton() = ApiEngineJNI.uninit()
    /**
     * Takes the server, site and header settings held in MaxParameters and returns the native
     * engine's success flag.
     */
    fun init(para: MaxParameters): Boolean = ApiEngineJNI.init(para)
    fun uninit() = ApiEngineJNI.uninit()
    fun authenticate(token: String, nickname: String): MaxRet = ApiEngineJNI.authenticate(token, nickname)
    fun authenticate(token: String, nickname: String, deviceSn: String): MaxRet = ApiEngineJNI.authenticate(token, nickname, deviceSn)
    fun updateToken(token: String): MaxRet = ApiEngineJNI.updateToken(token)
    fun updateNicknameAndAvatar(nickname: String,avatar: String): MaxRet = ApiEngineJNI.updateNicknameAndAvatar(nickname, avatar)
    /**
     * Returns the ConfigurationJNI object itself, so this never yields null even though the return
     * type allows it.
     */
    fun configuration(): MaxConfiguration? = ConfigurationJNI
    fun setMediaProjectionPermissionResultData(data: Intent) = ApiEngineJNI.setMediaProjectionPermissionResultData(data)
    fun setDNSConfig(configs: Map<Int,MaxDNSConfig>) = ApiEngineJNI.setDNSConfig(configs)
    /**
     * Each accessor returns the same JNI object on every call, so all callers share one room,
     * device and net-detection instance.
     */
    fun room(): MaxRoom = RoomJNI
    fun device(): MaxDevice = DeviceJNI
    fun netDetection(): MaxNetDetection = NetDetectionJNI
}
