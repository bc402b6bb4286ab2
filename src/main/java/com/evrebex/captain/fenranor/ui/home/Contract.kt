/*
 * Declares the callback contracts between the home screen UI and whatever applies camera and
 * picture settings, and holds no behaviour itself. Most picture settings come as an on/get pair.
 * The on method receives the user's change, and the get method reports the current value so the UI
 * can show the right state when it opens. Camera mode instead has a click handler and an update
 * request, and the move and zoom requests have no getters.
 */
package com.evrebex.captain.fenranor.ui.home

import com.evrebex.captain.fenranor.model.media.mediaconfig.CameraMode
import com.evrebex.captain.fenranor.model.udisdk.MoveAction
import com.evrebex.captain.fenranor.model.udisdk.ZoomAction
import com.evrebex.captain.fenranor.ui.IView

/**
 * Only groups nested interfaces; it has no members of its own.
 */
interface  Contract {

    /**
     * Adds nothing to IView and works only as a type marker for the content view.
     */
    interface IContentView: IView

    /**
     * 前置、侧面摄像头切换选择接口
     */
    interface ICameraSelectedDelegate {
        /**
         * 切换前置、侧面摄像头回调
         */
        fun onCameraSelected(index: Int)

        /**
         * 获取当前摄像头选中
         */
        fun getCameraSelectedIndex(): Int
    }

    /**
     * 图片设置属性切换接口
     */
    interface IVideoPictureSettingDelegate {
        /**
         * 图像翻转镜像开关回调
         * @param enable true-开启；false-关闭
         */
        fun onMirrorConfigEnabled(enable: Boolean)

        /**
         * 获取"图像镜像翻转"开关回调接口
         * @return true-开启图像翻转镜像；false-关闭图像翻转镜像
         */
        fun getMirrorConfigEnabled(): Boolean

        /**
         * 自主聚焦开关回调
         * @param enable true-开启；false-关闭
         */
        fun onSelfActiveEnabled(enable: Boolean)

        /**
         * 获取自主聚焦开关回调接口
         */
        fun getSelfActiveEnabled(): Boolean

        /**
         * 平台自己实现的模式处理方法
         * @param mode 当前选中的模式
         */
        fun onCameraModeClicked(mode: CameraMode)

        /**
         * 更新当前可使用的模式
         * @param mode 需要当前选中的模式
         */
        fun requestUpdatePlatformMode(mode: CameraMode)

        /**
         * 是否开启USB摄像头设置
         * @param enable true-开启；false-关闭
         */
        fun onUsbCameraSettingEnabled(enable: Boolean)

        /**
         * 获取是否开启USB摄像头设置
         * @return true-开启；false-不开启
         */
        fun getUsbCameraSettingEnabled(): Boolean

        /**
         * 本地预览是否启用
         */
        fun onHomeLocalPreviewEnabled(enable: Boolean)

        /**
         * 获取本地预览启用状态
         */
        fun getHomeLocalPreviewEnabled(): Boolean

        /**
         * Forwards a movement request to the delegate; no getter is declared, so no movement state
         * can be read back through this interface.
         */
        fun requestCameraMove(action: MoveAction)

        /**
         * Forwards a zoom request in the same way as requestCameraMove, also with no matching
         * getter.
         */
        fun requestCameraZoom(action: ZoomAction)
    }
}
