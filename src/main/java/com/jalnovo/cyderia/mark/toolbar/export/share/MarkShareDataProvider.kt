/*
 * Supplies the share component with thumbnails of the mark pages. It gives each selected page a
 * slide id, decides which pages must be rendered, and renders them to image files through the
 * pages manager. getShareThumbnailInfo builds and caches an UploadThumbnailInfo list, and
 * getShareThumbnailsFile reads that cache to skip pages flagged needCopy. updateChangedIndexList
 * is called by the presenter when content changes; it clears the cache and stores which page
 * indices changed. On LAN sharing the cache is dropped and every selected page is rendered.
 */
package com.jalnovo.cyderia.mark.toolbar.export.share

import android.os.Handler
import android.os.Looper

import com.evrebex.dss.business.ShareUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.sharecomponent.qrcodeshare.api.AbShareDataProvider
import com.jalnovo.sharecomponent.qrcodeshare.api.ShareNetworkType
import com.jalnovo.sharecomponent.qrcodeshare.bean.UploadThumbnailInfo
import com.jalnovo.cyderia.mark.MarkPicDataProvider
import com.jalnovo.cyderia.mark.page.OnSavePagesToPicturesListener
import com.jalnovo.cyderia.mark.page.PagesManager
import com.jalnovo.cyderia.mark.page.SavePagesToPicturesTask
import com.jalnovo.cyderia.mark.page.SavePageToPictureTask
import com.jalnovo.cyderia.utils.FilePathConstant

import java.io.File

