/*
 * Shows the outcome screen of a print job: a greyed preview image, a progress indicator while
 * printing, and a status icon, text and button once the job ends. resetStatus puts the view into
 * its printing state, setProgress moves the indicator, and showPrintSuccess or showPrintFailed
 * swaps the indicator for the final status. The caller drives this order; the view keeps no state
 * of its own beyond its child views.
 */
package com.jalnovo.printcomponent.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnovo.printcomponent.R
import kotlinx.android.synthetic.main.layout_print_result.view.*

/**
 * 打印结果界面
 */
class PrintResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates the layout into this view; the synthetic view references used below resolve
        // only after this runs.
        LayoutInflater.from(context).inflate(R.layout.layout_print_result, this)
    }

    fun setCurBitmap(bitmap: Bitmap, bg: Drawable) {
        rivPreviewBlack.setImageBitmap(bitmap)
        rivPreviewBlack.background = bg
        // 加灰色蒙层
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            rivPreviewBlack.setColorFilter(context.getColor(R.color.print_image_grey_mask), PorterDuff.Mode.MULTIPLY)
    }

    fun setProgress(progress: Int) {
        cpvLoadingPrint.progress = progress
    }

    fun getProgress(): Int {
        return cpvLoadingPrint.progress
    }

    fun showPrintSuccess() {
        ivPrintStatus.visibility = View.VISIBLE
        tvPrintStatus.setText(R.string.file_print_success_text)
        cpvLoadingPrint.visibility = View.GONE
        // Success zeroes the hidden indicator, while failure leaves it at its last value until
        // resetStatus runs.
        cpvLoadingPrint.progress = 0
        ivPrintStatus.setImageResource(R.drawable.print_save_pop_carryout)
        btnSendStatus.visibility = View.VISIBLE
    }

    fun showPrintFailed() {
        ivPrintStatus.visibility = View.VISIBLE
        // Joins the failure title and tip with a newline so both show in the one status text view.
        val sendFailStr = context.getText(R.string.file_print_fail_text).toString() + "\n" +
                context.getText(R.string.file_print_fail_tips)
        tvPrintStatus.text = sendFailStr
        cpvLoadingPrint.visibility = View.GONE
        ivPrintStatus.setImageResource(R.drawable.print_save_pop_abnormal)
        // Unlike success, the button stays hidden on failure.
        btnSendStatus.visibility = View.GONE
    }

    fun resetStatus() {
        setProgress(0)
        cpvLoadingPrint.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the icon's space in the layout while printing.
        ivPrintStatus.visibility = View.INVISIBLE
        tvPrintStatus.text = context.getText(R.string.file_printing_text)
        btnSendStatus.visibility = View.GONE
    }
}
