/*
 * Lays out meeting video tiles in a free-form grid described by a CustomLayoutInfo. The
 * constructors create the recycler view, and each updateCustomLayout call stores the info, scales
 * its clip size to the screen, derives the pixel size of one grid unit, and attaches a new layout
 * manager and adapter built from one CustomItem per cell. Cell contents come either from
 * auto-filling cells with the local participant and others in data source order, or from each
 * cell's configured sources, resolved against mDataSource by user id. Data source change callbacks
 * only log, and the paging, loop and speaker hooks do nothing.
 */
package com.evrebex.captain.fenranor.ui.meeting.video.layout.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.evrebex.captain.fenranor.model.app.Cell
import com.evrebex.captain.fenranor.model.app.CustomItem
import com.evrebex.captain.fenranor.model.app.CustomLayoutInfo
import com.evrebex.captain.fenranor.model.app.CustomVideoItem
import com.evrebex.captain.fenranor.model.app.LayoutType
import com.evrebex.captain.fenranor.model.app.Source
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.video.VideoItem
import com.evrebex.captain.fenranor.ui.meeting.video.VideoItemFactory
import com.evrebex.captain.fenranor.ui.meeting.video.layout.AbsViewModeLayout
import com.evrebex.captain.fenranor.ui.widgets.AutoFocusRecyclerView
import com.evrebex.captain.fenranor.utils.ScreenUtil
import com.synevel.logger.AppLogger

