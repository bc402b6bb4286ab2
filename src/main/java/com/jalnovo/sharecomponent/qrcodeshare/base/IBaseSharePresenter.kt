/*
 * Declares the contract for a QR-code share controller. It is first given a contract Presenter
 * through init and bound to a View. User actions then drive it: generating, updating, starting or
 * cancelling a share, editing the password and opening system settings. Generation progress,
 * success and failure arrive through callbacks that mirror OnShareListener. The listener removal
 * methods take no argument, so a caller cannot choose which listener to drop.
 */
package com.jalnovo.sharecomponent.qrcodeshare.base

import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract.Presenter
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract.View
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo

/**
 * The default values belong to the interface. Password defaults to null in generateQrCode and
 * updateShare, and isSticky defaults to false. Kotlin does not let overriding implementations
 * declare their own defaults, so callers always get these values.
 */
interface IBaseSharePresenter {

    /**
     * 获取业务方的分享密码
     */
    fun getSharePassword(): String?


    /**
     * 获取当前的局域网分享链接的ip
     */
    fun getCurShareConnectIp(): String?

    /**
     * Qr控制器初始化
     */
    fun init(
        presenter: Presenter
    )

    /**
     * 触发生成二维码
     *
     * [password] 设置的分享密码
     */
    fun generateQrCode(password: String? = null)


    /**
     * 进入系统设置界面
     */
    fun goSystemSetting()


    /**
     * 关闭分享，重新选择通道
     */
    fun cancelShare()


    /**
     * 绑定分享界面
     */
    fun attachShareView(view: View, isSticky: Boolean = false)

    /**
     * 释放资源
     */
    fun release()


    /**
     * 取消修改密码
     */
    fun cancelSetPassword()

    /**
     * 编辑密码
     */
    fun editPassword()


    /**
     * 确定编辑密码
     *
     * [password] 密码
     */
    fun sureEditPassword(password: String)

    /**
     * 更新分享
     *
     * [password] 分享密码
     */
    fun updateShare(password: String? = null)


    /**
     * 关闭密码设置窗
     */
    fun closePasswordSetting()


    /**
     * 开始分享
     */
    fun startShare()


    /**
     * 分享生成进度
     *
     * [progress] 当前执行的进度
     *
     * [total] 总进度
     */
    fun onGenerateProgress(progress: Float, total: Float)

    /**
     * 生成二维码成功
     *
     * [shareQrCodeInfo] 分享二维码的数据
     */
    fun onGenerateSuccess(shareQrCodeInfo: ShareQrCodeInfo)

    /**
     * 生成二维码失败或分享过程失败
     *
     * [shareFailedReason] 具体失败原因
     */
    fun onGenerateFailed(shareFailedReason: ShareFailedReason)


    /**
     * 上传文件成功
     */
    fun onUploadFileSuccess()


    /**
     * 添加页面的跳转事件
     */
    fun addJumpViewListener(listener: OnViewJumpListener)

    /**
     * 注销跳转事件
     */
    fun removeJumpViewListener()

    /**
     * 注册分享状态发生变化的监听
     */
    fun addShareListener(listener: OnShareListener)

    /**
     * 注销分享状态发生变化的监听
     */
    fun removeShareListener()

}
