/*
 * Shows and edits the pen settings: five preset color buttons, a custom color button that opens a
 * color picker in a menu container, a seek bar for stroke thickness, and the current pen type.
 * Clicks, touches and seek bar changes are passed to PenSettingPresenter, which answers through
 * the PenSettingContract.View callbacks (updatePenColor, updatePenThickness, updatePenType) to
 * bring the widgets back in line. initView runs in onViewCreated, so the views and thickness
 * bounds are ready before the presenter is started in onStart with the board; it is stopped in
 * onStop.
 */
package com.jalnovo.cyderia.menu.v6.pen

import com.evrebex.synevel.display.selectbox.color.HueSatView
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.IdRes

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.selectbox.color.ColorPickButtonView
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.pen.PenSettingContract
import com.jalnovo.cyderia.menu.v5.pen.PenSettingExtendFragment
import com.jalnovo.cyderia.menu.v5.pen.PenSettingPresenter
import com.jalnovo.cyderia.menu.v5.pen.PenTypeItem
import com.jalnovo.cyderia.view.FixedRadiusCircleProgressbar

class PenSettingFragmentV6: BaseFragment(), PenSettingContract.View {
    companion object {
        private const val TAG = "PenSettingFragmentV6"
        /**
         * ARGB values are written as Long because 0xFF... literals do not fit in a signed Int;
         * toInt() keeps the same 32 bits when they are applied.
         */
        const val PEN_COLOR_WHITE = 0xFFFFFFFFL //white
        const val PEN_COLOR_BLACK = 0xFF000000L //black
        const val PEN_COLOR_RED = 0xFFFF2C1BL //red
        const val PEN_COLOR_ORANGE = 0xFFFFC21CL //orange
        const val PEN_COLOR_GREEN = 0xFF66D552L //green
    }
    /**
     * Read from dimension resources in initView; both thickness conversions map between these
     * bounds and a 0..100 progress.
     */
    private var penThicknessMin = 0F
    private var penThicknessMax = 0F
    /**
     * Order matters: the color at index i is applied to btnPenColorItems[i], so both arrays hold
     * five entries in matching positions.
     */
    private val penColorItems = arrayOf(
        PEN_COLOR_WHITE,
        PEN_COLOR_BLACK,
        PEN_COLOR_RED,
        PEN_COLOR_ORANGE,
        PEN_COLOR_GREEN,
    )
    private lateinit var btnPenColorItems: Array<ColorPickButtonView>
    /**
     * Built once and reused each time the custom picker is shown, so the color listener attached
     * in initView stays in place; NONE skips lazy synchronization.
     */
    private val penSettingExtendFragment : PenSettingExtendFragment by lazy(LazyThreadSafetyMode.NONE) {
        PenSettingExtendFragment()
    }

