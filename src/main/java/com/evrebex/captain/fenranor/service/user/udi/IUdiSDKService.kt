/*
 * Declares the camera control contract for devices using the UDI SDK. It has a Boolean support
 * check, fetch operations that return nothing so their results must be published elsewhere, and
 * update requests for mode, zoom and movement.
 */
package com.evrebex.captain.fenranor.service.user.udi

import com.evrebex.captain.fenranor.model.media.mediaconfig.CameraMode
import com.evrebex.captain.fenranor.model.udisdk.MoveAction
import com.evrebex.captain.fenranor.model.udisdk.ZoomAction
import com.evrebex.captain.fenranor.service.IService

interface IUdiSDKService : IService {

    fun isDeviceSupportUdi(): Boolean

    fun getDeviceCapabilities()

    fun getSelectedCameraMode()

    fun getSystemCameraInfo()

    fun updateCameraMode(mode: CameraMode)

    fun updateCameraZoom(action: ZoomAction)

    fun updateCameraMove(action: MoveAction)
}
