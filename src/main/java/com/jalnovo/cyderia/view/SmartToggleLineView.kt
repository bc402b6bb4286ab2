/*
 * Shows two text parts either merged into one centred line or as two separate centred lines,
 * depending on whether their combined drawn width fits the view's current width. Callers set the
 * parts through the setters, which also write them straight into the two TextViews, and then call
 * showText to run the fit check. showText resolves each part from its stored resource id, or from
 * the stored string when the id is 0. The check is posted to the view's queue, so the width it
 * reads is the one after any pending layout pass.
 */
package com.jalnovo.cyderia.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R

class SmartToggleLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the first part given as a string; showText uses it only while mFirstTextResId is 0.
     */
    private var mFirstText: String = ""
    /**
     * 0 means no resource was given. Once set, it takes precedence in showText even if
     * setFirstText(String) is called afterwards.
     */
    private var mFirstTextResId = 0
    /**
     * With 0 the second part resolves to an empty string, so only the first part is measured and
     * shown.
     */
    private var mSecondTextResId = 0
    private val mView: View

    init {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so mView is the view itself.
        mView = LayoutInflater.from(context).inflate(R.layout.double_text_view_layout, this)

    }

    fun setFirstText(firstText: String) {
        mFirstText = firstText
        findViewById<TextView>(R.id.tvFirstPartText).text = mFirstText
    }

    fun setFirstText(firstTextId: Int) {
        mFirstTextResId = firstTextId
        findViewById<TextView>(R.id.tvFirstPartText).setText(mFirstTextResId)
    }

    fun setSecondText(secondTextId: Int) {
        mSecondTextResId = secondTextId
        findViewById<TextView>(R.id.tvSecondPartText).setText(mSecondTextResId)
    }

    /**
     * Example: with no resource ids and mFirstText "Total: ", the parts are "Total: " and "", and
     * the merged branch shows just "Total: " if it fits.
     */
    fun showText() {
        showText(
            if (mFirstTextResId == 0) mFirstText else context.resources.getString(mFirstTextResId),
            if (mSecondTextResId == 0) "" else context.resources.getString(mSecondTextResId)
        )
    }

    /**
     * color is a color resource id resolved through resources, not an ARGB value.
     */
    fun setTextColor(color: Int) {
        findViewById<TextView>(R.id.tvFirstPartText).setTextColor(resources.getColor(color))
        findViewById<TextView>(R.id.tvSecondPartText).setTextColor(resources.getColor(color))
    }

    /**
     * Assigning textSize goes through TextView.setTextSize(float), so size is read in scaled
     * pixels.
     */
    fun setTextSize(size: Float) {
        findViewById<TextView>(R.id.tvFirstPartText).textSize = size
        findViewById<TextView>(R.id.tvSecondPartText).textSize = size
    }

    /**
     * Unlike setTextColor, this takes a color value directly and applies it to the inner layout.
     */
    fun setBackground(color: Int) {
        findViewById<LinearLayout>(R.id.ltSmartDoubleText).setBackgroundColor(color)
    }

    private fun showText(firstText: String, secondText: String) {
        // Posting defers the width check until after any pending layout. If the view has not been
        // laid out yet, width is 0, and any non-empty text takes the split branch.
        mView.post {
            if (firstText == null || secondText == null) {
                NLog.d(TAG, "first or second text is null")
            }
            val viewWidth = this@SmartToggleLineView.width
            val textWidth = measureTextSumWidth(firstText, secondText)
            Log.d(TAG, "viewWidth = $viewWidth textWidth = $textWidth")
            // Example: with viewWidth 300, parts measuring 180 and 150 (330) are split onto two
            // lines, while parts measuring 120 and 100 (220) are merged into one.
            if (textWidth > viewWidth) {
                findViewById<TextView>(R.id.tvFirstPartText).text = firstText
                findViewById<TextView>(R.id.tvSecondPartText).text = secondText
                findViewById<TextView>(R.id.tvFirstPartText).gravity = Gravity.CENTER
                findViewById<TextView>(R.id.tvSecondPartText).gravity = Gravity.CENTER
                findViewById<TextView>(R.id.tvSecondPartText).visibility = VISIBLE

                // Only the first part is limited to one line, with its middle replaced by an
                // ellipsis. The second part keeps its own line settings.
                findViewById<TextView>(R.id.tvFirstPartText).maxLines = 1
                findViewById<TextView>(R.id.tvFirstPartText).ellipsize = TextUtils.TruncateAt.MIDDLE
                Log.d(TAG, "超过view宽度 ${findViewById<TextView>(R.id.tvFirstPartText).text}")
            } else {
                Log.d(TAG, "未超过view宽度")
                // Merges both texts into the first part and hides the second. The other branch
                // makes the second part visible again.
                findViewById<TextView>(R.id.tvFirstPartText).gravity = Gravity.CENTER
                findViewById<TextView>(R.id.tvFirstPartText).text = firstText + secondText
                findViewById<TextView>(R.id.tvSecondPartText).visibility = GONE
            }
        }

    }

    /**
     * Each part is measured with the paint of the TextView that would show it, so differing sizes
     * or typefaces are accounted for. Padding and margins are not included in the sum.
     */
    private fun measureTextSumWidth(firstText: String, secondText: String): Float {
        val ftWidth = findViewById<TextView>(R.id.tvFirstPartText).paint.measureText(firstText)
        val sdWidth = findViewById<TextView>(R.id.tvSecondPartText).paint.measureText(secondText)
        Log.d(TAG, "ftWidth = $ftWidth color = ${findViewById<TextView>(R.id.tvFirstPartText).paint.color}")
        Log.d(TAG, "sdWidth = $sdWidth")
        return ftWidth + sdWidth
    }


    companion object {
        private const val TAG = "SmartToggleLineView"
    }
}
