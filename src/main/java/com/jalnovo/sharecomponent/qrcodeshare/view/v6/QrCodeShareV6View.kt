/*
 * Implements the QR-code share screen's View contract as a FrameLayout that inflates the v6 layout
 * and themes its password panel, main panel and loading circle from styled attributes, falling
 * back to QrShareV6DefaultUIStyle. The main, loading and failed panels are switched so that each
 * show path hides the other two through hideOtherViewById. A progress update of exactly 0f records
 * a start time, which showShareQrCodeView later subtracts from the current time to report how long
 * QR generation took. The password panel can be placed left or right of the share content with a
 * ConstraintSet, or detached from the root, after which showing and hiding it does nothing.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view.v6

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.synevel.log.NLog
import com.jalnovo.sharecomponent.R
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.analytics.AnalyticsUtil
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.sharecomponent.qrcodeshare.view.QrCodeShareFailedView
import com.jalnovo.sharecomponent.qrcodeshare.view.QrCodeShareLoading
import com.jalnovo.sharecomponent.qrcodeshare.view.base.IShareFailedView
import com.jalnovo.sharecomponent.qrcodeshare.view.base.IShareMainView
import com.jalnovo.sharecomponent.qrcodeshare.view.base.ISharePasswordView
import com.jalnovo.sharecomponent.qrcodeshare.view.base.PasswordViewStateListener
import kotlinx.android.synthetic.main.v6_qr_code_share_view.view.*
import java.util.Locale

/**
 * 二维码分享的View，实现v6小白板的UI样式
 */
class QrCodeShareV6View @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), IQrCodeShareContract.View {

    /**
     * Values accepted by setPasswordViewDirection; any other value only logs an error.
     */
    companion object {
        const val VIEW_DIRECTION_LEFT: Int = 0
        const val VIEW_DIRECTION_RIGHT: Int = 1

        private const val TAG: String = "QrCodeShareView"
    }

    /**
     * Set once in init to the inflated password panel and still returned by getPasswordView after
     * removePasswordViewToParent detaches that panel from the root.
     */
    private var mSharePasswordView: ISharePasswordView
    /**
     * Stays 0 until updateLoadingQrCodeProgress receives exactly 0f, so without that call the
     * reported duration is measured from the epoch.
     */
    private var mQrcodeGenerateStartTime = 0L

    init {
        NLog.d(TAG, "init....")
        // attachToRoot is true, and the synthetic view references such as ltSharePasswordView only
        // resolve after this inflate, so it must come before the assignment below.
        LayoutInflater.from(context).inflate(R.layout.v6_qr_code_share_view, this, true)
        //初始化密码输入界面
        mSharePasswordView = ltSharePasswordView

        //使用已定义的样式
        val mTypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.QrCodeShareView, defStyle, R.style.QrShareV6DefaultUIStyle
        )

