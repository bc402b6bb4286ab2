/*
 * Acts as the display side of the QR-code share contract: a FrameLayout that inflates its own
 * layout, styles the child panels once in init, and then only reacts to calls from the contract's
 * other side. The init block reads every colour and drawable from styled attributes, falling back
 * to built-in defaults, and pushes them into the title, main, password and loading children. The
 * main, loading and failed panels are kept mutually exclusive through hideOtherViewById, while the
 * password panel is shown or hidden separately. A progress report of exactly 0 stamps a start
 * time, which showShareQrCodeView later subtracts to report how long the QR code took to appear.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.ui.ShadowConstraintLayout
import com.jalnovo.sharecomponent.R
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.analytics.AnalyticsUtil
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.sharecomponent.qrcodeshare.view.base.IShareFailedView
import com.jalnovo.sharecomponent.qrcodeshare.view.base.IShareMainView
import com.jalnovo.sharecomponent.qrcodeshare.view.base.ISharePasswordView

import java.util.Locale

/**
 * 界面显示总入口
 */
class QrCodeShareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IQrCodeShareContract.View {
    /**
     * Wall-clock millis stamped by updateLoadingQrCodeProgress when progress equals 0f; it is read
     * only by showShareQrCodeView and never reset there.
     */
    private var mQrcodeGenerateStartTime: Long = 0

    init {
        // Inflating with this as root attaches the children to this FrameLayout, so every
        // findViewById in the class resolves against them; it has to run before the styling below.
        LayoutInflater.from(context).inflate(R.layout.qr_code_share_view, this)
        // 获取并应用自定义属性
        context.obtainStyledAttributes(
            attrs, R.styleable.QrCodeShareView, defStyleAttr, R.style.QrShareUIDefaultStyle
        ).apply {

            // Values resolve from the XML attrs, then the defStyleAttr theme attribute, then
            // QrShareUIDefaultStyle; the second argument of each getter is used only when none of
            // those sets the attribute.
            val windowHeadBackground = getResourceId(
                R.styleable.QrCodeShareView_window_head_background, R.drawable.share_window_head_shape
            )  // 标题栏背景
            val windowBottomBackground = getResourceId(
                R.styleable.QrCodeShareView_window_bottom_background, R.drawable.share_window_bottom_shape
            ) // 内容布局背景
            // getColor yields a resolved colour int that is applied directly, unlike the
            // getResourceId reads, which hand ids to the child views.
            val windowTitleTextColor = getColor(
                R.styleable.QrCodeShareView_window_title_text_color, ResourcesCompat.getColor(
                    resources, R.color.main_body_text, null
                )
            )
            // 密码键盘布局
            val passwordNumberButtonBackground = getResourceId(
                R.styleable.QrCodeShareView_password_number_button_background, R.drawable.share_qrcode_keyboard_background
            )
            // The default here is a color resource id, passed on with the button background.
            val passwordNumberButtonTextColor = getResourceId(
                R.styleable.QrCodeShareView_password_number_button_text_color, R.color.main_body_text
            )
            // The delete and clear icons are read together and handed to the password keyboard as
            // a pair.
            val passwordDeleteIcon = getResourceId(
                R.styleable.QrCodeShareView_password_delete_icon, R.drawable.icon_delete
            )
            val passwordClearIcon = getResourceId(R.styleable.QrCodeShareView_password_clear_icon, R.drawable.icon_clear)
            val passwordInputHintTextColor = getColor(
                R.styleable.QrCodeShareView_password_input_hint_text_color, ResourcesCompat.getColor(
                    resources,
                    R.color.password_input_hint_text_color,
                    null
                )
            )
            val passwordInputTextColor = getColor(
                R.styleable.QrCodeShareView_password_input_text_color, ResourcesCompat.getColor(resources, R.color.main_body_text, null)
            )
            val passwordSureButtonBackground = getResourceId(
                R.styleable.QrCodeShareView_password_sure_button_background, R.drawable.button_blue_background_selector
            )
            val passwordSureButtonTextColor = getResourceId(
                R.styleable.QrCodeShareView_password_sure_button_text_color, R.color.button_blue_text_color_selector
            )
            val passwordCancelButtonBackground = getResourceId(
                R.styleable.QrCodeShareView_password_cancel_button_background, R.drawable.button_gray_background_selector
            )
            val passwordCancelButtonTextColor = getResourceId(
                R.styleable.QrCodeShareView_password_cancel_button_text_color, R.color.button_gray_text_color_selector
            )

            // Passed to setLoadCircleColor after loadUnFinishColor, so the argument order there is
            // unfinished first, then finished.
            val loadFinishColor = getColor(
                R.styleable.QrCodeShareView_load_finish_color, ResourcesCompat.getColor(resources, R.color.load_finished_color, null)
            )
            val loadUnFinishColor = getColor(
                R.styleable.QrCodeShareView_load_un_finish_color, ResourcesCompat.getColor(
                    resources, R.color.load_un_finished_color, null
                )
            )
            val switchResource = getResourceId(
                R.styleable.QrCodeShareView_switch_track_background, R.drawable.white_style_share_qrcode_switch_track
            )

            // The head background is also reused for the password panel, so both titles share one
            // look.
            findViewById<TextView>(R.id.tvShareTitle).setBackgroundResource(windowHeadBackground)
            findViewById<TextView>(R.id.tvShareTitle).setTextColor(windowTitleTextColor)
            // Only the input text colour reaches the main view here; its switch track is set
            // separately after the password panel.
            findViewById<QrCodeShareMainView>(R.id.ltShareMain).also {
                it.setFilePasswordTextColor(passwordInputTextColor)
            }

            findViewById<View>(R.id.ltShareContentView).setBackgroundResource(windowBottomBackground)
            // The password panel gets all keyboard, input and button styling, because it replaces
            // the title and content when shown in single-view style.
            findViewById<SharePasswordView>(R.id.ltSharePasswordView).apply {
                setWindowBackground(windowHeadBackground, windowBottomBackground)
                setTitleTextColor(windowTitleTextColor)
                setKeyboardButtonBackground(passwordNumberButtonBackground, passwordNumberButtonTextColor)
                setKeyboardIcon(passwordDeleteIcon, passwordClearIcon)
                setInputTextColor(passwordInputHintTextColor, passwordInputTextColor)
                setCancelButtonBackground(passwordCancelButtonBackground, passwordCancelButtonTextColor)
                setSureButtonBackground(passwordSureButtonBackground, passwordSureButtonTextColor)
            }

            findViewById<QrCodeShareMainView>(R.id.ltShareMain).setSwitchResource(switchResource)
            findViewById<QrCodeShareLoading>(R.id.ltShareLoading).setLoadCircleColor(loadUnFinishColor, loadFinishColor)

            // styleAttribute is the style= value written on the XML tag, so this light-theme
            // branch runs only when the tag names QrShareUIWhiteStyle directly, not when the style
            // arrives through the theme or the default style.
            if (attrs.styleAttribute == R.style.QrShareUIWhiteStyle) {
                // 使用浅色主题
                NLog.d(TAG, "使用白色主题 ")
                // The title line, bottom divider, shadow and password border are touched only in
                // this branch.
                findViewById<View>(R.id.vTitleDownLine).visibility = VISIBLE
                findViewById<View>(R.id.vBottomDivider).apply {
                    visibility = VISIBLE
                    setBackgroundResource(R.color.white_style_divide_line_color)
                }
                findViewById<ShadowConstraintLayout>(R.id.ltShareRoot).also {
                    it.setShadowResource(R.drawable.main_shadow)
                }
                findViewById<QrCodeShareMainView>(R.id.ltShareMain).also {
                    it.setPasswordTextBorderBg(R.drawable.white_style_share_password_text_shape)
                }
            }

            // recycle returns the TypedArray, so every attribute read must happen above this line.
            recycle()
        }

    }

