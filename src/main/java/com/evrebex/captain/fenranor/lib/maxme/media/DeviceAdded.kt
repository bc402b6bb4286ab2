/*
 * Holds one device info and hands it to a device observer's onDeviceAdded when invoked.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

import com.fenranor.maxme.model.MaxDeviceInfo

internal class DeviceAdded(
    private val device: MaxDeviceInfo
) : (IMediaEngine.IDeviceObserver) -> Unit {

    override fun invoke(observer: IMediaEngine.IDeviceObserver) {
        observer.onDeviceAdded(device)
    }

}
