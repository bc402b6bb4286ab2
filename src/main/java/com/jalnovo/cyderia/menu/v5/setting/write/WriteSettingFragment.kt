/*
 * Shows a list of writing-setting switches built from ConfigManager flags and forwards each toggle
 * to WriteSettingPresenter. In turn, it acts on the presenter's callbacks that settle conflicts
 * between the smart chart or smart text items and the multi-write or thin pen items. The shared
 * mItemDataList is filled by initData, wrapped by the adapter in initView and read by the video
 * visibility calculator, so onViewCreated must run those two steps in that order. A collaboration
 * state callback and hideFeatureInCollaborationStateOrPlatform disable three items while a
 * conference is active. onStart starts the presenter and onStop stops it and reports analytics.
 */
package com.jalnovo.cyderia.menu.v5.setting.write

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.setting.write.WriteSettingAdapter.ItemData
import com.jalnovo.cyderia.util.WrapperTextToast
import com.jalnovo.cyderia.util.createToast
import com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback
import com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter
import com.volokh.danylo.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter
import kotlinx.android.synthetic.main.layout_write_setting.*

class WriteSettingFragment : BaseFragment(), WriteSettingContract.View {

    companion object {
        private const val TAG = "WriteSettingFragment"
        /**
         * Asset paths handed to ItemData for items that carry an animation preview; items without
         * one get null instead.
         */
        private const val ASSET_PATH_VIDEO_CHART = "animation/smart_chart.json"
        private const val ASSET_PATH_VIDEO_WRITE_BRUSH = "animation/write_brush.json"
        private const val ASSET_PATH_VIDEO_WRITE_THIN_PEN = "animation/thin_pen.json"
    }

    // Started with this view in onStart and stopped in onStop, so presenter calls made outside
    // that window run against a stopped presenter.
    private val mPresenter: WriteSettingPresenter = WriteSettingPresenter()
    // Set in onStart and read in onStop to compute how many seconds the setting screen stayed
    // started.
    private var mStart: Long = 0
    // Built on first use, so it needs an attached context then; every show path calls updateText
    // first, so the string given here is only the initial text.
    private val mConflictToast: WrapperTextToast by lazy {
        createToast(
            requireContext(),
            R.string.chat_drawing_close_multi_write
        )
    }

    private lateinit var mWriteSettingAdapter: WriteSettingAdapter
    // Single list instance shared by the adapter, the visibility calculator and the checked-change
    // listener; it is cleared and refilled in place so those holders keep seeing the same object.
    private val mItemDataList: ArrayList<WriteSettingAdapter.ItemData> = ArrayList()
    // Receives mItemDataList at construction, so it sees the entries initData adds later without
    // being rebuilt.
    private val mVideoVisibilityCalculator = SingleListViewItemActiveCalculator(
        DefaultSingleItemCalculatorCallback(),
        mItemDataList
    )

    // Null until initView creates it after the RecyclerView is set up; calculator calls before
    // that receive null.
    private var mItemsPositionGetter: ItemsPositionGetter? = null
    // Replaced in initView by a manager built once the fragment has a context; that replacement is
    // the one attached to the list and queried for visible positions.
    private var mLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
    // Latest state from onScrollStateChanged, forwarded to the calculator on each onScrolled call.
    private var mScrollState = 0

    // Only conference enter and leave change anything; the other overrides defer to the interface
    // defaults. Registered in initView and removed in onDestroyView.
    private val mStateCallback: ICollaborationSDK.IStateCallback = object : ICollaborationSDK.IStateCallback {
        override fun onDataConnected() {
            super.onDataConnected()
        }

        override fun onDataDisConnected() {
            super.onDataDisConnected()
        }

        override fun onLogout() {
            super.onLogout()
        }

        override fun onConferenceMemberChanged(members: List<ConferenceMember>) {
            super.onConferenceMemberChanged(members)
        }

        override fun onConferenceDisconnected() {
            super.onConferenceDisconnected()
        }

        override fun onConferenceMemberLeave(member: ConferenceMember) {
            super.onConferenceMemberLeave(member)
        }

        override fun onLoginSuccess() {
            super.onLoginSuccess()
        }

        // Disables the same three items that hideFeatureInCollaborationStateOrPlatform disables
        // while collaborating, so both paths leave the list in one state.
        override fun onConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long) {
            mWriteSettingAdapter.setItemEnable(false, R.string.write_setting_multi_write)
            mWriteSettingAdapter.setItemEnable(false, R.string.write_setting_smart)
            mWriteSettingAdapter.setItemEnable(false, R.string.write_setting_smart_text)
        }