    override fun updateShareContentViewPosition(bottomMargin: Int) {
        // The requested bottomMargin is ignored; only a warning is logged.
        NLog.w(TAG, "not support updateShareContentViewPosition yet!")
    }

    /**
     * Each getter looks the child up by id on every call; the generic type must match the class
     * used in the layout.
     */
    override fun getMainView(): IShareMainView {
        return findViewById<QrCodeShareMainView>(R.id.ltShareMain)
    }

    override fun getShareFailedView(): IShareFailedView {
        return findViewById<QrCodeShareFailedView>(R.id.ltShareFailed)
    }

    override fun getPasswordView(): ISharePasswordView {
        return findViewById<SharePasswordView>(R.id.ltSharePasswordView)
    }

    override fun getPageSelectButton(): View {
        return findViewById<Button>(R.id.btnPageSelect)
    }

    /**
     * Loading and failed panels are hidden first, then the main panel receives the bitmap and the
     * tip built from the same info.
     */
    override fun showShareQrCodeView(shareQrCodeInfo: ShareQrCodeInfo) {
        NLog.d(TAG, "show qr code view $shareQrCodeInfo")
        hideOtherViewById(R.id.ltShareMain)
        findViewById<QrCodeShareMainView>(R.id.ltShareMain).also {
            it.showShareQrCodeView(shareQrCodeInfo.qrCodeBitmap)
            it.setShareTips(shareQrCodeInfo)
        }
        // A success is reported, then the elapsed time, e.g. a start stamp of 1000 and a current
        // time of 3500 report 2500 ms.
        AnalyticsUtil.reportQrCodeShare("true")

        val needTime = System.currentTimeMillis() - mQrcodeGenerateStartTime
        AnalyticsUtil.reportQrCodeShareDuration(needTime)

    }

