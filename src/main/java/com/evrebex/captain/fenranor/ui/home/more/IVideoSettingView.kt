/*
 * Declares what the video settings screen offers its presenter. This covers camera availability
 * and switching, the camera name list, capability-based mode options, mirror and local preview
 * state, failure and occupation notices, and focus routing for remote navigation. The presenter
 * also hands in two delegates, one for picture settings and one for camera selection, which the
 * screen uses to report user actions back.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.view.SurfaceView

import com.evrebex.captain.fenranor.model.media.mediaconfig.CameraMode
import com.evrebex.captain.fenranor.model.udisdk.DeviceCapability
import com.evrebex.captain.fenranor.ui.IView
import com.evrebex.captain.fenranor.ui.home.Contract.ICameraSelectedDelegate
import com.evrebex.captain.fenranor.ui.home.Contract.IVideoPictureSettingDelegate

/**
 * Several calls concern the same control. setCameraListEnable toggles the camera selector, and
 * updateEnterFullScreenBtnFocusDownId takes that selector's enabled state. When the selector is
 * disabled, down-navigation from the full-screen button lands on the mirror switch instead.
 */
interface IVideoSettingView : IView {

    /**
     * 设置摄像头是否可用
     *
     * @param isOpen true，相机可用；false，相机不可用
     */
    fun setUsbCameraSettingEnable(isOpen: Boolean)

    /**
     * 设置是否会议中
     *
     */
    fun setInMeeting(inMeeting: Boolean)

    /**
     * 设置摄像头列表数据
     */
    fun setCameraListData(cameraListData: ArrayList<String>)

    /**
     * 初始化镜像设置
     *
     * @param isOpen true，启动镜像；false，关闭镜像
     */
    fun setLocalMirror(isOpen: Boolean)

    /**
     * 设置本地预览信息
     */
    fun setHomeLocalPreview(isOpen: Boolean)

    /**
     * 显示本地视频预览
     *
     * @param surfaceView SurfaceView
     */
    fun showLocalPreview(surfaceView: SurfaceView)

    /**
     * 初始化摄像头模式
     *
     * @param list 摄像头模式数组
     */
    fun initCameraModeItems(list: List<DeviceCapability>)

    /**
     * 显示摄像头默认选中列表
     *
     * @param mode 摄像头模式
     */
    fun showCameraModeDefaultSelect(mode: CameraMode)

    /**
     * 设置当前选中的摄像头
     *
     */
    fun updateSelectCamera(index: Int)

    /**
     * 自动推论可用
     */
    fun setSelfActive(isOpen: Boolean)

    /**
     * 设置可否切换摄像头
     */
    fun setCameraListEnable(enable: Boolean)

    /**
     * 切换摄像头失败
     */
    fun selectCameraFailed()

    /**
     * 设置摄像头被占用
     */
    fun onCameraOccupied(occupied: Boolean)

    /**
     * 更新摄像头控制面板可视状态
     * @param visible true：显示摄像头控制面板；false：隐藏摄像头控制面板
     */
    fun updateCameraControlVisible(visible: Boolean)

    /**
     * 设置视频图像设置代理
     */
    fun setVideoPictureSettingDelegate(delegate: IVideoPictureSettingDelegate)

    /**
     * 设置摄像头选中的代理
     */
    fun setCameraSelectedDelegate(delegate: ICameraSelectedDelegate)

    /**
     * 更新摄像头选择列表可视化状态
     */
    fun updateCameraModeVisible(visible: Boolean)

    /**
     * 1. 如果摄像头选择框可用，更新上下点击跳转到摄像头选择框
     * 2. 如果摄像头选择框不可用，更新上下点击跳转到镜像设置开关
     *
     * @param isCameraListEnable 摄像头选择框是否可用
     */
    fun updateEnterFullScreenBtnFocusDownId(isCameraListEnable: Boolean)
}
