/*
 * Shows a toolbar button that collects WindowBean items and, through the board presenter, toggles
 * a WindowMinimizeFragment menu listing them. Each item lives in three places: an id-keyed map, a
 * MinimizeView and the fragment's presenter. Adding, removing and clearing update all three and
 * hide the button once none remain. Opening an item by open click, double click or drop asks the
 * hosting Activity's board window manager to open the window, toggles the menu, then removes the
 * item.
 */
package com.jalnovo.cyderia.toolbar.v5.extwindow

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
import java.util.LinkedHashMap

/**
 * 放大缩小悬浮菜单ui
 */
class ExtensionView: FrameLayout, View.OnClickListener, ContentAdapter.OnItemDragListener,
    ContentAdapter.OnItemClickListener, ExtensionContract.View {

    private var mBoardPresenter : BoardContract.Presenter? = null

    /**
     * Read once on the first drop check and cached, so a later change in screen height is not
     * picked up.
     */
    private val mScreenHeight by lazy(LazyThreadSafetyMode.NONE) {
        DisplayUtil.getScreenHeight(context)
    }

    /**
     * Its size decides whether the button stays visible after a removal; adding an id already
     * present replaces that entry's bean.
     */
    private val mIdMiniInfoMap : LinkedHashMap<String, WindowBean> by lazy(LazyThreadSafetyMode.NONE) { LinkedHashMap() }

    /**
     * Built on first access with this view as its drag and click listener, so item events from the
     * menu come back here.
     */
    private val mFragment by lazy(LazyThreadSafetyMode.NONE) {
        WindowMinimizeFragment().apply {
            setOnItemDragListener(this@ExtensionView)
            setOnItemClickListener(this@ExtensionView)
        }
    }

    val extensionPresenter : ExtensionPresenter by lazy { ExtensionPresenter() }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_extension_toolbar, this)
        findViewById<FrameLayout>(R.id.ltExtension).setOnClickListener(this)
    }

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr) {
    }

    override fun onClick(view: android.view.View) {
        when (view) {
            findViewById<FrameLayout>(R.id.ltExtension) -> {
                showMenu(view)
            }
        }
    }

    /**
     * 绑定 presenter
     */
    fun start(presenter: BoardContract.Presenter) {
        mBoardPresenter = presenter
        extensionPresenter.start(this)
    }

    fun stop() {
    }

    override fun release() {
        // Touching mFragment here creates the fragment if it was never used before.
        mFragment.presenter.release()
        findViewById<MinimizeView>(R.id.tvMinimize).release()
    }

    /**
     * 清理菜单 ui 状态，不发布事件
     */
    fun clearSelectToolButton() {
        findViewById<FrameLayout>(R.id.ltExtension).apply {
            isSelected = false
        }
    }

    /** ================================ ExtensionContract.View ================================ **/
    override fun asView() : android.view.View = this

    /**
     * 获取菜单开始位置 x
     */
    override fun getStartX(): Int {
        val locationArr = IntArray(2)
        getLocationInWindow(locationArr)
        // Centres the menu horizontally over this button, e.g. button at x=100 and 60 wide with a
        // 300 wide menu gives 100 - (300 - 60) / 2 = -20.
        return locationArr[0] - (mFragment.getWidth() - width)/2
    }

    /**
     * 获取菜单开始位置 y
     */
    override fun getStartY(): Int {
        val locationArr = IntArray(2)
        getLocationInWindow(locationArr)
        // Same centring done vertically, using the menu's and this view's heights.
        return locationArr[1] - (mFragment.getHeight() - height)/2
    }

    override fun show(show: Boolean) {
        val des = if (show) android.view.View.VISIBLE else android.view.View.GONE
        if (visibility == des) {
            return
        }
        visibility = des
    }

    override fun notifyAddItem(info: WindowBean) {
        show(true)
        // A duplicate id replaces the map entry, but the bean is still passed again to
        // MinimizeView and the fragment.
        mIdMiniInfoMap.put(info.id, info)
        findViewById<MinimizeView>(R.id.tvMinimize).add(info)
        mFragment.presenter.notifyAddItem(info)
    }

    override fun notifyClearItem() {
        findViewById<MinimizeView>(R.id.tvMinimize).clear()
        mIdMiniInfoMap.clear()
        mFragment.presenter.notifyClearItem()
        show(false)
    }

    /**
     * 通知删除
     */
    fun notifyRemoveItem(id: String) {
        // remove returns null for an unknown id, which skips MinimizeView, but the fragment is
        // still told to remove it.
        mIdMiniInfoMap.remove(id)?.apply {
            findViewById<MinimizeView>(R.id.tvMinimize).remove(this)
        }
        mFragment.presenter.notifyRemoveItem(id)
        // Stays visible only while at least one item remains.
        show(mIdMiniInfoMap.size != 0)
    }

    /** ================================ OnItemClickListener ================================ **/
    override fun onOpenClick(position: Int, bean: WindowBean, view: android.view.View?) {
        // Float.MIN_VALUE is the smallest positive float, not the lowest one; it is passed for
        // both coordinates because a click has no drop point.
        notifyShowWindow(bean.id, Float.MIN_VALUE, Float.MIN_VALUE)
    }

    override fun onSingleClick(position: Int, bean: WindowBean, view: android.view.View?) {
    }

    override fun onDoubleClick(position: Int, bean: WindowBean, view: android.view.View?) {
        notifyShowWindow(bean.id, Float.MIN_VALUE, Float.MIN_VALUE)
    }

    /** ================================ OnItemDragListener ================================ **/
    override fun onDraggedDrop(dropX: Float, dropY: Float, bean: WindowBean) {
        if (checkIfInBadBounds(dropX, dropY)) {
            return
        }
        notifyShowWindow(bean.id, dropX, dropY)
    }

    /**
     * 通知显示 window
     */
    private fun notifyShowWindow(id: String, x: Float, y: Float) {
        val activity = getActivityFromView(this)
        if (activity is IToolBarMenu) {
            NLog.e("ExtensionView", "openWindow $x $y $id")
            activity.getToolBoardView().boardWindowManager.openWindow(x, y, id)
        } else {
            NLog.e("ExtensionView", "activity show impl IToolBarMenu")
        }
        // Toggles by the button's current selection flag, so an open menu is closed here.
        showMenu(findViewById<FrameLayout>(R.id.ltExtension))
        // Runs after the open request so the opened item leaves both the map and the menu.
        notifyRemoveItem(id)
    }

    /**
     * 获取 ctx 所属的 Activity，主要用于 IToolBarMenu
     */
    private fun getActivityFromView(view: android.view.View): Activity? {
        var ctx = view.context
        // Unwraps ContextWrapper layers until an Activity is found; returns null if the chain ends
        // without one.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.getBaseContext()
        }
        return null
    }

    /**
     * 非法的坐标区域
     */
    private fun checkIfInBadBounds(x : Float, y : Float) : Boolean {
        // Rejects drops too low on the screen, e.g. screen height 2000 and button height 120
        // rejects any y above 1880.
        val limitHeight = mScreenHeight - height
        if (y > limitHeight) {
            return true
        }
        // A drop inside the menu's own bounds is also rejected.
        val boardRect = mFragment.getViewBounds()
        if (boardRect.contains(x, y)) {
            return true
        }
        return false
    }

    /**
     * 切换菜单的显示与隐藏
     */
    private fun showMenu(view: android.view.View) {
        // Selected means the menu is open: opening goes through handleToolBarBtnSelect and closing
        // through hideAllMenu. The flag is flipped even when start has not set the board
        // presenter.
        val isSelected = view.isSelected
        if (!isSelected) {
            mBoardPresenter?.handleToolBarBtnSelect(R.id.extensionMenu, mFragment)
        } else {
            mBoardPresenter?.hideAllMenu()
        }
        view.isSelected = !isSelected
    }
}
