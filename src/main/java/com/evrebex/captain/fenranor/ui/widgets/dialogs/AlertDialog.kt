/*
 * Builds and shows a configurable alert whose layout fills the dialog, with an icon, main and sub
 * text, an optional tip, action and close buttons, and optional auto-dismiss. Callers set options
 * on Builder, and build passes the builder to a private constructor. That constructor copies the
 * values and keeps the defaults where builder values are null. show inflates a new view each time,
 * reveals only the parts that were configured, starts the auto-close timer and then hands the view
 * to BaseDialog.showDialog. Every close path goes through dismiss, which also cancels and drops
 * the timer.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger
import java.util.Timer
import java.util.TimerTask

/**
 * 通用弹窗设计：
 * 1. 图标
 * 2. 文字提示
 * 3. 自动关闭定时器
 * 4. 外部是否可点击
 * 5. 是否显示关闭按钮
 * 6. 是否显示确定按钮
 *
 */
class AlertDialog private constructor(context: Context) : BaseDialog(context) {
    /**
     * Assigned only in the builder constructor, which is the only constructor build uses.
     */
    private lateinit var mContext: Context
    private var mContent: String? = null
    private var mSubContent: String? = null
    private var mButtonContent: String? = null
    /**
     * The defaults below apply when the builder leaves the matching nullable option unset.
     */
    private var mSvgIcon: Int = R.drawable.vector_drawable_dialog_cloud
    private var mIsAutoClose = true
    private var mIsShowCloseButton = false
    private var mIsOutsideCloseable = false
    private var mIsShowTipButton = false
    private var mAutoCloseTime: Long = DEFAULT_AUTO_CLOSE_TIME
    /**
     * Holds the pending auto-close timer so that dismiss can cancel it.
     */
    private var mTimer: Timer? = null
    private var mButtonClickedCallback: View.OnClickListener? = null
    private var mOutsideColorRes: Int = R.color.color_transparent_75

    /**
     * The elvis fallbacks keep the field defaults for the icon, auto-close time and outside color
     * when the builder value is null.
     */
    private constructor(context: Context, builder: Builder) : this(context) {
        mContext = context
        mContent = builder.content
        mSubContent = builder.subContent
        mSvgIcon = builder.svgIcon ?: mSvgIcon
        mIsShowCloseButton = builder.isShowCloseButton
        mIsOutsideCloseable = builder.isOutsideCloseable
        mIsAutoClose = builder.isAutoClose
        mAutoCloseTime = builder.autoCloseTime ?: mAutoCloseTime
        mButtonContent = builder.buttonContent
        mButtonClickedCallback = builder.buttonClickedCallback
        mIsShowTipButton = builder.isShowTipButton
        mOutsideColorRes = builder.outsideColorRes ?: mOutsideColorRes
    }

