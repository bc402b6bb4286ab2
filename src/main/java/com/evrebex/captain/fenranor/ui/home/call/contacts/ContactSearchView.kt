/*
 * Shows contact search results in a scrolling list, with a no-result panel and a gradient at the
 * bottom edge. Its layout is inflated once, and a CallContactSearchAdapter is wired to report row
 * events back to this view. Each overridden delegate method passes the call on to the callback
 * given in setOptCallback, so the caller handles selection, calling and keyboard dismissal.
 * setData updates both the adapter and the no-result panel, and scrolling switches the gradient on
 * or off. A D-pad up press on the first row, or on an empty list, goes to onKeyboardDismiss
 * instead of moving focus.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.ScrollCenterRecyclerView
import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandNodeBean
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ViewUtil
import com.synevel.logger.AppLogger

class ContactSearchView : LinearLayout, CallContactSearchDelegate {

    private var mVSearchGradient: View? = null
    private var mClSearchNoResult: ConstraintLayout? = null
    private var mRvSearch: ScrollCenterRecyclerView? = null
    private var mSearchAdapter: CallContactSearchAdapter? = null
    /**
     * Receives every delegate call. While it is null, isAllowItemSelect returns false and the
     * other forwarded calls do nothing.
     */
    private var mOptCallback: CallContactSearchDelegate? = null

    companion object {
        private const val TAG = "ContactSearchView"
    }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout.
        // The findViewById calls below need this to happen first.
        LayoutInflater.from(context).inflate(R.layout.view_contact_search, this, true)
        mVSearchGradient = findViewById(R.id.v_search_gradient)
        mClSearchNoResult = findViewById(R.id.cl_search_no_result)
        mRvSearch = findViewById(R.id.rv_search)
        mRvSearch?.canFocusToTop(false)
        mRvSearch?.needScrollToCenter(false)
        mSearchAdapter = CallContactSearchAdapter();
        // The adapter reports row events to this view, which relays them to mOptCallback.
        mSearchAdapter?.setDelegate(this)
        mRvSearch?.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = mSearchAdapter
            setHasFixedSize(true)
            // With no item animator, row changes are drawn in place without change animations.
            itemAnimator = null
        }
        mRvSearch?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Hides the gradient when ViewUtil.isSlideToBottom reports that the list is at its
                // end, and shows it otherwise. This is checked again on every scroll callback.
                if (ViewUtil.isSlideToBottom(recyclerView)) {
                    mVSearchGradient?.visibility = View.GONE
                } else {
                    mVSearchGradient?.visibility = View.VISIBLE
                }
            }

        })
    }

    fun setIsMoreMode(isMore: Boolean) {
        mSearchAdapter?.setIsMoreMode(isMore)
    }

    fun setData(data: List<ICallContactSelectBean>) {
        // An empty list shows the panel and a non-empty one hides it. For example, 0 items gives
        // VISIBLE and 3 items gives GONE. The panel is set before the adapter receives the data.
        mClSearchNoResult?.visibility = if (data.size > 0) View.GONE else View.VISIBLE
        mSearchAdapter?.setData(data)
    }

    fun onSearchLoading() {

    }

    /**
     * Only the panel's visibility changes here. The adapter keeps the data it already had.
     */
    fun onSearchLoadFail() {
        mClSearchNoResult?.visibility = View.VISIBLE
    }

    /**
     * 指定更新某个item checkbox
     * @param targetItemView 指定更新Item View
     * @param selected 是否选中，选中显示选中的checkbox样式
     */
    private fun updateCheckStatus(targetItemView: View, selected: Boolean) {
        targetItemView.findViewById<CheckBox>(R.id.img_check).isChecked = false

        targetItemView.findViewById<CheckBox>(R.id.img_check).setButtonDrawable(
            ContextCompat.getDrawable(
                context,
                if (selected) R.drawable.contacts_multiselect_gray_icon else R.drawable.contacts_multiselect_blue_icon
            )
        )
    }

    /**
     * Searches for the next focusable view inside this view only, so focusSearch cannot move D-pad
     * focus out of the search panel. It returns null when nothing lies in that direction.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

    /**
     * 设置回调接口。
     */
    fun setOptCallback(cb: CallContactSearchDelegate) {
        mOptCallback = cb
    }

    override fun isAllowItemSelect(data: TreeExpandNodeBean, check: Boolean): Boolean {
        return mOptCallback?.isAllowItemSelect(data, check) ?: false
    }

    override fun onItemSelect(data: ICallContactSelectBean, check: Boolean) {
        mOptCallback?.onItemSelect(data, check)
    }

    override fun onItemCall(data: ICallContactSelectBean) {
        mOptCallback?.onItemCall(data)
    }

    override fun onKeyboardDismiss() {
        mOptCallback?.onKeyboardDismiss()
    }

    /**
     * Only D-pad up on key down is handled here. Example: if the focused row is at adapter
     * position 0, onKeyboardDismiss runs and the event is consumed; at position 2 the event goes
     * to super and focus moves up normally.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                ActionLogger.i(TAG, "action down", "keyCode: ${event.keyCode}")
                var position = -1
                // focusedChild is the direct child of the list that holds focus, which is the row
                // view that getChildAdapterPosition expects. If no row has focus, position stays
                // -1.
                val view = mRvSearch?.focusedChild
                if(view != null) {
                    position = mRvSearch?.getChildAdapterPosition(view) ?: -1
                }

                AppLogger.infoWithTag(TAG, "$TAG adapterCount: ${mSearchAdapter?.itemCount} " +
                        " focusedPosition: $position")
                // With no adapter, itemCount is null, which is not equal to 0. In that case, or
                // with position -1, the press falls through unless the list is empty.
                if(mSearchAdapter?.itemCount == 0 || position == 0) {
                    onKeyboardDismiss()
                    return true
                }

            }
        }
        return super.dispatchKeyEvent(event)
    }

}
