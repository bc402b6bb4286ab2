/*
 * A ConstraintLayout panel that switches between three states: share-and-file (title, QR share
 * view, "more" button and an ExportFileView), a mail panel and a print panel. The "more" button
 * toggles a drop-down popup, and its mail and print entries call showMailView and showPrintView.
 * The back actions of the email and print views return to showShareAndSaveView. Each show method
 * first notifies mOnExportChangeListener, then records mCurExportViewStatus, then sets the
 * visibility of the child views. start passes the data sources to the three panels before they are
 * used, and release stops the print view.
 */
package com.jalnovo.export

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.libcommon.util.dp2px
import com.jalnovo.mailcomponent.EmailContract
import com.jalnovo.mailcomponent.EmailView
import com.jalnovo.printcomponent.PrintView
import com.jalnovo.savecomponent.data.ISaveDataSource
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.view.v6.QrCodeShareV6View
import kotlin.math.roundToInt

/**
 * 导出面板，主要实现分享，文件导出和打印
 */
class ExportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val TAG = "ExportView"
    /**
     * Its content view is assigned in init; the isPrint and isMail setters read
     * popupWindow.contentView, so they rely on init having run (the default values do not call the
     * setters).
     */
    private val popupWindow = PopupWindow(context)
    /**
     * Reused by dispatchTouchEvent on each touch while the popup shows, so no Rect is allocated
     * per event.
     */
    private val btnMoreBounds = Rect()

    // 是否支持打印
    var isPrint: Boolean = true
        set(value) {
            // The btnMore expression below equals isPrint || isMail; for example isPrint = false
            // and isMail = true still shows the button, and only false/false hides it.
            field = value
            // Shows or hides the print entry inside the popup.
            popupWindow.contentView.findViewById<TextView>(R.id.btnExportPrint).isVisible = isPrint
            // 只有当打印和邮件都为 false 时 更多按钮才不显示
            findViewById<ImageView>(R.id.btnMore).isVisible =
                !(!isPrint && !this.isMail)
        }

    // 是否支持邮件
    var isMail: Boolean = true
        set(value) {
            field = value
            // Shows or hides the mail entry inside the popup.
            popupWindow.contentView.findViewById<TextView>(R.id.btnExportMail).isVisible = isMail
            // 只有当打印和邮件都为 false 时 更多按钮才不显示
            findViewById<ImageView>(R.id.btnMore).isVisible =
                !(!isPrint && !this.isMail)
        }

    // 当前显示的面板
    var mCurExportViewStatus: ExportViewStatus = ExportViewStatus.ShareAndFile

    /**
     * Called at the start of each show method, before any visibility changes; during init it is
     * still null, so the initial showShareAndSaveView fires no callback.
     */
    var mOnExportChangeListener: OnExportViewChangeListener? = null

    /**
     * One callback per panel state, matching the three ExportViewStatus values.
     */
    interface OnExportViewChangeListener {
        fun onPrintShow()
        fun onMailShow()
        fun onShareAndSaveShow()
    }

    // 导出保存面板
    private lateinit var mExportFileView: ExportFileView

    /**
     * The layout must be inflated first so the findViewById calls below resolve. The
     * ExportFileView is created in code rather than in the layout, and the last step sets the
     * initial share-and-file state.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.export_layout, this)
        val popupContent =
            LayoutInflater.from(context)
                .inflate(R.layout.export_popup_more_layout, null)
        popupWindow.contentView = popupContent
        popupWindow.setBackgroundDrawable(null)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        findViewById<ImageView>(R.id.btnMore).apply {
            setOnClickListener {
                // 切换 popupWindow 的显示
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                } else {
                    // 计算popupWindow中的偏移量
                    val xOff =
                        context.resources.getDimension(R.dimen.export_popup_offset_x).toInt()
                    val yOff =
                        context.resources.getDimension(R.dimen.export_popup_offset_y).toInt()
                    // The negative x offset shifts the popup left of the button's left edge by
                    // export_popup_offset_x, and yOff moves it down.
                    popupWindow.showAsDropDown(
                        this,
                        -xOff,
                        yOff
                    )
                    AnalyzeProxy.onEvent("whiteboard_export_click_more")
                    NLog.d(TAG, "init: popupWindow.showAsDropDown")
                }
            }
        }
        // Each popup entry switches the panel first and then closes the popup.
        popupContent.findViewById<TextView>(R.id.btnExportMail).setOnClickListener {
            showMailView()
            popupWindow.dismiss()
            AnalyzeProxy.onEvent("whiteboard_export_email")
        }
        popupContent.findViewById<TextView>(R.id.btnExportPrint).setOnClickListener {
            showPrintView()
            popupWindow.dismiss()
            AnalyzeProxy.onEvent("whiteboard_export_print")
        }
        findViewById<PrintView>(R.id.printView).isFilterStyle = false
        // Only the back action is handled here; it returns to the share-and-file state.
        findViewById<PrintView>(R.id.printView).addPrintStatusListener(object : PrintView.OnPrintStatusListener {
            override fun onNeedHidePrintMenu() {
            }

            override fun onBackClick() {
                showShareAndSaveView()
            }

            override fun onPrintSuccess() {

            }

        })
        // The email view's back button returns to the share-and-file state.
        findViewById<EmailView>(R.id.emailView).mBackBtnOnClickListener = OnClickListener {
            showShareAndSaveView()
        }
        findViewById<EmailView>(R.id.emailView).isFinishedToHide = false
        // Starts with the ExportCydeRiaTheme style; setExportFileTheme can replace this view with
        // one built from another style.
        mExportFileView = createExportFileViewAndAdd(R.style.ExportCydeRiaTheme)
        showShareAndSaveView()
    }

    /**
     * When showing, btnMore follows isPrint || isMail instead of becoming plainly visible; when
     * hiding, all four views become GONE.
     */
    private fun showExportShareAndFileView(isShow: Boolean) {
        if (isShow) {
            findViewById<TextView>(R.id.tvExportTitle).visibility = View.VISIBLE
            // 只有当打印和邮件都为 false 时 更多按钮才不显示
            findViewById<ImageView>(R.id.btnMore).isVisible = !(!isPrint && !isMail)
            findViewById<QrCodeShareV6View>(R.id.shareView).visibility = View.VISIBLE
            mExportFileView.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvExportTitle).visibility = View.GONE
            findViewById<ImageView>(R.id.btnMore).visibility = View.GONE
            findViewById<QrCodeShareV6View>(R.id.shareView).visibility = View.GONE
            mExportFileView.visibility = View.GONE
        }
    }

    // 隐藏更多弹窗
    fun dismissPopupWindowMore() {
        popupWindow.dismiss()
    }

    /**
     * Only the print view is stopped here.
     */
    fun release() {
        findViewById<PrintView>(R.id.printView).stop()
    }

    /**
     * Touches that land inside btnMore's bounds leave the popup open, so the button's own click
     * handler can close it as a toggle. Every event is still passed to super, so the touch also
     * reaches the children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (popupWindow.isShowing) {
            btnMoreBounds.set(
                findViewById<ImageView>(R.id.btnMore).left,
                findViewById<ImageView>(R.id.btnMore).top,
                findViewById<ImageView>(R.id.btnMore).right,
                findViewById<ImageView>(R.id.btnMore).bottom
            )
            if (!btnMoreBounds.contains(ev.x.toInt(), ev.y.toInt())) {
                // 当前展示着的，而且touch点在更多按钮的范围之外，去掉
                popupWindow.dismiss()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 显示邮件面板
     */
    fun showMailView() {
        // The print view is hidden, the email view shown in Send state, and the share-and-file
        // views hidden.
        mOnExportChangeListener?.onMailShow()
        mCurExportViewStatus = ExportViewStatus.Mail
        findViewById<PrintView>(R.id.printView).isVisible = false
        with(findViewById<EmailView>(R.id.emailView)) {
            isVisible = true
            showExportShareAndFileView(false)
            show(EmailContract.EmailState.Send)
        }
    }

    /**
     * 显示保存面板
     */
    fun showShareAndSaveView() {
        // Both the print and email views are hidden, and the share-and-file views are shown.
        mOnExportChangeListener?.onShareAndSaveShow()
        mCurExportViewStatus = ExportViewStatus.ShareAndFile
        findViewById<PrintView>(R.id.printView).isVisible = false
        findViewById<EmailView>(R.id.emailView).isVisible = false
        showExportShareAndFileView(true)
    }

    /**
     * 显示打印面板
     */
    fun showPrintView() {
        mOnExportChangeListener?.onPrintShow()
        mCurExportViewStatus = ExportViewStatus.Print
        // showView is called each time the print panel opens, after it becomes visible.
        with(findViewById<PrintView>(R.id.printView)) {
            isVisible = true
            showView()
        }
        findViewById<EmailView>(R.id.emailView).isVisible = false
        showExportShareAndFileView(false)
    }

    fun getShareView(): IQrCodeShareContract.View = findViewById<QrCodeShareV6View>(R.id.shareView)


    fun getPrintView(): PrintView = findViewById(R.id.printView)

    fun getMailView(): EmailView = findViewById(R.id.emailView)

    /**
     * Returns the current instance; setExportFileTheme replaces it, so a reference taken earlier
     * points to a removed view.
     */
    fun getExportFileView(): ExportFileView = mExportFileView

    /**
     * 显示可视化区域
     * @param saveDateSource 导出保存面板使用的数据源
     * @param picDataProvider 生成分享文件的数据
     * @param pageSelectManager  在导出面板外进行页选择，可以不传
     */
    fun start(
        saveDateSource: ISaveDataSource,
        picDataProvider: IPicDataProvider,
        pageSelectManager: PageSelectManager? = null
    ) {
        // The ExportFileView receives the save data source, the print and email views receive
        // picDataProvider, and all three share the optional pageSelectManager.
        mExportFileView.start(saveDateSource, pageSelectManager)
        findViewById<PrintView>(R.id.printView).start(picDataProvider, context, pageSelectManager)

        // The subject prefix depends on the theme: CYDERIA gives the whiteboard prefix and any
        // other theme the mark prefix. It is read once here, so a later setExportFileTheme does
        // not change the email configuration.
        val emailConfigBean = if (mExportFileView.exportFileViewModel.curThemeType == ExportFileViewModel.ExportFileTheme.CYDERIA) {
            EmailView.EmailConfigBean(context.getString(R.string.email_subject_prefix_whiteboard))
        } else {
            EmailView.EmailConfigBean(context.getString(R.string.email_subject_prefix_mark))
        }
        findViewById<EmailView>(R.id.emailView).init(picDataProvider, emailConfigBean, pageSelectManager)
    }

    /**
     * 设置导出保存面板样式
     * @param exportFileStyle ExportFileView 使用的样式资源
     * @param saveDateSource 导出保存面板使用的数据源
     * @param pageSelectManager  在导出面板外进行页选择，可以不传
     */
    fun setExportFileTheme(
        @StyleRes exportFileStyle: Int,
        saveDateSource: ISaveDataSource,
        pageSelectManager: PageSelectManager? = null
    ) {
        // The old view is removed before the new one is added. The replacement gets fresh layout
        // params from createExportFileViewAndAdd, anchored bottom-start, so a side chosen earlier
        // by setExportViewDirection is not carried over.
        removeView(mExportFileView)
        mExportFileView = createExportFileViewAndAdd(exportFileStyle)
        mExportFileView.start(saveDateSource, pageSelectManager)
    }

    /**
     * Width and height come from dimension resources. The view is anchored to this ExportView's
     * bottom and start, and the style is passed as defStyleAttr.
     */
    private fun createExportFileViewAndAdd(@StyleRes exportFileStyle: Int): ExportFileView {
        val scaleWidth = resources.getDimension(R.dimen.export_file_width).toInt()
        val scaleHeight = resources.getDimension(R.dimen.export_file_height).toInt()
        val pDialog = LayoutParams(scaleWidth, scaleHeight)
        pDialog.bottomToBottom = id
        pDialog.startToStart = id
        return ExportFileView(context, defStyleAttr = exportFileStyle).also {
            addView(it, pDialog)
        }
    }

    // direction: 0 靠右布局，1 靠左布局
    fun setExportViewDirection(direction: Int) {
        // Clones ltExportRoot's constraints, clears the start and end of the share view, title and
        // btnMore, then reconnects them to one side of the parent.
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.ltExportRoot))
        constraintSet.clear(findViewById<QrCodeShareV6View>(R.id.shareView).id, ConstraintSet.START)
        constraintSet.clear(findViewById<QrCodeShareV6View>(R.id.shareView).id, ConstraintSet.END)
        constraintSet.clear(findViewById<TextView>(R.id.tvExportTitle).id, ConstraintSet.START)
        constraintSet.clear(findViewById<TextView>(R.id.tvExportTitle).id, ConstraintSet.END)
        constraintSet.clear(findViewById<ImageView>(R.id.btnMore).id, ConstraintSet.START)
        constraintSet.clear(findViewById<ImageView>(R.id.btnMore).id, ConstraintSet.END)
        findViewById<QrCodeShareV6View>(R.id.shareView).setPasswordViewDirection(direction)
        // Any value other than 0 or 1 only logs an error; the clears and setPasswordViewDirection
        // above have already run, and the set is still applied.
        when (direction) {
            0 -> {
                constraintSet.connect(findViewById<QrCodeShareV6View>(R.id.shareView).id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(findViewById<TextView>(R.id.tvExportTitle).id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // Direction 0 pins btnMore 16dp from the parent's end.
                constraintSet.connect(findViewById<ImageView>(R.id.btnMore).id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dp2px(16F).roundToInt())
                (mExportFileView.layoutParams as ConstraintLayout.LayoutParams).run{
                    endToEnd = this@ExportView.id
                    bottomToBottom = this@ExportView.id
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                }
            }
            1 -> {
                constraintSet.connect(findViewById<QrCodeShareV6View>(R.id.shareView).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(findViewById<TextView>(R.id.tvExportTitle).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                // Direction 1 pins btnMore 195dp from the parent's start.
                constraintSet.connect(findViewById<ImageView>(R.id.btnMore).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dp2px(195F).roundToInt())
                (mExportFileView.layoutParams as ConstraintLayout.LayoutParams).run{
                    startToStart = this@ExportView.id
                    bottomToBottom = this@ExportView.id
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                }
            }
            else -> {
                NLog.e(TAG, "暂不支持该方向的布局")
            }
        }
        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.ltExportRoot))
    }

    /**
     * 该枚举值表明当前面板的状态
     */
    enum class ExportViewStatus {
        Print,
        Mail,
        ShareAndFile
    }

}
