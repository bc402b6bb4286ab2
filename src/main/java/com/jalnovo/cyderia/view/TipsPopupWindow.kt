/*
 * Shows a non-focusable, wrap-content popup inflated from the given layout, optionally filling its
 * tvTips view from a string resource. It dismisses itself 3 seconds after its content is attached
 * to a window. Detaching removes the pending dismissal, so each new showing starts a fresh timer.
 * measurePopupWindow gives the content a size before it is shown.
 */
package com.jalnovo.cyderia.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.jalnovo.cyderia.mark.R

class TipsPopupWindow(
    context: Context,
    @LayoutRes layoutRes: Int,
    @StringRes stringRes: Int = 0
) : PopupWindow(
    LayoutInflater.from(context).inflate(layoutRes, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT, false
) {

    /**
     * Null when the layout has no view with this id; the optional text is then skipped.
     */
    val tvTips: TextView? = contentView.findViewById(R.id.tvTips)

    private val mDismissTask = Runnable {
        dismiss()
    }

    init {
        if (stringRes != 0) {
            tvTips?.setText(stringRes)
        }
        isOutsideTouchable = true
        animationStyle = R.style.anim_left_right

        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                contentView.postDelayed(mDismissTask,3000)
            }

            override fun onViewDetachedFromWindow(v: View?) {
                contentView.removeCallbacks(mDismissTask)
            }
        })
    }

    /**
     * 测量Popup，让它有宽高，以便在某个场景里使用
     */
    fun measurePopupWindow() {
        // A non-zero measured height means a measure pass already ran, so it is not repeated.
        if (contentView.measuredHeight != 0) {
            return
        }
        contentView.measure(
            measureSpec(width),
            measureSpec(height)
        )
    }

    /**
     * A WRAP_CONTENT dimension becomes UNSPECIFIED, letting the content take its natural size. Any
     * other value is measured as EXACTLY that size.
     */
    private fun measureSpec(measureSpec: Int): Int {
        val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }
}
