/*
 * Adds save-specific queries to the picture provider: MHB file path and picture path lookups that
 * return cancelable handles, plus document and slide sizes.
 */
package com.jalnovo.savecomponent.data

import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.libcommon.task.OnTaskProgressListener

interface ISaveDataSource : IPicDataProvider {

    fun getMhbFilePath(listener: OnTaskProgressListener<String>): ICancelable

    fun getDocSize(): Int

    fun getSlideSize(): Int

    fun getPicPathList(listener: OnTaskProgressListener<List<String>>): ICancelable
}
