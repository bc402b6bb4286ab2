/*
 * Shows a tools menu with a four-column grid of third-party tool entries plus note and
 * collaboration buttons, and places generated memo elements on the board with an entry animation.
 * The presenter fills the grid by calling refreshSmallTools, which refills mThirdPartyToolsList,
 * the same list the adapter was built on. onViewCreated registers a note listener and a
 * collaboration state listener. onDestroyView removes both, drops pending main-thread posts and
 * releases the presenter, while onStart and onStop start and stop it. The note button stays
 * disabled from its click until the note callback's onDismiss re-enables it.
 */
package com.jalnovo.cyderia.menu.v5.smalltools

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.synevel.business.undoredo.AddElementAction
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.memo.MemoElement
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.SmallToolsMenuBinding
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.generator.note.GeneratorCallback
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.common.ui.GirdSpacesItemDecoration
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.smalltools.widget.WidgetItem
import com.jalnovo.cyderia.note.NoteManager

/** 工具 Fragment */
class SmallToolsFragment : BaseFragment(), SmallToolsContract.View, ThirdPartyToolsAdapter.OnToolSelectedListener {
    /** 工具展示样式 */
    companion object {
        private const val TAG = "SmallToolsFragment"

        /**
         * TOP_SPACE becomes the row gap and RIGHT_SPACE the column gap, both converted with
         * dp2pxInt in initAdapter.
         */
        private const val TOP_SPACE = 16f
        private const val RIGHT_SPACE = 14f
        /**
         * Shared by the GridLayoutManager and the item decoration, so both must use the same
         * column count.
         */
        private const val COLUMN_COUNT = 4
    }

    /**
     * Started in onStart, stopped in onStop and released in onDestroyView, so it runs only while
     * the fragment is started.
     */
    var mPresenter: SmallToolsPresent = SmallToolsPresent()

    /** 集成的第三方的工具列表 */
    private var mThirdPartyToolsList = mutableListOf<WidgetItem>()

    /** 第三方应用Adapter */
    private lateinit var mThirdPartToolsAdapter: ThirdPartyToolsAdapter

    /** 主线程Handler */
    private var mMainHandler = Handler(Looper.getMainLooper())

    /** 需隐藏的一级二级菜单 */
    private val mMainMenuIds = arrayListOf(
        R.id.system1stLevelMenu,
        R.id.system2ndLevelMenu
    )

