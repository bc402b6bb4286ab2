/*
 * Each colour or thickness button writes to the ink builder that the board holds for its current
 * touch type. updatePenSetting then marks which buttons match that builder and pushes its colour
 * to the toolbar's indicator. Colour buttons run the board's touch-type judge on press, so the
 * builder a click changes belongs to whatever pressed it. Selection is refreshed on start and
 * whenever the fragment is unhidden.
 */
package com.jalnovo.cyderia.mark.toolbar.pen

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evrebex.synevel.display.element.ink.builder.IInkElementBuilder
import com.jalnovo.cyderia.mark.MarkConfigManager
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.toolbar.BaseFragment

/**
 * 批注（V5）的笔设置：六种颜色、三档粗细（批注配置的 S/M/L），作用于批注白板当前触摸类型的笔。
 * 批注在自己的进程里，只用启动时传入的批注配置，不读白板的配置
 */
class MarkPenSettingFragment : BaseFragment() {

    /**
     * The order matches COLORS by index: the n-th button sets and shows the n-th colour.
     */
    private val mColorButtons = intArrayOf(
        R.id.btnMarkPenColor1, R.id.btnMarkPenColor2, R.id.btnMarkPenColor3,
        R.id.btnMarkPenColor4, R.id.btnMarkPenColor5, R.id.btnMarkPenColor6
    )
    /**
     * Indices line up with MarkConfigManager's thickness array: thin takes element 0, medium 1 and
     * thick 2.
     */
    private val mThicknessButtons = intArrayOf(R.id.btnMarkPenThin, R.id.btnMarkPenMedium, R.id.btnMarkPenThick)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.mark_pen_setting_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mColorButtons.forEachIndexed { index, id ->
            view.findViewById<ImageView>(id).apply {
                setBackgroundColor(COLORS[index])
                // 按下时判笔，颜色作用于按下它的那支笔（或手指）
                setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) markPresenter.mxBoard.touchTypeJudger.judge(event)
                    // Returning false leaves the event to normal handling, so the click listener
                    // still runs.
                    false
                }
                setOnClickListener {
                    builder()?.strokeColor = COLORS[index]
                    updatePenSetting()
                }
            }
        }
        mThicknessButtons.forEachIndexed { index, id ->
            view.findViewById<TextView>(id).setOnClickListener {
                builder()?.strokeThickness = MarkConfigManager.getPenThicknessArray()[index]
                updatePenSetting()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        updatePenSetting()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) updatePenSetting()
    }

    /**
     * Returns null when the write state has no builder for the current touch type; the callers
     * then change nothing.
     */
    private fun builder(): IInkElementBuilder<*>? {
        val mxBoard = markPresenter.mxBoard
        return mxBoard.stateHolder.writeState.getTouchTypeInkElementBuilder(mxBoard.currentTouchType)
    }

    private fun updatePenSetting() {
        // With no builder, nothing is marked and the indicator keeps its colour.
        val builder = builder() ?: return
        mColorButtons.forEachIndexed { index, id ->
            view?.findViewById<ImageView>(id)?.isSelected = COLORS[index] == builder.strokeColor
        }
        val thickness = MarkConfigManager.getPenThicknessArray()
        // Selection needs an exact match, so a thickness outside the config array leaves all three
        // buttons unselected; colours work the same way.
        mThicknessButtons.forEachIndexed { i, id -> view?.findViewById<TextView>(id)?.isSelected = thickness[i] == builder.strokeThickness }
        markPresenter.getToolbarView().setPenColorIndicator(builder.strokeColor)
    }

    private companion object {
        val COLORS = intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE)
    }
}
