/*
 * Builds the insert toolbar menu by inflating a data-bound layout with the insert config and the
 * collaboration state, styling the edge items of the ltFile row and wiring five buttons. Each
 * click first toggles selection across every key of mButtonMap through switchToButton. A click
 * that selects a button then opens its second-level menu, or for the table button inserts a table
 * directly, and a click that deselects it hides the second-level menu. The second-level fragments
 * and the table manager are created lazily on first use and then reused.
 */
package com.jalnovo.cyderia.menu.v5.insert

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.InsertMenuBinding
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.insert.document.InsertDocumentFragment
import com.jalnovo.cyderia.menu.v5.insert.media.InsertMediaFragment
import com.jalnovo.cyderia.menu.v5.insert.picture.InsertPictureFragment
import com.jalnovo.cyderia.menu.v5.insert.shape.ShapeMenuFragment
import com.jalnovo.cyderia.menu.v5.insert.table.InsertTableManager

/**
 * 插入菜单
 */
class InsertMenuFragment : BaseFragment(), View.OnClickListener {

    companion object{
        private const val TAG = "InsertMenuFragment"

        //每行最多3个item
        private const val ROW_MAX_ITEM_COUNT = 3

    }

    /**
     * Keys are the five insert buttons and values their fragments or null. Only the keys are read
     * here; showMenuByBtnClick picks fragments by view id, so a null value does not stop a menu
     * from opening.
     */
    private var mButtonMap: MutableMap<View, Fragment?> = mutableMapOf()

    //形状
    private val mShapeMenuFragment by lazy(LazyThreadSafetyMode.NONE) {
        ShapeMenuFragment()
    }

    //图片
    private val mInsertPictureFragment by lazy(LazyThreadSafetyMode.NONE) {
        InsertPictureFragment()
    }

    //文档
    private val mInsertDocumentFragment by lazy(LazyThreadSafetyMode.NONE) {
        InsertDocumentFragment()
    }

    //表格
    private val mInsertTableManager by lazy(LazyThreadSafetyMode.NONE) {
        // Dereferences mxBoard with !!, so the board must be present when the table button first
        // inserts a table, and the manager stays bound to that board afterwards.
        InsertTableManager(mxBoard!!)
    }

    //媒体
    private val mInsertMediaFragment by lazy(LazyThreadSafetyMode.NONE) {
        InsertMediaFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<InsertMenuBinding>(
            inflater,
            R.layout.layout_main_toolbar_insert_menu,
            container,
            false
        )

        binding.insertConfig = ConfigManager.configBean.insertConfig
        // If any link in this chain is null, the binding receives null rather than false.
        binding.isInCollaboration = toolBoardView
            ?.collManager?.stateChangeManager?.isInCollaboration
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initOnClickListener()
    }

    private fun initView(){
        var root = view?.findViewById<ViewGroup>(R.id.ltFile)
        // Throws if the inflated layout has no ltFile view.
        setEdgeItemBackground(root!!)
    }

