/*
 * Declares everything the home presenter can ask the home screen to display. This covers
 * registration and network state, incoming calls, device-check results, loading dialogs, upgrade
 * prompts, banners and the remote-control QR code. Most methods are one-way commands from
 * presenter to view. updateWifiLevel and changeLayout have empty default bodies, so an
 * implementation may ignore them. setInstallAction runs the other way: the presenter hands the
 * view a callback to run.
 */
package com.evrebex.captain.fenranor.ui.home

import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.ui.IView
import io.reactivex.Observable

/**
 * Extends IView, so any implementation also satisfies the shared view contract.
 */
interface IHomeView:IView {

    /**
     * The view receives the install behaviour as a callback rather than deciding it, so the
     * presenter keeps the install logic.
     */
    fun setInstallAction(cb:()->Unit)

    /**
     * 展示设备的入会状态
     * @param isDeviceRegistered 设备是否已注册
     */
    fun showNotJoinCompanyButton(isDeviceRegistered:Boolean)


    /**
     * 显示网络信息
     * @param isAvailable 是否可用
     */
    fun showNetworkState(isAvailable:Boolean,type: NetInfo.NetAccessType)

    /**
     * @param level App Wifi 信号级别
     */
    fun updateWifiLevel(level: Int) {}


    fun initBackdoorEntrance()

    /**
     * 显示主页面
     */
    fun showMainView()

    /**
     * 关闭所有 Dialog
     */
    fun dismissAllDialog()

    /**
     * 显示入会等待页面
     */
    fun showWaitingRoomView()

    /**
     * 显示创建会议错误消息
     */
    fun showCreateMeetingError(errorCode:Int,errorMsg:String)

    /**
     * 显示接收来电对话框
     */
    fun showReceiveCallView(callService: ICallService,callRecord: CallRecord,isAppActiveObservable: Observable<Boolean>)

    /**
     * 关闭接收来电对话框
     */
    fun dismissReceiveCallView()

    /**
     * 显示设备检测错误对话框
     */
    fun showDeviceCheckErrorView(cameraResult:Boolean,microphoneResult:Boolean,speakerResult:Boolean)

    /**
     * 显示设备检测中视图
     */
    fun showDeviceCheckingView(isChecking:Boolean)

    /**
     * 隐藏设备检查的视图
     */
    fun hideDeviceCheckView()

    /**
     * 显示加载中视图
     */
    fun showLoadingDialog(content:String)

    /**
     * 隐藏加载中视图
     */
    fun hideLoadingDialog()

    /**
     * 更新设备设备名
     * @param name 设备名
     */
    fun updateDeviceName(name:String)

    /**
     * The three values arrive as raw Int codes, and the view must interpret them itself.
     */
    fun onCurrentBenefit(costType: Int, benefitType: Int, concurrentCount: Int)

    /**
     * 显示或隐藏安装提示（已下载好新版本时）
     */
    fun showInstallTip(isShow: Boolean)

    /**
     * 显示首页动态文字，空列表时隐藏
     */
    fun showBanners(banners: List<String>)

    /**
     * 显示遥控器扫码控制的二维码
     * @param content 二维码内容
     */
    fun showControlQRCode(content: String)

    /**
     * true shows the unbind window and false hides it.
     */
    fun toggleControllerUnbindWindow(isShow: Boolean)

    /**
     * 根据私有化、公有化替换 UI
     * @param isPrivatization 是否是私有化
     */
    fun changeLayout(isPrivatization: Boolean) {}
}
