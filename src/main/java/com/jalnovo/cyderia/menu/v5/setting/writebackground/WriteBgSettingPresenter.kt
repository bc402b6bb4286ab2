/*
 * Applies the board background the user picks in the writing-background settings and mirrors that
 * choice into ConfigManager's local settings. A solid color, a preset texture or a custom image is
 * first pushed to the board's slides manager, and then the matching bgType or textureType is
 * stored. The getters read the board's current background back and turn it into the selection
 * state the view shows. start(view, mxBoard) must run before the other calls, because until then,
 * and after stop(), every board call quietly does nothing.
 */
package com.jalnovo.cyderia.menu.v5.setting.writebackground

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import com.evrebex.dss.util.FileUtil
import com.evrebex.dss.util.MD5Util
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.toolbar.helper.background.BackgroundHelper
import com.jalnovo.cyderia.util.PathConstant

import java.io.File
import java.util.Locale

class WriteBgSettingPresenter : WriteBgSettingContract.Presenter {

    companion object {
        private const val TAG = "WriteBgSettingPresenter"
    }

    /**
     * Null before start(view, mxBoard) and after stop(). All board access goes through safe calls,
     * so the presenter never crashes while detached.
     */
    private var mMXBoard: MXBoard? = null
    private var mView: WriteBgSettingContract.View? = null

    /**
     * Use this overload rather than start(view) alone, because the single-argument form never sets
     * the board.
     */
    fun start(view: WriteBgSettingContract.View, mxBoard: MXBoard) {
        mMXBoard = mxBoard
        start(view)
    }

    override fun start(view: WriteBgSettingContract.View) {
        mView = view
    }

    override fun stop() {
        mView = null
        mMXBoard = null
    }

    override fun release() {
    }

    /**
     * 设置纯色背景
     */
    override fun setOnlyColorWriteBg(bgColor: String) {
        mMXBoard?.slidesManager?.updateBackgroundByColor(bgColor)

        // Only the four palette colors map to a stored type. Any other color still changes the
        // board, but the saved bgType keeps its old value.
        val bgType = getBgTypeByColor(bgColor)
        if (bgType != null) {
            updateBgTypeToObjectBox(bgType)
        }
    }

    /**
     * 设置预置背景
     */
    override fun setTextureWriteBg(textureType: TextureType) {
        mMXBoard?.slidesManager?.updateTextureBackground(textureType)
        updateTextureTypeToObjectBox(textureType)
    }

    @SuppressLint("ResourceType")
    private fun getBgTypeByColor(bgColor: String): Int? {
        var type: Int? = null
        val res = mMXBoard?.context?.resources
        if (res != null) {
            // Both sides are upper-cased with a fixed locale, so hex strings that differ only in
            // letter case still match.
            val colorCode = bgColor.uppercase(Locale.ENGLISH)
            // 找到对应的BgType
            if (colorCode == res.getString(R.color.write_bg_item2_color).uppercase(Locale.ENGLISH)) {
                type = 1
            } else if (colorCode == res.getString(R.color.write_bg_item3_color).uppercase(Locale.ENGLISH)) {
                type = 2
            } else if (colorCode == res.getString(R.color.write_bg_item4_color).uppercase(Locale.ENGLISH)) {
                type = 3
            } else if (colorCode == res.getString(R.color.write_bg_item5_color).uppercase(Locale.ENGLISH)) {
                type = 4
            }
        }
        return type
    }

    private fun updateBgTypeToObjectBox(bgType: Int) {
        val manager = ConfigManager
        val localSetting = manager.localSetting
        NLog.d(TAG, "updateBgTypeToObjectBox, localSetting.bgType = ${localSetting.bgType} bgType = $bgType")
        // Reads the whole settings object, changes one field and assigns it back, and only when
        // the value really differs. Repeated selections therefore write nothing.
        if (bgType != localSetting.bgType) {
            localSetting.bgType = bgType
            manager.localSetting = localSetting
        }
    }

    private fun updateTextureTypeToObjectBox(textureType: TextureType) {
        val manager = ConfigManager
        val localSetting = manager.localSetting
        NLog.d(TAG, "updateBgTypeToObjectBox, localSetting.bgType = ${localSetting.textureType} bgType = $textureType")
        if (textureType != localSetting.textureType) {
            localSetting.textureType = textureType
            manager.localSetting = localSetting
        }
    }

