/*
 * Runs the pen settings panel: eleven palette colour buttons, a colour-wheel button, three
 * thickness buttons, a stroke preview image and pen type labels. Taps and touches are passed to
 * PenSettingPresenter, and the PenSettingContract.View overrides redraw selection state and the
 * preview from the values they receive. PenBitmapManager is initialised in onCreateView so that
 * initView, run from onViewCreated, can read its bitmaps and colours. The lateinit button arrays
 * are filled in initView, so the update methods rely on the view having been created first. The
 * presenter is started in onStart, stopped in onStop, and asked to refresh whenever the fragment
 * is shown again.
 */
package com.jalnovo.cyderia.menu.v5.pen

import com.evrebex.synevel.display.selectbox.color.HueSatView
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.evrebex.synevel.display.selectbox.color.ColorPickButtonView
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager

class PenSettingFragment : BaseFragment(), PenSettingContract.View {

    /**
     * Holds three entries; an entry's array position is the thickness index passed to
     * PenBitmapManager and to the presenter.
     */
    private lateinit var btnPenThicknessItems: Array<PenThicknessItem>

    /**
     * Holds eleven buttons; initPenSetting indexes this array by position in
     * PenBitmapManager.getPenColorItems(), so that list must not have more than eleven entries.
     */
    private lateinit var btnPenColorItems: Array<ColorPickButtonView>

    /**
     * Created on first use and then reused each time the colour wheel is shown;
     * LazyThreadSafetyMode.NONE skips locking.
     */
    private val penSettingExtendFragment by lazy(LazyThreadSafetyMode.NONE) {
        PenSettingExtendFragment()
    }

    /**
     * name is a string resource id; updatePenThickness picks strokeImage or noStrokeImage
     * according to enableWriteBrush, and either may be null if the vector drawable cannot be
     * created.
     */
    data class PenThicknessItem(
        val view: ColorPickButtonView,
        val name: Int,
        val strokeImage: VectorDrawableCompat?,
        val noStrokeImage: VectorDrawableCompat?
    )

    var mPresenter: PenSettingPresenter =
        PenSettingPresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        PenBitmapManager.init(requireContext())
        return inflater.inflate(R.layout.pen_setting_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Needs a board; a null result from getMxBoard() throws here.
        mPresenter.start(this, getMxBoard()!!)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Refreshes the panel from presenter state only when becoming visible; hiding does
        // nothing.
        if (!hidden) {
            mPresenter.updatePenSetting()
        }
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
    }

