/*
 * Defines the operations of a document provider, generic in the type T that asynchronous page
 * loads deliver to an OnTaskListener. prepare reports failure through a String callback and
 * success through three Ints. loadPage returns a String that cancel accepts as its taskId.
 * getPageBitmap returns a bitmap directly, and drawPageBitmap renders into a bitmap the caller
 * supplies.
 */
package com.jalnovo.document.business.provider

import android.graphics.Bitmap
import com.jalnovo.document.business.OnLoadListener
import com.jalnovo.document.business.task.OnTaskListener

interface IProvider<T> {

    /**
     * 准备资源
     */
    fun prepare(path: String, onFail: ((String) -> Unit)? = null, onSuccess: ((Int, Int, Int) -> Unit)? = null)

    /**
     * 创建文件
     */
    fun create(path: String, listener: OnLoadListener? = null)

    /**
     * 文件 md5
     */
    fun getMd5(): String?

    /**
     * 当前文件总页数
     */
    fun getPageCount(): Int

    /**
     * 页面宽度
     */
    fun getPageWidth(): Int

    /**
     * 页面高度
     */
    fun getPageHeight(): Int

    /**
     * 获取页面大小
     */
    fun getPageSize(): Pair<Int, Int>?

    /**
     * 页面索引
     */
    fun getPageIndex(): Int

    /**
     * 获取指定页面 bitmap
     */
    fun getPageBitmap(index: Int, width: Int, height: Int): Bitmap?

    /**
     * 复写指定页面 bitmap
     */
    fun drawPageBitmap(index: Int, targetBitmap: Bitmap): Boolean

    /**
     * 异步加载页面内容
     */
    fun loadPage(index: Int, width: Int, height: Int, listener: OnTaskListener<T>): String

    /**
     * 暂停加载任务
     */
    fun pauseLoad()

    /**
     * 恢复加载
     */
    fun resumeLoad()

    /**
     * 取消加载任务
     */
    fun cancel(taskId: String)

    /**
     * 释放资源
     */
    fun release()

}
