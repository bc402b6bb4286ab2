/*
 * Lets the user choose a writing background from four fixed color buttons and a two-column grid of
 * textures, whose last slot holds a custom image. Each choice goes to a WriteBgSettingPresenter,
 * which is started with the board in onStart and stopped in onStop, and which reports back through
 * the WriteBgSettingContract.View overrides. Selection state is read back from the presenter and
 * redrawn in onStart and each time the fragment is shown again. Picking a custom image swaps this
 * fragment for SelfDefineWriteBgFragmentV6 in the second-level menu slot, and setSelfDefineWriteBg
 * swaps it back.
 */
package com.jalnovo.cyderia.menu.v6.setting

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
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
import com.jalnovo.cyderia.menu.v5.setting.writebackground.WriteBgSettingContract
import com.jalnovo.cyderia.menu.v5.setting.writebackground.WriteBgSettingPresenter
import com.jalnovo.cyderia.menu.v5.setting.writebackground.WriteBgTextureAdapter
import com.jalnovo.cyderia.view.SmartToggleLineDialog

/**
 * <pre>
 * classname   :   WriteBgSettingFragmentV6
 * desc        :   背景设置界面
 * </pre>
 */
class WriteBgSettingFragmentV6 : BaseFragment(), WriteBgSettingContract.View {
    companion object {
        private const val TAG = "WriteBgSettingFragment"

        private const val TYPE_DARK_BROWN_BG2 = 0
        private const val TYPE_LIGHT_YELLOW_BG3 = 1
        private const val TYPE_LIGHT_BLUE_BG4 = 2
        private const val TYPE_LIGHT_PURPLE_BG5 = 3
        private const val SELF_DEFINE_BG6 = 4
    }

