/*
 * A toolbar button that holds minimized windows and reopens them. It keeps its own list of
 * WindowBean entries and passes each add, remove, update or clear on to the MinimizeView badge and
 * to the presenter of a lazily created WindowMinimizeFragment, hiding itself when the list
 * empties. Tapping the button toggles that fragment as a menu through the board presenter set by
 * start. Clicks or drops reported by the fragment reopen the window through the hosting Activity,
 * which must implement IToolBarMenu, then toggle the menu and drop the entry.
 */
package com.jalnovo.cyderia.toolbar.v6.storagebox

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.boardview.menu.IToolBarMenu
import com.jalnovo.cyderia.menu.extwindow.ContentAdapter
import com.jalnovo.cyderia.menu.extwindow.WindowMinimizeFragment
import com.jalnovo.cyderia.toolbar.view.MinimizeView
import com.jalnovo.cyderia.toolbar.view.WindowBean
import com.jalnovo.cyderia.toolbar.view.WindowType
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmOverloads

class StorageBoxView @JvmOverloads constructor(
        mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(mContext, attrs, defStyleAttr), StorageBoxContract.View,
        ContentAdapter.OnItemClickListener, ContentAdapter.OnItemDragListener {
    /**
     * Drives visibility: the box shows once an entry arrives and hides when the list becomes
     * empty.
     */
    private val mWindowBeans = mutableListOf<WindowBean>()
    /**
     * Read on the first drop check and not synchronized, so it must only be read from one thread.
     */
    private val mScreenHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        DisplayUtil.getScreenHeight(this.context)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.v6_layout_storage_box_toolbar, this)
        findViewById<FrameLayout>(R.id.ltStorageBox)
            .setOnClickListener {
                showMenu(it)
            }
        findViewById<MinimizeView>(R.id.miniStorageBox)
            .circlePaintColor = this.context.getColor(R.color.synevel_blue)
    }

    /**
     * Centers the fragment horizontally over this view: with the view at x=500, width 100 and
     * fragment width 300, the result is 500 - (300 - 100) / 2 = 400.
     */
    override fun getStartX(): Int {
        val loc = IntArray(2)
        this.getLocationInWindow(loc)
        return loc[0] - (mFragment.getWidth() - this.width) / 2
    }

    /**
     * Same centering on the vertical axis, using the fragment height.
     */
    override fun getStartY(): Int {
        val loc = IntArray(2)
        this.getLocationInWindow(loc)
        return loc[1] - (mFragment.getHeight() - this.height) / 2
    }

    /**
     * Created on first use and shared by the menu and every notify call; this view listens for its
     * clicks and drags, so choices come back here.
     */
    private val mFragment by lazy(LazyThreadSafetyMode.NONE) {
        WindowMinimizeFragment().apply {
            setOnItemDragListener(this@StorageBoxView)
            setOnItemClickListener(this@StorageBoxView)
        }
    }

    private val mPresenter: BasePresenter2 by lazy {
        StorageBoxPresenter()
    }

    /**
     * Null before start and after stop; every use goes through ?., so menu calls are skipped then.
     */
    private var mBoardPresenter: BoardContract.Presenter? = null
    fun start(presenter: BoardContract.Presenter) {
        mBoardPresenter = presenter
    }

    fun stop() {
        mBoardPresenter = null
    }

    /**
     * Resets only the selected flag; no menu is hidden here.
     */
    fun clearSelectToolButton() {
        findViewById<FrameLayout>(R.id.ltStorageBox).isSelected = false
    }

    /**
     * The list accepts duplicates, so adding the same bean twice keeps two entries.
     */
    override fun addMinimizeInfo(info: WindowBean) {
        mWindowBeans.add(info)
        if (mWindowBeans.size > 0) {
            visibility = VISIBLE
        }
        findViewById<MinimizeView>(R.id.miniStorageBox)
            .add(info)
        mFragment.presenter.notifyAddItem(info)
    }

    /**
     * Removes only the first equal entry; when none are left, the box hides and the storage menu
     * is closed.
     */
    override fun removeMinimizeInfo(info: WindowBean) {
        mWindowBeans.remove(info)
        if (mWindowBeans.size <= 0) {
            visibility = GONE
            mBoardPresenter?.menuOperator?.hideMenu(R.id.storageBoxMenu)
        }
        findViewById<MinimizeView>(R.id.miniStorageBox).remove(info)
        mFragment.presenter.notifyRemoveItem(info.id)
    }

    /**
     * Forwards only to the badge and the fragment; mWindowBeans is left as it is.
     */
    override fun updateMinimizeInfo(info: WindowBean) {
        findViewById<MinimizeView>(R.id.miniStorageBox).update(info)
        mFragment.presenter.notifyUpdateItem(info)
    }

    /**
     * Unlike removeMinimizeInfo, this does not close the storage menu through the board presenter.
     */
    override fun clearMinimizeInfo() {
        mWindowBeans.clear()
        findViewById<MinimizeView>(R.id.miniStorageBox).clear()
        mFragment.presenter.notifyClearItem()
        visibility = GONE
    }

    /**
     * Returns the live list, so changes made by callers skip the badge, fragment and visibility
     * updates.
     */
    override fun getMinimizeInfos(): MutableList<WindowBean> {
        return mWindowBeans
    }

    /**
     * Touching mFragment here creates the fragment if it was never used.
     */
    override fun release() {
        mPresenter.release()
        mFragment.presenter.release()
        findViewById<MinimizeView>(R.id.miniStorageBox).release()
    }

    /**
     * Opening from the list passes Float.MIN_VALUE for both coordinates, while a drag passes its
     * drop point.
     */
    override fun onOpenClick(position: Int, bean: WindowBean, view: View?) {
        showWindow(bean, Float.MIN_VALUE, Float.MIN_VALUE)
    }

    override fun onSingleClick(position: Int, bean: WindowBean, view: View?) {

    }

    override fun onDoubleClick(position: Int, bean: WindowBean, view: View?) {
        showWindow(bean, Float.MIN_VALUE, Float.MIN_VALUE)
    }

    override fun onDraggedDrop(dropX: Float, dropY: Float, bean: WindowBean) {
        if (checkIfInBadBounds(dropX, dropY)) return
        showWindow(bean, dropX, dropY)
    }

    // A drop below the toolbar area or onto the storage box panel itself does not open the window
    private fun checkIfInBadBounds(x: Float, y: Float): Boolean {
        // With a 1920-pixel screen and a 120-pixel box, any drop with y above 1800 is rejected.
        var threshold = mScreenHeight - this.height
        if (y > threshold) return true
        if (mFragment.getViewBounds().contains(x, y)) return true
        return false
    }

    /**
     * After opening, showMenu flips the menu state, which closes the menu when the button had
     * opened it, and removing the entry may hide the box.
     */
    private fun showWindow(bean: WindowBean, x: Float, y: Float) {
        val activity = getActivityFromView(this)
        // Without an IToolBarMenu Activity the method returns early, so the entry stays in the
        // box.
        when (activity) {
            is IToolBarMenu -> {}
            else -> {
                NLog.e("ExtensionView", "activity should impl IToolBarMenu")
                return
            }
        }
        // Only DOC uses the bean id and coordinates. Other types open nothing, but their entry is
        // still removed.
        when (bean.type) {
            WindowType.DOC -> {
                NLog.d(TAG, "openDocWindow $x $y ${bean.id}")
                (activity as IToolBarMenu).getToolBoardView().boardWindowManager.openWindow(x, y, bean.id)
            }
            WindowType.COLL_MAP -> {
                NLog.d(TAG, "openMap")
                (activity as IToolBarMenu).getToolBoardView().tourMapManager.openMap(null)
            }
            WindowType.COLL_MAIN -> {
                NLog.d(TAG, "openCollWindow")
                (activity as IToolBarMenu).getToolBoardView().collManager.openWindow(null)
            }
            else -> {}
        }
        val view = findViewById<FrameLayout>(R.id.ltStorageBox)
        showMenu(view)
        removeMinimizeInfo(bean)
    }

    // Walks the ContextWrapper chain until an Activity is found
    private fun getActivityFromView(view: View): Activity? {
        var ctx = view.context
        // Returns null once a base context is not a ContextWrapper.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * The selected flag tracks whether the menu is open. When unselected, the board presenter
     * shows mFragment under storageBoxMenu; when selected, all menus are hidden. The flag flips
     * even when no board presenter is set.
     */
    private fun showMenu(view: View) {
        val isSelected = view.isSelected
        if (!isSelected) {
            mBoardPresenter?.handleToolBarBtnSelect(R.id.storageBoxMenu, mFragment)
        } else {
            mBoardPresenter?.hideAllMenu()
        }
        view.isSelected = !isSelected
    }

    private companion object {
        const val TAG = "StorageBoxView"
    }
}