    /**
     * 设置边缘的背景
     */
    private fun setEdgeItemBackground(root: ViewGroup){
        // Deferred with post, so the styling runs after the current setup pass rather than during
        // onViewCreated.
        root.post{
            var itemCount = 0
            if(root.childCount > 0){
                for (i in 0 until root.childCount) {
                    if(root[i] is TextView){
                        itemCount++
                        NLog.d(TAG, "item count: view: ${root[i]} $itemCount")
                    }

                    // itemCount counts only TextView children and never resets. With four
                    // TextViews, the first gets the left-bottom background, the third the
                    // right-bottom one, and the fourth neither.
                    if(itemCount == 1){
                        root[i].setBackgroundResource(R.drawable.main_toolbar_menu_icon_leftbottom_bg_selector)
                    }

                    if(itemCount == ROW_MAX_ITEM_COUNT){
                        root[i].setBackgroundResource(R.drawable.main_toolbar_menu_icon_rightbottom_bg_selector)
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initOnClickListener(){
        view?.findViewById<TextView>(R.id.btnTable)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.btnShape)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.btnPicture)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.btnDocument)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.btnMedia)!!.setOnClickListener(this)

        // Table, document and media buttons map to null, while shape and picture map to their
        // fragments. All five still take part in selection.
        mButtonMap.put(
            view?.findViewById<View>(R.id.btnTable)!!, null
        )

        mButtonMap.put(
            view?.findViewById<View>(R.id.btnShape)!!, mShapeMenuFragment
        )

        mButtonMap.put(
            view?.findViewById<View>(R.id.btnPicture)!!, mInsertPictureFragment
        )

        mButtonMap.put(
            view?.findViewById<View>(R.id.btnDocument)!!, null
        )

        mButtonMap.put(
            view?.findViewById<View>(R.id.btnMedia)!!, null
        )

        // 判断手写模式
        view?.findViewById<TextView>(R.id.btnTable)!!.setOnTouchListener { _, event ->
            judgeTouchType(event)
            // Returning false leaves the event unconsumed, so the click listener still runs after
            // the touch type is judged.
            false
        }
    }

    override fun onClick(view: View) {
        // Selection is toggled before it is read. Clicking an already selected button deselects it
        // and hides the menu.
        switchToButton(view)
        if (view.isSelected) {
            showMenuByBtnClick(view.id)
        } else {
            hideMenuByBtnClick()
        }
    }

    /**
     * 判断手写模式
     */
    private fun judgeTouchType(event: MotionEvent){
        // Only the first finger down and each extra pointer down are passed to the judger. Moves
        // and ups are ignored.
        if(event.actionMasked == MotionEvent.ACTION_DOWN
            || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN){
            mxBoard?.touchTypeJudger?.judge(event)
        }
    }
    private fun showMenuByBtnClick(clickId: Int) {
        // 显示的是第二级菜单
        if(clickId == R.id.btnTable){
            //插入表格前切换到选择工具
            toolBoardView?.switchToolBarToSelect()
            // The table is inserted at once instead of opening a submenu, and all menus are hidden
            // afterwards.
            mInsertTableManager.addTableElement(requireContext())
            toolBoardView?.hideAllMenu()
            AnalyzeProxy.onEvent("whiteboard_click_insert_form")
            AnalyzeProxy.onEvent(
                "whiteboard_insert", mutableMapOf<String, Any>(
                    Pair("insert_way", "click"),
                    Pair("path", "local"),
                    Pair("chart", "form")
                )
            )
        }else if(clickId == R.id.btnShape){
            menuOperate?.showMenu(R.id.main2ndLevelMenu, mShapeMenuFragment)
            AnalyzeProxy.onEvent("whiteboard_click_insert_shape")
        }else if(clickId == R.id.btnPicture){
            menuOperate?.showMenu(R.id.main2ndLevelMenu, mInsertPictureFragment)
            AnalyzeProxy.onEvent("whiteboard_click_insert_picture")
        }else if(clickId == R.id.btnDocument){
            menuOperate?.showMenu(R.id.main2ndLevelMenu, mInsertDocumentFragment)
            AnalyzeProxy.onEvent("whiteboard_click_insert_document")
        }else if(clickId == R.id.btnMedia){
            menuOperate?.showMenu(R.id.main2ndLevelMenu, mInsertMediaFragment)
            AnalyzeProxy.onEvent("whiteboard_click_insert_media")
        }
    }

    /**
     * 隐藏第二级菜单
     */
    private fun hideMenuByBtnClick() {
        menuOperate?.hideMenu(R.id.main2ndLevelMenu)
    }

    fun clearSelectButton() {
        // Unselects every mapped button without hiding any open menu.
        for (rb in mButtonMap.keys) {
            rb.isSelected = false
        }
    }

    /**
     * 切换到当前按钮
     */
    private fun switchToButton(curButton: View) {
        // With shape selected, a click on picture unselects shape and toggles picture to selected.
        // A second click on picture toggles it back off.
        for (rb in mButtonMap.keys) {
            if (rb != curButton) {
                rb.isSelected = false
            } else {
                curButton.isSelected = !curButton.isSelected
            }
        }
    }

    fun getRootView(): View {
        // Throws if called before the view exists or after it is destroyed.
        return view?.findViewById<View>(R.id.ltInsertMenu)!!
    }

    /**
     * Disables only the table and shape buttons. The other three stay enabled.
     */
    private fun disableButtonInCollState() {
        view?.findViewById<TextView>(R.id.btnTable)!!.isEnabled = false
        view?.findViewById<TextView>(R.id.btnShape)!!.isEnabled = false
    }

}