    var mPresenter = PenSettingPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v6_pen_setting_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        val mxBoard: MXBoard? = this.mxBoard
        // The !! throws if no board is attached when the fragment starts.
        mPresenter.start(this,mxBoard!!)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // When the fragment becomes visible again, asks the presenter to push the current settings
        // back into the widgets.
        if (!hidden) {
            mPresenter.updatePenSetting()
        }
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
    }
    private fun initView() {
        // 初始化笔的最小宽度最大宽度
        penThicknessMin = resources.getDimension(R.dimen.v6_pen_thickness_min)
        penThicknessMax = resources.getDimension(R.dimen.v6_pen_thickness_max)
        // 初始化预设笔颜色
        btnPenColorItems = arrayOf(
            requireView().findViewById(R.id.btnPenColorItem1),
            requireView().findViewById(R.id.btnPenColorItem2),
            requireView().findViewById(R.id.btnPenColorItem3),
            requireView().findViewById(R.id.btnPenColorItem4),
            requireView().findViewById(R.id.btnPenColorItem5),
        )
        initPenColor()
        initPenThickness()
        // Colors picked in the extension fragment take the same presenter path as the preset
        // buttons.
        penSettingExtendFragment.mOnColorChangeListener = HueSatView.OnColorChangeListener { mPresenter.selectPenColor(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPenThickness() {
        val mSeekBar: SeekBar = requireView().findViewById(R.id.sbWriteStroke)
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs only for user changes; programmatic updates do not write the thickness back.
                if (fromUser) {
                    updateProgress()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        mSeekBar.setOnTouchListener { _, event ->
            mPresenter.judgeTouchType(event)
            // Returning false lets the seek bar still handle the touch; the presenter only looks
            // at the event.
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPenColor() {
        NLog.d(TAG, "initPenColor isV6: ${ConfigManager.configBean.uiVersionConfig.isV6}")
        // 处理预设颜色
        val colorPickerViewId = if (ConfigManager.configBean.uiVersionConfig.isV6) {
            R.id.main2ndMenu
        } else {
            R.id.main2ndLevelMenu
        }
        penColorItems.forEachIndexed { index, color ->
            btnPenColorItems[index].setButtonColor(penColorItems[index].toInt())
            btnPenColorItems[index].setOnClickListener {
                mPresenter.selectPenColor(color.toInt())
                // Choosing a preset also closes the picker container if it is open.
                menuOperate?.hideMenu(colorPickerViewId)
            }
            btnPenColorItems[index].setOnTouchListener {_,event->
                mPresenter.judgeTouchType(event)
                false
            }
        }
        // 处理自定义颜色
        requireView().findViewById<ImageView>(R.id.btnPenColorItem6).let {
            it.setOnClickListener {
                // Toggles the picker: when the menu is not showing, or menuOperate is null, the
                // target becomes true and the picker is shown.
                val targetState = !(menuOperate?.isMenuShowing(colorPickerViewId)?: false)
                showPenColorPickerView(colorPickerViewId,targetState)
                // 更新选择
                if (targetState) {
                    // Highlights only the custom button while the picker is open; a later
                    // updatePenColor call sets the selection again from the actual color.
                    btnPenColorItems.forEach { item->
                        item.isSelected = false
                    }
                    it.isSelected = true
                }
                AnalyzeProxy.onEvent("whiteboard_click_pen_colorwheel")
            }
            it.setOnTouchListener { _, event ->
                mPresenter.judgeTouchType(event)
                // Each touch on the custom button also re-syncs all settings from the presenter.
                mPresenter.updatePenSetting()
                false
            }
        }
    }

    override fun updatePenColor(color: Int) {
        var findMatchColor = false
        // Uses exact Int equality, alpha included. For example, 0xFFFF2C1B selects only the third
        // button, while a color that is none of the five selects only the custom button.
        btnPenColorItems.forEachIndexed { index, view ->
            view.isSelected = btnPenColorItems[index].buttonColor == color
            if (btnPenColorItems[index].isSelected) {
                findMatchColor = true
            }
        }
        // 没有匹配的就使用最后一项的
        requireView().findViewById<ImageView>(R.id.btnPenColorItem6).isSelected = !findMatchColor
    }

    override fun updatePenThickness(index: Int) {

    }

    override fun updatePenThickness(thickness :Float) {
        // Inverse of updateProgress, mapping thickness linearly onto 0..100. For example, min 2,
        // max 12 and thickness 7 give progress 50. Setting progress here does not call the
        // presenter again, because it is not a user change.
        requireView().findViewById<SeekBar>(R.id.sbWriteStroke).progress = (
                (thickness - penThicknessMin) / (penThicknessMax - penThicknessMin) * 100).toInt()
        // The circle shows thickness as a fraction of the maximum, not of the min..max range. With
        // min 2, max 12 and thickness 7 it shows 7/12, about 0.58, so it is never empty at the
        // minimum.
        requireView().findViewById<FixedRadiusCircleProgressbar>(R.id.clWriteStroke).setPercent(
            (thickness) / penThicknessMax
        )
    }

    override fun updatePenType(penTypeItem: PenTypeItem) {
        requireView().findViewById<ImageView>(R.id.btnPenType).setImageResource(penTypeItem.icon)
        requireView().findViewById<TextView>(R.id.tvPenType).text = penTypeItem.text
    }

    /**
     * fragmentId names the menu container, and the same lazily built picker fragment is placed
     * into it each time it is shown.
     */
    override fun showPenColorPickerView(@IdRes fragmentId: Int, visible: Boolean) {
        if (visible) {
            menuOperate?.showMenu(fragmentId, penSettingExtendFragment)
        } else {
            menuOperate?.hideMenu(fragmentId)
        }
    }

    private fun updateProgress() {
        // Treats progress as a percentage of the min..max range. For example, min 2, max 12 and
        // progress 25 give 2 + 10 * 25 / 100 = 4.5.
        val thickness = penThicknessMin + (penThicknessMax - penThicknessMin) * requireView().findViewById<SeekBar>(
                R.id.sbWriteStroke
            ).progress / 100f
        mPresenter.setPenThickness(thickness)
        // Uses the same fraction of the maximum as updatePenThickness, so both paths draw the
        // circle the same way.
        requireView().findViewById<FixedRadiusCircleProgressbar>(R.id.clWriteStroke).setPercent(thickness / penThicknessMax)
        NLog.d(TAG,"updateProgress: penThicknessMin = $penThicknessMin, penThicknessMax = $penThicknessMax, thickness = $thickness")
    }
}
