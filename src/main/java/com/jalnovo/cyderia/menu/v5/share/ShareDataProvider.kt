/*
 * Supplies a share component with per-slide thumbnail info, rendered thumbnail files and the
 * network mode to share over. A cached list, filled by updateChangedSlideInfo, marks each
 * unchanged slide as needCopy. When reduced upload applies, getShareThumbnailInfo returns that
 * list and getShareThumbnailsFile renders only the slides not marked needCopy. Otherwise the cache
 * is cleared and every slide is described and rendered. Rendering is posted to the main thread,
 * writes into a temporary directory that is deleted first, and the returned handle cancels it.
 */
package com.jalnovo.cyderia.menu.v5.share

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.evrebex.dss.business.ShareUtil
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.storage.task.OnPicTaskListener
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.sharecomponent.qrcodeshare.api.AbShareDataProvider
import com.jalnovo.sharecomponent.qrcodeshare.api.ShareNetworkType
import com.jalnovo.sharecomponent.qrcodeshare.bean.UploadThumbnailInfo
import com.jalnovo.cyderia.boardview.CydeRiaDataProvider
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.config.ShareConfigConstant
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "ShareDataProvider"

class ShareDataProvider(private val mMXBoard: MXBoard) : CydeRiaDataProvider(mMXBoard),
    AbShareDataProvider {

    /**
     * Id returned by saveAsPicture for the current render; it stays null until the posted
     * main-thread block runs, and cancel() uses it to stop the task.
     */
    private var mSavePictureUuid: String? = null

    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Temporary folder under the app's files dir where rendered thumbnails are written; it is
     * deleted at the start of each getShareThumbnailsFile call.
     */
    private val uploadFileTempCacheDir = mMXBoard.context.filesDir.path + File.separator + "shareTempFile"

    /**
     * Per-slide info built by updateChangedSlideInfo; an empty list means every slide is described
     * and rendered.
     */
    private var mUploadThumbnailInfoList: MutableList<UploadThumbnailInfo> =
        mutableListOf()

    override fun getShareThumbnailInfo(selectShareIndexList: MutableList<Int>): MutableList<UploadThumbnailInfo> {
        NLog.d(TAG, "mThumbnail info: $mUploadThumbnailInfoList")
        /**
         * 精简上传排除掉不需要上传的PPT
         * 内网模式接口，不需要精简
         */
        if (judgeIsJustUploadChangeFile() && mUploadThumbnailInfoList.isNotEmpty()) {
            // The cached list is returned only when reduced upload applies and
            // updateChangedSlideInfo has filled it.
            return mUploadThumbnailInfoList
        }

        // Otherwise every slide is described, e.g. three slides give entries with indexOf 0, 1 and
        // 2.
        var zoomInfo = getAllSlideThumbnailInfo()
        NLog.d(TAG, "index list $zoomInfo")
        return zoomInfo
    }

    /**
     * Pairs each index from 0 to total-1 with its slide id. Indices whose id is null are skipped,
     * so the list can be shorter than the slide count while indexOf keeps the real position.
     */
    private fun getAllSlideThumbnailInfo(): MutableList<UploadThumbnailInfo> {
        //1、获取总页数
        val slideSize = mMXBoard.slidesManager.getTotalSlideSize()
        val uploadThumbnailInfoList = mutableListOf<UploadThumbnailInfo>()
        //2、通过获取到总页数，根据循环逐个获取slideId
        if (slideSize > 0) {
            for (indexOf in 0 until slideSize) {
                val slideId = mMXBoard.slidesManager.getSlideId(indexOf)
                if (slideId == null) {
                    NLog.e("[" + indexOf + "] of slide is null.")
                    continue
                }
                val zoomInfo: UploadThumbnailInfo = UploadThumbnailInfo(slideId, indexOf)
                uploadThumbnailInfoList.add(zoomInfo)
            }
        }
        return uploadThumbnailInfoList
    }

    override fun getShareThumbnailsFile(
        selectShareIndexList: MutableList<Int>,
        onGetListener: AbShareDataProvider.GetShareThumbnailListener
    ):
            ICancelable {
        NLog.d(TAG, "is only upload change file: ${judgeIsJustUploadChangeFile()}")
        // 在最开始清空之前的标识
        if (!judgeIsJustUploadChangeFile()) {
            // In full-upload mode the cache is dropped so the branch below renders every slide; in
            // reduced mode it is kept so only changed slides are rendered.
            mUploadThumbnailInfoList.clear()
        }
        val result = FileUtil.deleteFile(uploadFileTempCacheDir)
        NLog.d(TAG, "delete result $result")

        // 获取需要生成缩略图的页面索引
        NLog.d(TAG, "upload thumbnail info list: $mUploadThumbnailInfoList")
        val uploadSlideIndexList = arrayListOf<Int>()
        // With an empty cache, 4 slides yield [0,1,2,3]. Otherwise only entries whose needCopy is
        // false or null are rendered, e.g. changed slide {2} out of 4 yields [2].
        if (mUploadThumbnailInfoList.isEmpty()) {
            // 获取总页数
            val slideSize = mMXBoard.slidesManager.getTotalSlideSize()
            if (slideSize > 0) {
                for (indexOf in 0 until slideSize) {
                    uploadSlideIndexList.add(indexOf)
                }
            }
        } else {
            mUploadThumbnailInfoList.forEach {
                val isNeedCopy = it.needCopy ?: false
                if (isNeedCopy) {
                    // 需要复制的缩略图，不重新生成
                } else {
                    uploadSlideIndexList.add(it.indexOf)
                }
            }
        }

        NLog.d(TAG, "need upload thumbnail is $uploadSlideIndexList")

        NLog.d(TAG, "get file thread ${Thread.currentThread()}")
        // Collected across onCacheFile callbacks and handed to the listener as a whole on success.
        val thumbnailFileList = arrayListOf<ThumbnailFile>()
        // Runs on the main thread. mSavePictureUuid is only set once this posted block runs, so a
        // cancel() made before then is recorded and the block reports a cancel instead of saving.
        val cancelled = AtomicBoolean(false)
        mMainHandler.post {
            if (cancelled.get()) {
                onGetListener.onCancel()
                return@post
            }
            // Renders the chosen indices into the temporary folder; the returned id is kept so
            // cancel() can reach the task.
            mSavePictureUuid = mMXBoard.storageTaskManager.saveAsPicture(
                false,
                uploadSlideIndexList,
                uploadFileTempCacheDir,
                object : OnPicTaskListener<String> {
                    override fun onCacheBitmap(slideId: String, bitmap: Bitmap) {

                    }

                    override fun setNeedSave(id: String, needSave: Boolean) {

                    }

                    override fun onCacheFile(slideId: String, path: String) {
                        NLog.d(TAG, "on cache file $slideId is $path")
                        val fileName = File(path).name
                        val fileExt = File(path).extension
                        // Maps the slide id back to its current index; a slide that no longer
                        // exists (-1) is logged and left out of the result.
                        val slideIndex = mMXBoard.slidesManager.getIndexOfBySlideId(slideId)
                        if (slideIndex != -1) {
                            val thumbnailFile = ThumbnailFile(
                                slideId,
                                slideIndex,
                                fileName,
                                fileExt,
                                path
                            )
                            thumbnailFileList.add(thumbnailFile)
                        } else {
                            NLog.d(TAG, "$slideIndex is null")
                        }
                    }

                    override fun onProgress(progress: Int, total: Int) {
                        NLog.d(TAG, "save slide file progress. $progress($total")
                        // Reports progress as a fraction, e.g. 3 of 12 gives 0.25.
                        onGetListener.onProgress(1f * progress / total)
                    }

                    override fun onFailure() {
                        NLog.e(TAG, "save slide file failed.")
                        onGetListener.onFailed()
                    }

                    override fun onCancel() {
                        NLog.d(TAG, "save slide file cancel.")
                        onGetListener.onCancel()
                    }

                    override fun onSuccess(result: String) {
                        NLog.d(TAG, "save slide file success,file is $result")
                        onGetListener.onSuccess(thumbnailFileList)
                    }
                }
            )
            // A cancel that arrives while saveAsPicture is starting sets the flag but sees a null
            // id, so the task is cancelled here once its id exists.
            if (cancelled.get()) {
                mSavePictureUuid?.let { mMXBoard.cancelSaveTask(it) }
            }
        }

        // cancel() sets the flag before reading the id. If the posted block has not run yet, it
        // reports a cancel; if the task is already running, its id is known and the task is
        // cancelled directly.
        return object : ICancelable {
            override fun cancel() {
                cancelled.set(true)
                mSavePictureUuid?.let {
                    mMXBoard.cancelSaveTask(it)
                }
            }

        }
    }

    override fun getShareNetWorkType(): ShareNetworkType {
        // A configured forced-LAN mode takes priority; otherwise ShareUtil.isLanShare decides, and
        // anything else is public.
        if (ConfigManager.configBean.shareConfig.alwaysQrCodeLanMode) {
            return ShareNetworkType.LOCAL_NETWORK_TYPE
        }
        val isLanMode = ShareUtil.isLanShare
        if (isLanMode) {
            return ShareNetworkType.LOCAL_NETWORK_TYPE
        }
        return ShareNetworkType.PUBLIC_NETWORK_TYPE
    }

    /**
     * Rebuilds the cache from all current slides and sets needCopy to true unless the slide's
     * index is in changedSlideIndex, e.g. 3 slides with {1} give true, false, true. The indices
     * are positions, so they must match the current slide order.
     */
    fun updateChangedSlideInfo(changedSlideIndex: Set<Int>) {
        NLog.d(TAG, "change slide index: $changedSlideIndex")
        mUploadThumbnailInfoList.clear()

        getAllSlideThumbnailInfo().forEach { uploadThumbnailInfo ->
            uploadThumbnailInfo.needCopy = true
            val slideIndex = uploadThumbnailInfo.indexOf

            changedSlideIndex.forEach { changeIndex ->
                if (changeIndex == slideIndex) {
                    NLog.d(TAG, "$changeIndex is changed!")
                    uploadThumbnailInfo.needCopy = false
                    // This return only leaves the current inner lambda call, so the rest of the
                    // set is still scanned and the entry is still added below.
                    return@forEach
                }
            }

            mUploadThumbnailInfoList.add(uploadThumbnailInfo)
        }

        NLog.d(TAG, "last upload file info result: $mUploadThumbnailInfoList")
    }

    /**
     * 是否精简多余的上传文件，只更新变化的图片
     * 非内网共享情况下，是v2版本接口，就只上传需要的图片
     */
    private fun judgeIsJustUploadChangeFile(): Boolean {
        // Reduced upload applies only to public-network sharing with share API version 2; LAN
        // sharing always describes and renders every slide.
        val isLocalNetworkTypeShare = getShareNetWorkType() == ShareNetworkType.LOCAL_NETWORK_TYPE
        return !isLocalNetworkTypeShare && ConfigManager.configBean.shareConfig.apiVersion == ShareConfigConstant.API_VERSION_2
    }

}
