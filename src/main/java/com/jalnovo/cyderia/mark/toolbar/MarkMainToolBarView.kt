/*
 * Builds the marking toolbar, passes its button clicks to the presenter, and keeps the visual
 * state the presenter asks for: which mode button is selected, which settings triangle shows,
 * whether the page buttons are enabled, and the pen colour. To fold, it slides itself almost off
 * to the right with a 500 ms translationX animation. While folded it ignores clicks and shows a
 * tips popup beside the strip that stays visible. start must be called before any click arrives,
 * because the presenter property is lateinit. One main-thread handler carries both the delayed
 * unfold and the auto-fold.
 */
package com.jalnovo.cyderia.mark.toolbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.toolbar.pen.ColorIndicatorView
import com.jalnovo.cyderia.view.TipsPopupWindow

/**
 * 标注工具栏
 */
class MarkMainToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener,
    MarkMainToolBarContract.View<MarkMainToolBarView> {

    /**
     * Set when an animation ends with translationX not zero. onClick drops every click while it is
     * true.
     */
    private var mIsFold = false

    /**
     * Set by start. A click or a close-mark selection before that throws, because the property is
     * lateinit.
     */
    private lateinit var mMarkMainToolBarPresenter: MarkMainToolBarContract.Presenter

    /**
     * The last fold animation. A later rightShiftFold checks it to avoid overlapping animations,
     * and onSaveInstanceState cancels it.
     */
    private var mObjectAnimator: ObjectAnimator? = null

    /**
     * 折叠工具栏提示框
     */
    val mTipsPopupWindow by lazy {
        TipsPopupWindow(context, R.layout.mark_tips_window_layout)
    }

    /**
     * Bound to the main looper, so the fold animations and the popup run on the UI thread.
     */
    private val mFoldHandler = Handler(Looper.getMainLooper())

    /**
     * One shared instance, so removeCallbacks can find and remove the pending fold by identity.
     */
    private val mFoldRunnable = Runnable { rightShiftFold(true) }

    /**
     * This must come before the button arrays below. Initializers run in declaration order, and
     * findViewById needs the inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_mark_main_toolbar, this)
    }

    /**
     * 标注模式按钮
     */
    private val mModeButtonList = arrayOf<View>(
        findViewById<TextView>(R.id.btnPen),
        findViewById<TextView>(R.id.btnEraser)
    )

    /**
     * 标注工具栏按钮
     */
    private val mToolbarButtonList = arrayOf<View>(
        findViewById<TextView>(R.id.btnPen),
        findViewById<TextView>(R.id.btnEraser),
        findViewById<TextView>(R.id.btnExport),
        findViewById<TextView>(R.id.btnCloseMark)
    )

    /**
     * Runs after inflation. It sets the default pen colour on the indicator and registers this
     * view as the click listener for all seven buttons.
     */
    init {
        findViewById<ColorIndicatorView>(R.id.ivColorIndicator).apply {
            setColor(resources.getColor(R.color.pen_setting_default_color))
        }

        initOnClickListener()
    }

    override fun start(presenter: MarkMainToolBarContract.Presenter) {
        mMarkMainToolBarPresenter = presenter
    }

    override fun asView(): MarkMainToolBarView {
        return this
    }


    override fun selectToolbarBtn(btn: View?) {
        // A null button clears both mode buttons and hides both triangles. Export and close-mark
        // only clear each other's selection; close-mark also resets export through the presenter.
        if (btn == null) {
            for (modeBtn in mModeButtonList) {
                modeBtn.isSelected = false
            }
            showPenSettingTriangle(false)
            showEraserSettingTriangle(false)
            return
        }

        when (btn.id) {
            R.id.btnPen, R.id.btnEraser -> {
                switchToButton(btn)
            }
            R.id.btnExport -> {
                findViewById<TextView>(R.id.btnCloseMark).isSelected = false
            }
            R.id.btnCloseMark -> {
                NLog.d(TAG, "close mark")
                resetExportToInitState()
                findViewById<TextView>(R.id.btnExport).isSelected = false
            }
        }

    }

    /**
     * 展开折叠在右侧的工具栏
     */
    override fun expandMarkToolBar(expand: Boolean) {
        if (expand) {
            findViewById<FrameLayout>(R.id.ltEraser).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btnExport).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btnCloseMark).visibility = View.VISIBLE
            findViewById<ColorIndicatorView>(R.id.ivColorIndicator).visibility = View.VISIBLE

            // After 500 ms the toolbar slides back in. removeCallbacksAndMessages(null) then also
            // drops any auto-fold that foldSchedule has queued.
            mFoldHandler.postDelayed({
                rightShiftFold(false)
                mFoldHandler.removeCallbacksAndMessages(null)
            }, 500)
        } else {
            findViewById<FrameLayout>(R.id.ltEraser).visibility = View.GONE
            findViewById<TextView>(R.id.btnExport).visibility = View.GONE
            findViewById<TextView>(R.id.btnCloseMark).visibility = View.GONE
            findViewById<ColorIndicatorView>(R.id.ivColorIndicator).visibility = View.GONE

            // Collapsing starts the 10-second auto-fold countdown instead of folding at once.
            foldSchedule()
        }

    }

    override fun selectTriangle(triangleId: Int, selected: Boolean) {
        // triangleId must name a view in this layout; if it does not, findViewById returns null
        // and the assignment throws.
        findViewById<View>(triangleId).isSelected = selected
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
        findViewById<ColorIndicatorView>(R.id.ivColorIndicator).setColor(color)
    }


    override fun onClick(view: View) {
        if (mIsFold) {
            // 折叠状态则不处理点击事件
            return
        }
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
    }


    /**
     * Selects curButton and deselects the other mode button. Both triangles are hidden first, so
     * only the one under the chosen button shows. A button outside mModeButtonList leaves both
     * mode buttons deselected and both triangles hidden.
     */
    private fun switchToButton(curButton: View) {
        for (btn in mModeButtonList) {
            if (btn != curButton) {
                btn.isSelected = false
            } else {
                curButton.isSelected = true
            }
        }
        showPenSettingTriangle(false)
        showEraserSettingTriangle(false)
        when (curButton) {
            findViewById<TextView>(R.id.btnPen) -> {
                showPenSettingTriangle(true)
            }
            findViewById<TextView>(R.id.btnEraser) -> {
                showEraserSettingTriangle(true)
            }
        }

    }

    /**
     * INVISIBLE, unlike GONE, keeps the triangle's space, so the row does not shift when the mode
     * changes.
     */
    private fun showPenSettingTriangle(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(R.id.btnPenTriangle).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.btnPenTriangle).visibility = View.INVISIBLE
        }
    }

    private fun showEraserSettingTriangle(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageView>(R.id.btnEraserTriangle).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.btnEraserTriangle).visibility = View.INVISIBLE
        }
    }


    override fun clearButtonSelectedState() {
        for (button in mToolbarButtonList) {
            // Mode buttons keep their own selection here; only the two triangles lose their
            // selected state. Export and close-mark are deselected.
            if (button in mModeButtonList){
                findViewById<ImageView>(R.id.btnPenTriangle).isSelected = false
                findViewById<ImageView>(R.id.btnEraserTriangle).isSelected = false
            } else {
                button.isSelected = false
            }
        }
    }

    override fun rightShiftFold(isFold: Boolean, onCompleted: (() -> Unit)?) {
        // A running animation, or a state already reached, ends the call at once and runs
        // onCompleted synchronously. For example, rightShiftFold(true) while already folded only
        // runs the callback.
        if (mObjectAnimator?.isRunning == true || mIsFold == isFold) {
            onCompleted?.invoke()
            return
        }
        val target = isFold

        // When folding, clicks are disabled at once. When unfolding, the view is enabled here,
        // disabled by onAnimationStart, and enabled again at the end.
        isEnabled = !target

        val startValue: Float
        val endValue: Float
        // Folding slides from 0 to the measured width minus 6.67 dp, so a strip stays visible. For
        // example, a 300 px toolbar at density 3.0 (about 20 px) ends at translationX 280.
        // Unfolding returns from the current offset to 0.
        if (mIsFold) {
            startValue = this.translationX
            endValue = 0.0f
        } else {
            startValue = 0f
            endValue = (measuredWidth - DisplayUtil.dp2px(context, 6.67f)).toFloat()
        }

        ObjectAnimator.ofFloat(this, "translationX", startValue, endValue).apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    isEnabled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    isEnabled = !target
                    // The fold state is read from the final offset rather than from target, so a
                    // cancelled animation leaves mIsFold matching where the view stopped.
                    mIsFold = this@MarkMainToolBarView.translationX != 0.0f
                    if (mIsFold) {
                        mTipsPopupWindow.measurePopupWindow()
                        // The negative offsets place the popup to the left of the shifted
                        // toolbar's left edge. They also lift it from the anchor's bottom by
                        // measuredHeight minus 2 dp.
                        val offsetX = -mTipsPopupWindow.contentView.measuredWidth
                        val offsetY = -(measuredHeight - DisplayUtil.dp2px(context, 2f))
                        mTipsPopupWindow.showAsDropDown(
                            this@MarkMainToolBarView, offsetX, offsetY, Gravity.START
                        )
                    }
                    // The callback is posted rather than run inline, so it runs after this
                    // listener returns and the animator is no longer running.
                    onCompleted?.run {
                        mFoldHandler.post {
                            this.invoke()
                        }
                    }
                }
            })
            // Stored before start, so the isRunning check in any later call sees this animator.
            mObjectAnimator = this
            setFloatValues(startValue, endValue)
            mObjectAnimator?.start()
        }
    }

    override fun foldSchedule() {
        // Removing first means repeated calls restart the 10-second wait instead of queuing
        // several folds.
        mFoldHandler.removeCallbacks(mFoldRunnable)
        mFoldHandler.postDelayed(mFoldRunnable, TOOLBAR_FOLD_TIME)
    }

    override fun performClick(id: Int): Boolean {
        NLog.d(TAG, "performClick id: $id")
        var result = false
        // Prev, next and close-mark click at once and return the click result. Pen returns true
        // right away and clicks only after the toolbar has unfolded, through onCompleted. Any
        // other id returns false.
        when (id) {
            R.id.btnPrevPage -> {
                result = findViewById<TextView>(R.id.btnPrevPage).performClick()
            }
            R.id.btnNextPage -> {
                result = findViewById<TextView>(R.id.btnNextPage).performClick()
            }
            R.id.btnPen -> {
                result = true
                rightShiftFold(false) {
                    NLog.d(TAG, "rightShiftFold onCompleted")
                    findViewById<TextView>(R.id.btnPen).performClick()
                }
            }
            R.id.btnCloseMark -> {
                result = findViewById<TextView>(R.id.btnCloseMark).performClick()
            }
        }
        return result
    }

    private fun resetExportToInitState() {
        // Delegates to the presenter, so start must already have been called.
        mMarkMainToolBarPresenter.resetExportToInitState()
    }


    override fun onSaveInstanceState(): Parcelable? {
        // Stops the animation and the pending auto-fold before state is saved. Cancelling still
        // fires onAnimationEnd, which sets mIsFold from the offset reached.
        mObjectAnimator?.cancel()
        mFoldHandler.removeCallbacks(mFoldRunnable)
        return super.onSaveInstanceState()
    }

    companion object {
        private const val TAG = "MarkMainToolBarView"
        /**
         * Delay in milliseconds before foldSchedule's fold runs.
         */
        private const val TOOLBAR_FOLD_TIME = 10000L
    }

}
