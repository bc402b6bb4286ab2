/*
 * Reads and changes the stroke color and thickness of the ink builder for the board's current
 * touch type, using the default touch type's builder when the current one has none, and reports
 * the values to the view. The board is set only by start(view, mxBoard); until then the methods
 * that need a builder return without effect. Each color or thickness change is written back
 * through ConfigManager keyed by touch type, but only while the pen config allows saving.
 */
package com.jalnovo.cyderia.menu.v5.pen

import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.write.FingerJudger
import com.evrebex.synevel.business.write.TouchType
import com.evrebex.synevel.business.write.TouchTypeManager
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.display.element.ink.builder.IInkElementBuilder
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.config.entity.PenSettingConfig

/**
 * 笔设置：颜色与粗细作用在最近一次触摸类型（手指或某种笔）的笔迹构建器上，并按类型保存
 */
class PenSettingPresenter : PenSettingContract.Presenter {

    private var mMXBoard: MXBoard? = null
    private var mView: PenSettingContract.View? = null

    fun start(view: PenSettingContract.View, mxBoard: MXBoard) {
        mMXBoard = mxBoard
        // The board is stored first because start(view) immediately calls updatePenSetting, which
        // needs it.
        start(view)
    }

    override fun start(view: PenSettingContract.View) {
        mView = view
        updatePenSetting()
    }

    override fun stop() {
        mView = null
        mMXBoard = null
    }

    override fun release() {
    }

    override fun updatePenSetting() {
        // With no board, touch type or builder the view is left as it was.
        val touchType = mMXBoard?.currentTouchType ?: return
        val builder = getBuilder(touchType) ?: return
        mView?.updatePenColor(builder.strokeColor)
        mView?.updatePenThickness(builder.strokeThickness)
        mView?.updatePenType(getPenTypeItem(touchType))
    }

    override fun selectPenThickness(index: Int) {
        val penConfig = ConfigManager.configBean.penConfig
        // Index 0 picks the small size, 2 the large, and any other value, such as 1 or 7, the
        // medium size.
        val thickness = when (index) {
            0 -> penConfig.thicknessS
            2 -> penConfig.thicknessL
            else -> penConfig.thicknessM
        }
        setPenThickness(thickness)
        // The view receives the selected index, not the thickness value.
        mView?.updatePenThickness(index)
    }

    override fun selectPenColor(color: Int) {
        val touchType = mMXBoard?.currentTouchType ?: return
        val builder = getBuilder(touchType) ?: return
        // The builder is changed in place, then the new color and thickness pair is saved.
        builder.strokeColor = color
        save(touchType, builder)
        mView?.updatePenColor(color)
    }

    override fun setPenThickness(thickness: Float) {
        val touchType = mMXBoard?.currentTouchType ?: return
        val builder = getBuilder(touchType) ?: return
        builder.strokeThickness = thickness
        save(touchType, builder)
    }

    /**
     * 只在按下时判断，一次手势内触摸类型不变
     */
    override fun judgeTouchType(event: MotionEvent) {
        // POINTER_DOWN is included so every extra pointer that lands is judged too; move and up
        // events never are.
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            mMXBoard?.touchTypeJudger?.judge(event)
        }
    }

    private fun getBuilder(touchType: TouchType): IInkElementBuilder<*>? {
        val writeState = mMXBoard?.stateHolder?.writeState ?: return null
        return writeState.getTouchTypeInkElementBuilder(touchType)
            ?: writeState.getTouchTypeInkElementBuilder(TouchTypeManager.defaultTouchType)
    }

    private fun save(touchType: TouchType, builder: IInkElementBuilder<*>) {
        if (!ConfigManager.configBean.penConfig.savePenColorThickness) return
        // Keyed by the touch type's class simple name, or an empty string when it has none, as for
        // an anonymous class.
        ConfigManager.setPenSetting(
            PenSettingConfig(touchType.type.simpleName ?: "", builder.strokeColor, builder.strokeThickness)
        )
    }

    private fun getPenTypeItem(touchType: TouchType): PenTypeItem {
        val context = mMXBoard?.context
        // Only FingerJudger shows the finger item; every other touch type shows the pen item, with
        // empty text when the board has no context.
        return if (touchType.type == FingerJudger::class) {
            PenTypeItem(R.drawable.ic_pen_type_finger, context?.getString(R.string.pen_type_finger) ?: "")
        } else {
            PenTypeItem(R.drawable.ic_pen_type_pen, context?.getString(R.string.pen_type_pen) ?: "")
        }
    }
}
