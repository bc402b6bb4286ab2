/*
 * Draws the collapsed toolbox button, a FrameLayout whose click opens or closes a board menu
 * holding a CollBoxFragment. Every minimized-window change is copied into both the MinimizeView
 * badge and that fragment's presenter. CollBoxToolPresent decides visibility and calls back into
 * this class, while the board presenter passed to start handles the menus. Before start, clicks
 * only flip the button's selected state.
 */
package com.jalnovo.cyderia.toolbar.v5.colltoolbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.menu.v5.collbox.CollBoxFragment
import com.jalnovo.cyderia.toolbar.view.MinimizeView
import com.jalnovo.cyderia.toolbar.view.WindowBean
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmOverloads

class CollBoxToolView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr),
    View.OnClickListener, CollBoxToolContract.View {

    private var mBoardPresenter: BoardContract.Presenter? = null
    /**
     * The lazy value is created on first use and then reused, so the menu shows the same fragment
     * that receives the list updates. It is not synchronized, so access belongs on one thread.
     */
    private val mFragment by lazy(LazyThreadSafetyMode.NONE) { CollBoxFragment() }
    val collBarPresenter : CollBoxToolPresent by lazy {
        CollBoxToolPresent()
    }
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_coll_box_toolbar, this)
        findViewById<View>(R.id.ltCollBox)
            .setOnClickListener(this)
    }

    fun start(presenter: BoardContract.Presenter) {
        mBoardPresenter = presenter
        findViewById<MinimizeView>(R.id.tvCollMinimize).setTextNumEnable(false)
        collBarPresenter.start(this)
    }

    fun stop() {
        collBarPresenter.stop()
    }

    fun clearSelectToolButton() {
        findViewById<View>(R.id.ltCollBox).isSelected = false
    }

    override fun onClick(view: View) {
        // Compares by equality with the ltCollBox view, so clicks from any other view are ignored.
        when (view) {
            findViewById<View>(R.id.ltCollBox) -> showMenu(findViewById<View>(R.id.ltCollBox))
            else -> {}
        }
    }

    private fun showMenu(view: View) {
        // The selected flag serves as the menu state: an unselected button opens the menu, a
        // selected one closes all menus, and then the flag flips.
        val isSelected = view.isSelected
        if (!isSelected) {
            mBoardPresenter?.handleToolBarBtnSelect(R.id.collBoxMenu, mFragment)
        } else {
            mBoardPresenter?.hideAllMenu()
        }
        view.isSelected = !isSelected
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        visibility = GONE
    }

    override fun release() {
        // The presenter clears and hides this view before it drops the reference.
        collBarPresenter.release()
    }

    override fun hideToolBoxContent() {
        mBoardPresenter?.hideAllMenu()
    }

    override fun addMinimizeInfo(info: WindowBean) {
        findViewById<MinimizeView>(R.id.tvCollMinimize).add(info)
        mFragment.presenter.addMinimizeInfo(info)
    }

    override fun updateMinimizeInfo(info: WindowBean) {
        findViewById<MinimizeView>(R.id.tvCollMinimize).update(info)
        mFragment.presenter.updateMinimizeInfo(info)
    }

    override fun removeMinimizeInfo(info: WindowBean) {
        findViewById<MinimizeView>(R.id.tvCollMinimize).remove(info)
        mFragment.presenter.removeMinimizeInfo(info)
    }

    override fun clearMinimizeInfo() {
        findViewById<MinimizeView>(R.id.tvCollMinimize).clear()
        mFragment.presenter.clearMinimizeInfo()
    }

    override fun getMiddleX(): Int {
        val location = IntArray(2)
        findViewById<View>(R.id.ltCollBox).getLocationOnScreen(location)
        // The result is the horizontal screen centre of the button, using integer division. For
        // example, left 300 and width 121 give 300 + 60 = 360.
        return location[0] + findViewById<View>(R.id.ltCollBox).width / 2
    }

    private companion object {
        const val TAG = "CollBoxToolView"
    }
}