    /**
     * Scans the whole list, so every item whose id matches and whose appIntent is non-null is
     * logged and opened. The menus are then hidden whether or not anything matched, unless no tool
     * board view is available.
     */
    override fun onToolSelected(id: String) {
        mThirdPartyToolsList.forEach {
            if (TextUtils.equals(id, it.id)) {
                // The labelled return only skips this item; the loop goes on with the next one.
                val appIntent = it.appIntent ?: return@forEach
                AnalyzeProxy.onEvent(
                    "whiteboard_click_tools_select", EventValue.getOneMap(
                        "type", it.name ?: ""
                    )
                )
                mPresenter.openSmallTool(requireContext(), appIntent)
            }
        }

        val smallToolsView = getToolBoardView() ?: return
        smallToolsView.hideMenu(mMainMenuIds)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 使用 DataBinding 渲染界面
        val binding: SmallToolsMenuBinding =
            DataBindingUtil.inflate(inflater, R.layout.small_tool_main_layout, container, false)

        // toolConfig and isInCollaboration are handed to the layout's binding. isInCollaboration
        // is null when the tool board view or any manager on the chain is missing.
        binding.toolConfig = ConfigManager.configBean.smallToolConfig

        //获取协作是否开启
        val toolBoardView = getToolBoardView()
        val isInCollaboration = toolBoardView?.collManager?.stateChangeManager?.isInCollaboration
        binding.isInCollaboration = isInCollaboration

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initAdapter must run before initOnClickListener, because the listener is set on
        // mThirdPartToolsAdapter, which initAdapter creates.
        loadSmallToolList() // 加载小工具列表
        initAdapter() // 初始化工具适配器 && 设置小工具的展示的行数和列数
        initOnClickListener() // 初始化点击事件监听器

        NoteManager.addNoteListener(mNoteCallBack)

        // 对协作的状态管理 对便签与协作做显示和隐藏的处理
        val smallToolsView = getToolBoardView()
        smallToolsView?.collManager?.stateChangeManager?.addStateListener(mCollaborationCallback)
        // Config flags can hide each button. Hiding the note button also hides splitLine, and the
        // platform check below hides both again on non-board platforms whatever the config says.
        if (!ConfigManager.configBean.smallToolConfig.coll) requireView().findViewById<TextView>(R.id.btnCollaboration).visibility =
            View.GONE
        if (!ConfigManager.configBean.smallToolConfig.note) {
            requireView().findViewById<TextView>(R.id.btnNote).visibility = View.GONE
            requireView().findViewById<View>(R.id.splitLine).visibility = View.GONE
        }

        // Covers a collaboration window that is already open when the view is created; later open
        // and close events arrive through mCollaborationCallback.
        val isInCollaboration = getToolBoardView()?.collManager?.isCollaborationWindowOpen() ?: false
        //协作窗口已打开则禁用入口
        if (isInCollaboration) {
            requireView().findViewById<TextView>(R.id.btnCollaboration).isEnabled = false
        }

        if (!PlatformUtil.isBoardPlatform()) {
            requireView().findViewById<TextView>(R.id.btnNote).visibility = View.GONE
            requireView().findViewById<View>(R.id.splitLine).visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start(this@SmallToolsFragment)
        // Logged on every start, so returning to the fragment counts again.
        AnalyzeProxy.onEvent("whiteboard_click_tools")
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NoteManager.removeNoteListener(mNoteCallBack)
        mMainHandler.removeCallbacksAndMessages(null)
        val smallToolsView = getToolBoardView()
        smallToolsView?.collManager?.stateChangeManager?.removeStateListener(mCollaborationCallback)
        mPresenter.release()
    }


    /**
     * The tvQuickEntrance header is shown only when there is at least one tool; an empty list
     * hides it and empties the grid.
     */
    override fun refreshSmallTools(tools: List<WidgetItem>) {
        NLog.d(TAG, "refreshSmallTools ${tools.size}")
        if (tools.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvQuickEntrance).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvQuickEntrance).visibility = View.GONE
        }
        mThirdPartyToolsList.clear()
        mThirdPartyToolsList.addAll(tools)
        mThirdPartToolsAdapter.updateList(mThirdPartyToolsList)
    }

    /**
     * 加载小工具列表
     */
    private fun loadSmallToolList() {
        NLog.d(TAG, "loadSmallToolList")
        mPresenter.loadSmallToolList(requireContext())
    }


    /** 加载适配器数据，设置 Grid布局RecycleView的行数和列数、列和列之间的间隔、行和行之间的间隔。*/
    private fun initAdapter() {
        NLog.d(TAG, "list = $mThirdPartyToolsList")
        mThirdPartToolsAdapter = ThirdPartyToolsAdapter(mThirdPartyToolsList)

        // Grid布局RecycleView子item的列间隔和行间隔
        val gridLayoutManager = GridLayoutManager(context, COLUMN_COUNT, GridLayoutManager.VERTICAL, false)

        val rowSpace: Int = TOP_SPACE.dp2pxInt() // 行之间的间隔
        val columnSpace: Int = RIGHT_SPACE.dp2pxInt() // 列之间的间隔
        val spaceItemDecoration = GirdSpacesItemDecoration(0, columnSpace, rowSpace, 0, COLUMN_COUNT)

        // 给Grid布局RecycleView设置布局管理器、间隔和适配器
        requireView().findViewById<RecyclerView>(R.id.rvQuickEntrance).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvQuickEntrance).addItemDecoration(spaceItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.rvQuickEntrance).adapter = mThirdPartToolsAdapter
    }

    /**初始化监听事件*/
    private fun initOnClickListener() {
        // 第三方小工具列表 点击事件监听
        mThirdPartToolsAdapter.setOnToolSelectedListener(this@SmallToolsFragment)

        // 便签的点击事件处理
        requireView().findViewById<TextView>(R.id.btnNote).setOnClickListener {
            performClickNote()
        }

        // 协作的点击事件处理
        requireView().findViewById<TextView>(R.id.btnCollaboration).setOnClickListener {
            // initCollaborationManager runs before collManager is read, so openWindow can reach a
            // manager. The window opens inside validRectWithoutToolBar.
            NLog.d(TAG, "openCollaboration")
            val toolBoardView = getToolBoardView()
            toolBoardView?.initCollaborationManager()
            toolBoardView?.collManager?.openWindow(toolBoardView.validRectWithoutToolBar)
            toolBoardView?.hideMenu(mMainMenuIds)
        }
    }

    /** 点击添加便签按钮 */
    override fun performClickNote() {
        NLog.d(TAG, "openNote")
        val smallToolsView = getToolBoardView()
        smallToolsView?.hideMenu(mMainMenuIds)
        // The rect may be null when no tool board view exists. The button is disabled right after,
        // so a second generator cannot be opened until mNoteCallBack.onDismiss re-enables it.
        mPresenter.openNoteGenerator(getToolBoardView()?.validRectWithoutToolBar)
        requireView().findViewById<TextView>(R.id.btnNote).isEnabled = false
        AnalyzeProxy.onEvent("whiteboard_click_tools_stickynotes")
    }

    /** 添加Memo便签 */
    override fun addMemoElementToSlide(memo: MemoElement, targetX: Int, targetY: Int) {
        NLog.d(TAG, "addMemoElementToSlide")

        // A memo at exactly (0, 0) takes the remote branch, even when it was created locally at
        // that spot.
        val animationSet = when {
            (memo.x == 0f && memo.y == 0f) -> {
                getRemoteAnimationSet(memo, targetX, targetY)
            }

            else -> {
                getLocalAnimationSet(memo, targetX, targetY) //xy填值不为0表示本地，否则为远端
            }
        }
        // The memo is added to the slide and an AddElementAction holding it is put on the undo
        // stack before the animation starts. Nothing is added when getMxBoard returns null.
        getMxBoard()?.run {
            slidesManager.addElement(memo)
            undoRedoManager.addActionToUndos(
                AddElementAction(mutableListOf<ElementView<*>>(memo))
            )
        }

        // Sets the memo INVISIBLE when the animation starts and VISIBLE when it ends.
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {
                memo.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                memo.visibility = View.VISIBLE
            }

        })
        memo.startAnimation(animationSet)
    }

    /** 获取本地动画合集*/
    private fun getLocalAnimationSet(memo: MemoElement, targetX: Int, targetY: Int): AnimationSet {
        val animationSet = AnimationSet(true)
        val fromXDelta = (memo.x - targetX)
        val fromYDelta = (memo.y - targetY)

        memo.x = targetX.toFloat()
        memo.y = targetY.toFloat()

        val translateAnimation = TranslateAnimation(fromXDelta, 0f, fromYDelta, 0f)
        val alphaAnimation = AlphaAnimation(0f, 1f)

        animationSet.duration = 300L
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)

        return animationSet
    }

    /** 获取远程动画合集*/
    private fun getRemoteAnimationSet(memo: MemoElement, targetX: Int, targetY: Int): AnimationSet {
        // Passing true makes the three child animations share one interpolator.
        val animationSet = AnimationSet(true)
        memo.x = targetX.toFloat()
        memo.y = targetY.toFloat()

        val translateAnimation = TranslateAnimation(20f, 0f, -20f, 0f)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        // The pivot is given in the view's own coordinates, so (0, 0) is the memo's corner at the
        // target position.
        val rotateAnimation = RotateAnimation(-25f, 0f, 0f, 0f)

        animationSet.duration = 300L
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(rotateAnimation)
        animationSet.addAnimation(alphaAnimation)

        return animationSet
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView.
     */
    private val mNoteCallBack = object : GeneratorCallback.GeneratorCallbackStub() {
        override fun onGenerate(jsonStr: String?, x: Float, y: Float, generatorRect: Rect) {
            NLog.d(TAG, "parseNoteStr")
            // A null jsonStr is passed on as an empty string, and the parsing itself is left to
            // the presenter together with the note position, the generator rect and the board.
            mPresenter.parseNoteStr(context!!, jsonStr ?: "", x, y, generatorRect, getMxBoard()!!)
        }

        override fun onDismiss() {
            NLog.d(TAG, "onDismiss")
            // Posted through mMainHandler, so the button change runs on the main looper and is
            // dropped if the view is destroyed first.
            mMainHandler.post {
                requireView().findViewById<TextView>(R.id.btnNote).isEnabled = true
            }
        }
    }

    /** 处理协作中窗口打开和关闭和按下 */
    private val mCollaborationCallback = object : ICollaborationSDK.IStateCallback {
        override fun onWindowOpen() {
            // Matches the check in onViewCreated, so the button is disabled whether the window
            // opened before or after the view was created.
            requireView().findViewById<TextView>(R.id.btnCollaboration).isEnabled = false
        }

        override fun onWindowTouchDown() {
            getToolBoardView()?.hideMenu(arrayListOf(R.id.sketchpadMenu))
        }

        override fun onWindowClose() {
            // Re-enables the entry so the window can be opened again once it is closed.
            requireView().findViewById<TextView>(R.id.btnCollaboration).isEnabled = true
        }

        override fun onMinimize() {

        }
    }
}
