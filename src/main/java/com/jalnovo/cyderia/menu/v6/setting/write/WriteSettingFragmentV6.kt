/*
 * Builds the pen-writing settings panel: a RecyclerView of switch rows (free brush, multi-write,
 * thin pen), each added only when its config flag is on, whose toggles are routed to
 * WriteSettingPresenterV6 by the row's title resource. initPresenter must run before onStart,
 * because onStart starts the presenter with this view, the board and the laboratory presenter, and
 * onStop stops it and sends duration and close-state analytics. A collaboration state listener
 * added in initView and removed in onDestroyView disables the multi-write row while a conference
 * is active. Scroll callbacks feed a visibility calculator that shares the item list and toggle a
 * bottom shadow view.
 */
package com.jalnovo.cyderia.menu.v6.setting.write

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.setting.write.DividerItemDecorationWithoutLast
import com.jalnovo.cyderia.menu.v5.setting.write.WriteSettingAdapter
import com.jalnovo.cyderia.menu.v6.setting.laboratory.LaboratorySettingPresenter
import com.jalnovo.cyderia.util.WrapperTextToast
import com.jalnovo.cyderia.util.createToast
import com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback
import com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter
import com.volokh.danylo.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter

class WriteSettingFragmentV6 : BaseFragment(), WriteSettingContractV6.View {

    private lateinit var mPresenter: WriteSettingPresenterV6

    private lateinit var mLaboratorySettingPresenter: LaboratorySettingPresenter