    private var mPresenter: WriteBgSettingPresenter = WriteBgSettingPresenter()
    /**
     * A single instance, created with this fragment, is reused each time the custom picker is
     * shown, and is also the one hideSelfWriteBackgroundView hides.
     */
    private val mSelfDefineWriteBgFragment = SelfDefineWriteBgFragmentV6()
    /**
     * Filled in initView; button i shows mWriteBgColorArray[i] and matches presenter box state i +
     * 1 in updateBgSelectBox.
     */
    private lateinit var mWriteBgColorButtonArray: Array<ColorPickButtonView>
    /**
     * Four entries, one per color button, always indexed together with mWriteBgColorButtonArray.
     */
    private val mWriteBgColorArray = arrayOf(
            R.color.write_bg_item2_color,
            R.color.write_bg_item3_color,
            R.color.write_bg_item4_color,
            R.color.write_bg_item5_color)
    private lateinit var mWriteBgTextureAdapter: WriteBgTextureAdapter
    /**
     * The first item starts selected. The last item must stay the Custom entry, because several
     * methods use last() as the custom slot and store the chosen image path on it.
     */
    private val mTextureItemDataList = arrayListOf(
            WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_square, TextureType.Square, true),
            WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_none, TextureType.None, false),
            WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_narrow_line, TextureType.NarrowLine, false),
            WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_graph, TextureType.Graph, false),
            WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_dot, TextureType.Dot, false),
            WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_wide_line, TextureType.WideLine, false),
            WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_tianzi, TextureType.Tianzige, false),
            WriteBgTextureAdapter.ItemData(R.drawable.texture_bg_custom, TextureType.Custom, false),
    )

    private var mDialog: SmartToggleLineDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v6_layout_write_background_setting, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The presenter is started before the two refreshes because both read their selection from
        // it; the !! throws if getMxBoard returns null.
        mPresenter.start(this, getMxBoard()!!)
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
        // A replace tap always opens the custom picker. A Custom tap either opens the picker or
        // reapplies a stored image, and any other texture goes straight to the presenter.
        mWriteBgTextureAdapter = WriteBgTextureAdapter(mTextureItemDataList).apply {
            mOnItemSelectListener = (object : WriteBgTextureAdapter.OnItemSelectListener {
                override fun onItemSelect(position: Int, itemData: WriteBgTextureAdapter.ItemData, isReplace: Boolean) {
                    if (isReplace) {
                        showSelfDefineWriteBgFragment()
                        return
                    }
                    if (itemData.textureType == TextureType.Custom) {
                        setSelfDefineBg(itemData)
                    } else {
                        mPresenter.setTextureWriteBg(itemData.textureType)
                    }
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rvTextureList).apply {
            // Two vertical columns, which matches columnCount = 2 in the spacing decoration below.
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            adapter = mWriteBgTextureAdapter
        }
        // 13.33dp is converted to pixels so the gaps between grid items keep the same physical
        // size on any screen density.
        val verticalSpaceHeight = DisplayUtil.dp2px(requireContext(), 13.33f)
        val horizontalSpaceHeight = DisplayUtil.dp2px(requireContext(), 13.33f)
        val itemDecoration = GirdSpacesItemDecoration(spaceRight = horizontalSpaceHeight, spaceTop = verticalSpaceHeight, columnCount = 2)
        requireView().findViewById<RecyclerView>(R.id.rvTextureList).addItemDecoration(itemDecoration)
        mWriteBgColorButtonArray = arrayOf(
            requireView().findViewById(R.id.btnBgColorItem1),
            requireView().findViewById(R.id.btnBgColorItem2),
            requireView().findViewById(R.id.btnBgColorItem3),
            requireView().findViewById(R.id.btnBgColorItem4)
        )
        val btnRadius = DisplayUtil.dp2px(requireContext(), 18.66f)
        mWriteBgColorButtonArray.forEach {
            it.setButtonRadius(btnRadius)
            it.setShowEdgeStyle(true)
        }
        // This must run after mWriteBgColorButtonArray is assigned, because it indexes into that
        // array.
        initBgColor()
        // Hide the bottom shadow once the content is scrolled to its end
        requireView().findViewById<ScrollView>(R.id.slBackgroundContent).setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val childHeight = requireView().findViewById<ScrollView>(R.id.slBackgroundContent).getChildAt(0).height
            // Viewport height plus scroll offset equals the content height only at the very
            // bottom. With a 400px viewport and 600px content, scrollY 200 gives 600, so the
            // shadow is hidden; scrollY 150 gives 550, so it is shown.
            val heightDiff = requireView().findViewById<ScrollView>(R.id.slBackgroundContent).height + scrollY
            if (heightDiff == childHeight) {
                requireView().findViewById<View>(R.id.vShader).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.vShader).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Showing a hidden fragment does not call onStart again, so the selection is refreshed here
     * once the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateBgSelectBox()
            updateTextureBgSelectState()
        }
    }

    private fun updateBgSelectBox() {
        // States 1 to 4 select color buttons 0 to 3. State 5 is a custom image, and any other
        // value clears all color buttons.
        val type = mPresenter.getBoxSelectedState()
        when (type) {
            1 -> {
                setBoxSelected(0)
            }

            2 -> {
                setBoxSelected(1)
            }

            3 -> {
                setBoxSelected(2)
            }

            4 -> {
                setBoxSelected(3)
            }

            5 -> {
                // A custom background deselects every color button and refreshes its path.
                setBoxSelected(-1)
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
        val textureType = mPresenter.getTextureBgSelectedState()
        // For Custom, the stored path is pushed into the last item. Otherwise its path is cleared,
        // so the custom slot shows no image.
        if (textureType == TextureType.Custom) {
            mPresenter.getCurrentSelfDefineBgPath()?.let {
                updateSelfDefineBgBox(it)
            }
        } else {
            mTextureItemDataList.last().path = null
        }
        // Only items whose type equals the presenter's texture are marked; if none match, nothing
        // stays selected.
        mTextureItemDataList.forEach {
            it.isSelect = it.textureType == textureType
        }
        mWriteBgTextureAdapter.notifyDataSetChanged()
    }

    /**
     * Passing -1 deselects every button, because no index equals it.
     */
    private fun setBoxSelected(position: Int) {
        mWriteBgColorButtonArray.forEachIndexed { index, colorPickButtonView ->
            colorPickButtonView.isSelected = index == position
        }
    }

    /**
     * The current second-level menu is hidden first, then the picker fragment is shown in the same
     * slot.
     */
    override fun showSelfDefineWriteBgFragment() {
        getMenuOperate()?.hideMenu(R.id.main2ndMenu)
        getToolBoardView()?.showMenuAdjustPosition(R.id.main2ndMenu, mSelfDefineWriteBgFragment)
    }

    override fun setSelfDefineWriteBg(fileName: String, filePath: String) {
        // The setting view returns before the presenter is updated, so the box refresh and the new
        // background land on the visible fragment.
        showWriteBgSettingFragment()
        mPresenter.updateSelfDefineBgBox(filePath)
        mPresenter.setSelfDefineWriteBg(fileName, filePath)
        // Selection moves from the previously marked item to the custom slot, the last item in the
        // list.
        mTextureItemDataList.findLast { it.isSelect }?.isSelect = false
        mTextureItemDataList.last().isSelect = true
        mWriteBgTextureAdapter.notifyDataSetChanged()
        AnalyzeProxy.onEvent("whiteboard_click_setting_writingbackground_color", EventValue.getOneMap("color", "custom"))
    }

    fun showWriteBgSettingFragment() {
        getMenuOperate()?.hideMenu(R.id.main2ndMenu)
        getToolBoardView()?.showMenuAdjustPosition(R.id.main2ndMenu, this)
    }

    /**
     * A null path means no custom image has been chosen yet, so the picker opens; otherwise the
     * stored file is applied again.
     */
    private fun setSelfDefineBg(itemData: WriteBgTextureAdapter.ItemData) {
        if (itemData.path == null) {
            showSelfDefineWriteBgFragment()
        } else {
            mPresenter.setSelfDefineWriteBg(filePath = itemData.path!!)
        }
    }

    override fun updateSelfDefineBgBox(path: String) {
        NLog.d(TAG, "path  $path")
        // The path is stored on the last list item, the custom slot, and the grid is redrawn to
        // show it.
        mTextureItemDataList.last().path = path
        mWriteBgTextureAdapter.notifyDataSetChanged()
    }

    override fun popupSetBgErrorWindow(fileName: String) {
        // A new dialog is built on each call; its single button dismisses it.
        mDialog = SmartToggleLineDialog.Builder(requireContext())
                .setTitle(fileName, R.string.can_not_open_currently)
                .setMessage(R.string.file_damaged)
                .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
                .setFirstButton(R.string.picture_hint_result_text, R.color.common_dialog_blue_text_color_selector) { di: DialogInterface?, _: Int ->
                    di?.dismiss()
                }.create()
        mDialog?.let {
            if (!it.isShowing) {
                mDialog?.show()
            }
        }
    }

    fun hideSelfWriteBackgroundView() {
        // The fragment is hidden only while a fragment manager is present, and commitNow applies
        // the hide synchronously.
        val fragmentManager = fragmentManager
        fragmentManager?.beginTransaction()
                ?.hide(mSelfDefineWriteBgFragment)
                ?.commitNow()
    }

    private fun initBgColor() {
        // Button i is painted with color i. A tap marks only that button as selected, sends that
        // color's resource string to the presenter and logs it as an analytics event.
        mWriteBgColorButtonArray.forEachIndexed { index, colorPickButtonView ->
            colorPickButtonView.setButtonColor(resources.getColor(mWriteBgColorArray[index]))
            colorPickButtonView.setSelectedCircleColor(resources.getColor(R.color.synevel_blue))
            colorPickButtonView.setOnClickListener {
                mWriteBgColorButtonArray.forEachIndexed { number, value ->
                    value.isSelected = index == number
                }
                mPresenter.setOnlyColorWriteBg(resources.getString(mWriteBgColorArray[index]))
                AnalyzeProxy.onEvent("whiteboard_click_setting_writingbackground_color",
                    EventValue.getOneMap("color", resources.getString(mWriteBgColorArray[index])))
            }
        }
    }
}
