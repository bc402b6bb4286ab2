package com.jalnovo.cyderia.mark.toolbar.pen

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.toolbar.BaseFragment
import com.jalnovo.cyderia.menu.v5.pen.PenSettingContract
import com.jalnovo.cyderia.menu.v5.pen.PenSettingPresenter
import com.jalnovo.cyderia.menu.v5.pen.PenTypeItem

/**
 * 批注（V5）的笔设置：六种颜色、三档粗细，作用于批注白板当前触摸类型的笔
 */
class MarkPenSettingFragment : BaseFragment(), PenSettingContract.View {

    private val mPresenter = PenSettingPresenter()

    private val mColorButtons = intArrayOf(
        R.id.btnMarkPenColor1, R.id.btnMarkPenColor2, R.id.btnMarkPenColor3,
        R.id.btnMarkPenColor4, R.id.btnMarkPenColor5, R.id.btnMarkPenColor6
    )
    private val mThicknessButtons = intArrayOf(R.id.btnMarkPenThin, R.id.btnMarkPenMedium, R.id.btnMarkPenThick)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.mark_pen_setting_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mColorButtons.forEachIndexed { index, id ->
            view.findViewById<ImageView>(id).apply {
                setBackgroundColor(COLORS[index])
                setOnTouchListener { _, event ->
                    mPresenter.judgeTouchType(event)
                    false
                }
                setOnClickListener { mPresenter.selectPenColor(COLORS[index]) }
            }
        }
        mThicknessButtons.forEachIndexed { index, id ->
            view.findViewById<TextView>(id).setOnClickListener {
                mPresenter.selectPenThickness(index)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start(this, markPresenter.mxBoard)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) mPresenter.updatePenSetting()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
    }

    override fun updatePenColor(color: Int) {
        mColorButtons.forEachIndexed { index, id ->
            view?.findViewById<ImageView>(id)?.isSelected = COLORS[index] == color
        }
        markPresenter.getToolbarView().setPenColorIndicator(color)
    }

    override fun updatePenThickness(index: Int) {
        mThicknessButtons.forEachIndexed { i, id -> view?.findViewById<TextView>(id)?.isSelected = i == index }
    }

    override fun updatePenThickness(thickness: Float) {
    }

    override fun updatePenType(penTypeItem: PenTypeItem) {
    }

    override fun showPenColorPickerView(fragmentId: Int, visible: Boolean) {
    }

    private companion object {
        val COLORS = intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE)
    }
}
