/*
 * Declares the camera-control operations. Callers can query the parameter ranges, the current mode
 * and the capability list, and can switch mode, move, zoom or turn the camera on or off. Mode and
 * enable changes return an Int status, while move and zoom return a nullable BoundaryResponse.
 */
package com.evrebex.captain.fenranor.lib.udisdk

import com.evrebex.captain.fenranor.model.udisdk.BoundaryResponse
import com.evrebex.captain.fenranor.model.udisdk.SyneVelCameraInfo
import com.evrebex.captain.fenranor.model.udisdk.MoveRequestBody
import com.evrebex.captain.fenranor.model.udisdk.PlatformModeOption
import com.evrebex.captain.fenranor.model.udisdk.ZoomRequestBody
import java.util.ArrayList

/**
 * UdiSDK接口协议
 */
interface IUdiSDKEngine {
    /**
     * Returns nothing, so this signature cannot report a setup failure.
     */
    fun initUdiEngine()

    //获取摄像头参数范围
    fun getSystemCameraInfo(): SyneVelCameraInfo?

    //获取当前摄像头模式
    fun getSelectedCameraMode(): PlatformModeOption?

    //摄像头切换
    fun updatePlatformMode(info: PlatformModeOption): Int

    //移动、放大
    fun updatePlatformMove(info: MoveRequestBody): BoundaryResponse?

    //变焦
    fun updatePlatformZoom(info: ZoomRequestBody): BoundaryResponse?

    //打开/关闭摄像头
    fun updatePlatformEnable(enable: Boolean): Int

    //获取所有能力值
    fun getDeviceCapabilities(): ArrayList<String>?
}
