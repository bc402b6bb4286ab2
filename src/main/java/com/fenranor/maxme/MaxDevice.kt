/*
 * Declares the device-control contract, which MaxApiEngine.device() serves with DeviceJNI. It
 * covers camera open, close, switch and orientation lock, listing of cameras, microphones and
 * speakers, local microphone preview and audio file playback. Device events reach the caller
 * through the registered MaxDeviceObserver.
 */
package com.fenranor.maxme

import com.fenranor.maxme.model.MaxCameraInfo
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.observer.MaxDeviceObserver

interface MaxDevice {
    fun setDeviceObserver(observer: MaxDeviceObserver)

    fun tryOpenCamera(): Boolean

    fun closeCamera(): Boolean

    fun listCameras(): Array<String>

    fun listMicrophones(): Array<String>

    fun listSpeakers(): Array<String>

    fun updateCameras()

    /**
     * 切换摄像头
     * @param index 在枚举设备接口下的索引号
     */
    fun switchCamera(index: Int): MaxRet

    fun startLocalMicPreview(): MaxRet

    fun stopLocalMicPreview(): MaxRet

    /**
     * 播放文件
     * @param path 文件路径
     * @param loop 是否循环播放
     * **/
    fun startPlayAudioFile(path: String, loop: Boolean): Boolean

    /**
     * Counterpart to startPlayAudioFile, and like it reports success as a Boolean.
     */
    fun stopPlayAudioFile(): Boolean

    fun usingCameraInfo(): MaxCameraInfo

    /***
     * 锁定摄像头方向
     * @param lock 是否锁定
     */
    fun lockCameraOrientation(lock: Boolean)

}
