/*
 * Implements MaxDevice mostly through native calls. The only Kotlin state is the device observer,
 * which ApiEngineJNI's broadcast handler reads to report an added camera. usingCameraInfo turns
 * the native camera number into a MaxCameraInfo and caps it at 2.
 */
package com.fenranor.maxme.nativeimp

import com.fenranor.maxme.MaxDevice
import com.fenranor.maxme.model.MaxCameraInfo
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.observer.MaxDeviceObserver

object DeviceJNI : MaxDevice  {
    /**
     * Null until setDeviceObserver is called; each call replaces the previous observer.
     */
    private var mObserver: MaxDeviceObserver? = null

     fun getDeviceObserver() = mObserver

    override fun setDeviceObserver(observer: MaxDeviceObserver) {
        mObserver = observer
    }



    override external fun listMicrophones(): Array<String>

    override external fun listSpeakers(): Array<String>

    override external fun startLocalMicPreview(): MaxRet

    override external fun stopLocalMicPreview(): MaxRet

    external fun nativeCamereInfo(): Int
    override fun usingCameraInfo(): MaxCameraInfo {
        val type = nativeCamereInfo();
        val info = MaxCameraInfo();
        var nativeType = type;
        // Values above 2 are clamped, so native 3 or 5 both become index 2 and the matching type;
        // 0, 1 and negative values pass through unchanged.
        if (type > 2) {
            nativeType = 2;
        }
        info.index = nativeType;
        info.type = MaxCameraInfo.MaxCameraType.getEnum(nativeType);
        return info;
    }

    override external fun updateCameras()

    override external fun tryOpenCamera(): Boolean


    override external fun switchCamera(index: Int): MaxRet

    override external fun closeCamera(): Boolean

    override external fun listCameras(): Array<String>

    override external fun startPlayAudioFile(path: String, loop: Boolean): Boolean

    override external fun stopPlayAudioFile(): Boolean

    override external fun lockCameraOrientation(lock: Boolean)
}
