package com.jalnovo.collaboration.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.ViewGroup

import androidx.annotation.StringRes

import com.alibaba.android.arouter.facade.template.IProvider
import com.jalnovo.collaboration.api.bean.WbConnectParam
import com.jalnovo.login.objectbox.User

/**
 * Extends the ARouter IProvider, so init(Context) is the provider hook; the four-argument init
 * also takes the whiteboard layer and data source.
 */
interface ICollaborationSDK : IProvider {

    /**
     * 初始化SDK
     */
    override fun init(context: Context)


    /**
     * 初始化协作SDK
     * @param context 上下文
     * @param root 白板图层
     * @param source 数据源
     */
    fun init(
        context: Context,
        root: ViewGroup? = null,
        source: CollaborationDataSource,
        isFreeLogin: Boolean = false
    )

    /**
     * 互动白板支持进入外部设置的画板界面
     */
    fun openWindow(availableRect: Rect?, user: User?)


    /**
     * 是否正在协作
     */
    fun isCollaborating(): Boolean

    /**
     * 协作窗口是否打开
     */
    fun isCollaborationWindowOpen(): Boolean

    /**
     * 显示不支持窗口
     */
    fun showCollUnSupportTipsDialog(context: Context)


    /**
     * 加入协作时，提示需要升级APP
     * @param context Context
     * @param updateNowTextId Int
     * @param onUpdateNow Function0<Unit>
     */
    fun showCollUpdateDialog(
        context: Context,
        @StringRes updateNowTextId: Int,
        onUpdateNow: () -> Unit
    )


    /**
     *退出协助时的弹窗
     * @param context Context
     * @param quitAction Function0<Unit>
     * @param continueAction Function0<Unit>
     */
    fun showCollaboratingExitDialog(
        context: Context,
        quitAction: () -> Unit,
        continueAction: () -> Unit
    )


    /**
     * 二维码关闭
     */
    fun hideInviteQrCodeWindow()

    /**
     * 退出整体协作服务
     */
    fun closeWindow()


    /**
     * 登陆态监听
     */
    fun setStateListener(callback: IStateCallback?)

    /**
     * 电子画板相关的数据监听
     */
    fun setDataListener(callback: CollWbListener?)

    /**
     * 居中提示框
     * @param context Context
     * @param firstText String
     */
    fun showCenterToastUseEraser(context: Context, firstText: String)

    /**
     * 提示框
     * @param context Context
     * @param firstText String
     * @param secondText String
     * @param priority Int
     */
    fun showLeftToast(context: Context, firstText: String, secondText: String, priority: Int)

    /**
     * 协作版本不一致时的弹窗
     * @param context Context 界面
     */
    fun showCollVersionDiffDialog(context: Context)

    /**
     * 隐藏居中toast
     */
    fun hideCenterToast()

    /**
     * Returns a string resource id, so callers resolve it through a Context.
     */
    @StringRes
    fun getCollBoardStringResId(): Int

    /**
     * 连接协作服务
     */
    fun connectWhiteBoard(params: WbConnectParam): Int


    /**
     * 广播白板内容
     * @param data ByteArray
     * @return Int
     */
    fun broadcastWbContent(data: ByteArray): Int

    /**
     * 单播内容到用户
     * @param data ByteArray
     * @param toUid String
     * @return Int
     */
    fun unicastWbContentToUser(data: ByteArray, toUid: String): Int


    /**
     * 锁定画板,
     * @return Boolean
     */
    fun lockData(name: String): Boolean

    /**
     * 解锁画板
     * @return Boolean
     */
    fun unlockData(name: String): Boolean


    /**
     * Joins the data and connection callbacks so that one object registered with setDataListener
     * receives both.
     */
    interface CollWbListener : OnCollWBDataListener, OnCollWBConnectListener

    /**
     * onMinimize, onWindowOpen and onWindowClose have no default body and must be implemented; the
     * other callbacks are optional.
     */
    interface IStateCallback : ICollaborateStateChange {
        /**
         * 最小化
         */
        fun onMinimize()

        /**
         * 打开窗口
         */
        fun onWindowOpen()

        /**
         * 窗口关闭
         */
        fun onWindowClose()


        /**
         * 窗口按下事件
         */
        fun onWindowTouchDown() {}


        /**
         * Counterpart of onDataConnected; empty by default.
         */
        fun onDataDisConnected() {}

        /**
         * 协作服务连接
         */
        fun onDataConnected() {}
    }

    /**
     * Lets the SDK check for and clear whiteboard content held by the host; it is set with
     * setWhiteboardHook, which accepts null.
     */
    interface IWhiteboardHook {
        fun isExistWhiteboardContent(): Boolean
        fun clearWhiteboardContent()
    }

    /**
     * The result is nullable, so callers must handle null.
     */
    fun getMemberBitmap(): Bitmap?

    fun setWhiteboardHook(hook: IWhiteboardHook?)
}
