/*
 * Exposes a single request to turn the device screen on.
 */
package com.evrebex.captain.fenranor.service.app.device

import com.evrebex.captain.fenranor.service.IService

interface IDeviceHALService : IService {
    fun openScreen()
}