        // Each value falls back to the given default only when neither the XML attributes,
        // defStyle nor QrShareV6DefaultUIStyle define it; getColor values are color ints, while
        // getResourceId values are resource ids.
        mTypedArray.apply {
            val windowTextColor = getColor(
                R.styleable.QrCodeShareView_window_title_text_color,
                ResourcesCompat.getColor(resources, R.color.main_body_text, null)
            )
            val passwordWindowBackground = getResourceId(
                R.styleable.QrCodeShareView_password_window_background,
                R.drawable.share_password_window_shape
            )
            val numberButtonBackground = getResourceId(
                R.styleable.QrCodeShareView_password_number_button_background,
                R.drawable.share_qrcode_keyboard_background
            )
            // Read as a resource id, not a color int, so a color state list resource can be
            // supplied; the sure and cancel button text colors below are read the same way.
            val numberButtonTextColor = getResourceId(
                R.styleable.QrCodeShareView_password_number_button_text_color,
                R.color.main_body_text
            )
            val passwordDeleteIcon = getResourceId(
                R.styleable.QrCodeShareView_password_delete_icon, R.drawable.icon_delete
            )
            val passwordClearIcon = getResourceId(
                R.styleable.QrCodeShareView_password_clear_icon, R.drawable.icon_clear
            )
            val passwordInputHintTextColor = getColor(
                R.styleable.QrCodeShareView_password_input_hint_text_color,
                ResourcesCompat.getColor(resources, R.color.password_input_hint_text_color, null)
            )
            val passwordInputTextColor = getColor(
                R.styleable.QrCodeShareView_password_input_text_color,
                ResourcesCompat.getColor(resources, R.color.main_body_text, null)
            )
            val sureButtonBackground = getResourceId(
                R.styleable.QrCodeShareView_password_sure_button_background,
                R.drawable.v6_share_button_blue_background_selector
            )
            val sureButtonTextColor = getResourceId(
                R.styleable.QrCodeShareView_password_sure_button_text_color,
                R.color.button_blue_text_color_selector
            )
            val cancelButtonBackground = getResourceId(
                R.styleable.QrCodeShareView_password_cancel_button_background,
                R.drawable.v6_share_button_gray_background_selector
            )
            val cancelButtonTextColor = getResourceId(
                R.styleable.QrCodeShareView_password_cancel_button_text_color,
                R.color.button_gray_text_color_selector
            )
            val loadFinishColor = getColor(
                R.styleable.QrCodeShareView_load_finish_color,
                ResourcesCompat.getColor(resources, R.color.load_finished_color, null)
            )
            val loadUnFinishColor = getColor(
                R.styleable.QrCodeShareView_load_un_finish_color,
                ResourcesCompat.getColor(resources, R.color.load_un_finished_color, null)
            )
            val switchTrackBgRes = getResourceId(
                R.styleable.QrCodeShareView_switch_track_background,
                R.drawable.white_style_share_qrcode_switch_track
            )
            // The password text shown on the main panel uses the same color as the typed text in
            // the password panel.
            ltShareMain.setFilePasswordTextColor(passwordInputTextColor)
            ltSharePasswordView.setWindowBackground(passwordWindowBackground)
            ltSharePasswordView.setTitleTextColor(windowTextColor)
            ltSharePasswordView.setKeyboardButtonBackground(
                numberButtonBackground, numberButtonTextColor
            )
            ltSharePasswordView.setKeyboardIcon(
                passwordDeleteIcon, passwordClearIcon
            )
            // The hint color is passed first and the typed-text color second.
            ltSharePasswordView.setInputTextColor(passwordInputHintTextColor, passwordInputTextColor)
            ltSharePasswordView.setCancelButtonBackground(
                cancelButtonBackground, cancelButtonTextColor
            )
            ltSharePasswordView.setSureButtonBackground(sureButtonBackground, sureButtonTextColor)
            ltShareMain.setSwitchResource(switchTrackBgRes)
            // The unfinished color is passed first and the finished color second.
            ltShareLoading.setLoadCircleColor(loadUnFinishColor, loadFinishColor)
        }
        // Called only after every attribute has been read, since a recycled TypedArray must not be
        // used again.
        mTypedArray.recycle()
    }

    override fun updateShareContentViewPosition(bottomMargin: Int) {
        val layoutParams = ltShareContentView.layoutParams
        // Only ConstraintLayout params are changed; with any other params type the margin request
        // is ignored, and reassigning the params makes the new margin take effect.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.bottomMargin = bottomMargin
            ltShareContentView.layoutParams = layoutParams
        }
    }

    override fun getMainView(): IShareMainView = ltShareMain

    override fun getShareFailedView(): IShareFailedView = ltShareFailed

    override fun getPasswordView(): ISharePasswordView {
        NLog.d(TAG, "getPasswordView mSharePasswordView: $mSharePasswordView")
        return mSharePasswordView
    }

    /**
     * 获取分页控件
     *
     * @return 返回分页Button控件
     */
    override fun getPageSelectButton(): View = btnPageSelect

    /**
     * Switches to the main panel, shows the bitmap and tips, then reports success and the time
     * elapsed since the last 0f progress update.
     */
    override fun showShareQrCodeView(shareQrCodeInfo: ShareQrCodeInfo) {
        NLog.d(TAG, "show qr code view $shareQrCodeInfo")
        hideOtherViewById(R.id.ltShareMain)
        ltShareMain.showShareQrCodeView(shareQrCodeInfo.qrCodeBitmap)
        ltShareMain.setShareTips(shareQrCodeInfo)

        //数据埋点
        AnalyticsUtil.reportQrCodeShare("true")
        val qrcodeGenerateNeedTime = System.currentTimeMillis() - mQrcodeGenerateStartTime
        AnalyticsUtil.reportQrCodeShareDuration(qrcodeGenerateNeedTime)
    }

    override fun updateShareQrCodePassword(password: String) {
        ltShareMain.setPassword(password)
    }

    override fun hideSetPasswordView(isSingleViewExistStyle: Boolean) {
        if (ltSharePasswordView != null) {
            // The panel is only shown or hidden while it is still a child of the root, so after
            // removePasswordViewToParent these calls do nothing.
            if (ltShareRoot.indexOfChild(ltSharePasswordView) != -1) {
                ltSharePasswordView.hideView()
            }
        }
    }

    override fun showSetPasswordView(isSingleViewExistStyle: Boolean) {
        if (ltSharePasswordView != null) {
            if (ltShareRoot.indexOfChild(ltSharePasswordView) != -1) {
                ltSharePasswordView.showView()
            }
        }
    }

    override fun updateLoadingQrCodeProgress(progress: Float) {
        NLog.d(TAG, "update load : $progress")
        // Only the first update while the loading panel is hidden shows it and hides the other
        // panels; later updates just move the progress.
        if (ltShareLoading.visibility != View.VISIBLE) {
            NLog.d(TAG, "show it...")
            ltShareLoading.showView()
            hideOtherViewById(R.id.ltShareLoading)
        }
        // toInt truncates toward zero, so 45.9 is shown as 45.
        ltShareLoading.setProgress(progress.toInt())

        //数据维测
        //生成二维码开始时间，传0
        if (progress == 0f) mQrcodeGenerateStartTime = System.currentTimeMillis()
    }

    /**
     * Network disconnection and any other reason except an upload failure switch to the failed
     * panel, while an upload failure only marks the main panel; every branch ends by reporting a
     * failed share.
     */
    override fun showShareFailedView(failedReason: ShareFailedReason) {
        val netWorkExceptionTips = resources.getString(R.string.share_neterror)
        val shareUpExceptionTips = resources.getString(R.string.share_uploaderror)
        val retryTips = resources.getString(R.string.share_retry)
        val settingTips = resources.getString(R.string.share_netsetting)
        val exceptionView = ResourcesCompat.getDrawable(resources, R.drawable.icon_network_exception, null)
        when (failedReason) {
            // Type 1 pairs the network-error text with the settings button text.
            ShareFailedReason.NETWORK_DISCONNECTED -> {
                NLog.i(TAG, "network disconnect!!!")
                ltShareFailed.setExceptionTips(netWorkExceptionTips)
                ltShareFailed.setButtonText(settingTips)
                ltShareFailed.setTipIcon(exceptionView!!)
                ltShareFailed.setNetworkExceptionType(1)
                ltShareFailed.showView()
                hideOtherViewById(R.id.ltShareFailed)
            }

            // The main panel stays visible here, and setFileUploadSuccessView clears this mark
            // again.
            ShareFailedReason.UPLOAD_SHARE_FILE_FAILED -> {
                NLog.i(TAG, "upload file failed!!!")
                //v6UI样式不需要显示错误提示，只需要在二维码上做结果提示即可
                ltShareMain.setUploadFailedTip(true)
                AnalyticsUtil.reportQrCodeFileUploadResult(false)
            }

            else -> {
                // Type 2 pairs the upload-error text with the retry button text.
                NLog.i(TAG, "network exception!!!")
                ltShareFailed.setExceptionTips(shareUpExceptionTips)
                ltShareFailed.setButtonText(retryTips)
                ltShareFailed.setTipIcon(exceptionView!!)
                ltShareFailed.setNetworkExceptionType(2)
                ltShareFailed.showView()
                hideOtherViewById(R.id.ltShareFailed)
            }
        }
        //数据维测
        AnalyticsUtil.reportQrCodeShare("false")
    }

    /**
     * Clears the upload-failed mark set for UPLOAD_SHARE_FILE_FAILED and reports a successful
     * upload.
     */
    override fun setFileUploadSuccessView() {
        ltShareMain.setUploadFailedTip(false)
        AnalyticsUtil.reportQrCodeFileUploadResult(true)
    }

    //隐藏除ID所指View之外的View
    private fun hideOtherViewById(i: Int) {
        // An id other than the three panel ids hides nothing.
        when (i) {
            R.id.ltShareMain -> {
                ltShareLoading.hideView()
                ltShareFailed.hideView()
            }

            R.id.ltShareLoading -> {
                ltShareMain.hideView()
                ltShareFailed.hideView()
            }

            R.id.ltShareFailed -> {
                ltShareMain.hideView()
                ltShareLoading.hideView()
            }
        }
    }

    /**
     * 隐藏页面中展示的密码
     */
    override fun hideFilePasswordView() {
        ltShareMain.hideFilePasswordView()
    }

    /**
     * 设置提示文字
     */
    fun setShareTip(text: String) {
        ltShareMain.setShareTipText(text)
    }


    //更新分页视图显示
    override fun updatePageCountView(selectedList: List<Int>, allPageCount: Int, curPageIndex: Int) {
        val textAllTips = context.getString(R.string.shareui_Select_AllPageColon)
        val textSelectTips = context.getString(R.string.shareui_Page)
        val textPartPage = context.getString(R.string.shareui_Select_PartPage)
        val textCurPage = context.getString(R.string.shareui_Select_CurrentPage)
        // Example with allPageCount 10 and curPageIndex 3: selecting [3] gives the current-page
        // text and an empty count; selecting [1, 2] gives the partial-page text with a count of 2;
        // selecting all 10 gives the all-pages text.
        val selectedPageCount = selectedList.size

        //只选择了当前页
        val isSelectCurPage = selectedList.size == 1 && selectedList.first() == curPageIndex
        // The count is formatted with the Chinese locale whatever the device locale is, and the
        // page string is expected to hold a format specifier for it.
        tvPageCount.text = String.format(Locale.CHINA, textSelectTips, selectedPageCount)
        // The all-pages check runs first, so with a single page and that page selected the
        // all-pages text wins over the current-page text; an empty selection gives the
        // partial-page text with a count of 0.
        if (selectedPageCount == allPageCount) {
            //选择全部页面
            tvPageCountTips.text = textAllTips
        } else if (selectedPageCount < allPageCount && !isSelectCurPage) {
            //只选择了部分页面
            tvPageCountTips.text = textPartPage
        } else {
            //只选择当前页
            tvPageCountTips.text = textCurPage
            tvPageCount.text = ""
        }
    }

    //设置密码输入框显示在分享界面的左侧或者右侧
    fun setPasswordViewDirection(struct: Int) {
        // Starts from a copy of the root's current constraints, so only the anchors changed below
        // differ from the existing layout.
        val set = ConstraintSet().also { it.clone(ltShareRoot) }
        // Only the START anchors of both views are cleared before reconnecting.
        set.clear(ltShareContentView.id, ConstraintSet.START)
        set.clear(ltSharePasswordView.id, ConstraintSet.START)
        when (struct) {
            VIEW_DIRECTION_LEFT -> {
                // Left: the content is pinned to the parent's end and the password panel ends 5dp
                // before the content's start.
                set.connect(ltShareContentView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(
                    ltSharePasswordView.id,
                    ConstraintSet.END,
                    ltShareContentView.id,
                    ConstraintSet.START,
                    5f.dp2pxInt()
                )
            }

            VIEW_DIRECTION_RIGHT -> {
                // Right: the content is pinned to the parent's start and the password panel starts
                // 5dp after the content's end.
                set.connect(ltShareContentView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(
                    ltSharePasswordView.id,
                    ConstraintSet.START,
                    ltShareContentView.id,
                    ConstraintSet.END,
                    5f.dp2pxInt()
                )
            }

            else -> {
                // The set is still applied after this, so the START anchors cleared above take
                // effect.
                NLog.e(TAG, "暂不支持该方向的布局")
            }
        }
        // Pushes the edited constraints onto ltShareRoot so the new placement appears.
        set.applyTo(ltShareRoot)
    }

    /**
     * 移除密码输入界面视图
     *
     * @return 移除视图结果
     */
    fun removePasswordViewToParent(): Boolean {
        // Returns false when the panel is not a child of the root, so a second call returns false.
        var result = true
        if (ltShareRoot.indexOfChild(ltSharePasswordView) != -1) {
            NLog.d(TAG, "root contain password view.")
            ltShareRoot.removeView(ltSharePasswordView)
        } else {
            NLog.d(TAG, "root not contain password view.")
            result = false
        }
        return result
    }

    /**
     * 添加密码输入按钮点击切换监听接口
     *
     * @param listener 切换状态监听接口实例
     */
    fun addPasswordViewStateListener(listener: PasswordViewStateListener) {
        // The listeners are held by the main panel, which notifies them when the password input
        // button toggles.
        ltShareMain.addPasswordViewStateListener(listener)
    }


    /**
     * 移除密码输入按钮点击切换监听接口
     *
     * @param listener 切换状态监听接口实例
     */
    fun removePasswordViewStateListener(listener: PasswordViewStateListener) {
        ltShareMain.removePasswordViewStateListener(listener)
    }

    override fun showPasswordBackIcon(isShow: Boolean) {

    }

    override fun clearPassword() {
        // Clearing the password puts the main panel's password into its null status.
        ltShareMain.setPasswordNullStatus()
    }

    /**
     * 显示或者隐藏页码选择框
     *
     * @param isShow
     */
    override fun showPageSelectView(isShow: Boolean) {
        // GONE is used instead of INVISIBLE, so a hidden page selector takes no layout space.
        if (isShow) {
            ltPageSelect.visibility = VISIBLE
        } else {
            ltPageSelect.visibility = GONE
        }
    }

}
