/*
 * Declares the view/presenter contract for the QR-code share screen. The View hands out its main,
 * password and failed sub-views. It also takes state updates such as page counts, loading
 * progress, the finished QR code and failure reasons. The Presenter adds two retry actions on top
 * of IBaseSharePresenter.
 */
package com.jalnovo.sharecomponent.qrcodeshare

import com.jalnovo.sharecomponent.qrcodeshare.base.IBaseSharePresenter
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.sharecomponent.qrcodeshare.view.base.IShareFailedView
import com.jalnovo.sharecomponent.qrcodeshare.view.base.IShareMainView
import com.jalnovo.sharecomponent.qrcodeshare.view.base.ISharePasswordView

interface IQrCodeShareContract {

    /**
     * In updatePageCountView, allPageCount defaults to -1 but curPageIndex, which follows it, has
     * no default. A caller that skips the total must name curPageIndex, and implementers must
     * handle -1.
     */
    interface View {

        //获取主界面内部视图操作
        fun getMainView() : IShareMainView
        //刷新页数显示
        fun updatePageCountView(selectedList:List<Int>,allPageCount:Int = -1,curPageIndex:Int);
        //获取选页按钮
        fun getPageSelectButton():android.view.View
        //设置选页视图展示状态
        fun showPageSelectView(isShow:Boolean)

        //设置密码展示View的隐藏状态
        fun hideSetPasswordView(isSingleViewExistStyle:Boolean)
        //设置密码展示View的展示状态

        fun showSetPasswordView(isSingleViewExistStyle:Boolean)
        //获取密码输入View
        fun getPasswordView():ISharePasswordView
        //更新设置密码的结果
        fun updateShareQrCodePassword(password:String)
        //清空密码信息
        fun clearPassword()

        fun showPasswordBackIcon(isShow:Boolean)

        fun updateShareContentViewPosition(bottomMargin:Int) //调整分享内容视图的位置

        //获取分享失败展示View
        fun getShareFailedView():IShareFailedView
        //设置分享失败信息
        fun showShareFailedView(failedReason:ShareFailedReason)

        //设置二维码获取进度
        fun updateLoadingQrCodeProgress(progress:Float)
        //显示分享二维码视图
        fun showShareQrCodeView(shareQrCodeInfo: ShareQrCodeInfo)

        fun setFileUploadSuccessView()


        fun hideFilePasswordView()
    }

    /**
     * SharePresenterFactory builds this as the V1 or V2 presenter, chosen by share version.
     */
    interface Presenter : IBaseSharePresenter {
        //重新获取二维码
        fun retryGenerateQrCode()
        //重试上传失败文件
        fun retryUploadFailedFile()
    }

}
