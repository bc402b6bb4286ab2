/*
 * Adds picture-task callbacks to OnTaskListener: a bitmap or file path per slide id, and a
 * save-needed flag.
 */
package com.evrebex.synevel.business.storage.task

import android.graphics.Bitmap

/**
 * 图片任务的监听
 */
interface OnPicTaskListener<T> : OnTaskListener<T> {

    fun onCacheBitmap(slideId :String, bitmap: Bitmap);

    fun onCacheFile(slideId :String, path :String)

    fun setNeedSave(id :String, needSave :Boolean)
}