class MarkShareDataProvider(private val mPagesManager: PagesManager):
    MarkPicDataProvider(mPagesManager,""), AbShareDataProvider {

    companion object{
        private const val TAG = "MarkShareDataProvider"
    }

    /**
     * Assigned inside the posted block on the main looper, so it stays null until rendering has
     * actually started.
     */
    private var mSaveTask:SavePagesToPicturesTask? = null
    /**
     * Copied from a HashSet, so only membership matters here, not order.
     */
    private var mChangedPageList:MutableList<Int> = mutableListOf()
    /**
     * Cache shared by the two share methods; an empty list means no per-page copy decision is
     * available yet.
     */
    private var mUploadThumbnailInfoList:MutableList<UploadThumbnailInfo> = mutableListOf()

    /**
     * Returns the cached list object itself, so a caller that edits the entries affects what the
     * next getShareThumbnailsFile reads.
     */
    override fun getShareThumbnailInfo(selectShareIndexList: MutableList<Int>): MutableList<UploadThumbnailInfo> {
        // The changed-page list is cached as well. For example, selected [0,1,2]
        // with changed {1} gives needCopy true, false, true.
        if(judgeIsJustUploadChangeFile() && !mUploadThumbnailInfoList.isNullOrEmpty()){
            mUploadThumbnailInfoList = getChangedPageThumbnailInfo(selectShareIndexList)
        }else{
            mUploadThumbnailInfoList = getSelectThumbnailInfo(selectShareIndexList)
        }
        NLog.d(TAG, "select share index list: $selectShareIndexList -- shareList: $mUploadThumbnailInfoList")
        return mUploadThumbnailInfoList
    }

    override fun getShareThumbnailsFile(
        selectShareIndexList: MutableList<Int>,
        onGetListener: AbShareDataProvider.GetShareThumbnailListener
    ): ICancelable {
        NLog.d(TAG, "select share index list（size: ${selectShareIndexList.size}）: $selectShareIndexList")
        val thumbnailFileList:MutableList<ThumbnailFile> = mutableListOf()

        // On LAN the cache is dropped, so every selected page is rendered again.
        if(!judgeIsJustUploadChangeFile()){
            mUploadThumbnailInfoList.clear()
        }
        val uploadIndexList:MutableList<Int> = mutableListOf()
        // With cached info, the cached entries decide what is rendered and the selection passed in
        // is not used: needCopy true, false, true for pages 0, 1, 2 gives [1].
        if(mUploadThumbnailInfoList.isEmpty()){
            uploadIndexList.addAll(selectShareIndexList)
        }else{
            NLog.d(TAG, "need by copy uplaod,info is $mUploadThumbnailInfoList")
            for(info in mUploadThumbnailInfoList){
                // A null needCopy counts as not copied, so that page is rendered.
                val isNeedCopy = info.needCopy == true
                if(!isNeedCopy){
                    uploadIndexList.add(info.indexOf)
                }
            }
        }
        NLog.d(TAG, "upload index list: $uploadIndexList")

        // Rendering starts from the main looper. This method returns before mSaveTask is assigned,
        // so a cancel() made earlier is recorded and the posted block then does not start the task.
        var isCanceledBeforeStart = false
        val mainHandler:Handler = Handler(Looper.getMainLooper())
        mainHandler.post {
            if(isCanceledBeforeStart){
                onGetListener.onCancel()
                return@post
            }
            // The task is kept so that cancel() can flag it after it has started; pages are
            // written under the share export path.
            mSaveTask = mPagesManager.savePagesToPictures(
                uploadIndexList,
                FilePathConstant.EXPORT_OF_SHARE_PATH,
                object :OnSavePagesToPicturesListener{
                    override fun onProgress(
                        index: Int,
                        count: Int,
                        pagePictureBean: SavePageToPictureTask.PagePictureBean
                    ) {
                        // Each rendered page becomes a ThumbnailFile that uses the same slide id
                        // as getSelectThumbnailInfo, which ties the files to the info list.
                        val filePath = pagePictureBean.path
                        val pageIndex = pagePictureBean.pageIndex
                        val fileName = File(filePath).name
                        val subffix = File(filePath).extension
                        val slidesId = getSlideId(pageIndex)
                        val thumbnailFile = ThumbnailFile(
                            slidesId,
                            pageIndex,
                            fileName,
                            subffix,
                            filePath
                        )
                        // Files accumulate in the list captured by this call and are handed over
                        // all at once in onSuccess.
                        thumbnailFileList.add(thumbnailFile)
                        // Float arithmetic keeps the ratio fractional: index 2 of count 4 reports
                        // 0.5, where integer division would give 0.
                        onGetListener.onProgress(1.0f * index / count)
                        NLog.d(
                            TAG, "onProgress: thumbnail file info is $thumbnailFile " +
                                    " --> proRatio = ${1.0f * index / count}"
                        )
                    }

                    override fun onSuccess() {
                        onGetListener.onSuccess(thumbnailFileList)
                        NLog.d(TAG, "get file onSuccess!")
                    }

                    // The error code and message are not passed on, because onFailed takes no
                    // arguments.
                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        onGetListener.onFailed()
                        NLog.d(TAG, "get file onFailure!")
                    }

                    override fun onCancel() {
                        NLog.d(TAG, "get file onCancel!")
                        onGetListener.onCancel()
                    }
                }
            )
        }


        return object:ICancelable{
            /**
             * Once the task exists, the flag on the task does the cancelling; the local flag only
             * affects a posted block that has not run yet.
             */
            override fun cancel() {
                isCanceledBeforeStart = true
                mSaveTask?.isCanceled = true
            }
        }
    }

    override fun getShareNetWorkType(): ShareNetworkType {
        // The value is read on every call, so switching ShareUtil.isLanShare between calls changes
        // the mode of the next thumbnail request.
        val isLanShare = ShareUtil.isLanShare
        return if(isLanShare){
            ShareNetworkType.LOCAL_NETWORK_TYPE
        }else{
            ShareNetworkType.PUBLIC_NETWORK_TYPE
        }
    }

    fun updateChangedIndexList(changedPageList:HashSet<Int>){
        NLog.d(TAG, "change slide index: $changedPageList")
        // Because the cache is cleared, the next getShareThumbnailInfo builds a plain list without
        // needCopy flags.
        mUploadThumbnailInfoList.clear()
        mChangedPageList = changedPageList.toMutableList()
    }

    /**
     * Builds fresh info objects instead of editing the cached ones, and scans the whole changed
     * list for each selected page.
     */
    private fun getChangedPageThumbnailInfo(selectShareIndexList: List<Int>):MutableList<UploadThumbnailInfo>{
        val shareList = getSelectThumbnailInfo(selectShareIndexList)
        val uploadThumbnailInfoList = mutableListOf<UploadThumbnailInfo>()
        for(fileInfo in shareList){
            fileInfo.needCopy = true
            val indexOf = fileInfo.indexOf
            for(preparedIndex in mChangedPageList){
                if(preparedIndex == indexOf){
                    NLog.d(TAG, "$preparedIndex is changed!")
                    fileInfo.needCopy = false
                    break
                }
            }
            uploadThumbnailInfoList.add(fileInfo)
        }
        NLog.d(TAG, "last upload file info result: $mUploadThumbnailInfoList")
        return uploadThumbnailInfoList
    }

    private fun judgeIsJustUploadChangeFile():Boolean{
        val isLocalNetWorkType = getShareNetWorkType() == ShareNetworkType.LOCAL_NETWORK_TYPE
        //非局域网分享时，只上传改变的页面
        return !isLocalNetWorkType
    }

    /**
     * Produces one entry per selected index, in the given order; duplicates give duplicate entries
     * and an empty selection gives an empty list.
     */
    private fun getSelectThumbnailInfo(selectShareIndexList: List<Int>): MutableList<UploadThumbnailInfo> {
        val shareList = mutableListOf<UploadThumbnailInfo>()
        for (indexOf in selectShareIndexList) {
            val slideId = getSlideId(indexOf)
            val fileInfo = UploadThumbnailInfo(slideId, indexOf)
            shareList.add(fileInfo)
        }
        return shareList
    }

    /**
     * The id depends only on the index, so page 3 maps to the same id in the info list, in the
     * rendered files and across repeated shares.
     */
    fun getSlideId(indexOf:Int):String{
        return "whiteboard_of_mark_share_$indexOf"
    }
}