    override fun updateShareQrCodePassword(password: String) {
        findViewById<QrCodeShareMainView>(R.id.ltShareMain).setPassword(password);
    }

    /**
     * With single-view style, the title, content and title line hidden by showSetPasswordView are
     * restored before the password panel hides; otherwise only the password panel changes.
     */
    override fun hideSetPasswordView(isSingleViewExistStyle: Boolean) {
        if (isSingleViewExistStyle) {
            findViewById<TextView>(R.id.tvShareTitle).visibility = VISIBLE
            findViewById<View>(R.id.ltShareContentView).visibility = VISIBLE
            findViewById<View>(R.id.vTitleDownLine).visibility = VISIBLE
        }
        findViewById<SharePasswordView>(R.id.ltSharePasswordView).hideView()
    }

    /**
     * Mirror of hideSetPasswordView: in single-view style the password panel takes the place of
     * the title and content instead of overlaying them.
     */
    override fun showSetPasswordView(isSingleViewExistStyle: Boolean) {
        if (isSingleViewExistStyle) {
            findViewById<TextView>(R.id.tvShareTitle).visibility = GONE
            findViewById<View>(R.id.ltShareContentView).visibility = GONE
            findViewById<View>(R.id.vTitleDownLine).visibility = GONE
        }
        findViewById<SharePasswordView>(R.id.ltSharePasswordView).showView()
    }

    /**
     * The first update that finds the loading panel not visible shows it and hides main and
     * failed; later updates only move the progress, which is truncated, so 45.7 becomes 45.
     */
    override fun updateLoadingQrCodeProgress(progress: Float) {
        NLog.d(TAG, "update load : $progress")
        findViewById<QrCodeShareLoading>(R.id.ltShareLoading).also {
            if (it.visibility != VISIBLE) {
                NLog.d(TAG, "show it...")
                it.showView()
                hideOtherViewById(R.id.ltShareLoading)
            }
            it.setProgress(progress.toInt())
        }
        // Exact comparison: only a report of 0f restarts the timing, so a sequence starting at 0.5
        // keeps the previous stamp.
        if (progress == 0f) {
            mQrcodeGenerateStartTime = System.currentTimeMillis()
        }
    }

    override fun showShareFailedView(failedReason: ShareFailedReason) {

        // All tip strings and the icon are loaded up front, although each branch uses only some of
        // them.
        val noNetworkTip = resources.getString(R.string.share_neterror)
        val uploadErrorTip = resources.getString(R.string.share_uploaderror)
        val retryTip = resources.getString(R.string.share_retry)
        val netSettingTip = resources.getString(R.string.share_netsetting)
        val icon = ResourcesCompat.getDrawable(resources, R.drawable.icon_network_exception, null)

        when (failedReason) {
            // A lost connection shows the network-error text with a network-settings button and
            // exception type 1.
            ShareFailedReason.NETWORK_DISCONNECTED -> {
                NLog.i(TAG, "network disconnect!!!")
                findViewById<QrCodeShareFailedView>(R.id.ltShareFailed).apply {
                    setExceptionTips(noNetworkTip)
                    setButtonText(netSettingTip)
                    setTipIcon(icon!!)
                    setNetworkExceptionType(1)
                    showView()
                }
                hideOtherViewById(R.id.ltShareFailed)
            }

            // An upload failure does not switch panels: the main view stays and only shows its
            // failed-upload tip.
            ShareFailedReason.UPLOAD_SHARE_FILE_FAILED -> {
                NLog.i(TAG, "upload file failed!!!")
                findViewById<QrCodeShareMainView>(R.id.ltShareMain).setUploadFailedTip(true)
                AnalyticsUtil.reportQrCodeFileUploadResult(false)
            }

            else -> {
                // Any other reason gets the upload-error text, a retry button and exception type
                // 2.
                NLog.i(TAG, "network exception!!!")
                findViewById<QrCodeShareFailedView>(R.id.ltShareFailed).apply {
                    setExceptionTips(uploadErrorTip)
                    setButtonText(retryTip)
                    setTipIcon(icon!!)
                    setNetworkExceptionType(2)
                    showView()
                }
                hideOtherViewById(R.id.ltShareFailed)
            }
        }
        // A failed share is reported for every reason, the upload-failure case included.
        AnalyticsUtil.reportQrCodeShare("false")
    }

    /**
     * Counterpart of the upload-failure branch: clears the tip on the main view and reports a
     * successful upload.
     */
    override fun setFileUploadSuccessView() {
        findViewById<QrCodeShareMainView>(R.id.ltShareMain).setUploadFailedTip(false)
        AnalyticsUtil.reportQrCodeFileUploadResult(true)
    }