    /**
     * 获取当前默认+纯色背景选中状态
     * null 不是哪种背景
     * 0 默认背景
     * 1 纯色背景
     * 2 纯色背景
     * 3 纯色背景
     * 4 纯色背景
     * 5 自定义
     */
    override fun getBoxSelectedState(): Int? {
        // Null when there is no board or no color background.
        val bg = mMXBoard?.slidesManager?.getCurColorBackgroundByClone() ?: return null

        when (bg) {
            is ImageBrush -> {
                val id = bg.source.id
                NLog.d(TAG, "getBoxSelectedState: id = $id")
                val curBgMd5 = ResourceManager.getResourceMD5ById(id)
                // The current image resource's hash is compared with the bundled dark-grid file. A
                // match means the default background (0), and anything else means custom (5). If
                // the resource has no hash, the code falls through to the final null.
                val defaultBgMd5 = MD5Util.getFileMD5(File(BackgroundHelper.BACKGROUND_DARK_GRID_PATH))
                NLog.d(TAG, "curBgMd5 = $curBgMd5 defaultMd5 = $defaultBgMd5")
                if (curBgMd5 != null) {
                    return if (MD5Util.equalBetweenMD5(curBgMd5, defaultBgMd5)) 0
                    else 5
                }
            }

            is ColorBrush -> {
                val bgColor = bg.color
                NLog.d(TAG, "getBoxSelectedState: bgColor = $bgColor")
                return getBgTypeByColor(bgColor)
            }

            else -> {
                // A brush that is neither an image nor a color throws instead of returning null,
                // so callers must expect an exception.
                throw Exception("can't recognize the bg")
            }
        }

        return null
    }

    /**
     * 获取当前预置背景选中状态
     */
    override fun getTextureBgSelectedState(): TextureType {
        // Falls back to Square when there is no board or no current texture.
        return mMXBoard?.slidesManager?.getCurTextureBg() ?: TextureType.Square
    }

    /**
     * 恢复默认背景：纯色背景 + Square 预置背景
     */
    override fun setDefaultWriteBg() {
        mMXBoard?.slidesManager?.run {
            // The color is read as a resource int and is applied only if the board has a context.
            // The texture is set afterwards.
            mMXBoard?.context?.getColor(R.color.write_bg_item2_color)?.let {
                // 先设置纯色背景，再设置预置背景
                updateBackgroundByColor(it)
            }
            updateTextureBackground(TextureType.Square)
        }
        // The stored settings are written even when no board is attached, so the config can end up
        // ahead of the board.
        updateBgTypeToObjectBox(1)
        updateTextureTypeToObjectBox(TextureType.Square)
    }

    /**
     * 获取当前自定义背景路径
     */
    override fun getCurrentSelfDefineBgPath(): String? {
        val bg = mMXBoard?.slidesManager?.getCurImageBgByClone()
        if (bg is ImageBrush) {
            return ResourceManager.getResourcePath(bg.source.id)
        }
        return null
    }

    /**
     * 设置自定义图片背景
     */
    override fun setSelfDefineWriteBg(fileName: String?, filePath: String) {
        mMXBoard?.slidesManager?.updateBackgroundByPath(
            filePath,
            { //setSuccess
                // Runs only after the board accepts the image. Custom is recorded first, and then
                // the new image is copied.
                updateTextureTypeToObjectBox(TextureType.Custom)

                // 保存背景到定制文件夹
                saveBackgroundToLocalCache()
            }, {
                //如果自定义失败，弹窗并恢复当前的自定义背景路径选择框选中状态做还原
                Handler(Looper.getMainLooper()).post {
                    val showName = if (fileName != null) {
                        fileName
                    } else {
                        File(filePath).name
                    }

                    mView?.popupSetBgErrorWindow(showName)

                    getCurrentSelfDefineBgPath()?.run {
                        updateSelfDefineBgBox(this)
                    }
                }
            }
        )
    }

    override fun updateSelfDefineBgBox(filePath: String) {
        mView?.updateSelfDefineBgBox(filePath)
    }

    private fun saveBackgroundToLocalCache() {
        // An empty or missing current path skips the copy. Otherwise the board's image is copied
        // to the fixed background file path.
        getCurrentSelfDefineBgPath()?.takeIf { it.isNotEmpty() }?.run {
            val fromFile = File(this)
            val toFile = File(PathConstant.BACKGROUND_FILE_PATH)
            FileUtil.copyFile(fromFile, toFile, true)
        }
    }
}
