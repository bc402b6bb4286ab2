/*
 * Builds the writing-background settings panel: four solid-color buttons plus a two-column grid of
 * texture tiles, whose last tile is a custom image. Color and texture picks go to
 * WriteBgSettingPresenter. The presenter calls back through the View contract to open the custom
 * picker, apply a chosen file or show an error dialog. The presenter is started in onStart and
 * stopped in onStop. The panel re-reads the current background from the presenter whenever it is
 * started or unhidden. The custom picker and this panel take turns in the same second-level menu
 * slot.
 */
package com.jalnovo.cyderia.menu.v5.setting.writebackground

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.display.selectbox.color.ColorPickButtonView
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.ui.GirdSpacesItemDecoration
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.view.SmartToggleLineDialog

/**
 * Implements WriteBgSettingContract.View so the presenter can drive the picker, the custom tile
 * and the error dialog.
 */
class WriteBgSettingFragment : BaseFragment(), WriteBgSettingContract.View {

    companion object {
        private const val TAG = "WriteBgSettingFragment"
        /**
         * Values 0 to 3 index both mWriteBgColorButtonArray and mWriteBgColorArray, so their order
         * must match the button order.
         */
        private const val TYPE_DARK_BROWN_BG2 = 0
        private const val TYPE_LIGHT_YELLOW_BG3 = 1
        private const val TYPE_LIGHT_BLUE_BG4 = 2
        private const val TYPE_LIGHT_PURPLE_BG5 = 3
        private const val SELF_DEFINE_BG6 = 4
    }

    /**
     * Filled in initView. initBgColor reads mWriteBgColorArray at each button's index, so both
     * arrays must hold four entries in the same order.
     */
    private lateinit var mWriteBgColorButtonArray : Array<ColorPickButtonView>
    private lateinit var mWriteBgTextureAdapter : WriteBgTextureAdapter
    private var mDialog : SmartToggleLineDialog? = null
    private var mPresenter : WriteBgSettingPresenter = WriteBgSettingPresenter()

    /** 自定义背景界面 */
    private val mSelfDefineWriteBgFragment = SelfDefineWriteBgFragment()

    /**
     * Each resource is used twice: resolved to a color for the button, and turned into a string
     * with getString for the presenter and analytics.
     */
    private val mWriteBgColorArray = arrayOf(
        R.color.write_bg_item2_color,     //深棕背景
        R.color.write_bg_item3_color,     //淡黄背景
        R.color.write_bg_item4_color,     //淡蓝背景
        R.color.write_bg_item5_color,     //淡紫背景
    )

