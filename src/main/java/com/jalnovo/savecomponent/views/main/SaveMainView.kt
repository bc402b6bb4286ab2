/*
 * Builds a document save panel with four parts: a file-name field that is checked on every text
 * change, a choice among MHB, PDF and PNG, a four-column grid of storage destinations that can
 * fold to four entries, and a preview image. The host feeds it through the public update and set
 * methods, and the view keeps the chosen format, page counts, selected path and preview bitmap in
 * its fields. Tapping the save button passes those values, the adapter's selected storage and the
 * typed name to SaveViewModel.startSave. saveViewModel must be assigned before any format change
 * or save tap, because both write to it.
 */
package com.jalnovo.savecomponent.views.main

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.util.KeyboardktUtil
import com.jalnovo.savecomponent.R
import com.jalnovo.printcomponent.view.list.GridSpacingItemDecoration
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.Storage
import com.jalnovo.savecomponent.data.StorageType
import com.jalnovo.savecomponent.viewmodels.SaveViewModel
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import java.util.regex.Pattern

class SaveMainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Assigned by the host after construction. The format listener and the save tap both read it,
     * so using either before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var saveViewModel: SaveViewModel
    /**
     * Count shown in the preview line only while MHB is chosen.
     */
    private var mDocSize: Int = 0
    /**
     * Count shown in the preview line while PDF or PNG is chosen.
     */
    private var mSlideSize = 0
    /**
     * Default value until initButton syncs it to the layout's checked button. It stays MHB if no
     * button is checked.
     */
    private var mSaveFormat: SaveFormat = SaveFormat.MHB

    private var mStorageList: List<Storage> = arrayListOf()
    /**
     * Starts with the empty list. updateStorageRecycle later replaces what it shows through
     * updateList.
     */
    private var mSaveRouteAdapter = SaveRouteAdapter(mStorageList)
    /**
     * Path last reported by the adapter's select listener, and empty until the first report. It is
     * used to find the selected index whenever the grid is rebuilt.
     */
    private var mSelectStoragePath: String = ""

    /**
     * A 1x1 placeholder, so a save tap before updatePreview still has a bitmap to send.
     */
    private var mPreviewBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. These fields must
     * stay above this block, or initView would meet an unset adapter.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_save_main, this)
        initView()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        NLog.d(
            "SaveMainView",
            "onVisibilityChanged $changedView $visibility"
        )
        // changedView may be this view or an ancestor. Whenever the reported visibility is
        // VISIBLE, the name field takes focus.
        if (visibility == View.VISIBLE) {
            findViewById<EditText>(R.id.etFileSaveName).requestFocus()
        }
    }

    fun updateFileName(fileName: String) {
        findViewById<EditText>(R.id.etFileSaveName).setText(fileName)
        // Places the cursor after the last character of the new text.
        findViewById<EditText>(R.id.etFileSaveName).setSelection(
            findViewById<EditText>(
                R.id.etFileSaveName
            ).text.length
        )
    }

    /**
     * Checking a button inside the RadioGroup fires the group listener set in initButton. That
     * listener updates mSaveFormat, the preview line and saveViewModel. Formats without a branch
     * are ignored.
     */
    fun updateSelectFormat(selectFormat: SaveFormat) {
        when (selectFormat) {
            SaveFormat.MHB -> {
                findViewById<RadioButton>(R.id.rbMhbSaveFormat).isChecked = true
            }

            SaveFormat.PDF -> {
                findViewById<RadioButton>(R.id.rbPdfSaveFormat).isChecked = true

            }

            SaveFormat.PNG -> {
                findViewById<RadioButton>(R.id.rbPngSaveFormat).isChecked = true
            }

            else -> {}
        }
    }

    /**
     * Re-applies the current format so the preview line shows the new count. For example, with PDF
     * chosen, setSlideSize(12) makes the line the page text formatted with 12. With MHB chosen,
     * the line is unaffected.
     */
    fun setSlideSize(size: Int) {
        mSlideSize = size
        when (mSaveFormat) {
            SaveFormat.MHB -> {
                changeSaveFormatById(R.id.rbMhbSaveFormat)
            }

            SaveFormat.PDF -> {
                changeSaveFormatById(R.id.rbPdfSaveFormat)
            }

            SaveFormat.PNG -> {
                changeSaveFormatById(R.id.rbPngSaveFormat)
            }

            else -> {}
        }
    }

    /**
     * Same refresh as setSlideSize, but only the MHB text uses this count.
     */
    fun setDocSize(size: Int) {
        mDocSize = size
        when (mSaveFormat) {
            SaveFormat.MHB -> {
                changeSaveFormatById(R.id.rbMhbSaveFormat)
            }

            SaveFormat.PDF -> {
                changeSaveFormatById(R.id.rbPdfSaveFormat)
            }

            SaveFormat.PNG -> {
                changeSaveFormatById(R.id.rbPngSaveFormat)
            }

            else -> {}
        }
    }

    /**
     * The stored bitmap is what the save tap sends. When needShadow is false, the background keeps
     * whatever an earlier call set.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updatePreview(bitmap: Bitmap, selectSize: Int, needShadow: Boolean) {
        findViewById<RoundedImageView>(R.id.ivFileSavePreview).setImageBitmap(bitmap)
        mPreviewBitmap = bitmap
        if (needShadow) {
            val ivDrawable: Int
            // selectSize 0 or 1 gives the one-page frame and 2 gives the two-page frame. Any other
            // value, including negatives, gives the multi-page frame.
            when (selectSize) {
                0, 1 -> {
                    ivDrawable = R.drawable.one_page_thumbnail
                }

                2 -> {
                    ivDrawable = R.drawable.two_page_thumbnail
                }

                else -> {
                    ivDrawable = R.drawable.multi_pagestyle
                }
            }
            if (ivDrawable >= 0) {
                findViewById<RoundedImageView>(R.id.ivFileSavePreview).background =
                    resources.getDrawable(ivDrawable, context.theme)
            }
        }
    }

    fun updateMultiCurSlideText(selectedList: List<Int>, curPageIndex: Int, allPageCount: Int) {
        val selectPageCount = selectedList.size
        // The first matching case wins. For example, with 10 pages and a selection of [4, 7], the
        // else case shows the partial text with the count 2.
        val showText = when {
            selectPageCount == allPageCount -> {
                resources.getString(R.string.shareui_Select_AllPageColon) + String.format(
                    resources.getString(
                        R.string.shareui_Page, selectPageCount
                    )
                )
            }

            // When selectedList is empty but allPageCount is above zero, the && stops before
            // selectedList[0] is read, so no index error occurs.
            selectPageCount == 1 && curPageIndex == selectedList[0] -> {
                resources.getString(R.string.shareui_Select_CurrentPage)
            }

            else -> {
                resources.getString(R.string.shareui_Select_PartPage) + String.format(
                    resources.getString(
                        R.string.shareui_Page, selectPageCount
                    )
                )
            }
        }
        findViewById<TextView>(R.id.tvMultiCurSlide).text = showText
    }

    /**
     * Mutates the passed Storage objects in place: each local path not already ending in the
     * folder string gets a separator and that string appended. The endsWith check keeps repeated
     * calls from appending twice. The redraw matches mSelectStoragePath against the suffixed
     * paths.
     */
    fun updateStorageList(storageList: List<Storage>, @StringRes folderId: Int) {
        mStorageList = storageList
        mStorageList.forEach {
            val subPath = resources.getString(folderId)
            if (it.storageType == StorageType.LOCAL && !it.path.endsWith(subPath)) {
                it.path += File.separator + subPath
            }
        }
        updateStorageRecycle(mSelectStoragePath)
    }

    private fun initView() {
        initSaveRoute()
        initEditText()
        initButton()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initSaveRoute() {
        setSaveRouteMore(resources.getString(R.string.file_save_more_text))
        // The four columns match the fold threshold of four used in updateStorageRecycle.
        val gridLayoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvFileSaveRoute).apply {
            layoutManager = gridLayoutManager
            mSaveRouteAdapter.apply {
                setRouterSelectListener(object : SaveRouteAdapter.RouterSelectListener {
                    override fun onRouterSelect(selectStoragePath: String) {
                        NLog.d(
                            "SaveMainView",
                            "onRouterSelect $selectStoragePath"
                        )
                        // Only records the path. The grid order does not change until the next
                        // updateStorageRecycle call.
                        mSelectStoragePath = selectStoragePath
                    }
                })
            }
            adapter = mSaveRouteAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    resources.getDimensionPixelSize(R.dimen.padding_item_save_route),
                    false
                )
            )
        }
        // Hides the keyboard on press. Returning false lets the grid still scroll and lets items
        // receive the tap.
        findViewById<RecyclerView>(R.id.rvFileSaveRoute).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                KeyboardktUtil.hideKeyboard(this)
            }
            return@setOnTouchListener false
        }
        // The label comes from the enum rather than the layout.
        findViewById<RadioButton>(R.id.rbMhbSaveFormat).text = SaveFormat.MHB.formatName
    }

    private fun initEditText() {
        findViewById<EditText>(R.id.etFileSaveName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The checks run in order, and the first failing one shows its tip and disables the
            // save button; only a name passing all three enables it. The pattern rejects
            // backslash, slash, colon, asterisk, question mark, double quote, angle brackets, the
            // pipe character and any whitespace. For example, "a b" fails the second check and
            // "nul" fails the third. Before the first text change, the button keeps its enabled
            // state from the layout.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val etFileName = findViewById<EditText>(R.id.etFileSaveName).text.toString()
                if (TextUtils.isEmpty(etFileName)) {
                    findViewById<Button>(R.id.btnFileSaveSure).isEnabled = false
                    findViewById<TextView>(R.id.tvFileSaveTips).visibility = VISIBLE
                    findViewById<TextView>(R.id.tvFileSaveTips).setText(R.string.file_save_name_empty_tips)
                } else if (Pattern.compile("[\\\\/:*?\"<>|\\s]+").matcher(etFileName)
                        .find()
                ) {
                    findViewById<Button>(R.id.btnFileSaveSure).isEnabled = false
                    findViewById<TextView>(R.id.tvFileSaveTips).visibility = VISIBLE
                    findViewById<TextView>(R.id.tvFileSaveTips).setText(R.string.file_save_name_special_char_tips)
                } else if (isSpecName(etFileName)) {
                    findViewById<Button>(R.id.btnFileSaveSure).isEnabled = false
                    findViewById<TextView>(R.id.tvFileSaveTips).visibility = VISIBLE
                    findViewById<TextView>(R.id.tvFileSaveTips).setText(R.string.file_save_name_not_allow_tips)
                } else {
                    findViewById<Button>(R.id.btnFileSaveSure).isEnabled = true
                    findViewById<TextView>(R.id.tvFileSaveTips).visibility = GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    /**
     * Matching is case-insensitive and covers the whole name. "con" and "Com1" are rejected, but
     * "CON.txt" passes because it is not equal to any entry.
     */
    private fun isSpecName(name: String): Boolean {
        for (item in SPECIAL_NAME) {
            if (item.equals(name, true)) {
                return true
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initButton() {
        findViewById<TextView>(R.id.tvFileSaveRouteMore).setOnClickListener(this)
        findViewById<Button>(R.id.btnFileSaveSure).setOnClickListener(this)
        findViewById<RadioGroup>(R.id.rgFileSaveFormat).apply {
            // This initial sync runs before the listener is attached, so it does not touch
            // saveViewModel, which is still unassigned during construction.
            changeSaveFormatById(checkedRadioButtonId)
            setOnCheckedChangeListener { _, checkedId ->
                changeSaveFormatById(checkedId)
                // mSaveFormat is set by the line above, so the view model receives the new format
                // rather than the old one.
                saveViewModel.fileFormat.value = mSaveFormat
            }
        }
        // Any touch on the settings scroll area hides the keyboard and moves focus from the name
        // field to the scroll view. Returning false keeps scrolling working.
        findViewById<NestedScrollView>(R.id.svFileSaveConfig).setOnTouchListener { _, _ ->
            KeyboardktUtil.hideKeyboard(this)
            findViewById<NestedScrollView>(R.id.svFileSaveConfig).requestFocus()
            return@setOnTouchListener false
        }
    }

    /**
     * An id matching no button, such as -1 when nothing is checked, leaves both the format and the
     * preview line unchanged.
     */
    private fun changeSaveFormatById(checkedId: Int) {
        if (checkedId == R.id.rbMhbSaveFormat) {
            mSaveFormat = SaveFormat.MHB
            findViewById<TextView>(R.id.tvFileSavePreview).text =
                resources.getString(R.string.file_save_annex_text, mDocSize)
        } else if (checkedId == R.id.rbPdfSaveFormat) {
            mSaveFormat = SaveFormat.PDF
            findViewById<TextView>(R.id.tvFileSavePreview).text =
                resources.getString(R.string.file_save_page_text, mSlideSize)
        } else if (checkedId == R.id.rbPngSaveFormat) {
            mSaveFormat = SaveFormat.PNG
            findViewById<TextView>(R.id.tvFileSavePreview).text =
                resources.getString(R.string.file_save_picture_text, mSlideSize)
        }
    }

    override fun onClick(v: View?) {
        // The toggle's label text doubles as the expanded/collapsed state. Each tap flips the
        // label and rebuilds the grid around the current selection.
        when (v?.id) {
            R.id.tvFileSaveRouteMore -> {
                if (findViewById<TextView>(R.id.tvFileSaveRouteMore).text.toString() == resources.getString(
                        R.string.file_save_more_text
                    )
                ) {
                    setSaveRouteMore(resources.getString(R.string.file_save_collapse_text))
                    updateStorageRecycle(mSelectStoragePath)
                } else if (findViewById<TextView>(R.id.tvFileSaveRouteMore).text.toString() == resources.getString(
                        R.string.file_save_collapse_text
                    )
                ) {
                    setSaveRouteMore(resources.getString(R.string.file_save_more_text))
                    updateStorageRecycle(mSelectStoragePath)
                }
            }

            R.id.btnFileSaveSure -> {
                // The preview is posted to the view model first. startSave then gets the format,
                // bitmap, adapter's selected storage and the untrimmed name text.
                KeyboardktUtil.hideKeyboard(this)
                saveViewModel.apply {
                    preview.value = mPreviewBitmap
                    startSave(
                        mSaveFormat,
                        mPreviewBitmap,
                        mSaveRouteAdapter.getSelectedStorage(),
                        findViewById<EditText>(R.id.etFileSaveName).text.toString()
                    )
                }
            }
        }
    }

    /**
     * Only the two known labels are accepted. Any other text leaves both the label and the icon
     * unchanged.
     */
    private fun setSaveRouteMore(text: String) {
        val drawable = when (text) {
            resources.getString(R.string.file_save_collapse_text) -> {
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable.ic_save_less_selector, context.theme
                )
            }

            resources.getString(R.string.file_save_more_text) -> {
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable.ic_save_more_selector, context.theme
                )
            }

            else -> {
                null
            }
        }
        if (drawable != null) {
            findViewById<TextView>(R.id.tvFileSaveRouteMore).text = text
            // setCompoundDrawables draws with the drawable's own bounds. Without setBounds, the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.tvFileSaveRouteMore).setCompoundDrawables(
                null, null, drawable, null
            )
        }
    }

    private fun updateStorageRecycle(selectStoragePath: String) {
        // With an empty list, the adapter keeps its previous content.
        if (mStorageList.isEmpty()) {
            return
        }
        // Becomes the last index whose path equals the selection, or stays -1 when nothing
        // matches.
        var selectPosition = -1
        mStorageList.forEachIndexed { index, storage ->
            if (TextUtils.equals(storage.path, selectStoragePath)) {
                selectPosition = index
            }
        }
        // With more than four entries, the toggle is shown and its label decides between the full
        // list and the folded four.
        if (mStorageList.size > 4) {
            findViewById<TextView>(R.id.tvFileSaveRouteMore).visibility = VISIBLE
            val text = findViewById<TextView>(R.id.tvFileSaveRouteMore).text
            if (text == resources.getText(R.string.file_save_collapse_text)) {
                mSaveRouteAdapter.updateList(
                    mStorageList,
                    selectPosition
                )
            } else if (text == resources.getText(R.string.file_save_more_text)) {
                // For example, with six storages and index 5 selected, the adapter gets [s5, s0,
                // s1, s2] with selection 0, so the folded view still has four items. When the
                // selection is below 4, or -1, the first four entries stay in place.
                if (selectPosition >= 4) {
                    // Folded view: the selected storage goes first, followed by the first three entries
                    val newStorageList = arrayListOf<Storage>()
                    mStorageList.subList(0, 3).forEach {
                        newStorageList.add(it)
                    }
                    newStorageList.add(0, mStorageList[selectPosition])
                    mSaveRouteAdapter.updateList(newStorageList, 0)
                } else {
                    mSaveRouteAdapter.updateList(mStorageList.subList(0, 4), selectPosition)
                }
            }
        } else {
            // With four or fewer entries, the full list is shown and the toggle is hidden but
            // keeps its space. The label is reset to the "more" text, so a later, longer list
            // starts folded.
            mSaveRouteAdapter.updateList(mStorageList, selectPosition)
            findViewById<TextView>(R.id.tvFileSaveRouteMore).visibility = INVISIBLE
            setSaveRouteMore(resources.getString(R.string.file_save_more_text))
        }
    }

    /**
     * Switches to the multi-page labels. If PDF was not already checked, check() fires the group
     * listener, which writes to saveViewModel, so that property must be assigned first.
     */
    fun showSelectButton() {
        findViewById<TextView>(R.id.tvSingleCurSlide).visibility = INVISIBLE
        findViewById<TextView>(R.id.tvMultiCurSlide).visibility = VISIBLE
        findViewById<TextView>(R.id.btnPageSelect).visibility = VISIBLE
        findViewById<RadioGroup>(R.id.rgFileSaveFormat).check(R.id.rbPdfSaveFormat)
    }
}

/**
 * Names that FAT/NTFS disks (USB drives) reserve for devices: a file may not be saved under them.
 */
private val SPECIAL_NAME = arrayOf(
    "CON", "PRN", "AUX", "NUL",
    "COM1", "COM2", "COM3", "COM4", "COM5", "COM6", "COM7", "COM8", "COM9",
    "LPT1", "LPT2", "LPT3", "LPT4", "LPT5", "LPT6", "LPT7", "LPT8", "LPT9"
)
