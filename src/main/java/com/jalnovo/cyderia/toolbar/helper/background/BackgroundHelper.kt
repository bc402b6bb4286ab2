/*
 * Keeps a set of background images copied from the app's assets into a folder on external storage,
 * and turns background type codes into brushes for slides. copyBackgroundFileToSdcard runs on a
 * background thread. needSyncAssetResources decides whether the copy is missing, broken or lacking
 * asset files, and if so the whole root folder is deleted and copyFileFromAssetsToSdcard rebuilds
 * it recursively. createBackgroundBrush maps a Type code to an image or color brush, falling back
 * to the grid image and then a solid color, and setBackground applies the result to a
 * SlidesManager. The grid image path can only be read as an image once the copy has finished.
 */
package com.jalnovo.cyderia.toolbar.helper.background

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Environment
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.business.slide.SlidesManager
import com.evrebex.synevel.business.utils.BrushFactory
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.BaseApplication
import com.jalnovo.cyderia.util.PathConstant
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 背景工具帮助类
 */
class BackgroundHelper {
    companion object {
        private const val TAG = "BackgroundHelper"
        /**
         * Chunk size in bytes for each read and write while streaming one asset file to disk.
         */
        private const val BUFF_SIZE = 1024
        /**
         * Ends with a separator so folder names can be appended directly; this whole folder is
         * deleted before a resync.
         */
        private val BACKGROUND_ROOT_DIRECTORY_PATH = (Environment.getExternalStorageDirectory().absolutePath
                + File.separator + ".whiteboard_bg" + File.separator)

        /**
         * Serves both as the asset folder name and as the subfolder name under the root, so source
         * and copy mirror each other.
         */
        private const val BACKGROUND_DIRECTORY = "plain-whiteboard"

        /**
         * Last-resort color string, used when no other brush could be created.
         */
        private const val SOLID_COLOR = "#FFFFFFFF"

        // 深灰网格背景
        val BACKGROUND_DARK_GRID_PATH = ("$BACKGROUND_ROOT_DIRECTORY_PATH$BACKGROUND_DIRECTORY"
                + File.separator + "1_d9d9d9_0.png")

        /**
         * 背景图片拷贝到SD卡
         */
        fun copyBackgroundFileToSdcard(context: Context) {
            // The copy runs on a new unsynchronized thread and this method returns at once, so the
            // files may not exist yet when a brush is later created from them; failures are only
            // logged inside the helpers.
            Thread(Runnable {
                val needSyncBackgroundResources: Boolean = needSyncAssetResources(
                    context, BACKGROUND_DIRECTORY,
                    BACKGROUND_ROOT_DIRECTORY_PATH + BACKGROUND_DIRECTORY
                )
                // On resync the entire root folder is removed, not just the plain-whiteboard
                // subfolder, before the fresh copy is made.
                if (needSyncBackgroundResources) {
                    // 删除文件夹
                    FileUtil.deleteFile(BACKGROUND_ROOT_DIRECTORY_PATH)
                    // 重新创建文件夹并且拷贝资源文件到SD卡中
                    copyFileFromAssetsToSdcard(
                        context, BACKGROUND_DIRECTORY,
                        BACKGROUND_ROOT_DIRECTORY_PATH + BACKGROUND_DIRECTORY
                    )
                }
            }).start()
        }

        /**
         * 从assets目录中复制整个文件夹内容
         *
         * @param context  Context
         * @param oldPath  String  原文件路径
         * @param newPath  String  复制后路径
         */
        private fun copyFileFromAssetsToSdcard(
            context: Context, oldPath: String,
            newPath: String
        ) {
            try {
                // AssetManager.list returns an empty array for a plain file and the child names
                // for a folder, which is how the two cases are told apart here.
                val fileNames = context.assets.list(oldPath)
                if (fileNames == null || fileNames.isEmpty()) { // 如果是文件
                    context.assets.open(oldPath).use { inputStream ->
                        FileOutputStream(File(newPath)).use { fos ->
                            val buffer = ByteArray(BUFF_SIZE)
                            // Reads in BUFF_SIZE chunks until read returns -1 at end of stream,
                            // writing only the bytes actually read each time.
                            var realLen = inputStream.read(buffer)
                            while (realLen != -1) {
                                fos.write(buffer, 0, realLen)
                                realLen = inputStream.read(buffer)
                            }
                            fos.flush()
                        }
                    }
                } else {
                    // 如果是目录，先创建目录
                    val file = File(newPath)
                    // mkdirs returns false when the folder already exists as well as on failure;
                    // either way copying continues, and a real failure shows up as an exception on
                    // the child writes.
                    val result = file.mkdirs()
                    if (!result) {
                        NLog.d(
                            TAG, "copyFileFromAssetsToSdcard: "
                                    + "mkdirs failure, filepath = " + file.path
                        )
                    }
                    // 将下一级逐个复制进来
                    for (fileName in fileNames) {
                        // Each child recurses with its own try/catch, so one failing file is
                        // logged and its siblings are still copied.
                        copyFileFromAssetsToSdcard(context, "$oldPath/$fileName", "$newPath/$fileName")
                    }
                }
            } catch (e: Exception) {
                // Errors are swallowed after logging, so a partial copy can remain; the next check
                // then sees missing or undecodable files and resyncs.
                NLog.e(TAG, "copyFileFromAssetsToSdcard", e)
            }
        }

        /**
         * 是否需要同步资源
         * @param context Context
         * @param srcPath String
         * @param dstPath String
         * @return Boolean
         */
        private fun needSyncAssetResources(
            context: Context,
            srcPath: String,
            dstPath: String
        ): Boolean {
            // A missing destination folder always means a full copy.
            val dstFile = File(dstPath)
            // 目标路径不存在，不管有没文件都直接拷贝
            if (!dstFile.exists()) {
                return true
            }
            val dstFileNames = dstFile.list()
            // 目标路径存在但是没有资源
            if (dstFileNames == null || dstFileNames.isEmpty()) {
                return true
            }
            // Every entry in the destination must decode as a bitmap; the first that does not
            // forces a resync.
            for (path in dstFileNames) {
                val checkFileIsError = checkFileIsError(
                    (dstPath + File.separator) + path
                )
                if (checkFileIsError) {
                    return true
                }
            }

            // 添加判断是否有新的文件
            try {
                val srcFileNames = context.assets.list(srcPath)
                if (srcFileNames != null && srcFileNames.isNotEmpty()) { // 如果是目录
                    val srcLength = srcFileNames.size
                    val dstLengthInner = dstFileNames.size
                    var result = false
                    // Checks that each asset name appears among the destination names. For
                    // example, assets [a.png, b.png] with destination [a.png] find no match for
                    // b.png and return true. Extra destination files never trigger a resync.
                    for (i in 0 until srcLength) {
                        for (j in 0 until dstLengthInner) {
                            result = (srcFileNames[i] == dstFileNames[j])
                            if (result) {
                                break
                            }
                        }
                        if (!result) {
                            return true
                        }
                    }
                }
            } catch (e: IOException) {
                // If listing the assets fails, the check falls through to false and the existing
                // copy is kept.
                NLog.e(TAG, "needSyncAssetResources", e)
            }
            return false
        }

        /**
         * 检查文件是否损坏
         * @param filePath String
         * @return Boolean
         */
        private fun checkFileIsError(filePath: String): Boolean {
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds false the whole image is decoded, so a truncated or
            // non-image file yields null rather than just its bounds.
            options.inJustDecodeBounds = false
            val current = System.currentTimeMillis()
            val bitmap = BitmapFactory.decodeFile(filePath, options)
            NLog.d(
                TAG, ("checkFileIsError use time: " + (System.currentTimeMillis() - current)
                        + ", outWidth: " + options.outWidth
                        + ", outHeight: " + options.outHeight + ", bitmap: " + bitmap
                        + ", filePath: " + filePath)
            )
            // Only a null bitmap counts as broken; a decoded bitmap is otherwise discarded.
            return bitmap == null
        }

        /**
         * 创建背景笔刷
         */
        @SuppressLint("ResourceType")
        fun createBackgroundBrush(@Type type: Int): Brush {
            // Color types read the color resource through getString, which is why the ResourceType
            // lint is suppressed; an unknown code throws before any fallback.
            val brush: Brush? = when (type) {
                Type.TYPE_DARK_GRID_BG -> BrushFactory.createImageBrushByPath(BACKGROUND_DARK_GRID_PATH)
                Type.TYPE_DARK_BROWN_BG2 -> BrushFactory.createColorBrush(BaseApplication.getInstance()
                    .getString(R.color.write_bg_item2_color))
                Type.TYPE_LIGHT_YELLOW_BG3 -> BrushFactory.createColorBrush(BaseApplication.getInstance()
                    .getString(R.color.write_bg_item3_color))
                Type.TYPE_LIGHT_BLUE_BG4 -> BrushFactory.createColorBrush(BaseApplication.getInstance()
                    .getString(R.color.write_bg_item4_color))
                Type.TYPE_LIGHT_PURPLE_BG5 -> BrushFactory.createColorBrush(BaseApplication.getInstance()
                    .getString(R.color.write_bg_item5_color))
                Type.TYPE_CUSTOMER_BG -> {
                    // 自定义背景，失败时使用网格背景
                    BrushFactory.createImageBrushByPath(PathConstant.BACKGROUND_FILE_PATH)
                        ?: BrushFactory.createImageBrushByPath(BACKGROUND_DARK_GRID_PATH)
                }
                else -> throw IllegalArgumentException("createBackgroundBrush, Invalid Type")
            }
            // Reached for any type whose brush came back null, color types included, so a valid
            // code always yields a non-null Brush.
            if (brush == null) {
                // 创建失败时使用纯色背景
                NLog.d(TAG, "createBackgroundBrush, 创建背景失败，使用颜色背景，色值 = $SOLID_COLOR")
                return BrushFactory.createColorBrush(SOLID_COLOR)
            }
            return brush
        }

        /**
         *  设置背景色
         */
        fun setBackground(@Type type: Int, slidesManager: SlidesManager) {
            // Only the grid and custom types go through createBackgroundBrush and so get its
            // fallbacks; the color types pass the resource id straight to updateBackgroundByColor.
            when (type) {
                Type.TYPE_DARK_GRID_BG -> {
                    val imageBrush = createBackgroundBrush(Type.TYPE_DARK_GRID_BG)
                    slidesManager.updateBackground(imageBrush)
                }
                Type.TYPE_DARK_BROWN_BG2 -> slidesManager.updateBackgroundByColor(R.color.write_bg_item2_color)
                Type.TYPE_LIGHT_YELLOW_BG3 -> slidesManager.updateBackgroundByColor(R.color.write_bg_item3_color)
                Type.TYPE_LIGHT_BLUE_BG4 -> slidesManager.updateBackgroundByColor(R.color.write_bg_item4_color)
                Type.TYPE_LIGHT_PURPLE_BG5 -> slidesManager.updateBackgroundByColor(R.color.write_bg_item5_color)
                Type.TYPE_CUSTOMER_BG -> {
                    val brush: Brush = createBackgroundBrush(Type.TYPE_CUSTOMER_BG)
                    slidesManager.updateBackground(brush)
                }
                else -> throw IllegalArgumentException("createBackgroundBrush, Invalid Type")
            }
        }
    }
}
