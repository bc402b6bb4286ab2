/*
 * Shows a floating, toast-like strip of two side-by-side texts by adding a horizontal LinearLayout
 * straight to the WindowManager. Builder collects text, colours, sizes, position, duration and
 * animation. build() then creates the view and its LayoutParams and stores them as a ToastMessage
 * in the companion's shared mToastMessage. showToast() adds that view and, if a duration was set,
 * posts a delayed message whose handler calls hideToast(). The position params, the list of added
 * views and the pending message live in the companion, so every instance shares them. Call build()
 * before each showToast(), because hideToast() clears the message and showToast() then does
 * nothing.
 */
package com.jalnovo.cyderia.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog

/**
 * 悬浮toast
 */
class SimpleToast(private val mContext: Context) {
    /**
     * Fetched lazily by the public showToast(); until then it stays null and hideToast() skips its
     * removeView calls.
     */
    private var mWindowManager: WindowManager? = null
    /**
     * Created on the first show and set to null by hideToast(), so each show after a hide gets a
     * fresh handler.
     */
    private var mHandler: MyHandler? = null

    fun showToast() {
        if (mWindowManager == null) {
            mWindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        // Nothing is shown unless build() has run since the last hideToast().
        mToastMessage?.let {
            showToast(it)
        }
    }

    private fun showToast(toastMessage: ToastMessage) {
        if (mHandler == null) {
            mHandler = MyHandler()
        }
        val view = toastMessage.view
        val duration = toastMessage.duration
        NLog.d(TAG, "show Toast duration is $duration")
        // A view that is already attached is not added twice, but each call still queues another
        // timer; the first timer to fire hides the toast and cancels the rest.
        if (!view.isAttachedToWindow) {
            mWindowManager?.addView(view, toastMessage.param)
            mViews.add(view)
        }
        // A null duration means no automatic hiding, so the toast stays until hideToast() is
        // called.
        if (duration != null) {
            val message = Message()
            message.what = MESSAGE_WHAT
            // For example, a duration of 2000 makes handleMessage call hideToast() about 2000 ms
            // later.
            mHandler?.sendMessageDelayed(message, duration)
        }
    }

    @SuppressLint("HandlerLeak")
    private inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Messages with any other what value are ignored.
                MESSAGE_WHAT -> hideToast()
            }
        }
    }

    fun hideToast() {
        NLog.d(TAG, "hideToast ..")
        if (mViews.isNotEmpty()) {
            // Removal is posted to the last view's queue so it runs on the UI thread. It removes
            // every attached view in the shared list, including views added by other instances;
            // detached views stay in the list.
            mViews.last().post {
                val iterator = mViews.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.isAttachedToWindow) {
                        NLog.d(TAG, "remove $next in mViews")
                        mWindowManager?.removeView(next)
                        iterator.remove()
                    } else {
                        NLog.d(TAG, "$next in mViews is not attached to window")
                    }
                }
            }
        }
        // These run at once, before the posted removal: pending timers are cancelled and the
        // stored message is dropped.
        mHandler?.removeMessages(MESSAGE_WHAT)
        mHandler = null
        mToastMessage = null
    }

    class Builder(val mContext: Context) {
        /**
         * Since it is only set in build(), repeated build() calls on one Builder return the same
         * SimpleToast.
         */
        private var mSmartToast: SimpleToast? = null
        private lateinit var firTextView: TextView
        private lateinit var secTextView: TextView
        /**
         * Defaults are converted from dp to px when the Builder is constructed, so the setters
         * take pixel values.
         */
        private var mFirstTextMaxWidth =
            DisplayUtil.dp2pxFloat(mContext, DEFAULT_FIRST_TEXT_MAX_WIDTH).toInt()
        private var firstText: String? = null
        private var secondText: String? = null
        private var firstTextColor: Int? = null
        private var secondTextColor: Int? = null
        private var backgroundRes: Int? = null
        private var mLayoutHeight = DisplayUtil.dp2pxFloat(mContext, DEFAULT_HEIGHT).toInt()
        private var mTextViewPadding = DisplayUtil.dp2pxFloat(mContext, DEFAULT_PADDING).toInt()
        /**
         * Kept as a px float because it is applied with COMPLEX_UNIT_PX.
         */
        private var mTextSize = DisplayUtil.dp2pxFloat(mContext, DEFAULT_TEXT_SIZE)
        private var mDuration: Long? = null
        private var mAnimStyle: Int? = null

        /** 设置第一个字符  */
        fun setFirstText(text: String): Builder {
            firstText = text
            return this
        }

        /** 设置第二个字符  */
        fun setSecondText(text: String): Builder {
            secondText = text
            return this
        }

        /** 设置第一个字符的颜色  */
        fun setFirstTextColor(colorId: Int): Builder {
            // Treated as a colour resource id, since createView() resolves it through getColor.
            firstTextColor = colorId
            return this
        }

        /** 设置第二个字符的颜色  */
        fun setSecondTextColor(colorId: Int): Builder {
            secondTextColor = colorId
            return this
        }

        /** 设置背景  */
        fun setBackground(res: Int): Builder {
            backgroundRes = res
            return this
        }

        /** 构建默认布局  */
        fun build(): SimpleToast {
            val view = createView()
            val param = WindowManager.LayoutParams().apply {
                // The position is copied from the shared companion mParams, so setGravity() on any
                // Builder affects later builds of every Builder.
                gravity = mParams.gravity
                x = mParams.x
                y = mParams.y
            }
            setLayoutParams(param)
            if (mSmartToast == null) {
                NLog.d(TAG, "new a smart toast firstText = $firstText secondText = $secondText")
                mSmartToast = SimpleToast(mContext)
            }
            // Overwrites the shared message; a message that was built but never shown is
            // discarded.
            mToastMessage = ToastMessage(view, param, mDuration)
            return mSmartToast!!
        }


        private fun createView(): View {
            //定义一个线性布局
            val ll = LinearLayout(mContext)
            ll.orientation = LinearLayout.HORIZONTAL
            //设置背景
            backgroundRes?.let {
                ll.setBackgroundResource(it)
            }
            //两个textView
            firTextView = TextView(mContext)
            secTextView = TextView(mContext)
            firTextView.text = firstText
            // A leading space separates a non-empty second text from the first; a null or empty
            // value is set as is.
            if (!secondText.isNullOrEmpty() && secondText!!.isNotEmpty()) {
                secTextView.text = " $secondText"
            } else {
                secTextView.text = secondText
            }

            if (firstTextColor == null) {
                firTextView.setTextColor(Color.parseColor(DEFAULT_TEXT_COLOR))
            } else {
                firTextView.setTextColor(mContext.getColor(firstTextColor!!))
            }

            if (secondTextColor == null) {
                secTextView.setTextColor(Color.parseColor(DEFAULT_TEXT_COLOR))
            } else {
                secTextView.setTextColor(mContext.getColor(secondTextColor!!))
            }

            firTextView.includeFontPadding = false
            secTextView.includeFontPadding = false

            // The first text has no end padding and the second has no start padding, so the two
            // texts touch and only the outer edges are padded.
            firTextView.setPadding(
                mTextViewPadding, mTextViewPadding, 0, mTextViewPadding
            )
            secTextView.setPadding(0, mTextViewPadding, mTextViewPadding, mTextViewPadding)

            firTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
            secTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)

            //处理第一个字符过长时出现省略号
            limitFirstTextShow()

            ll.addView(firTextView, 0)
            ll.addView(secTextView, 1)
            return ll
        }


        /** 设置第一个字符最大宽度  */
        fun setFirstTextMaxWidth(width: Int): Builder {
            mFirstTextMaxWidth = width
            return this
        }

        /** 设置浮标高度  */
        fun setLayoutHeight(height: Int): Builder {
            mLayoutHeight = height
            return this
        }

        /** 设置浮标位置  */
        fun setGravity(gravity: Int, offsetX: Int, offsetY: Int): Builder {
            mParams.gravity = gravity
            mParams.x = offsetX
            mParams.y = offsetY
            return this
        }

        /** 设置浮标显示时长  */
        fun setDuration(duration: Long): Builder {
            mDuration = duration
            return this
        }

        /** 设置浮标动画  */
        fun setAnimationStyle(animationStyle: Int): Builder {
            mAnimStyle = animationStyle
            return this
        }

        /**
         * 处理第一个字符超过最大宽度时出现省略号
         */
        private fun limitFirstTextShow() {
            val paint = firTextView.paint
            // Example: a width of 200 px against the 138.67 dp default at density 1.5, which is
            // 208 px, stays unellipsized.
            val firstTextW = paint.measureText(firTextView.text.toString())
            NLog.d(
                TAG,
                "firstTextW = $firstTextW  maxFirstWidth = $mFirstTextMaxWidth"
            )
            firTextView.maxLines = 1
            if (firstTextW > mFirstTextMaxWidth) {
                // Width is capped only when the text overflows, so short text keeps its natural
                // width.
                firTextView.maxWidth = mFirstTextMaxWidth
                firTextView.ellipsize = TextUtils.TruncateAt.END
            }
        }

        private fun setLayoutParams(param: WindowManager.LayoutParams) {
            // Width wraps the content, and height is a fixed pixel value, for example 32 dp at
            // density 2 gives 64 px.
            param.width = WindowManager.LayoutParams.WRAP_CONTENT
            param.height = mLayoutHeight
            param.format = PixelFormat.TRANSLUCENT
            mAnimStyle?.let {
                param.windowAnimations = it
            }
            param.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            // The window is not focusable and not touchable, so input reaches the window below,
            // and the screen stays on while it is shown.
            param.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        }

        companion object {
            private const val DEFAULT_HEIGHT = 32f
            private const val DEFAULT_PADDING = 9f
            private const val DEFAULT_FIRST_TEXT_MAX_WIDTH = 138.67f
            private const val DEFAULT_TEXT_COLOR = "#999999"
            private const val DEFAULT_TEXT_SIZE = 10.67f
        }
    }

    /**
     * Carries one built toast from Builder.build() to showToast().
     */
    data class ToastMessage(
        val view: View,
        val param: WindowManager.LayoutParams,
        val duration: Long? = null
    )

    companion object {
        private const val TAG = "SmartToast"
        private const val MESSAGE_WHAT = 100
        /**
         * Shared by every Builder; setGravity() writes here and build() reads from here.
         */
        private val mParams = WindowManager.LayoutParams()
        /**
         * Records every view added by any instance, so hideToast() on one instance clears all of
         * them.
         */
        private val mViews = ArrayList<View>()
        private var mToastMessage: ToastMessage? = null
    }
}