        override fun onConferenceLeave() {
            mWriteSettingAdapter.setItemEnable(true, R.string.write_setting_multi_write)
            mWriteSettingAdapter.setItemEnable(true, R.string.write_setting_smart)
            mWriteSettingAdapter.setItemEnable(true, R.string.write_setting_smart_text)
        }

        override fun onMinimize() {
        }

        override fun onWindowOpen() {
        }

        override fun onWindowClose() {
        }

        override fun onWindowTouchDown() {
            super.onWindowTouchDown()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_write_setting, container, false)
    }

    // initData must fill the list before initView wraps it in the adapter, and
    // hideFeatureInCollaborationStateOrPlatform needs the lateinit adapter that initView assigns.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        hideFeatureInCollaborationStateOrPlatform()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the callback whose handlers touch the adapter; a new view registers it again
        // through initView.
        toolBoardView?.collManager?.stateChangeManager?.removeStateListener(mStateCallback)
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if mxBoard is null when the fragment starts.
        mPresenter.start(this, mxBoard!!)
        mStart = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
        val end = System.currentTimeMillis()
        // Integer division truncates to whole seconds, e.g. 2500 ms gives 2.
        val duration = (end - mStart) / 1000
        AnalyzeProxy.onEvent(
            "whiteboard_duration_setting_pen",
            EventValue.getOneMap("duration", duration.toString())
        )
        // Reports the final on/off state of the brush, smart chart and thin pen flags as the
        // screen closes, then flushes queued analytics events.
        ConfigManager.writeSetting.let {
            AnalyzeProxy.onEvent(
                "whiteboard_close_setting_writing", mapOf(
                    "writetype" to if (it.enableWriteBrush) "on" else "off",
                    "charttype" to if (it.enableSmartChart) "on" else "off",
                    "doublecolorpen" to if (it.enableThinPen) "on" else "off"
                )
            )
        }
        AnalyzeProxy.sendEvents()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Collaboration may have started or ended while hidden, so the item enable states are
        // recomputed each time the fragment is shown.
        if (!hidden) {
            hideFeatureInCollaborationStateOrPlatform()
        }
    }

    private fun hideFeatureInCollaborationStateOrPlatform() {
        mWriteSettingAdapter.setChartDrawingHideState(false)
        // The subject is a nullable Boolean; only true disables the items, so false or a missing
        // collManager both fall to the else branch and enable them.
        when (toolBoardView?.collManager?.isCollaborating()) {
            true -> {
                NLog.d(TAG, "isHide write setting child 1")
                mWriteSettingAdapter.setItemEnable(false, R.string.write_setting_multi_write)
                mWriteSettingAdapter.setItemEnable(false, R.string.write_setting_smart)
                mWriteSettingAdapter.setItemEnable(false, R.string.write_setting_smart_text)
            }
            else -> {
                mWriteSettingAdapter.setItemEnable(true, R.string.write_setting_multi_write)
                mWriteSettingAdapter.setItemEnable(true, R.string.write_setting_smart)
                mWriteSettingAdapter.setItemEnable(true, R.string.write_setting_smart_text)
            }
        }
    }

    // Builds the rows in a fixed order: brush, multi-write, thin pen, smart chart, smart text. The
    // flags enableWriteBrush, enableThinPen and similar come from the writeSetting receiver of
    // run, while the is-enabled switches come from configBean.
    private fun initData() {
        mItemDataList.clear()
        ConfigManager.writeSetting.run {
            var wBrushNormalSetHeader: Int? = null
            var smartHeader: Int? = null
            var wNormalHeader: Int? = null
            val isEnableBrushSetting = ConfigManager.configBean.writeSetConfig.openBrushSetting
            val isEnableMultiWrite = ConfigManager.configBean.penConfig.enableMultiWrite
            val isEnableThinPen = ConfigManager.configBean.penConfig.enableThinPen
            val isEnableSmartText = ConfigManager.configBean.penConfig.enableSmartText
            // Gives the normal-setting header to the first of brush or multi-write that is
            // enabled, otherwise to thin pen. With brush off and multi-write and thin pen on, only
            // the multi-write row carries the header. With all three off, thin pen is not added,
            // so no row shows that header.
            when {
                isEnableBrushSetting -> {
                    wBrushNormalSetHeader = R.string.write_setting_normal_setting
                }
                isEnableMultiWrite -> {
                    smartHeader = R.string.write_setting_normal_setting
                }
                else -> {
                    wNormalHeader = R.string.write_setting_normal_setting
                }
            }
            if (isEnableBrushSetting) {
                mItemDataList.add(
                    ItemData(
                        wBrushNormalSetHeader,
                        R.string.write_setting_brush,
                        R.string.write_setting_brush_tips,
                        ASSET_PATH_VIDEO_WRITE_BRUSH,
                        enableWriteBrush
                    )
                )
            }
            if (isEnableMultiWrite) {
                // The multi-write row always starts unchecked, unlike the others, which start from
                // their stored flags.
                mItemDataList.add(
                    ItemData(
                        smartHeader,
                        R.string.write_setting_multi_write,
                        R.string.write_setting_scale_lock_can_multi_write,
                        null,
                        false
                    )
                )
            }
            if (isEnableThinPen) {
                mItemDataList.add(
                    ItemData(
                        wNormalHeader,
                        R.string.write_setting_thin_pen,
                        R.string.write_setting_thin_pen_tips,
                        ASSET_PATH_VIDEO_WRITE_THIN_PEN,
                        enableThinPen
                    )
                )
            }
            // Smart chart is added unconditionally under the experimental header; smart text, when
            // present, follows it with no header of its own.
            mItemDataList.add(
                ItemData(
                    R.string.write_setting_experimental,
                    R.string.write_setting_smart,
                    R.string.write_setting_smart_tips,
                    ASSET_PATH_VIDEO_CHART,
                    enableSmartChart
                )
            )
            if (isEnableSmartText) {
                mItemDataList.add(
                    ItemData(
                        null,
                        R.string.write_setting_smart_text,
                        R.string.write_setting_smart_text_tips,
                        null,
                        enableSmartText
                    )
                )
            }
        }
    }

    private fun initView() {
        mWriteSettingAdapter = WriteSettingAdapter(mItemDataList)
        mWriteSettingAdapter.mOnCheckedChangeListener = (object :
            WriteSettingAdapter.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean, position: Int) {
                NLog.d(TAG, "onCheckedChanged position:$position isChecked:$isChecked")
                // Dispatches on the row's title resource rather than on its position, because
                // which rows exist and where depends on the config flags read in initData.
                when (mItemDataList.get(position).title) {
                    R.string.write_setting_multi_write -> {
                        mPresenter.enableMultiWrite(isChecked)
                    }
                    R.string.write_setting_brush -> {
                        mPresenter.enableBrush(isChecked)
                    }
                    R.string.write_setting_smart -> {
                        mPresenter.enableSmart(isChecked)
                    }
                    R.string.write_setting_thin_pen -> {
                        mPresenter.enableThinPen(isChecked)
                    }
                    R.string.write_setting_smart_text -> {
                        mPresenter.enableSmartText(isChecked)
                    }
                }
            }
        })
        lvWriteSetting.adapter = mWriteSettingAdapter
        mLayoutManager = LinearLayoutManager(context)
        lvWriteSetting.layoutManager = mLayoutManager

        // 向recyclerview中加入分割线 优化性能
        lvWriteSetting.setHasFixedSize(true)
        val itemDecoration = DividerItemDecorationWithoutLast(context!!, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.write_setting_list_divider))
        lvWriteSetting.addItemDecoration(itemDecoration)

        lvWriteSetting.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
                // The item count is last minus first plus one; with rows 1 to 3 visible, the
                // calculator gets first 1 and count 3.
                mVideoVisibilityCalculator.onScroll(
                    mItemsPositionGetter,
                    firstVisibleItemPosition,
                    mLayoutManager.findLastVisibleItemPosition() - firstVisibleItemPosition + 1,
                    mScrollState
                )
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, scrollState: Int) {
                mScrollState = scrollState
                // Only when scrolling stops does the calculator recompute which row is active
                // across the visible range.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    mVideoVisibilityCalculator.onScrollStateIdle(
                        mItemsPositionGetter,
                        mLayoutManager.findFirstVisibleItemPosition(),
                        mLayoutManager.findLastVisibleItemPosition()
                    )
                }

                // The shader stays visible while the last row is not fully shown; with 5 rows,
                // lastIndex is 4, so it hides only once row 4 is completely visible. It is updated
                // only on scroll state changes.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() != mItemDataList.lastIndex) {
                    vShader.visibility = View.VISIBLE
                } else {
                    vShader.visibility = View.INVISIBLE
                }
            }
        })
        // Created after the list's layout manager is set, since it reads positions through
        // mLayoutManager and lvWriteSetting.
        mItemsPositionGetter = RecyclerViewItemPositionGetter(mLayoutManager, lvWriteSetting)
        toolBoardView?.collManager?.stateChangeManager?.addStateListener(mStateCallback)
    }

    override fun onResume() {
        super.onResume()

        // Posting defers the work until the list has been laid out; before then the visible
        // positions are -1 and the calculator call is skipped with only a log line.
        // notifyDataSetChanged then rebinds every row.
        lvWriteSetting?.post {
            val firstVisPos = mLayoutManager.findFirstVisibleItemPosition()
            val lastVisPos = mLayoutManager.findLastVisibleItemPosition()
            if (firstVisPos == -1 || lastVisPos == -1) {
                NLog.i(TAG, "firstVis: $firstVisPos  lastVis: $lastVisPos")
            } else {
                mVideoVisibilityCalculator.onScrollStateIdle(
                    mItemsPositionGetter,
                    firstVisPos,
                    lastVisPos
                )
            }
            mWriteSettingAdapter.notifyDataSetChanged()
        }
    }

    // Handles smart chart being turned on while multi-write or thin pen is on. It picks a toast
    // text for whichever of those is on, or both, shows it, unchecks both rows, keeps the smart
    // chart row checked and turns both modes off through the presenter. Multi-write state comes
    // from the presenter, while thin pen state comes from ConfigManager. Turning it off, or
    // enabling it with no conflict, does nothing.
    override fun setSmartChartItemChecked(enable: Boolean) {
        ConfigManager.writeSetting.let { writeSetting ->
            val enableMultiWrite = mPresenter.enableMultiWrite
            val enableThinWrite = writeSetting.enableThinPen
            if (enable) {
                if (enableMultiWrite || enableThinWrite) {
                    if (enableMultiWrite && enableThinWrite) {
                        mConflictToast.updateText(R.string.conflict_function_closed_chat_drawing)
                    } else if (enableMultiWrite) {
                        mConflictToast.updateText(R.string.multi_write_closed_chat_drawing)
                    } else if (enableThinWrite) {
                        mConflictToast.updateText(R.string.thin_write_closed_chat_drawing)
                    }
                    mConflictToast.show()
                    // getItemPos results for rows that initData did not add are filtered out by
                    // the position check in notifyItemRefreshSwitch.
                    val multiWritePos = mWriteSettingAdapter.getItemPos(R.string.write_setting_multi_write)
                    val thinWritePos = mWriteSettingAdapter.getItemPos(R.string.write_setting_thin_pen)
                    val smartItemPos = mWriteSettingAdapter.getItemPos(R.string.write_setting_smart)
                    notifyItemRefreshSwitch(multiWritePos, false)
                    notifyItemRefreshSwitch(thinWritePos, false)
                    notifyItemRefreshSwitch(smartItemPos, true)
                    mPresenter.enableMultiWrite(false)
                    mPresenter.enableThinPen(false)
                }
            }
        }
    }

    // Same conflict handling as setSmartChartItemChecked, applied to the smart text row and its
    // own toast strings.
    override fun setSmartTextItemChecked(enable: Boolean) {
        ConfigManager.writeSetting.let { writeSetting ->
            val enableMultiWrite = mPresenter.enableMultiWrite
            val enableThinWrite = writeSetting.enableThinPen
            if (enable) {
                if (enableMultiWrite || enableThinWrite) {
                    if (enableMultiWrite && enableThinWrite) {
                        mConflictToast.updateText(R.string.conflict_function_closed_smart_text)
                    } else if (enableMultiWrite) {
                        mConflictToast.updateText(R.string.multi_write_closed_smart_text)
                    } else if (enableThinWrite) {
                        mConflictToast.updateText(R.string.thin_write_closed_smart_text)
                    }
                    mConflictToast.show()
                    val smartItemPos = mWriteSettingAdapter.getItemPos(R.string.write_setting_smart_text)
                    val multiWritePos = mWriteSettingAdapter.getItemPos(R.string.write_setting_multi_write)
                    val thinWritePos = mWriteSettingAdapter.getItemPos(R.string.write_setting_thin_pen)
                    notifyItemRefreshSwitch(multiWritePos, false)
                    notifyItemRefreshSwitch(thinWritePos, false)
                    notifyItemRefreshSwitch(smartItemPos, true)
                    mPresenter.enableMultiWrite(false)
                    mPresenter.enableThinPen(false)
                }
            }
        }
    }

    // The reverse case: multi-write turned on while smart chart or smart text is on. Both smart
    // rows are unchecked and turned off through the presenter, and the multi-write row stays
    // checked.
    override fun setMultiWriteItemChecked(enable: Boolean) {
        ConfigManager.writeSetting.run {
            if (enable) {
                if (enableSmartChart || enableSmartText) {
                    if (enableSmartChart && enableSmartText) {
                        mConflictToast.updateText(R.string.conflict_function_close_multi_write)
                    } else if (enableSmartChart) {
                        mConflictToast.updateText(R.string.chat_drawing_close_multi_write)
                    } else if (enableSmartText) {
                        mConflictToast.updateText(R.string.smart_text_close_multi_write)
                    }
                    mConflictToast.show()
                    val smartItemPos = mWriteSettingAdapter.getItemPos(R.string.write_setting_smart)
                    val smartTextPos = mWriteSettingAdapter.getItemPos(R.string.write_setting_smart_text)
                    val multiWritePos = mWriteSettingAdapter.getItemPos(R.string.write_setting_multi_write)
                    notifyItemRefreshSwitch(smartItemPos, false)
                    notifyItemRefreshSwitch(smartTextPos, false)
                    notifyItemRefreshSwitch(multiWritePos, true)
                    mPresenter.enableSmart(false)
                    mPresenter.enableSmartText(false)
                }
            }
        }
    }

    // Same as setMultiWriteItemChecked, but the row kept checked is thin pen, with thin pen toast
    // strings.
    override fun setThinWriteItemChecked(enable: Boolean) {
        ConfigManager.writeSetting.run {
            if (enable) {
                if (enableSmartChart || enableSmartText) {
                    if (enableSmartChart && enableSmartText) {
                        mConflictToast.updateText(R.string.conflict_function_closed_thin_write)
                    } else if (enableSmartChart) {
                        mConflictToast.updateText(R.string.chat_drawing_closed_thin_write)
                    } else if (enableSmartText) {
                        mConflictToast.updateText(R.string.smart_text_closed_thin_write)
                    }
                    mConflictToast.show()
                    val smartItemPos = mWriteSettingAdapter.getItemPos(R.string.write_setting_smart)
                    val smartTextPos = mWriteSettingAdapter.getItemPos(R.string.write_setting_smart_text)
                    val thinWritePos = mWriteSettingAdapter.getItemPos(R.string.write_setting_thin_pen)
                    notifyItemRefreshSwitch(smartItemPos, false)
                    notifyItemRefreshSwitch(smartTextPos, false)
                    notifyItemRefreshSwitch(thinWritePos, true)
                    mPresenter.enableSmart(false)
                    mPresenter.enableSmartText(false)
                }
            }
        }
    }

    // A negative position means the row is absent and nothing happens. The model flag is set at
    // once, but the adapter notification is posted so it runs after the current callback. The
    // payload string is passed to notifyItemChanged so the rebind can be told apart from a full
    // one.
    private fun notifyItemRefreshSwitch(position: Int, enable: Boolean) {
        if (position >= 0) {
            mItemDataList[position].isCheck = enable
            lvWriteSetting.post {
                mWriteSettingAdapter.notifyItemChanged(position, "switch_button_payload")
            }
        }
    }

    override fun switchToolBarToPen() {
        // Does nothing when toolBoardView is null.
        toolBoardView?.switchToolBarToPen()
    }
}