class CustomLayout : AbsViewModeLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The other constructors chain here, so initView runs exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    companion object {
        private const val TAG = "CustomLayout"
    }

    /**
     * Created in initView. The layout manager and adapter are lateinit and assigned only in
     * updateCustomLayout, so reading them before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRecyclerView: AutoFocusRecyclerView
    private lateinit var mCustomLayoutManager: CustomLayoutManager
    private lateinit var mCustomLayoutListAdapter: CustomLayoutListAdapter
    /**
     * Pixel size of one grid step horizontally (and vertically below), derived in
     * updateCustomLayout; zero until then.
     */
    private var mWidthUnit: Int = 0
    private var mHeightUnit: Int = 0
    /**
     * Holds the info from the latest updateCustomLayout call; isAddLoopVideoItems reads its cells.
     */
    private var mCustomLayoutInfo = CustomLayoutInfo()

    fun initView() {
        AppLogger.infoWithTag(TAG, "init custom layout")
        mRecyclerView = AutoFocusRecyclerView(context)
    }

    /**
     * The grid is not rebuilt on data source changes; new contents appear only through the next
     * updateCustomLayout.
     */
    override fun onDataSourceRefreshed() {
        AppLogger.infoWithTag(TAG, "onDataSourceRefreshed dataSource size = ${mDataSource?.size}")
    }

    override fun onDataSourceInserted(start: Int, count: Int) {
        AppLogger.infoWithTag(TAG, "onDataSourceInserted start: $start count: $count")
    }

    override fun onDataSourceRemoved(start: Int, count: Int) {
        AppLogger.infoWithTag(TAG, "onDataSourceRemoved start: $start, count: $count")
    }

    override fun initListAdapter() {
        AppLogger.infoWithTag(TAG, "initListAdapter")
    }

    override fun updateCustomLayout(info: CustomLayoutInfo) {
        super.updateCustomLayout(info)
        AppLogger.infoWithTag(TAG, "updateCustomLayout")
        // Assigned before the items are built because getLoopCustomItem asks isAddLoopVideoItems,
        // which scans mCustomLayoutInfo.cells.
        mCustomLayoutInfo = info

        // Index 0 and 1 of clip are used as the design width and height; toInt drops any fraction.
        val customLayoutInfoWidth = info.clip[0].toInt()
        val customLayoutInfoHeight = info.clip[1].toInt()
        val result = ScreenUtil.getScaleWidthAndHeight(context, customLayoutInfoWidth, customLayoutInfoHeight)
        // Scaled width divided by info.width, truncated. For example, 1920 px over a width of 12
        // gives a unit of 160; 1000 px over 12 gives 83.
        mWidthUnit = (result.first / info.width).toInt()
        mHeightUnit = (result.second / info.height).toInt()
        AppLogger.infoWithTag(
            TAG,
            "listView width = ${result.first}, height = ${result.second}, widthUnit = $mWidthUnit, heightUnit = $mHeightUnit"
        )
        mCustomLayoutManager = CustomLayoutManager(info, mWidthUnit, mHeightUnit)
        with(mRecyclerView) {
            layoutManager = mCustomLayoutManager
        }
        // A null delegate or a false answer falls through to the per-cell configured sources.
        val customItemList: ArrayList<CustomItem> = if (mDelegate?.isCustomLayoutAutoFill() == true) {
            autoFillSource(info)
        } else {
            getCustomItems(info)
        }
        mCustomLayoutListAdapter = CustomLayoutListAdapter(
            context,
            LayoutType.CUSTOM,
            info.id,
            customItemList,
            mWidthUnit,
            mHeightUnit,
            mDelegate,
            this
        )
        mCustomLayoutListAdapter.setOnSingleCallback {

        }
        mRecyclerView.adapter = mCustomLayoutListAdapter

        // The recycler view takes the full scaled size and is centred in this layout.
        val listViewLayoutParams =
            RelativeLayout.LayoutParams(result.first.toInt(), result.second.toInt())
        listViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        addViewToLayout(mRecyclerView, listViewLayoutParams)

        // Forces the freshly attached adapter to bind all cells.
        mCustomLayoutListAdapter.notifyDataSetChanged()
    }

    private fun getCustomItems(customLayoutInfo: CustomLayoutInfo): ArrayList<CustomItem> {
        val customItemList = ArrayList<CustomItem>()
        customLayoutInfo.cells.forEach {
            if (it.source.isNotEmpty()) {
                // Only the first source's type decides a loop cell; the other sources of that cell
                // are then not read.
                if (it.source[0].type == "loop") {
                    customItemList.add(getLoopCustomItem(it, customLayoutInfo))
                } else {
                    val videoItems = arrayListOf<CustomVideoItem>()
                    it.source.forEach { s ->
                        val videoItem = getVideoItem(s)
                        videoItems.add(CustomVideoItem(videoItem, s.type))
                    }
                    customItemList.add(
                        CustomItem(
                            it,
                            videoItems,
                            customLayoutInfo.loopTime,
                            customLayoutInfo.onlyCamera
                        )
                    )
                }
            } else {
                // A cell without sources still gets an empty entry, so the item list stays
                // one-to-one with cells.
                customItemList.add(
                    CustomItem(
                        it,
                        arrayListOf()
                    )
                )
            }

        }
        return customItemList
    }

    private fun getLoopCustomItem(
        cell: Cell,
        customLayoutInfo: CustomLayoutInfo
    ): CustomItem {
        val customVideoItemList = arrayListOf<CustomVideoItem>()
        // Walks the whole data source and keeps only entries not excluded by the id, callState and
        // streamIndex checks below.
        mDataSource.forEach {
            if (it.id == "active_video" || it.callState != -1 || it.streamIndex != 0
            ) {
                return@forEach
            }
            // Users already named as a source in any cell are left out, so they are not shown
            // twice.
            val isAdd = isAddLoopVideoItems(it.userId)
            if (isAdd) {
                customVideoItemList.add(CustomVideoItem(it, "device"))
            }
        }
        return CustomItem(
            cell,
            customVideoItemList,
            customLayoutInfo.loopTime,
            customLayoutInfo.onlyCamera,
            true
        )
    }

    private fun autoFillSource(customLayoutInfo: CustomLayoutInfo): ArrayList<CustomItem> {
        AppLogger.verboseWithTag(TAG, "autoFillSource")
        val customItemList = ArrayList<CustomItem>()
        // Takes the first data source entry as the local participant; mDataSource must be
        // non-empty or this indexing throws.
        val self = mDataSource[0]
        val others = mDataSource.filter { !it.isSelf }
        var othersIndex = 0
        customLayoutInfo.cells.forEachIndexed { index, cell ->
            if (cell.isSelf) {
                AppLogger.verboseWithTag(TAG, "cell index $index add self")
                customItemList.add(CustomItem(cell, arrayListOf(CustomVideoItem(self, "device"))))
            } else {
                // Share cells get a blank VideoItem and do not consume a participant from others.
                if (cell.source.isNotEmpty() && cell.source[0].type == "share") {
                    customItemList.add(
                        CustomItem(
                            cell,
                            arrayListOf(CustomVideoItem(VideoItem(), "share"))
                        )
                    )
                } else {
                    AppLogger.verboseWithTag(TAG, "cell index $index add other")
                    var other: VideoItem? = null
                    if (othersIndex < others.size) {
                        other = others[othersIndex]
                        customItemList.add(CustomItem(
                            cell,
                            arrayListOf(CustomVideoItem(other, "device"))
                        ))
                    } else {
                        customItemList.add(CustomItem(cell, arrayListOf()))
                    }
                    // Advances even when others is exhausted. With three plain cells and two
                    // others, the cells get others[0], others[1], then an empty list.
                    othersIndex++
                }
            }
        }
        return customItemList
    }

    private fun getVideoItem(source: Source): VideoItem {

        when {
            source.type == "share" -> {
                // 会前会后有共享的情况
                return VideoItem()
            }
            source.type == "speaker" -> {
                // 主画面
                return VideoItemFactory.createActiveVideoItem()
            }
            else -> {
                // 如果没有被包含在预排布中，先查有没有加入过会议，然后在对源进行更新
                for (item in mDataSource) {
                    // The first entry whose userId matches wins; later duplicates are ignored.
                    if (item.userId == source.id) {
                        return item
                    }
                }
            }
        }
        // Fallback for a source user not found in the data source: a placeholder with an empty id
        // that carries the source's name and avatar.
        return VideoItem(id = "", userId = source.id, name = source.name, avatar = source.avatar)
    }

    /**
     * 是否需要添加循环视频进列表
     * @param userId 用户
     */
    override fun isAddLoopVideoItems(userId: String): Boolean {
        // The break exits only the inner loop, but the flag cannot return to true. The result is
        // true only when no source in any cell carries this userId.
        var isAdd = true
        for (cell in mCustomLayoutInfo.cells) {
            for (source in cell.source) {
                if (source.id == userId) {
                    isAdd = false
                    break
                }
            }
        }
        return isAdd
    }

    override fun getBigViewToId(): String {
        // 自由布局 无固定视图
        return ""
    }

    override fun onPageControl(action: Int) {
        // 自由布局 无需调整上下页面
    }

    override fun onBigViewChangeCallUser(callRecord: CallRecord) {
        // 自由布局暂不支持变更发言人
    }

    override fun startAutoLoop() {
        // 自由布局 无需调整上下页面
    }

    override fun stopAutoLoop() {
        // 自由布局 无需调整上下页面
    }
}
