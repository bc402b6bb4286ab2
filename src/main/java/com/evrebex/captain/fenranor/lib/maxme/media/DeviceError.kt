/*
 * Pairs a device with its error code and passes both, device first, to a device observer's
 * onDeviceError when invoked.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

import com.fenranor.maxme.model.MaxDeviceInfo
import com.fenranor.maxme.model.MaxRet

internal class DeviceError(
    private val device: MaxDeviceInfo,
    private val errorCode: MaxRet
) : (IMediaEngine.IDeviceObserver) -> Unit {

    override fun invoke(observer: IMediaEngine.IDeviceObserver) {
        observer.onDeviceError(device, errorCode)
    }

}
