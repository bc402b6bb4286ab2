/*
 * Shows the window's toolbar: a name label beside a horizontal list of item icons inflated from a
 * layout. The presenter is handed in through start and receives debounced item clicks. setData
 * must run before getItemPosition or notifyItemChanged, as both read the lateinit adapter. The
 * view also answers bar queries, reporting a fixed height and treating touches on the item list as
 * falling in a bad area.
 */
package com.jalnovo.window.ui.bar.toolbar

import android.content.Context
import android.graphics.RectF
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrebex.dss.extension.dp2px
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.window.R
import kotlinx.android.synthetic.main.layout_window_board_toolbar.view.*

class ToolBarView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ToolBarContract.View, ToolbarAdapter.OnItemClickListener {
    companion object {
        private const val TAG = "ToolBarView"
        /**
         * Height in dp, converted to pixels by getToolbarHeight and cached per view in
         * mToolbarHeight.
         */
        private const val TOOLBAR_HEIGHT = 26.67f
        fun getToolbarHeight(context: Context)=DisplayUtil.dp2px(context, TOOLBAR_HEIGHT)

        // minimum interval between two accepted item clicks, in milliseconds
        private const val CLICK_MIN_TIME = 500
        private const val NAME_MARGIN_ICON = 16f
    }

    private lateinit var mToolBarPresenter: ToolBarContract.Presenter
    private lateinit var mAdapter: ToolbarAdapter
    private var mClickTime:Long = 0
    private val mToolbarHeight = getToolbarHeight(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_window_board_toolbar, this, true)
    }

    override fun start(presenter: ToolBarContract.Presenter) {
        this.mToolBarPresenter = presenter
    }

    override fun asView(): ToolBarView = this

    // Each call builds a new layout manager and adapter, so earlier item state is replaced rather
    // than merged.
    override fun setData(beans: ArrayList<ToolBarBean>) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        tvToolBarList.layoutManager = layoutManager
        mAdapter = ToolbarAdapter(beans)
        mAdapter.onItemClickListener = this
        tvToolBarList.adapter = mAdapter
    }

    override fun showItemView(isShow: Boolean) {
        val visibility = if (isShow) View.VISIBLE else View.GONE
        tvToolBarList.setViewVisibility(visibility)
        if (isShow) {
            updateWindowNameShow()
        }
    }

    override fun updateWindowNameShow() {
        val margin = NAME_MARGIN_ICON.dp2px()
        // Posting waits until the list has been laid out, so its width is known. Example: a view
        // width of 400 px, a list of 120 px and a margin of 48 px give a name max width of 232 px.
        tvToolBarList.post {
            tvWindowName.maxWidth =
                width - (tvToolBarList.width + margin).toInt()
            // 名字超过 view 宽度就显示中间
            if (tvWindowName.width + margin + tvToolBarList.width >= width) {
                tvWindowName.maxLines = 1
                tvWindowName.ellipsize = TextUtils.TruncateAt.MIDDLE
            }
        }
    }

    override fun showChildren(isShow: Boolean) {
         val visibility = if (isShow) View.VISIBLE else View.GONE
         tvToolBarList.setViewVisibility(visibility)
    }

    override fun getValidBarWidth(): Int {
        return 0
    }

    override fun getValidBarHeight() = mToolbarHeight

    // x and y must be screen coordinates, since the rectangle comes from getLocationOnScreen.
    // RectF.contains excludes the right and bottom edges and is false for an empty rectangle, so a
    // list of zero width never matches.
    override fun touchInBadArea(x: Float, y: Float): Boolean {
        val locationArray = IntArray(2)
        tvToolBarList.getLocationOnScreen(locationArray)
        val rect = RectF(
            locationArray[0].toFloat(), locationArray[1].toFloat(),
            locationArray[0] + tvToolBarList.width.toFloat(), locationArray[1] + tvToolBarList.height.toFloat()
        )
        if (rect.contains(x, y)) {
            return true
        }
        return false
    }

    override fun getItemPosition(type:String): Int {
        // Throws IllegalAccessException when called off the main thread.
        checkRunOnUIThread()
        mAdapter.beans.forEachIndexed { index, toolBarBean ->
            if (toolBarBean.type == type) {
                return index
            }
        }
        return -1
    }

    override fun notifyItemChanged(position: Int, resId: Int, isEnabled: Boolean) {
        // Out-of-range positions, including the -1 from getItemPosition for an unknown type, are
        // ignored.
        if (position < 0 || position >= mAdapter.itemCount) {
            return
        }
        val bean = mAdapter.beans[position]
        if (resId != -1) {
            bean.resid = resId
        }
        bean.isEnabled = isEnabled
        // The bean is changed in place, then the whole list is redrawn.
        mAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(position: Int, bean: ToolBarBean, view: View) {
        // mClickTime only moves on accepted clicks. Example: after a click accepted at 1000 ms, a
        // click at 1300 ms is dropped and one at 1500 ms passes.
        val currentTime = System.currentTimeMillis()
        val offsetTime = currentTime - mClickTime
        NLog.d(TAG, "onItemClick currentTime: $currentTime, mClickTime: $mClickTime,offsetTime: $offsetTime")
        if (offsetTime<CLICK_MIN_TIME) {
            return
        }
        mClickTime = currentTime
        mToolBarPresenter.onClickView(bean.type, view)
    }

    override fun showWidowName(name: String) {
        tvWindowName.text = name
    }

    // Skips setVisibility when the view already has the requested visibility.
    private fun View.setViewVisibility(visibility: Int) {
        if (getVisibility() != visibility) {
            setVisibility(visibility)
        }
    }

    @Throws(IllegalAccessException::class)
    private fun checkRunOnUIThread() {
        if (Looper.getMainLooper().thread !== Thread.currentThread()) {
            throw IllegalAccessException("Please ensure call in main thread.")
        }
    }
}
