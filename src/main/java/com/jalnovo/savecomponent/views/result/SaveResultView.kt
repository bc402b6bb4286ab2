/*
 * Shows one save operation in three phases on a single ConstraintLayout: saving with a circular
 * progress, success with file name and path, and failure with a reason. The show methods switch
 * which group of child views is visible and restyle the shared btnSaveResult button. The update
 * methods fill in the preview, progress, file name, format, directory and failure text. The format
 * view's text is read back when building the displayed path, and mAbsDirPath is remembered so a
 * later file-name change can rebuild that path. Views are looked up by id on each call rather than
 * cached.
 */
package com.jalnovo.savecomponent.views.result

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.dss.extension.dp2px
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.ui.CircleProgressView
import com.jalnovo.savecomponent.R
import com.jalnovo.savecomponent.data.SaveFailedReason
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.utils.TextUtil
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 保存结果界面
 *
 */
internal class SaveResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * When false, updateAbsFileDirPath removes the path view's compound drawables and gives the
     * path a wider text width.
     */
    var hasPresentationAPK: Boolean = false
    /**
     * Last non-empty directory passed to updateAbsFileDirPath; it stays empty until then, which
     * makes updateFileName leave the path unchanged.
     */
    private var mAbsDirPath: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_save_result, this)
    }

    /**
     * Shows only the progress views and turns the shared button into a gray Cancel button; the
     * progress restarts at 0 through setSavingView.
     */
    @SuppressLint("ResourceType")
    fun showSaving() {
        visibility = View.VISIBLE
        setSavingView(View.VISIBLE)
        setSaveSuccessView(View.GONE)
        setSaveFailView(View.GONE)
        findViewById<Button>(R.id.btnSaveResult).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnSaveResult).setText(R.string.cancel)
        findViewById<Button>(R.id.btnSaveResult).setBackgroundResource(R.drawable.btn_gray_bg_selector)
        findViewById<Button>(R.id.btnSaveResult).setTextColor(
            context.resources.getColorStateList(R.drawable.btn_gray_text_color_selector, context.theme)
        )
    }

    /**
     * Shows the file name, format and path views and turns the shared button into a blue Done
     * button.
     */
    @SuppressLint("ResourceType")
    fun showSaveSuccess() {
        visibility = View.VISIBLE
        setSavingView(View.GONE)
        setSaveSuccessView(View.VISIBLE)
        setSaveFailView(View.GONE)
        findViewById<Button>(R.id.btnSaveResult).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnSaveResult).setText(R.string.done)
        findViewById<Button>(R.id.btnSaveResult).setBackgroundResource(R.drawable.btn_blue_bg_selector)
        findViewById<Button>(R.id.btnSaveResult).setTextColor(
            context.resources.getColorStateList(R.drawable.btn_blue_text_color_selector, context.theme)
        )
    }

    /**
     * Shows only the failure text and makes the button blue, but leaves its text and visibility as
     * they were. The button's label and visibility therefore come from updateFailedReason or from
     * the previous phase.
     */
    @SuppressLint("ResourceType")
    fun showSaveFail() {
        visibility = View.VISIBLE
        setSavingView(View.GONE)
        setSaveSuccessView(View.GONE)
        setSaveFailView(View.VISIBLE)
        findViewById<Button>(R.id.btnSaveResult).setBackgroundResource(R.drawable.btn_blue_bg_selector)
        findViewById<Button>(R.id.btnSaveResult).setTextColor(
            context.resources.getColorStateList(R.drawable.btn_blue_text_color_selector, context.theme)
        )
    }

    /**
     * Sets the preview image and multiplies every pixel by the given color, so white areas take
     * that color and darker areas stay dark.
     */
    fun updatePreview(bitmap: Bitmap , @ColorRes bgColorId: Int) {
        findViewById<RoundedImageView>(R.id.ivSavePreview).setImageBitmap(bitmap)
        findViewById<RoundedImageView>(R.id.ivSavePreview)
            .setColorFilter(resources.getColor(bgColorId, context.theme), PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Picks the background behind the preview by page count: 0 or 1 gives the one-page shadow, 2
     * gives the two-page one, and anything larger or negative gives the multi-page one.
     */
    fun updatePreviewShadow(selectSize: Int) {
        var ivDrawable = when (selectSize) {
            0, 1 -> {
                R.drawable.one_page_thumbnail_dark
            }
            2 -> {
                R.drawable.two_page_thumbnail_dark
            }
            else -> {
                R.drawable.multi_pagestyle_dark
            }
        }
        if (ivDrawable >= 0) {
            findViewById<RoundedImageView>(R.id.ivSavePreview).background = resources.getDrawable(ivDrawable, context.theme)
        }
    }

    fun updateProgress(progress: Int) {
        findViewById<CircleProgressView>(R.id.cpSaveLoading).progress = progress
    }

    /**
     * Sets the failure message and what the button offers. Memory exceeded, U disk removal and any
     * other reason hide the button. A disconnected network shows it labelled Network, and an
     * abnormal network shows it labelled Retry.
     */
    fun updateFailedReason(reason: SaveFailedReason) {
        when (reason) {
            SaveFailedReason.MEMORY_EXCEED -> {
                findViewById<Button>(R.id.btnSaveResult).visibility = View.GONE
                findViewById<TextView>(R.id.tvSaveFail).text = resources.getText(R.string.file_save_fail_memory_exceed_text)
            }
            SaveFailedReason.U_DISK_REMOVE -> {
                findViewById<Button>(R.id.btnSaveResult).visibility = View.GONE
                findViewById<TextView>(R.id.tvSaveFail).text = resources.getText(R.string.file_save_fail_u_disk_remove_text)
            }
            SaveFailedReason.NETWORK_DISCONNECTED -> {
                findViewById<TextView>(R.id.tvSaveFail).text = resources.getText(R.string.file_save_fail_network_disconnected_text)
                findViewById<Button>(R.id.btnSaveResult).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnSaveResult).setText(R.string.network)
            }
            SaveFailedReason.NETWORK_ABNORMAL -> {
                findViewById<TextView>(R.id.tvSaveFail).text = resources.getText(R.string.file_save_fail_network_abnormal_text)
                findViewById<Button>(R.id.btnSaveResult).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnSaveResult).setText(R.string.retry)
            }
            else -> {
                findViewById<TextView>(R.id.tvSaveFail).text = resources.getText(R.string.file_save_fail_unkown_text)
                findViewById<Button>(R.id.btnSaveResult).visibility = View.GONE
            }
        }
    }

    /**
     * Ellipsizes the name to the FILE_NAME_MAX_WIDTH width in pixels through TextUtil, then
     * rebuilds the path from the remembered directory.
     */
    fun updateFileName(name: String) {
        findViewById<TextView>(R.id.tvSaveFileName).apply {
            text = TextUtil.getEllipsisText(this, FILE_NAME_MAX_WIDTH.dp2px().toInt(), name, 3)
        }
        updateAbsFileDirPath(mAbsDirPath, name)
    }

    /**
     * The extension text is blanked for PNG unless singlePngMode is set; for every other format it
     * is format.value. The path is built from this text, so call this before updateFileName or
     * updateAbsFileDirPath for the path to include it.
     */
    fun updateFileFormat(format: SaveFormat, singlePngMode: Boolean) {
        if(format == SaveFormat.PNG && !singlePngMode) {
            findViewById<TextView>(R.id.tvSaveFileFormat).text = ""
        } else {
            findViewById<TextView>(R.id.tvSaveFileFormat).text = format.value
        }
    }

    /**
     * Builds the displayed path by joining directory, file name and format text with no separator,
     * so dirPath must already end with one. For example, "/storage/Notes/" with "a" and an empty
     * format text gives "/storage/Notes/a".
     */
    fun updateAbsFileDirPath(dirPath: String, fileName: String) {
        // An empty directory leaves both the stored directory and the shown path unchanged.
        if (dirPath.isNullOrEmpty()) {
            NLog.d("SaveResultView", "updateAbsFileDirPath but dirPath isNullOrEmpty")
            return
        }
        mAbsDirPath = dirPath
        val absFilePath = "$dirPath$fileName${findViewById<TextView>(R.id.tvSaveFileFormat).text}"
        var maxTextWidth:Int = FILE_NAME_MAX_WIDTH.dp2px().toInt()
        // Without the presentation flag the path view loses its icons and uses
        // FILE_NAME_MAX_WIDTH_WITHOUT_ICON, a wider limit than the one used with icons.
        if (!hasPresentationAPK) {
            findViewById<TextView>(R.id.tvSavePath).setCompoundDrawables(null, null, null, null)
            maxTextWidth = FILE_NAME_MAX_WIDTH_WITHOUT_ICON.dp2px().toInt()
        }
        findViewById<TextView>(R.id.tvSavePath).apply {
            val showPath = TextUtil.getEllipsisText(this, maxTextWidth, absFilePath)
            NLog.d("SaveResultView", "absFilePath:$absFilePath showPath:$showPath")
            text = showPath
        }
    }

    private fun isShow() = visibility == View.VISIBLE

    /**
     * Title, name, format, path title and path all share one visibility.
     */
    private fun setSaveSuccessView(visibility: Int) {
        findViewById<TextView>(R.id.tvSaveSuccess).visibility = visibility
        findViewById<TextView>(R.id.tvSaveFileName).visibility = visibility
        findViewById<TextView>(R.id.tvSaveFileFormat).visibility = visibility
        findViewById<TextView>(R.id.tvSavePathTitle).visibility = visibility
        findViewById<TextView>(R.id.tvSavePath).visibility = visibility
    }

    private fun setSaveFailView(visibility: Int) {
        findViewById<TextView>(R.id.tvSaveFail).visibility = visibility
    }

    /**
     * Any visibility change also resets the progress to 0, so hiding the saving views clears old
     * progress too.
     */
    private fun setSavingView(visibility: Int) {
        findViewById<CircleProgressView>(R.id.cpSaveLoading).visibility = visibility
        findViewById<TextView>(R.id.tvSaving).visibility = visibility
        findViewById<CircleProgressView>(R.id.cpSaveLoading).progress = 0
    }

    /**
     * Widths are in dp and are converted with dp2px where they are used.
     */
    private companion object {
        @Deprecated("")
        private const val FILE_NAME_MAX_WIDTH = 172f
        @Deprecated("")
        private const val FILE_NAME_MAX_WIDTH_WITHOUT_ICON = 194.7F
    }
}