    /**
     * The Custom entry must stay last, because updateSelfDefineBgBox, updateTextureBgSelectState
     * and setSelfDefineWriteBg reach it through last(). The initial Square selection lasts only
     * until updateTextureBgSelectState overwrites every flag.
     */
    private val mTextureItemDataList = arrayListOf(
        WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_square,        TextureType.Square,     true),
        WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_none,          TextureType.None,       false),
        WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_narrow_line,   TextureType.NarrowLine, false),
        WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_graph,         TextureType.Graph,      false),
        WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_dot,           TextureType.Dot,        false),
        WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_wide_line,     TextureType.WideLine,   false),
        WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_tianzi,        TextureType.Tianzige,   false),
        WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_custom,        TextureType.Custom,     false)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.layout_write_background_setting, container, false)
    }

    override fun onStart() {
        super.onStart()
        // mxBoard!! throws if the board is null. The presenter must be started before the two
        // refreshes below, since they read its state.
        mPresenter.start(this, mxBoard!!)
        updateBgSelectBox()
        updateTextureBgSelectState()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // 纹理列表初始化
        mWriteBgTextureAdapter = WriteBgTextureAdapter(mTextureItemDataList)
        // Cases are checked in order, so a replace request opens the picker even on the Custom
        // tile. Only a plain tap on Custom goes to setSelfDefineBg.
        mWriteBgTextureAdapter.mOnItemSelectListener = (object : WriteBgTextureAdapter.OnItemSelectListener {
            override fun onItemSelect(
                position: Int, itemData: WriteBgTextureAdapter.ItemData, isReplace: Boolean
            ) {
                if (isReplace) { //替换背景打开自定义背景文件选择界面
                    showSelfDefineWriteBgFragment()
                } else if (itemData.textureType == TextureType.Custom) { //自定义背景直接显示
                    setSelfDefineBg(itemData)
                } else {//其余直接设置背景
                    mPresenter.setTextureWriteBg(itemData.textureType)
                }
            }
        })
        // The decoration below is built with columnCount = 2, which must match this span count of
        // 2.
        requireView().findViewById<RecyclerView>(R.id.rvTextureList).layoutManager =
            GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvTextureList).adapter = mWriteBgTextureAdapter
        val decoration = GirdSpacesItemDecoration(
            spaceTop = DisplayUtil.dp2px(requireContext(), 13.33f),
            spaceBottom = DisplayUtil.dp2px(requireContext(), 13.33f),
            columnCount = 2
        )
        requireView().findViewById<RecyclerView>(R.id.rvTextureList).addItemDecoration(decoration)

        //颜色列表初始化
        mWriteBgColorButtonArray = arrayOf(
            requireView().findViewById(R.id.btnBgColorItem1),
            requireView().findViewById(R.id.btnBgColorItem2),
            requireView().findViewById(R.id.btnBgColorItem3),
            requireView().findViewById(R.id.btnBgColorItem4)
        )
        for (colorButton in mWriteBgColorButtonArray) {
            colorButton.setButtonRadius(DisplayUtil.dp2px(requireContext(), 18.66f).toFloat())
            colorButton.setShowEdgeStyle(true)
        }
        // Needs mWriteBgColorButtonArray, so it must run after the array is assigned above.
        initBgColor()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The panel is hidden and reshown when swapped with the custom picker, so state is
        // refreshed here as well as in onStart.
        if (!hidden) {
            updateBgSelectBox()
            updateTextureBgSelectState()
        }
    }

    private fun updateBgSelectBox() {
        // The presenter's states 1 to 4 map to button indexes 0 to 3. State 5 is the custom
        // background: every color button is deselected and its path is refreshed. Any
        // other value deselects every button.
        when (mPresenter.getBoxSelectedState()) {
            1 -> {
                setBoxSelected(TYPE_DARK_BROWN_BG2)
            }
            2 -> {
                setBoxSelected(TYPE_LIGHT_YELLOW_BG3)
            }
            3 -> {
                setBoxSelected(TYPE_LIGHT_BLUE_BG4)
            }
            4 -> {
                setBoxSelected(TYPE_LIGHT_PURPLE_BG5)
            }
            5 -> {
                setBoxSelected(-1)
                // A null path leaves the custom tile's image unchanged.
                mPresenter.getCurrentSelfDefineBgPath()?.let {
                    updateSelfDefineBgBox(it)
                }
            }
            else -> {
                setBoxSelected(-1)
            }
        }
    }

    private fun updateTextureBgSelectState() {
        val type = mPresenter.getTextureBgSelectedState()
        // 更新自定义背景显示
        if (type == TextureType.Custom) {
            mPresenter.getCurrentSelfDefineBgPath()?.let {
                updateSelfDefineBgBox(it)
            }
        } else {
            // Clearing the path means the next tap on Custom opens the picker instead of
            // reapplying an old image (see setSelfDefineBg).
            mTextureItemDataList.last().path = null
        }
        // 更新背景选中状态
        for (data in mTextureItemDataList) {
            // The texture types in the list are distinct, so at most one item ends up selected. A
            // type not in the list leaves all of them deselected.
            data.isSelect = data.textureType == type
        }
        mWriteBgTextureAdapter.notifyDataSetChanged()
    }

    /**
     * Any index outside 0..3, such as -1, deselects every button.
     */
    private fun setBoxSelected(index : Int) {
        mWriteBgColorButtonArray.forEachIndexed { i, btnView ->
            btnView.isSelected = (i == index)
        }
    }

    //显示自定义背景
    override fun showSelfDefineWriteBgFragment() {
        // The slot is emptied first, then the custom picker fragment is shown in its place.
        menuOperate?.hideMenu(R.id.system2ndLevelMenu)
        toolBoardView?.showMenuAdjustPosition(R.id.system2ndLevelMenu, mSelfDefineWriteBgFragment)
    }

    //设置自定义背景
    override fun setSelfDefineWriteBg(fileName : String, filePath: String) {
        // Switches the slot back to this panel before the presenter stores and applies the new
        // file.
        showWriteBgSettingFragment()
        mPresenter.updateSelfDefineBgBox(filePath)
        mPresenter.setSelfDefineWriteBg(fileName, filePath)
        //更新Texture List UI
        mTextureItemDataList.findLast {
            it.isSelect
        }?.let {
            it.isSelect = false
        }
        // The last item is the Custom tile.
        mTextureItemDataList.last().isSelect = true
        mWriteBgTextureAdapter.notifyDataSetChanged()
        // Uses the same event name as the color buttons, with "custom" as the color value.
        AnalyzeProxy.onEvent("whiteboard_click_setting_writingbackground_color", EventValue.getOneMap("color", "custom"))
    }

    //显示书写背景设置
    fun showWriteBgSettingFragment() {
        menuOperate?.hideMenu(R.id.system2ndLevelMenu)
        toolBoardView?.showMenuAdjustPosition(R.id.system2ndLevelMenu, this)
    }

    private fun setSelfDefineBg(itemData: WriteBgTextureAdapter.ItemData) {
        // With no stored image, the picker opens. Otherwise the stored path is reapplied, and no
        // file name is passed.
        if (itemData.path == null) {
            showSelfDefineWriteBgFragment()
        } else {
            mPresenter.setSelfDefineWriteBg(filePath = itemData.path!!)
        }
    }

    override fun updateSelfDefineBgBox(path: String) {
        NLog.d(TAG, "path  $path")
        // Storing the path on the Custom tile lets setSelfDefineBg reapply it later without the
        // picker.
        mTextureItemDataList.last().path = path
        mWriteBgTextureAdapter.notifyDataSetChanged()
    }

    override fun popupSetBgErrorWindow(fileName:String) {
        // A new dialog is built on every call, and its single button only dismisses it.
        mDialog = SmartToggleLineDialog.Builder(requireContext())
            .setTitle(fileName, R.string.can_not_open_currently)
            .setMessage(R.string.file_damaged)
            .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
            .setFirstButton(R.string.picture_hint_result_text, R.color.common_dialog_blue_text_color_selector) { dialog, which ->
                dialog?.dismiss()
            }
            .create()
        if (mDialog != null) {
            if (!mDialog!!.isShowing) {
                mDialog!!.show()
            }
        }
    }

    /** 隐藏自定义背景界面*/
    fun hideSelfWriteBackgroundView() {
        // When fragmentManager is null, nothing is hidden. commitNow applies the hide
        // synchronously.
        fragmentManager?.let {
            it.beginTransaction().hide(mSelfDefineWriteBgFragment)?.commitNow()
        }
    }

    private fun initBgColor() {
        // Each click selects only the clicked button and sends the color resource's string form to
        // the presenter and to analytics. The texture list is not changed here.
        mWriteBgColorButtonArray.forEachIndexed { index, colorButton ->
            colorButton.setButtonColor(resources.getColor(mWriteBgColorArray[index]))
            colorButton.setSelectedCircleColor(resources.getColor(R.color.write_bg_color_selected))
            colorButton.setOnClickListener() {
                mWriteBgColorButtonArray.forEachIndexed { i, btnView ->
                    btnView.isSelected = (index == i)
                }
                mPresenter.setOnlyColorWriteBg(resources.getString(mWriteBgColorArray[index]))
                AnalyzeProxy.onEvent("whiteboard_click_setting_writingbackground_color", EventValue.getOneMap("color", resources.getString(mWriteBgColorArray[index])))
            }
        }
    }
}
