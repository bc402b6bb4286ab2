/*
 * Shows a settings list with two experimental toggles, smart chart and smart text. Each toggle
 * starts from ConfigManager.writeSetting, and a flipped switch is sent to
 * LaboratorySettingPresenter. The presenter then reports checked states and conflicts back through
 * the contract View methods. initPresenter must be called before onStart, and onViewCreated fills
 * the data, builds the list, then applies the collaboration state. Both rows are disabled while
 * collaborating: once when the view is created or unhidden, and again through a state listener
 * that is added in initView and removed in onDestroyView.
 */
package com.jalnovo.cyderia.menu.v6.setting.laboratory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.setting.write.DividerItemDecorationWithoutLast
import com.jalnovo.cyderia.menu.v5.setting.write.WriteSettingAdapter
import com.jalnovo.cyderia.menu.v6.setting.write.WriteSettingPresenterV6
import com.jalnovo.cyderia.util.createToast
import com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback
import com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter
import com.volokh.danylo.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter
import kotlinx.android.synthetic.main.v6_layout_laboratory_setting.*

/**
 * 实验室Fragment
 */
class LaboratorySettingFragmentV6 : BaseFragment(), LaboratorySettingContractV6.View {

    companion object {
        private const val TAG = "LaboratorySettingFragmentV6"
    }

    // Set only by initPresenter. onStart uses it, so a fragment started without initPresenter
    // fails with UninitializedPropertyAccessException.
    private lateinit var mPresenter: LaboratorySettingPresenter
    private lateinit var mWriteSettingPresenterV6: WriteSettingPresenterV6
    /**
     * 实验室 Adapter
     */
    private lateinit var mLaboratoryAdapter: WriteSettingAdapter

    /**
     * 实验室Toast
     */
    private val mEnableSmartChartToast by lazy {
        // Built on the first showConflictToast call. That call may replace this starting text
        // before showing it.
        createToast(requireContext(), R.string.multi_write_closed_chat_drawing)
    }

    /**
     * 列表数据
     */
    private val mItemDataList = ArrayList<WriteSettingAdapter.ItemData>()

    /**
     * VideoCalculator
     */
    private val mVideoVisibilityCalculator =
    SingleListViewItemActiveCalculator(DefaultSingleItemCalculatorCallback(), mItemDataList)

    /**
     * 列表变化监听
     */
    private var mItemsPositionGetter: ItemsPositionGetter? = null

    /**
     * 线性布局
     */
    private var mLayoutManager: LinearLayoutManager = LinearLayoutManager(context)

    /**
     * 滑动状态
     */
    private var mScrollState: Int = 0

    // Wall-clock time in milliseconds of the most recent onStart.
    private var mStart: Long = 0

    fun initPresenter(presenter: LaboratorySettingPresenter, writeSettingPresenterV6: WriteSettingPresenterV6) {
        mPresenter = presenter
        mWriteSettingPresenterV6 = writeSettingPresenterV6
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v6_layout_laboratory_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before initView because the adapter is built from the filled list. The
        // hide step comes last because it needs the lateinit mLaboratoryAdapter.
        initData()
        initView()
        hideFeatureInCollaborationStateOrPlatform()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the listener added in initView so that collaboration callbacks stop reaching the
        // adapter after the view is gone. The safe-call chain makes this a no-op if any link is
        // null.
        toolBoardView?.collManager?.stateChangeManager?.removeStateListener(mStateCallback)
    }