    /**
     * 只显示一个可见的布局，其他均隐藏
     *
     * @param id 待显示的viewId
     */

    private fun hideOtherViewById(id: Int) {
        // Hides only the other two of the three panels; the chosen panel is not shown here, so
        // callers call its showView themselves, and any other id does nothing.
        when (id) {
            R.id.ltShareMain -> {
                findViewById<QrCodeShareLoading>(R.id.ltShareLoading).hideView()
                findViewById<QrCodeShareFailedView>(R.id.ltShareFailed).hideView()
            }

            R.id.ltShareLoading -> {
                findViewById<QrCodeShareMainView>(R.id.ltShareMain).hideView()
                findViewById<QrCodeShareFailedView>(R.id.ltShareFailed).hideView()
            }

            R.id.ltShareFailed -> {
                findViewById<QrCodeShareMainView>(R.id.ltShareMain).hideView()
                findViewById<QrCodeShareLoading>(R.id.ltShareLoading).hideView()
            }
        }
    }

    override fun hideFilePasswordView() {
        findViewById<QrCodeShareMainView>(R.id.ltShareMain).hideFilePasswordView()
    }

    /**
     * Only hideSetPasswordView(true) makes the title and line visible again after this.
     */
    fun hideShareTitle() {
        findViewById<TextView>(R.id.tvShareTitle).visibility = GONE
        findViewById<View>(R.id.vTitleDownLine).visibility = GONE
    }

    fun setShareTip(text: String) {
        findViewById<QrCodeShareMainView>(R.id.ltShareMain).setShareTipText(text)
    }

    /**
     * Resets the main view's password display through its own null-password state.
     */
    override fun clearPassword() {
        findViewById<QrCodeShareMainView>(R.id.ltShareMain).setPasswordNullStatus()
    }

    /**
     * The cast needs the password panel to sit in a ConstraintLayout; the start margin set to 0 is
     * not restored when isShow is false.
     */
    override fun showPasswordBackIcon(isShow: Boolean) {
        if (isShow) {
            (findViewById<SharePasswordView>(R.id.ltSharePasswordView).layoutParams as ConstraintLayout.LayoutParams).setMarginStart(0)
            findViewById<SharePasswordView>(R.id.ltSharePasswordView).showBackIcon(true)
        } else {
            findViewById<SharePasswordView>(R.id.ltSharePasswordView).showBackIcon(false)
        }
    }

    /**
     * The page selector and the vSpace spacer are always toggled together.
     */
    override fun showPageSelectView(isShow: Boolean) {
        if (isShow) {
            findViewById<ConstraintLayout>(R.id.ltPageSelect).visibility = VISIBLE
            findViewById<View>(R.id.vSpace).visibility = VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.ltPageSelect).visibility = GONE
            findViewById<View>(R.id.vSpace).visibility = GONE
        }
    }

    /**
     * Chooses one of three tips. With 5 pages, selecting all 5 shows the all-pages tip; [1, 3]
     * with current page 1 shows the part-page tip; [2] with current page 2 shows the current-page
     * tip and blanks the count. An empty list with pages present takes the part-page tip, and
     * first() is reached only when the size is 1.
     */
    override fun updatePageCountView(selectedList: List<Int>, allPageCount: Int, curPageIndex: Int) {
        val highLightText = context.getString(R.string.shareui_Select_AllPageColon)
        val pageCountText = context.getString(R.string.shareui_Page)
        val pageBackText = context.getString(R.string.shareui_Select_PartPage)
        val pageBackToCurrentText = context.getString(R.string.shareui_Select_CurrentPage)
        //判断是否选择了全部页
        val isHighLight = selectedList.size == allPageCount
        //判断是否只选择了当前页
        val isOnlyCurrentPage = (selectedList.size == 1 && selectedList.first() == curPageIndex)
        findViewById<TextView>(R.id.tvPageCount).apply {
            // The page-count string is a format pattern that receives the number of selected
            // pages; Locale.CHINA fixes digit formatting regardless of the device locale.
            text = String.format(Locale.CHINA, pageCountText, selectedList.size)
            if (isHighLight) this@QrCodeShareView.findViewById<TextView>(R.id.tvPageCountTips).text = highLightText
            else if (selectedList.size < allPageCount && !isOnlyCurrentPage) this@QrCodeShareView.findViewById<TextView>(R.id.tvPageCountTips).text = pageBackText
            else {
                this@QrCodeShareView.findViewById<TextView>(R.id.tvPageCountTips).text = pageBackToCurrentText
                text = ""
            }
        }

    }

    companion object {
        /**
         * Log tag shared by every NLog call in this view.
         */
        private const val TAG = "QrCodeShareView"
    }
}