    private fun initView() {
        btnPenColorItems = arrayOf(
            requireView().findViewById(R.id.btnPenColorItem1),
            requireView().findViewById(R.id.btnPenColorItem2),
            requireView().findViewById(R.id.btnPenColorItem3),
            requireView().findViewById(R.id.btnPenColorItem4),
            requireView().findViewById(R.id.btnPenColorItem5),
            requireView().findViewById(R.id.btnPenColorItem6),
            requireView().findViewById(R.id.btnPenColorItem7),
            requireView().findViewById(R.id.btnPenColorItem8),
            requireView().findViewById(R.id.btnPenColorItem9),
            requireView().findViewById(R.id.btnPenColorItem10),
            requireView().findViewById(R.id.btnPenColorItem11),
        )
        val displayMetrics: DisplayMetrics = resources.displayMetrics

        btnPenThicknessItems = arrayOf(
            PenThicknessItem(
                requireView().findViewById(R.id.btnPenThicknessSmall),
                R.string.pen_thickness_degree_of_fine,
                VectorDrawableCompat.create(
                    resources,
                    R.drawable.pen_fine_stroke,
                    null
                ),
                VectorDrawableCompat.create(
                    resources,
                    R.drawable.pen_fine_no_stroke,
                    null
                )
            ),
            PenThicknessItem(
                requireView().findViewById(R.id.btnPenThicknessMid),
                R.string.pen_thickness_degree_of_medium,
                VectorDrawableCompat.create(
                    resources,
                    R.drawable.pen_medium_stroke,
                    null
                ),
                VectorDrawableCompat.create(
                    resources,
                    R.drawable.pen_medium_no_stroke,
                    null
                )
            ),
            PenThicknessItem(
                requireView().findViewById(R.id.btnPenThicknessLarge),
                R.string.pen_thickness_degree_of_thick,
                VectorDrawableCompat.create(
                    resources,
                    R.drawable.pen_thick_stroke,
                    null
                ),
                VectorDrawableCompat.create(
                    resources,
                    R.drawable.pen_thick_no_stroke,
                    null
                )
            ),
        )
        initPenSetting()
        initPenThickness()
        // Colours chosen on the wheel go through the same selectPenColor call as palette taps.
        penSettingExtendFragment.mOnColorChangeListener = HueSatView.OnColorChangeListener {
            mPresenter.selectPenColor(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPenThickness() {
        btnPenThicknessItems.forEachIndexed { index, item ->
            item.view.setSelectedCircleColor(Color.WHITE)
            item.view.setButtonBitmap(PenBitmapManager.getPenThicknessBitmap(index))
            item.view.setButtonSelectedBitmap(PenBitmapManager.getPenThicknessSelectedBitmap(index))
            // The highlight is updated right away using the index captured by the outer loop, e.g.
            // tapping Mid (index 1) selects only Mid.
            item.view.setOnClickListener {
                btnPenThicknessItems.forEachIndexed { i, pickBtn ->
                    pickBtn.view.isSelected = index == i
                }
                mPresenter.selectPenThickness(index)
            }
            // Returning false leaves the touch unconsumed, so the click listener still fires.
            item.view.setOnTouchListener { _, event ->
                mPresenter.judgeTouchType(event)
                false
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPenSetting() {
        PenBitmapManager.getPenColorItems().forEachIndexed { index, item ->
            btnPenColorItems[index].setButtonColor(PenBitmapManager.getPenColorItems()[index].toInt())
            btnPenColorItems[index].setOnClickListener {
                mPresenter.selectPenColor(item.toInt())
                // Choosing a palette colour also closes the colour-wheel menu.
                getMenuOperate()?.hideMenu(R.id.main2ndLevelMenu)
            }
            btnPenColorItems[index].setOnTouchListener { v, event ->
                mPresenter.judgeTouchType(event)
                false
            }
        }

        val btnPenColorItem12 = requireView().findViewById<ImageView>(R.id.btnPenColorItem12)
        btnPenColorItem12.setOnClickListener { v ->
            val toShow = !(getMenuOperate()?.isMenuShowing(R.id.main2ndLevelMenu) ?: false)
            showPenColorPickerView(R.id.main2ndLevelMenu, toShow)
            // Opening the wheel clears every palette highlight and marks the wheel button
            // selected; closing leaves the highlights as they are.
            if (toShow) {
                allColorItemToUnSelectState()
                v.isSelected = true
            }
            AnalyzeProxy.onEvent("whiteboard_click_pen_colorwheel")
        }
        btnPenColorItem12.setOnTouchListener { _, event ->
            mPresenter.judgeTouchType(event)
            // Unlike the other buttons, a touch here also asks the presenter to refresh the panel.
            mPresenter.updatePenSetting()
            false
        }
    }

    private fun allColorItemToUnSelectState() {
        PenBitmapManager.getPenColorItems().forEachIndexed { index, _ ->
            btnPenColorItems[index].isSelected = false
        }
    }

    /**
     * Tints the stroke preview, then highlights each palette button whose colour exactly equals
     * the given one.
     */
    override fun updatePenColor(color: Int) {
        requireView().findViewById<ImageView>(R.id.ivPenStrokeBg).drawable?.setTint(color)
        requireView().findViewById<ImageView>(R.id.ivPenStrokeBg).invalidate()
        var isExistColorInPalette = false
        btnPenColorItems.forEachIndexed { index, colorPickButtonView ->
            colorPickButtonView.isSelected = btnPenColorItems[index].buttonColor == color
            if (colorPickButtonView.isSelected) {
                isExistColorInPalette = true
            }
        }

        // When no palette button matches, for example a custom colour picked on the wheel, the
        // wheel button is shown selected instead.
        requireView().findViewById<ImageView>(R.id.btnPenColorItem12).apply {
            isSelected = !isExistColorInPalette
        }
    }

    /**
     * The float variant is ignored; only the index variant updates the UI.
     */
    override fun updatePenThickness(thickness: Float) {

    }

    /**
     * index must be 0 to 2, matching btnPenThicknessItems; the preview image, the label and the
     * highlighted button all follow it.
     */
    override fun updatePenThickness(index: Int) {
        val penStrokeImg = if (ConfigManager.writeSetting.enableWriteBrush) {
            btnPenThicknessItems[index].strokeImage
        } else {
            btnPenThicknessItems[index].noStrokeImage
        }
        requireView().findViewById<ImageView>(R.id.ivPenStrokeBg).setImageDrawable(penStrokeImg)
        requireView().findViewById<TextView>(R.id.tvPenThicknessDegree)
            .setText(btnPenThicknessItems[index].name)
        btnPenThicknessItems.forEachIndexed { i, pickBtn ->
            pickBtn.view.isSelected = index == i
        }
    }

    override fun updatePenType(penTypeItem: PenTypeItem) {
        requireView().findViewById<ImageView>(R.id.btnPenType).setImageResource(penTypeItem.icon)
        requireView().findViewById<TextView>(R.id.tvPenType).setText(penTypeItem.text)
    }

    /**
     * Adds or removes the shared extension fragment in the given menu container; nothing happens
     * when getMenuOperate() is null.
     */
    override fun showPenColorPickerView(@IdRes fragmentId: Int, visible: Boolean) {
        if (visible) {
            getMenuOperate()?.showMenu(fragmentId, penSettingExtendFragment)
        } else {
            getMenuOperate()?.hideMenu(fragmentId)
        }
    }

}