    fun show() {
        // Does nothing if the context is an Activity that is already finishing.
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing) {
                return;
            }
        }
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_view, null)
        val ivLogo: AppCompatImageView = contentView.findViewById(R.id.iv_logo)
        val btnClose: ImageButton = contentView.findViewById(R.id.btn_close)
        // The root view fills the dialog, so this color resource tints the area around the
        // content.
        contentView.setBackgroundResource(mOutsideColorRes)
        // The icon is loaded as a vector drawable with the context's theme, so mSvgIcon must point
        // to a vector drawable resource.
        val drawable = VectorDrawableCompat.create(
            mContext.resources,
            mSvgIcon,
            mContext.theme
        )
        ivLogo.setImageDrawable(drawable)
        if (mContent != null) {
            val textView: TextView = contentView.findViewById(R.id.tv_content)
            textView.visibility = View.VISIBLE
            textView.text = mContent
        }
        if (mSubContent != null) {
            val subContentView: TextView = contentView.findViewById(R.id.tv_sub_content)
            subContentView.visibility = View.VISIBLE
            subContentView.text = mSubContent
            // 显示提示
            if (mIsShowTipButton) {
                val ibTipBtn: ImageButton = contentView.findViewById(R.id.ibtn_tip)
                val ivTipTriangle: AppCompatImageView = contentView.findViewById(R.id.iv_tip_triangle)
                val tvTip: TextView = contentView.findViewById(R.id.tv_tip)
                ibTipBtn.visibility = View.VISIBLE
                ibTipBtn.setOnClickListener {
                    ivTipTriangle.visibility = View.VISIBLE
                    tvTip.visibility = View.VISIBLE
                }
            }
        }
        if (mButtonContent != null) {
            val buttonView: TextView = contentView.findViewById(androidx.core.R.id.dialog_button)
            buttonView.visibility = View.VISIBLE
            buttonView.text = mButtonContent
            buttonView.setOnClickListener {
                ActionLogger.i(
                    TAG,
                    "button",
                    "button content:" + mButtonContent,
                    "text:" + mContent
                )
                // The dialog is dismissed before the callback runs, so the callback always sees it
                // already closing.
                dismiss()
                mButtonClickedCallback?.onClick(it)
            }
        }
        // 显示关闭按钮
        if (mIsShowCloseButton) {
            btnClose.visibility = View.VISIBLE
            btnClose.setOnClickListener {
                ActionLogger.i(TAG, "close button")
                dismiss()
            }
        }
        // 点击外部可以关闭
        if (mIsOutsideCloseable) {
            // The listener is on the root view, so a tap counts as outside unless a child view
            // with its own click listener takes it.
            contentView.setOnClickListener {
                ActionLogger.i(TAG, "outside close")
                dismiss()
            }
        }
        // 自动关闭
        if (mIsAutoClose) {
            // Timer runs the task on its own background thread after mAutoCloseTime milliseconds.
            // For example, with the default of 3000, the dialog closes 3 seconds after show unless
            // dismiss cancels the timer first.
            val task: TimerTask = object : TimerTask() {
                override fun run() {
                    dismiss()
                }
            }
            mTimer = Timer()
            mTimer?.schedule(task, mAutoCloseTime)
        }
        // The fully configured view is passed to BaseDialog last, after all visibility and
        // listeners are set.
        super.showDialog(contentView)
    }

    /**
     * Cancelling the timer here stops a pending auto-close from firing after a manual close.
     * Setting it to null makes repeated calls harmless.
     */
    fun dismiss() {
        super.dismissDialog()
        mTimer?.cancel()
        mTimer = null
    }

    /**
     * Collects options with chained setters. Nullable options left unset fall back to the dialog's
     * defaults, and auto-close stays on unless turned off.
     */
    class Builder {
        var content: String? = null
            private set
        var subContent: String? = null
            private set
        var svgIcon: Int? = null
            private set
        var isShowCloseButton = false
            private set
        var isOutsideCloseable = false
            private set
        var isAutoClose = true
            private set
        var autoCloseTime: Long? = null
            private set
        var buttonContent: String? = null
            private set
        var buttonClickedCallback: View.OnClickListener? = null
            private set
        var isShowTipButton = false
            private set
        /**
         * Unlike the other options, this one has a public setter, so it can also be assigned
         * directly.
         */
        var outsideColorRes: Int? = null

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setSvgIcon(icon: Int): Builder {
            this.svgIcon = icon
            return this
        }

        fun isShowCloseButton(isShow: Boolean): Builder {
            this.isShowCloseButton = isShow
            return this
        }

        fun isOutsideCloseable(isCloseable: Boolean): Builder {
            this.isOutsideCloseable = isCloseable
            return this
        }

        fun isAutoClose(isAuto: Boolean): Builder {
            this.isAutoClose = isAuto
            return this
        }

        fun setAutoCloseTime(time: Long): Builder {
            this.autoCloseTime = time
            return this
        }

        fun setSubContent(subContent: String): Builder {
            this.subContent = subContent
            return this
        }

        fun setButtonContent(content: String): Builder {
            this.buttonContent = content
            return this
        }

        fun setButtonClickedCallback(callback: View.OnClickListener): Builder {
            this.buttonClickedCallback = callback
            return this
        }

        fun isShowTipButton(isShow: Boolean): Builder {
            this.isShowTipButton = isShow
            return this
        }

        fun setOutsideColorRes(resId: Int): Builder {
            this.outsideColorRes = resId
            return this
        }

        /**
         * This is the only way to create an AlertDialog, because both constructors are private.
         */
        fun build(context: Context): AlertDialog {
            return AlertDialog(context, this)
        }
    }

    companion object {
        val TAG = AlertDialog::class.toString()
        /**
         * Auto-close delay in milliseconds, used when the builder sets no time.
         */
        val DEFAULT_AUTO_CLOSE_TIME: Long = 3000
    }
}
