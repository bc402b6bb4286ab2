/*
 * A dropdown view: tapping the root toggles a card that holds a list, and the card's visibility is
 * the only open or closed state. The adapter reports every selection back through onItemSelected,
 * which puts the chosen name in the label, closes the card and forwards the call to the outside
 * listener. setData and selectItem pass straight through to the adapter. disable and enable switch
 * the root's clickability, the arrow and the label colour.
 */
package com.evrebex.captain.fenranor.ui.widgets.spinner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.ActionLogger

/**
 * Implements the callback so it can act as the adapter's delegate.
 */
class CustomSpinner : FrameLayout, OnItemSelectedListener {
    private var mListAdapter: CustomSpinnerAdapter? = null
    private var mSelectedListener: OnItemSelectedListener? = null
    private var mImgArrow: View? = null
    private var mTvSelected: AppCompatTextView? = null

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initialize()
    }

    /**
     * Every constructor runs this; inflating with attachToRoot true makes the layout's views
     * children of this view, so the findViewById calls here and later resolve.
     */
    private fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.view_custom_spinner, this, true)
        findViewById<ConstraintLayout>(R.id.cl_root).isFocusable = true
        mImgArrow = findViewById(R.id.img_arrow)
        mTvSelected = findViewById(R.id.tv_selected)
        initListLayout()
        findViewById<ConstraintLayout>(R.id.cl_root).setOnClickListener {
            ActionLogger.i(
                TAG, "root view", "will show spinner:${!isShow()}"
            )
            // The decision rests on the card's visibility, so a show that is still posted counts
            // as closed.
            if (isShow()) {
                dismiss()
            } else {
                show()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListLayout() {
        mListAdapter = CustomSpinnerAdapter()
        mListAdapter?.setDelegate(this)
        // Stable ids come from the adapter's getItemId, which returns the position.
        mListAdapter?.setHasStableIds(true)
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        if (null != rv) {
            rv.adapter = mListAdapter
            rv.setHasFixedSize(true)
            // With no item animator, the adapter's full-list refreshes redraw rows without
            // animation.
            rv.itemAnimator = null
        }
    }

    fun isShow(): Boolean {
        val cardView = findViewById<CardView>(R.id.cv_root)
        // Both INVISIBLE and GONE count as closed.
        return cardView.visibility == View.VISIBLE
    }

    fun setOnItemSelectedListener(l: OnItemSelectedListener) {
        mSelectedListener = l
    }

    fun setData(list: List<SpinnerItemBean>) {
        mListAdapter?.setData(list)
    }

    fun selectItem(pos: Int, isClick: Boolean) {
        mListAdapter?.selectItem(pos, isClick)
    }

    fun show() {
        // A missing adapter or an empty list leaves the card closed.
        val count = mListAdapter?.getData()?.size ?: return
        if (count > 0) {
            // Visibility changes on a later message-loop pass, so isShow stays false right after
            // this call.
            post { findViewById<CardView>(R.id.cv_root).visibility = View.VISIBLE }
        }
    }

    fun dismiss() {
        findViewById<CardView>(R.id.cv_root).visibility = INVISIBLE
    }

    /**
     * Runs for both taps and selectItem calls; isClick tells the outside listener which one it
     * was.
     */
    override fun onItemSelected(pos: Int, data: SpinnerItemBean, isClick: Boolean) {
        mTvSelected?.text = data.name
        dismiss()
        mSelectedListener?.onItemSelected(pos, data, isClick)
    }

    /**
     * Setting clickable to false stops the root's click listener from firing, so the list cannot
     * open until enable is called.
     */
    fun disable(content: String) {
        mTvSelected?.setTextColor(ContextCompat.getColor(context, R.color.textColorGrey))
        mTvSelected?.text = content
        findViewById<AppCompatImageView>(R.id.img_arrow)?.visibility = INVISIBLE
        dismiss()
        findViewById<ConstraintLayout>(R.id.cl_root).isClickable = false
        findViewById<ConstraintLayout>(R.id.cl_root).isFocusable = false
    }

    fun enable() {
        findViewById<ConstraintLayout>(R.id.cl_root).isClickable = true
        findViewById<ConstraintLayout>(R.id.cl_root).isFocusable = true
        findViewById<AppCompatImageView>(R.id.img_arrow)?.visibility = VISIBLE
        mTvSelected?.setTextColor(
            ContextCompat.getColor(
                context, R.color.white
            )
        )
    }

    /**
     * Closing on detach makes a reattached view start closed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismiss()
    }

    companion object {
        private const val TAG = "CustomSpinner"
    }
}