    override fun onStart() {
        super.onStart()
        // The fragment passes itself as the contract View. The !! throws if mxBoard is null when
        // the fragment starts.
        mPresenter.start(this, mxBoard!!, mWriteSettingPresenterV6)

        mStart = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            hideFeatureInCollaborationStateOrPlatform()
        }
    }

    private fun hideFeatureInCollaborationStateOrPlatform() {
        // Runs on every call, before the enabled state of the two rows is applied.
        mLaboratoryAdapter.setChartDrawingHideState(false)
        val isCollaborating = toolBoardView?.collManager?.isCollaborating()
        // isCollaborating is nullable. Comparing it with true means a missing toolBoardView or
        // collManager counts as not collaborating, so both rows stay enabled.
        if (true == isCollaborating) {
            NLog.d(TAG, "isHide write setting child 1")
            mLaboratoryAdapter.setItemEnable(false, R.string.write_setting_smart)
            mLaboratoryAdapter.setItemEnable(false, R.string.write_setting_smart_text)
        } else {
            mLaboratoryAdapter.setItemEnable(true, R.string.write_setting_smart)
            mLaboratoryAdapter.setItemEnable(true, R.string.write_setting_smart_text)
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val writeSetting = ConfigManager.writeSetting

        // Clearing first keeps rows from doubling when the view is re-created and onViewCreated
        // runs again.
        mItemDataList.clear()
        mItemDataList.add(
            WriteSettingAdapter.ItemData(
                null,
                R.string.write_setting_smart,
                R.string.write_setting_smart_tips,
                null,
                writeSetting.enableSmartChart)
        )

        mItemDataList.add(
            WriteSettingAdapter.ItemData(
                null,
                R.string.write_setting_smart_text,
                R.string.write_setting_smart_text_tips,
                null,
                writeSetting.enableSmartText)
        )

        // Exactly two items were just added, so the shader always starts GONE here. Later,
        // onScrollStateChanged can switch it to VISIBLE or INVISIBLE.
        if (mItemDataList.size <= 2) {
            vShader.visibility = View.GONE
        }
    }

    /**
     * 初始化实验室列表View
     */
    private fun initView() {
        mLaboratoryAdapter = WriteSettingAdapter(mItemDataList)
        lvLabSetting.adapter = mLaboratoryAdapter
        // Replaces the manager made at construction with one built from requireContext. The scroll
        // listener and the position getter below use this field, so they read the manager that is
        // actually attached.
        mLayoutManager = LinearLayoutManager(requireContext())
        lvLabSetting.layoutManager = mLayoutManager
        lvLabSetting.setHasFixedSize(true)
        mLaboratoryAdapter.mOnCheckedChangeListener = (object : WriteSettingAdapter.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean, position: Int) {
                // The adapter wraps this same list, so the adapter position indexes it directly.
                // The row is chosen by its title resource id, and any other title is ignored.
                val itemData = mItemDataList[position]
                when (itemData.title) {
                    R.string.write_setting_smart -> {
                        mPresenter.enableSmartChart(isChecked)
                    }
                    R.string.write_setting_smart_text -> {
                        mPresenter.enableSmartText(isChecked)
                    }
                    else -> {
                    }
                }
            }
        })

        val itemDecoration = DividerItemDecorationWithoutLast(requireContext(), DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.write_setting_list_divider)!!)

        lvLabSetting.addItemDecoration(itemDecoration)

        /* 设置列表滚动监听  */
        lvLabSetting.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition()
                // For example, first visible 0 and last visible 1 give a count of 2.
                val countItem = mLayoutManager.findLastVisibleItemPosition() - firstVisiblePosition + 1

                mVideoVisibilityCalculator.onScroll(
                        mItemsPositionGetter,
                        firstVisiblePosition,
                        countItem,
                        mScrollState
                )
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Stored so that later onScrolled calls pass the latest state to the calculator.
                mScrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mVideoVisibilityCalculator.onScrollStateIdle(
                            mItemsPositionGetter,
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition()
                    )
                }
                // With two rows the last index is 1, so if only row 0 is completely visible the
                // shader is shown. INVISIBLE keeps the view's layout space, unlike the GONE set in
                // initData.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() != mItemDataList.lastIndex) {
                    vShader.visibility = View.VISIBLE
                } else {
                    vShader.visibility = View.INVISIBLE
                }
            }

        })
        // Until this line runs, the calculator receives a null position getter.
        mItemsPositionGetter = RecyclerViewItemPositionGetter(mLayoutManager, lvLabSetting)
        // mStateCallback is a property set at construction, so it is already non-null here even
        // though it is declared further down.
        toolBoardView?.collManager?.stateChangeManager?.addStateListener(mStateCallback)

    }

    // Mirrors hideFeatureInCollaborationStateOrPlatform: entering a conference disables both rows
    // and leaving enables them again. Window and minimize events do nothing.
    private val mStateCallback = object : ICollaborationSDK.IStateCallback {
        override fun onConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long) {
            mLaboratoryAdapter.setItemEnable(false, R.string.write_setting_smart)
            mLaboratoryAdapter.setItemEnable(false, R.string.write_setting_smart_text)
        }

        override fun onConferenceLeave() {
            mLaboratoryAdapter.setItemEnable(true, R.string.write_setting_smart)
            mLaboratoryAdapter.setItemEnable(true, R.string.write_setting_smart_text)
        }

        override fun onWindowOpen() {
        }

        override fun onWindowClose() {
        }

        override fun onMinimize() {
        }


    }

    override fun onResume() {
        super.onResume()
        // post defers the work until after layout, so the visible positions match laid-out rows. A
        // -1 means no row is laid out, and the calculator is then skipped.
        lvLabSetting?.post {
            val firstVis = mLayoutManager.findFirstVisibleItemPosition()
            val lastVis = mLayoutManager.findLastVisibleItemPosition()
            if (firstVis != -1 && lastVis != -1) {
                mVideoVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter, firstVis, lastVis)
            } else {
                NLog.i(TAG, "firstVis: $firstVis  lastVis: $lastVis")
            }
            // Rebinds every row on each resume, whatever the visibility check found.
            mLaboratoryAdapter.notifyDataSetChanged()
        }
    }

    override fun setSmartChartItemChecked(enable: Boolean) {
        // Finds the row by its title id. A negative result is ignored in updateItemChecked.
        val smartItemPos = mLaboratoryAdapter.getItemPos(R.string.write_setting_smart)
        updateItemChecked(smartItemPos, enable)
    }

    override fun setSmartTextItemChecked(enable: Boolean) {
        val smartItemPos = mLaboratoryAdapter.getItemPos(R.string.write_setting_smart_text)
        updateItemChecked(smartItemPos, enable)
    }

    // Updates the model right away, then posts the notify call with a payload so the adapter can
    // rebind only part of the row.
    private fun updateItemChecked(position: Int, enable: Boolean) {
        if (position >= 0) {
            mItemDataList[position].isCheck = enable
            lvLabSetting.post {
                mLaboratoryAdapter.notifyItemChanged(position, "switch_button_payload")
            }
        }
    }

    /**
     * 展示实验室toast
     */
    override fun showConflictToast(
            enableSmartChart: Boolean,
            enableSmartText: Boolean,
            isMultiWrite: Boolean,
            isThinWrite: Boolean
    ) {
        NLog.d(
                TAG, "showConflictToast enableSmartChart: $enableSmartChart, " +
                "enableSmartText: $enableSmartText, isMultiWrite: $isMultiWrite, isThinWrite: $isThinWrite"
        )
        // The smart chart case takes precedence over smart text. If neither isMultiWrite nor
        // isThinWrite is set, or neither enable flag is true, the text stays whatever was set
        // last, starting with multi_write_closed_chat_drawing.
        if (enableSmartChart) {
            if (isMultiWrite && isThinWrite) {
                mEnableSmartChartToast.updateText(R.string.conflict_function_closed_chat_drawing)
            } else if (isMultiWrite) {
                mEnableSmartChartToast.updateText(R.string.multi_write_closed_chat_drawing)
            } else if (isThinWrite) {
                mEnableSmartChartToast.updateText(R.string.thin_write_closed_chat_drawing)
            }
        } else if (enableSmartText) {
            if (isMultiWrite && isThinWrite) {
                mEnableSmartChartToast.updateText(R.string.conflict_function_closed_smart_text)
            } else if (isMultiWrite) {
                mEnableSmartChartToast.updateText(R.string.multi_write_closed_smart_text)
            } else if (isThinWrite) {
                mEnableSmartChartToast.updateText(R.string.thin_write_closed_smart_text)
            }
        }
        // The toast is shown on every call, even when no branch changed its text.
        mEnableSmartChartToast.show()
    }

    override fun switchToolBarToPen() {
        // Does nothing if toolBoardView is null.
        toolBoardView?.switchToolBarToPen()
    }
}
