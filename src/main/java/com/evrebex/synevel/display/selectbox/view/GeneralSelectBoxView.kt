/*
 * Draws a dashed selection box with a row of move, copy and delete buttons, and passes the
 * presenter's selected elements to every registered OnGeneralSelectBoxClickListener when a button
 * is clicked. The button row is hidden whenever a transform, corner scale or rotation starts. When
 * that gesture ends, or the box is shown, the row is placed again, centred below the dashed
 * bounds. Button colours and icons can be changed through string-keyed resource setters.
 */
package com.evrebex.synevel.display.selectbox.view

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.select.TransformBean
import com.evrebex.synevel.display.selectbox.BoundsView
import com.evrebex.synevel.display.selectbox.ElementsCanvasView
import com.evrebex.synevel.display.selectbox.listener.OnSelectBoxClickListener
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.abs

class GeneralSelectBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsDashedSelectBoxView<GeneralSelectBoxView.OnGeneralSelectBoxClickListener>(
    context, attrs, defStyleAttr
), View.OnClickListener {

    companion object {
        private const val TAG = "GeneralSelectBoxView"
    }

    init {
        initView()
    }

    /**
     * The layout is inflated without attaching and then added explicitly, and each of the three
     * buttons routes its clicks to onClick.
     */
    private fun initView() {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_select_box_general_button, this,
            false
        )
        addView(view)
        findViewById<TextView>(R.id.btnMove).setOnClickListener(this)
        findViewById<TextView>(R.id.btnCopy).setOnClickListener(this)
        findViewById<TextView>(R.id.btnDelete).setOnClickListener(this)
    }

    /**
     * Buttons are told apart by comparing identity with findViewById. Only onMove also receives
     * the bounds of the select-box view.
     */
    override fun onClick(v: View) {
        if (v === findViewById<View>(R.id.btnMove)) {
            for (listener in mOnSelectBoxClickListeners) {
                listener.onMove(
                    baseSelectBoxPresenter.getSelectElements(),
                    findViewById<BoundsView>(R.id.tvSelectBox).getBounds()
                )
            }
        } else if (v === findViewById<View>(R.id.btnCopy)) {
            // The selection is copied into a new list before hide(), so onCopy gets the elements
            // as they were selected, whatever hide() does to the presenter's list.
            val elements: MutableList<ElementView<*>> = ArrayList()
            elements.addAll(baseSelectBoxPresenter.getSelectElements())
            hide()
            for (listener in mOnSelectBoxClickListeners) {
                listener.onCopy(elements)
            }
        } else if (v === findViewById<View>(R.id.btnDelete)) {
            for (listener in mOnSelectBoxClickListeners) {
                listener.onDelete(baseSelectBoxPresenter.getSelectElements())
            }
        }
    }

    override fun addOnSelectBoxClickListener(listener: OnGeneralSelectBoxClickListener) {
        mOnSelectBoxClickListeners.add(listener)
    }

    override fun removeOnSelectBoxClickListener(listener: OnGeneralSelectBoxClickListener) {
        mOnSelectBoxClickListeners.remove(listener)
    }

    /**
     * The base class is called first. Only the button background key builds a filled rounded
     * rectangle using mDefaultBackgroundRadius.
     */
    override fun setColorResource(type: String, res: Int) {
        super.setColorResource(type, res)
        if (type == "select_box_button_bg_color") {
            val shape = GradientDrawable()
            shape.setColor(resources.getColor(res))
            shape.cornerRadius = mDefaultBackgroundRadius
            findViewById<LinearLayout>(R.id.ltButton).setBackground(shape)
        }
    }

    /**
     * Each icon goes in the top slot, above the button text; other keys are handled only by the
     * base class.
     */
    override fun setDrawableResource(type: String, res: Int) {
        super.setDrawableResource(type, res)
        when (type) {
            "move_button" -> {
                findViewById<TextView>(R.id.btnMove)
                    .setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            }

            "copy_button" -> {
                findViewById<TextView>(R.id.btnCopy)
                    .setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            }

            "delete_button" -> {
                findViewById<TextView>(R.id.btnDelete)
                    .setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
            }
        }
    }

    override fun enableEdit(enable: Boolean) {}

    /**
     * Disabling hides the move button with GONE and detaches its click listener, so it can neither
     * be seen nor call onMove.
     */
    override fun enableMove(enable: Boolean) {
        if (enable) {
            setViewVisibility(findViewById(R.id.btnMove), View.VISIBLE)
            findViewById<TextView?>(R.id.btnMove).setOnClickListener(this)
        } else {
            setViewVisibility(findViewById(R.id.btnMove), View.GONE)
            findViewById<TextView?>(R.id.btnMove).setOnClickListener(null)
        }
    }

    /**
     * After the base class shows the box, the button row is placed and the elements canvas is
     * redrawn.
     */
    override fun show(type: String, elements: MutableList<ElementView<*>>) {
        super.show(type, elements)
        tryPostLayoutButtonView()
        findViewById<ElementsCanvasView>(R.id.tvElementsCanvas).invalidate()
    }

    /**
     * Each start method here hides the button row, and each matching end method places it again
     * after the base class has finished.
     */
    override fun startTransform(bean: TransformBean): Boolean {
        setViewVisibility(findViewById<View>(R.id.ltButton), View.GONE)
        return super.startTransform(bean)
    }

    override fun endTransform(bean: TransformBean): Boolean {
        val result = super.endTransform(bean)
        tryPostLayoutButtonView()
        return result
    }

    override fun startCornerScale(corner: Int) {
        setViewVisibility(findViewById<View>(R.id.ltButton), View.GONE)
        super.startCornerScale(corner)
    }

    override fun endCornerScale(corner: Int) {
        super.endCornerScale(corner)
        tryPostLayoutButtonView()
    }

    override fun startRotate() {
        setViewVisibility(findViewById<View>(R.id.ltButton), View.GONE)
        super.startRotate()
    }

    override fun endRotate() {
        super.endRotate()
        tryPostLayoutButtonView()
    }

    /**
     * A width of 0 means the row has not been measured, so placing is deferred with post. The row
     * is set INVISIBLE rather than GONE so it still gets measured, unless a transform is running.
     */
    private fun tryPostLayoutButtonView() {
        if (findViewById<View>(R.id.ltButton).getWidth() == 0) {
            if (!baseSelectBoxPresenter.isTransform()) {
                findViewById<View>(R.id.ltButton).visibility = INVISIBLE
            }
            findViewById<View>(R.id.ltButton).post {
                layoutButtonView()
            }
        } else {
            layoutButtonView()
        }
    }

    /**
     * A posted call can arrive while a transform is running, so the row is hidden and left
     * unplaced until the next end call.
     */
    private fun layoutButtonView() {
        if (baseSelectBoxPresenter.isTransform()) {
            findViewById<View>(R.id.ltButton).visibility = GONE
            NLog.w(TAG, "layoutButtonView is transform can not to handle, set button gone")
            return
        }
        findViewById<View>(R.id.ltButton).visibility = VISIBLE
        val bounds = getDashedOffsetBounds()
        // Centres the row under the bounds. For example, with left 100, right 300 and width 121, x
        // = 200 - 60 = 140, because the width is halved with integer division.
        val x: Float = (bounds!!.right + bounds.left) / 2 -
                findViewById<View>(R.id.ltButton).getWidth() / 2
        // The rotation is normalised to [0, 360), so -90 becomes 270.
        var rotate = findViewById<BoundsView>(R.id.tvSelectBox).getRotation() % 360
        if (rotate < 0) {
            rotate += 360f
        }
        // At exactly 180 the gap is 19.4dp. Within 1 degree above another multiple of 90, such as
        // 0, 90 or 270, it is 5.33dp. Every other angle uses 19.4dp.
        val y: Float =
            if (rotate == 180f) bounds.bottom + ViewUtil.dpToPx(context, 19.4f) else if (abs(
                    (rotate % 90).toDouble()
                ) < 1) bounds.bottom + ViewUtil.dpToPx(
                context,
                5.33f
            ) else bounds.bottom + ViewUtil.dpToPx(
                context, 19.4f
            )
        ViewUtil.setViewXYParams(findViewById<View>(R.id.ltButton), x, y)
    }

    /**
     * Click callbacks for the three buttons. All three receive the live selection from the
     * presenter except onCopy, which gets a snapshot.
     */
    interface OnGeneralSelectBoxClickListener : OnSelectBoxClickListener {
        fun onMove(elements: List<ElementView<*>>, bounds: RectF)

        fun onCopy(elements: List<ElementView<*>>)

        fun onDelete(elements: List<ElementView<*>>)
    }
}
