/*
 * Function object holding one removed device; each call to invoke hands that same device to the
 * given observer's onDeviceRemoved.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

import com.fenranor.maxme.model.MaxDeviceInfo

/**
 * 通知观察者设备已移除。
 *
 * @property device 被移除的设备信息。
 */
internal class DeviceRemovedNotifier(
    private val device: MaxDeviceInfo,
) : (IMediaEngine.IDeviceObserver) -> Unit {

    override fun invoke(it: IMediaEngine.IDeviceObserver) {
        it.onDeviceRemoved(device)
    }
}
