/*
 * Shows the full path of a file that already exists at the save destination, shortened to fit a
 * fixed width. Each of the three setters stores its value and rebuilds the text from the stored
 * name, format and folder. They may therefore be called in any order, but the text is only
 * complete once all three are set.
 */
package com.jalnovo.savecomponent.views.exist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.dss.extension.dp2px
import com.evrebex.synevel.log.NLog
import com.jalnovo.savecomponent.R
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.utils.TextUtil

private const val FILE_NAME_MAX_WIDTH = 194.67f

class SaveExistView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mFileName = ""
    private var mFileFormat: SaveFormat = SaveFormat.MHB
    private var mAbsDirPath = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_save_exist, this)
    }

    fun updateFileName(name: String) {
        mFileName = name
        updateAbsFileDirPath(mAbsDirPath)
    }

    fun updateFileFormat(format: SaveFormat) {
        mFileFormat = format
        updateAbsFileDirPath(mAbsDirPath)
    }

    fun updateAbsFileDirPath(dirPath: String) {
        mAbsDirPath = dirPath
        // PNG saves go to a folder, so no extension is appended. dirPath is joined with no
        // separator, so it must end with one.
        val absFilePath = if (mFileFormat.value == SaveFormat.PNG.value) {
            dirPath + mFileName
        } else {
            dirPath + mFileName + mFileFormat.value
        }
        // The width is FILE_NAME_MAX_WIDTH dp converted to pixels. getEllipsisText keeps the last
        // seven characters behind "..." and trims the front until the text fits.
        val showPath = TextUtil.getEllipsisText(findViewById(R.id.tvExistFileName), FILE_NAME_MAX_WIDTH.dp2px().toInt(), absFilePath)
        NLog.d("SaveExistView", "absFilePath:$absFilePath showPath:$showPath")
        findViewById<TextView>(R.id.tvExistFileName).text = showPath
    }
}
