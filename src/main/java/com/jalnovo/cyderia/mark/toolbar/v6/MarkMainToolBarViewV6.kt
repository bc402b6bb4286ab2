/*
 * Shows a collapsible drawing toolbar whose pen, eraser, colour, export, close and page buttons
 * send every click to a presenter, which calls back into this view to set selection and
 * visibility. The layout is inflated in init before the button arrays are built, because those
 * arrays look up child views. start must hand over the presenter before any click arrives. Within
 * the mode and colour buttons, at most one is selected at a time, and the eraser's triangle shows
 * only while the eraser is the selected one.
 */
package com.jalnovo.cyderia.mark.toolbar.v6

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.display.selectbox.color.ColorPickButtonView
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.toolbar.MarkMainToolBarContract

class MarkMainToolBarViewV6 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener,
    MarkMainToolBarContract.View<MarkMainToolBarViewV6> {

    companion object {
        private const val TAG = "MarkMainToolBarV6View"
        /**
         * Radius in dp, turned into pixels for the current screen density when the colour buttons
         * are first set up.
         */
        private const val PEN_COLOR_BUTTON_RADIUS = 9.3f
    }

    /**
     * Packed ARGB values as Long literals; toInt keeps the low 32 bits, giving the Int colour that
     * each matching button gets by index.
     */
    private val mPenColorItems = arrayOf(0xffff2c1b, 0xff66d552, 0xff000000)
    /**
     * Built the first time it is read, which is initOnClickListener inside init, after inflation.
     * NONE means the lazy value is not guarded by a lock.
     */
    private val mBtnPenColorItems by lazy(mode = LazyThreadSafetyMode.NONE) {
        arrayOf<ColorPickButtonView>(
            findViewById(R.id.btnPenColorItem1),
            findViewById(R.id.btnPenColorItem2),
            findViewById(R.id.btnPenColorItem3)
        ).onEachIndexed { index, colorPickButtonView ->
            colorPickButtonView.setButtonColor(mPenColorItems[index].toInt())
            // the third (black) color button gets an extra edge circle
            if (colorPickButtonView == findViewById(R.id.btnPenColorItem3)) {
                colorPickButtonView.setExtraEdgeCircle(true)
            }
            colorPickButtonView.setButtonRadius(
                DisplayUtil.dp2pxFloat(context, PEN_COLOR_BUTTON_RADIUS))
        }
    }

    /**
     * Inflating here must come before the property initializers declared below it, since Kotlin
     * runs initializers and init blocks in source order and those lookups need the inflated
     * children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.v6_layout_mark_main_toolbar, this)
        initOnClickListener()
    }

    /**
     * Only pen and eraser count as mode buttons: switchToButton makes them exclusive, and
     * clearButtonSelectedState treats them differently.
     */
    private val mModeButtonList = arrayOf<View>(findViewById(R.id.btnPen), findViewById(R.id.btnEraser))
    private val mToolbarButtonList = arrayOf<View>(
        findViewById(R.id.btnPen),
        findViewById(R.id.btnEraser),
        findViewById(R.id.btnExport),
        findViewById(R.id.btnCloseMark),
    )

    /**
     * Set only by start; any click or presenter call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMarkMainToolBarPresenter: MarkMainToolBarContract.Presenter

    override fun start(presenter: MarkMainToolBarContract.Presenter) {
        mMarkMainToolBarPresenter = presenter
    }

    override fun asView(): MarkMainToolBarViewV6 {
        return this
    }

    /**
     * Null clears the pen and eraser selection and hides the triangle. Pen does not select itself;
     * it sends the first colour button back through the presenter. Export and close each clear the
     * other's selection, and close also resets export state.
     */
    override fun selectToolbarBtn(btn: View?) {
        if (btn == null) {
            mModeButtonList.forEach { it.isSelected = false }
            showEraserSettingTriangle(false)
        } else {
            when (btn.id) {
                R.id.btnPen -> {
                    val penColorButton = findViewById<ColorPickButtonView>(R.id.btnPenColorItem1)
                    mMarkMainToolBarPresenter.clickToolbarBtn(penColorButton)
                }
                R.id.btnPenColorItem1, R.id.btnPenColorItem2, R.id.btnPenColorItem3,
                R.id.btnEraser,
                -> {
                    switchToButton(btn)
                }
                R.id.btnExport -> {
                    findViewById<TextView>(R.id.btnCloseMark).isSelected = false
                }
                R.id.btnCloseMark -> {
                    resetExportToInitState()
                    findViewById<TextView>(R.id.btnExport).isSelected = false
                }
            }
        }
    }

    /**
     * Expanded shows the open group, eraser, export and close and hides pen; collapsed is the
     * exact reverse, so exactly one of the two sides is visible.
     */
    override fun expandMarkToolBar(expand: Boolean) {
        if (expand) {
            findViewById<LinearLayout>(R.id.ltOpenMark).visibility =
                VISIBLE
            findViewById<FrameLayout>(R.id.ltEraser).visibility = VISIBLE
            findViewById<TextView>(R.id.btnExport).visibility = VISIBLE
            findViewById<TextView>(R.id.btnCloseMark).visibility = VISIBLE
            findViewById<TextView>(R.id.btnPen).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.ltOpenMark).visibility =
                GONE
            findViewById<FrameLayout>(R.id.ltEraser).visibility =
                GONE
            findViewById<TextView>(R.id.btnExport).visibility =
                GONE
            findViewById<TextView>(R.id.btnCloseMark).visibility =
                GONE
            findViewById<TextView>(R.id.btnPen).visibility = VISIBLE
        }
    }

    /**
     * Only the eraser triangle is handled; any other id is ignored.
     */
    override fun selectTriangle(triangleId: Int, selected: Boolean) {
        if (triangleId == R.id.btnEraserTriangle) {
            findViewById<ImageView>(R.id.btnEraserTriangle).isSelected = selected
        }
    }

    override fun selectExportBtn() {
        findViewById<TextView>(R.id.btnExport).isSelected = true
    }

    override fun enablePreBtn(enable: Boolean) {
        findViewById<TextView>(R.id.btnPrevPage).isEnabled = enable
    }

    override fun enableNextBtn(enable: Boolean) {
        findViewById<TextView>(R.id.btnNextPage).isEnabled = enable
    }

    override fun setPenColorIndicator(color: Int) {
    }

    /**
     * Every registered button, colour buttons included, goes to the presenter unchanged; selection
     * changes come only from its calls back.
     */
    override fun onClick(view: View) {
        mMarkMainToolBarPresenter.clickToolbarBtn(view)
    }

    private fun initOnClickListener() {
        findViewById<TextView>(R.id.btnPen).setOnClickListener(this)
        findViewById<TextView>(R.id.btnEraser).setOnClickListener(this)
        findViewById<TextView>(R.id.btnExport).setOnClickListener(this)
        findViewById<TextView>(R.id.btnCloseMark).setOnClickListener(this)
        findViewById<TextView>(R.id.btnPrevPage).setOnClickListener(this)
        findViewById<TextView>(R.id.btnNextPage).setOnClickListener(this)
        findViewById<TextView>(R.id.btnBackToWindow).setOnClickListener(this)
        mBtnPenColorItems.forEach { it.setOnClickListener(this) }
    }

    private fun switchToButton(curButton: View) {
        mModeButtonList.forEach {
            if (it == curButton) {
                curButton.isSelected = true
            } else {
                it.isSelected = false
            }
        }
        // The cast is safe because this branch runs only when curButton is one of the colour
        // buttons.
        mBtnPenColorItems.forEach {
            if (it == curButton) {
                (curButton as ColorPickButtonView).isSelected = true
            } else {
                it.isSelected = false
            }
        }
        // Hidden first and then shown only for the eraser, so switching to a colour button always
        // hides it. INVISIBLE keeps the triangle's space in the layout.
        showEraserSettingTriangle(false)
        if (curButton == findViewById<TextView>(R.id.btnEraser))
            showEraserSettingTriangle(true)
    }

    private fun showEraserSettingTriangle(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(R.id.btnEraserTriangle).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.btnEraserTriangle).visibility = INVISIBLE
        }
    }

    /**
     * Pen and eraser keep their own selection; for them only the triangle's selected state is
     * cleared. Export and close are deselected.
     */
    override fun clearButtonSelectedState() {
        mToolbarButtonList.forEach {
            if (it in mModeButtonList) {
                findViewById<ImageView>(R.id.btnEraserTriangle).isSelected = false
            } else {
                it.isSelected = false
            }
        }
    }

    override fun rightShiftFold(isFold: Boolean, onCompleted: (() -> Unit)?) {
    }

    override fun foldSchedule() {
    }

    /**
     * Pen returns true straight away, while the actual btnPen click is issued only from the
     * rightShiftFold callback. The other ids return View.performClick's result, which is true when
     * a click listener ran. Unknown ids return false.
     */
    override fun performClick(id: Int): Boolean {
        NLog.d(TAG, "performClick id: $id")
        return when (id) {
            R.id.btnPen -> {
                rightShiftFold(false) {
                    NLog.d(TAG, "rightShiftFold onCompleted")
                    findViewById<TextView>(R.id.btnPen).performClick()
                }
                true
            }
            R.id.btnCloseMark -> {
                findViewById<TextView>(R.id.btnCloseMark).performClick()
            }
            R.id.btnPrevPage -> {
                findViewById<TextView>(R.id.btnPrevPage).performClick()
            }
            R.id.btnNextPage -> {
                findViewById<TextView>(R.id.btnNextPage).performClick()
            }
            else -> false
        }
    }

    private fun resetExportToInitState() {
        mMarkMainToolBarPresenter.resetExportToInitState()
    }

    /**
     * Gives the button's horizontal centre in window coordinates, using integer division: a button
     * at x=300 with width 81 yields 300+40=340. Ids other than export, eraser and close return -1.
     */
    fun getButtonMiddleX(btnId: Int): Int {
        return when (btnId) {
            R.id.btnExport -> {
                val location = IntArray(2)
                findViewById<TextView>(R.id.btnExport).getLocationInWindow(location)
                location[0] + findViewById<TextView>(R.id.btnExport).width / 2
            }
            R.id.btnEraser -> {
                val location = IntArray(2)
                findViewById<TextView>(R.id.btnEraser).getLocationInWindow(location)
                location[0] + findViewById<TextView>(R.id.btnEraser).width / 2
            }
            R.id.btnCloseMark -> {
                val location = IntArray(2)
                findViewById<TextView>(R.id.btnCloseMark).getLocationInWindow(location)
                location[0] + findViewById<TextView>(R.id.btnCloseMark).width / 2
            }
            else -> -1
        }
    }
}
