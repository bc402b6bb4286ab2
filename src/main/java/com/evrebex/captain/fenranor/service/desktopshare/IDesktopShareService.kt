/*
 * Contract for starting a screen-share publish from an Intent, extending IService.
 */
package com.evrebex.captain.fenranor.service.desktopshare

import android.content.Intent

import com.evrebex.captain.fenranor.service.IService

interface IDesktopShareService : IService {
    fun startShareScreenPublish(data: Intent)
}
