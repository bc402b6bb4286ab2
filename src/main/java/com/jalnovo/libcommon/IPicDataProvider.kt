package com.jalnovo.libcommon

import android.graphics.Bitmap
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.libcommon.task.OnTaskListener
import com.jalnovo.libcommon.task.OnTaskProgressListener

/**
 * 描述: 图片数据提供接口
 */
interface IPicDataProvider {

    /**
     * 获取图片数量
     */
    fun getPicCount(): Int

    /**
     * 获取指定索引的图片 - Bitmap
     * @param picIndex 图片索引
     * @param width 图片宽(像素)
     * @param height 图片高(像素)
     * @param listener 监听器
     */
    fun getPicBitmap(picIndex: Int, width: Int, height: Int, listener: OnTaskListener<Bitmap>): ICancelable

    /**
     * 获取指定索引的图片 - 文件路径
     * @param picIndexList 图片索引列表
     * @param isGrayStyle 是否灰色样式
     * @param listener 监听器
     */
    fun getPicPathList(
        picIndexList: MutableList<Int>, listener: OnTaskProgressListener<List<String>>,
        isGrayStyle: Boolean = false
    ): ICancelable
}
