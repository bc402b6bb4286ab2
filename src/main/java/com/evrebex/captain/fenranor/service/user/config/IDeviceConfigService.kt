/*
 * Exposes a single operation for fetching and applying the device configuration.
 */
package com.evrebex.captain.fenranor.service.user.config

import com.evrebex.captain.fenranor.service.IService

interface IDeviceConfigService : IService {
    fun getDeviceConfig()
}