    private lateinit var mWriteSettingAdapter: WriteSettingAdapter
    private val mItemDataList = ArrayList<WriteSettingAdapter.ItemData>()
    /**
     * Built over the same mItemDataList instance the adapter gets, so initData's clear-and-refill
     * is seen by both without re-creating either.
     */
    private val mVideoVisibilityCalculator = SingleListViewItemActiveCalculator(DefaultSingleItemCalculatorCallback(), mItemDataList)
    /**
     * Replaced in initView with one built from requireContext(); the scroll listener and onResume
     * read whichever instance is current.
     */
    private var mLayoutManager = LinearLayoutManager(context)
    /**
     * Stays null until initView has set up the RecyclerView and its layout manager.
     */
    private var mItemsPositionGetter: ItemsPositionGetter? = null
    /**
     * Updated by onScrollStateChanged and passed into every onScroll call, so the calculator knows
     * whether scrolling has settled.
     */
    private var mScrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v6_layout_write_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must come first: initView builds the adapter from the list it fills, and the
        // collaboration check calls the adapter.
        initData()
        initView()
        hideFeatureInCollaborationStateOrPlatform()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolBoardView?.collManager?.stateChangeManager?.removeStateListener(mStateCallback)
    }

    override fun onStart() {
        super.onStart()
        // Requires initPresenter to have been called and mxBoard to be non-null at this point.
        mPresenter.start(this, mxBoard!!, mLaboratorySettingPresenter)
        mStart = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
        // Integer division truncates to whole seconds, e.g. 2999 ms gives 1 and 3000 ms gives 3.
        val duration = (System.currentTimeMillis() - mStart) / 1000
        AnalyzeProxy.onEvent(
            "whiteboard_duration_setting_pen", EventValue.getOneMap(
                "duration",
                duration.toString()
            )
        )
        // 埋点 - 关闭设置面板
        ConfigManager.writeSetting.run {
            // Reads the saved switch states at close time, so the event records the final on/off
            // values rather than those at open.
            AnalyzeProxy.onEvent(
                "whiteboard_close_setting_writing", mapOf(
                    "writetype" to if (enableWriteBrush) "on" else "off",
                    "doublecolorpen" to if (enableThinPen) "on" else "off",
                )
            )
        }
        AnalyzeProxy.sendEvents()
    }

    private var mStart: Long = 0

    /**
     * Sets the two lateinit presenters used in onStart; calling onStart before this throws.
     */
    fun initPresenter(presenter: WriteSettingPresenterV6, writeSettingPresenterV6: LaboratorySettingPresenter) {
        mPresenter = presenter
        mLaboratorySettingPresenter = writeSettingPresenterV6
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Re-applies the collaboration check on each reshow, since the conference state may
            // have changed while the panel was hidden.
            hideFeatureInCollaborationStateOrPlatform()
        }
    }

    /**
     * 协作状态下禁用 “多笔书写”
     */
    private fun hideFeatureInCollaborationStateOrPlatform() {
        // The == true comparison treats a missing toolBoardView or collManager as not
        // collaborating, so the row stays enabled.
        if (toolBoardView?.collManager?.isCollaborating() == true) {
            NLog.d(TAG, "isHide write setting child 1")
            mWriteSettingAdapter.setItemEnable(
                false,
                R.string.write_setting_multi_write
            )
        } else {
            mWriteSettingAdapter.setItemEnable(true, R.string.write_setting_multi_write)
        }
    }

    private fun initData() {
        // Clears first because the list is shared with the calculator and adapter; every view
        // creation rebuilds it from config.
        mItemDataList.clear()
        val writeSettingData = ConfigManager.writeSetting
        val isEnableBrush = ConfigManager.configBean.writeSetConfig.openBrushSetting
        val isEnableMultiWrite = ConfigManager.configBean.penConfig.enableMultiWrite
        val isEnableThinPen = ConfigManager.configBean.penConfig.enableThinPen

        // 先加自由画笔
        if (isEnableBrush) {
            // The brush row starts from the saved writeSetting state and carries its animation
            // asset.
            mItemDataList.add(
                WriteSettingAdapter.ItemData(
                    null,
                    R.string.write_setting_brush,
                    R.string.write_setting_brush_tips,
                    ASSET_PATH_VIDEO_WRITE_BRUSH,
                    writeSettingData.enableWriteBrush
                )
            )
        }

        // 后加多笔书写
        if (isEnableMultiWrite) {
            // Multi-write is always added unchecked and with no animation; its real state arrives
            // later through setMultiWriteItemChecked.
            mItemDataList.add(
                WriteSettingAdapter.ItemData(
                    null,
                    R.string.write_setting_multi_write,
                    R.string.write_setting_scale_lock_can_multi_write,
                    null,
                    false
                )
            )
        }

        // 加细笔
        if (isEnableThinPen) {
            mItemDataList.add(
                WriteSettingAdapter.ItemData(
                    null,
                    R.string.write_setting_thin_pen,
                    R.string.write_setting_thin_pen_tips,
                    ASSET_PATH_VIDEO_WRITE_THIN_PEN,
                    writeSettingData.enableThinPen
                )
            )
        }

        // 列表项较少时，隐藏shadowView
        if (isEnableMultiWrite && mItemDataList.size == 2 && (isEnableThinPen || isEnableBrush)
            || mItemDataList.size == 1
        ) {
            // Hides the shadow when there is one row, or two rows one of which is multi-write;
            // e.g. brush plus thin pen without multi-write keeps it, and three rows keep it.
            requireView().findViewById<View>(R.id.vShader).visibility = View.GONE
        }
    }

    private fun initView() {

        // The adapter is given the shared list, so isCheck changes made in updateItemChecked are
        // read on rebind.
        mWriteSettingAdapter = WriteSettingAdapter(mItemDataList)

        requireView().findViewById<RecyclerView>(R.id.lvWriteSetting).adapter = mWriteSettingAdapter
        mLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.lvWriteSetting).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.lvWriteSetting).setHasFixedSize(true)

        mWriteSettingAdapter.mOnCheckedChangeListener = (object :
            WriteSettingAdapter.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton,
                isChecked: Boolean,
                position: Int
            ) {
                // Dispatches on the title resource instead of position, because which positions
                // exist depends on the config flags read in initData.
                when (mItemDataList[position].title) {
                    R.string.write_setting_multi_write -> {
                        mPresenter.enableMultiWrite(isChecked)
                    }
                    R.string.write_setting_brush -> {
                        mPresenter.enableBrush(isChecked)
                    }
                    R.string.write_setting_thin_pen -> {
                        mPresenter.enableThinPen(isChecked)
                    }
                    else -> {}
                }
            }
        })

        val dividerItemDecoration =
            DividerItemDecorationWithoutLast(requireContext(), LinearLayoutManager.VERTICAL)
        // The divider drawable must resolve; a missing resource throws here during view setup.
        ContextCompat.getDrawable(requireContext(), R.drawable.write_setting_list_divider)!!.also {
            dividerItemDecoration.setDrawable(
                it
            )
        }
        requireView().findViewById<RecyclerView>(R.id.lvWriteSetting)
            .addItemDecoration(dividerItemDecoration)

        requireView().findViewById<RecyclerView>(R.id.lvWriteSetting)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val firstVisPos = mLayoutManager.findFirstVisibleItemPosition()
                    val lastVisPos = mLayoutManager.findLastVisibleItemPosition()
                    // Passes a visible count, e.g. first 0 and last 2 give 3 rows.
                    mVideoVisibilityCalculator.onScroll(
                        mItemsPositionGetter,
                        firstVisPos,
                        lastVisPos - firstVisPos + 1,
                        mScrollState
                    )
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    mScrollState = newState
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // On settling, the calculator is given the first and last visible
                        // positions to pick the active row.
                        mVideoVisibilityCalculator.onScrollStateIdle(
                            mItemsPositionGetter,
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition()
                        )
                    }

                    // The shadow shows unless the last row is fully visible; for an empty list
                    // both values are -1 (NO_POSITION), so it becomes invisible.
                    val lastCompletePos = mLayoutManager.findLastCompletelyVisibleItemPosition()
                    val lastIndex = mItemDataList.lastIndex
                    if (lastCompletePos != lastIndex) {
                        // 判断滑动到底部，底部不遮挡，其他情况下遮挡
                        requireView().findViewById<View>(R.id.vShader).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View>(R.id.vShader).visibility = View.INVISIBLE
                    }
                }
            })
        // Created only after the layout manager is attached, since it reads positions through
        // both.
        mItemsPositionGetter =
            RecyclerViewItemPositionGetter(mLayoutManager, requireView().findViewById(R.id.lvWriteSetting))
        // Paired with the removal in onDestroyView so a destroyed view is not updated by
        // conference events.
        toolBoardView?.collManager?.stateChangeManager?.addStateListener(mStateCallback)
    }

    override fun onResume() {
        super.onResume()
        // Posted so it runs after layout; before layout the positions are NO_POSITION, which is
        // logged and the calculator call skipped.
        view?.findViewById<RecyclerView>(R.id.lvWriteSetting)?.post {
            val firstVisPos = mLayoutManager.findFirstVisibleItemPosition()
            val lastVisPos = mLayoutManager.findLastVisibleItemPosition()
            if (firstVisPos == RecyclerView.NO_POSITION || lastVisPos == RecyclerView.NO_POSITION) {
                NLog.i(TAG, "firstVis: $firstVisPos  lastVis: $lastVisPos")
            } else {
                mVideoVisibilityCalculator.onScrollStateIdle(
                    mItemsPositionGetter,
                    firstVisPos,
                    lastVisPos
                )
            }
            // Rebinds every row after the post regardless of whether the calculator ran.
            mWriteSettingAdapter.notifyDataSetChanged()
        }
    }

    override fun setMultiWriteItemChecked(enableMultiWrite: Boolean) {
        // Records the latest value before looking up the row, so it is kept even when the
        // multi-write row is absent.
        isEnableMultiWrite = enableMultiWrite
        val itemPos = mWriteSettingAdapter.getItemPos(R.string.write_setting_multi_write)
        updateItemChecked(itemPos, enableMultiWrite)
    }

    override fun setThinWriteItemChecked(enableThinWrite: Boolean) {
        val itemPos = mWriteSettingAdapter.getItemPos(R.string.write_setting_thin_pen)
        updateItemChecked(itemPos, enableThinWrite)
    }

    private fun updateItemChecked(itemPos: Int, enable: Boolean) {
        // A negative position means the row is not in the list, and nothing is changed.
        if (itemPos >= 0) {
            // Writes the state into the shared item before notifying, so the rebind sees the new
            // value.
            mItemDataList[itemPos].isCheck = enable
            requireView().findViewById<RecyclerView>(R.id.lvWriteSetting).post {
                // Posted to run after the current frame, with a payload string the adapter can
                // match for a partial rebind.
                mWriteSettingAdapter.notifyItemChanged(itemPos, "switch_button_payload")
            }
        }
    }

    /**
     * Holds the last value passed to setMultiWriteItemChecked.
     */
    var isEnableMultiWrite = false // 记录当前多笔书写是打开还是关闭状态

    override fun showConflictToast(
        enableMultiWrite: Boolean,
        enableThinWrite: Boolean,
        isSmartChart: Boolean,
        isSmartText: Boolean
    ) {
        NLog.d(TAG, "showConflictToast enableMultiWrite: $enableMultiWrite, enableThinWrite: $enableThinWrite, isSmartChart: $isSmartChart, isSmartText: $isSmartText")
        // Multi-write takes precedence over thin pen; if the chosen branch matches no smart flag,
        // or both pen flags are false, the text is left unchanged and the toast still shows its
        // previous or initial message.
        if (enableMultiWrite) {
            // 冲突功能开启时，则关闭多笔书写时
            when {
                isSmartChart && isSmartText -> {// 智能图表、智能文本开启时，则关闭多笔书写时
                    // Both features on gives the combined message; the when stops at the first
                    // true branch, so this case must come before the single ones.
                    mEnableMultiWriteToast.updateText(R.string.conflict_function_close_multi_write)
                }
                isSmartChart -> {// 智能图表开启时，则关闭多笔书写时
                    mEnableMultiWriteToast.updateText(R.string.chat_drawing_close_multi_write)
                }
                isSmartText -> {// 智能文本开启时，则关闭多笔书写时
                    mEnableMultiWriteToast.updateText(R.string.smart_text_close_multi_write)
                }
            }
        } else if (enableThinWrite) {
            // 冲突功能开启时，则关闭细笔
            when {
                isSmartChart && isSmartText -> {// 智能图表、智能文本开启时，则关闭细笔时
                    // Same ordering as the multi-write branch: the combined case is checked before
                    // the single-feature cases.
                    mEnableMultiWriteToast.updateText(R.string.conflict_function_closed_thin_write)
                }
                isSmartChart -> {// 智能图表开启时，则关闭细笔书写时
                    mEnableMultiWriteToast.updateText(R.string.chat_drawing_closed_thin_write)
                }
                isSmartText -> {// 智能文本开启时，则关闭细笔书写时
                    mEnableMultiWriteToast.updateText(R.string.smart_text_closed_thin_write)
                }
            }
        }
        mEnableMultiWriteToast.show()
    }

    /**
     * Only conference enter and leave act; they flip the multi-write row's enabled state, matching
     * the check made on view creation and reshow.
     */
    private val mStateCallback = object : ICollaborationSDK.IStateCallback {

        override fun onMinimize() {
        }

        override fun onConferenceEnter(conferenceInfo: ConferenceInfo, enterType: Long) {
            // 协作状态下，书写设置里禁用多笔书写
            mWriteSettingAdapter.setItemEnable(
                false,
                R.string.write_setting_multi_write
            )
        }

        override fun onConferenceLeave() {
            // 离开协作后，恢复多笔书写
            mWriteSettingAdapter.setItemEnable(
                true,
                R.string.write_setting_multi_write
            )
        }

        override fun onWindowClose() {
        }

        override fun onWindowOpen() {
        }
    }

    /**
     * Created on first use and reused, so each showConflictToast call overwrites the text of one
     * shared toast; it starts with the chart-drawing multi-write message.
     */
    private val mEnableMultiWriteToast: WrapperTextToast by lazy {
        createToast(requireContext(), R.string.chat_drawing_close_multi_write)
    }

    companion object {
        /**
         * Animation assets passed as the fourth ItemData argument for the brush and thin-pen rows.
         */
        private const val ASSET_PATH_VIDEO_WRITE_BRUSH = "animation/write_brush.json"
        private const val ASSET_PATH_VIDEO_WRITE_THIN_PEN = "animation/thin_pen.json"

        private const val TAG = "WriteSettingFragment"
    }
}
