/*
 * Adapts PagesManager to IPicDataProvider. Page saves and page bitmap loads are started on the
 * manager, and their callbacks are forwarded to the caller's listener. Each call returns an
 * ICancelable that flags the started task as canceled. Paths from a save are gathered on each
 * progress callback and delivered together on success.
 */
package com.jalnovo.cyderia.mark

import android.graphics.Bitmap
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.libcommon.task.OnTaskListener
import com.jalnovo.libcommon.task.OnTaskProgressListener
import com.jalnovo.cyderia.mark.page.GetPageBitmapTask
import com.jalnovo.cyderia.mark.page.OnSavePagesToPicturesListener
import com.jalnovo.cyderia.mark.page.PagesManager
import com.jalnovo.cyderia.mark.page.SavePageToPictureTask

/**
 * Description: 为标注配置提供数据
 *
 */
open class MarkPicDataProvider(private val mPagesManager: PagesManager, private val mCachePath: String) : IPicDataProvider {
    private val TAG = "MarkPicDataProvider";

    override fun getPicPathList(picIndexList: MutableList<Int>, listener: OnTaskProgressListener<List<String>>, isGrayStyle: Boolean): ICancelable {
        // Filled from progress callbacks in arrival order and handed over whole on success; on
        // failure or cancel, collected paths are never passed on.
        val picPathList = ArrayList<String>();
        val savePagesTask = mPagesManager.savePagesToPictures(picIndexList, mCachePath, object : OnSavePagesToPicturesListener {
            override fun onProgress(progress: Int, total: Int, pagePictureBean: SavePageToPictureTask.PagePictureBean) {
                // Progress is a fraction, so page 3 of 4 gives 3 / 4.0f = 0.75. Float division
                // means a total of 0 yields Infinity or NaN rather than throwing.
                listener.onProgress(progress.div(total.toFloat()));
                picPathList.add(pagePictureBean.path);
            }

            override fun onSuccess() {
                listener.onSuccess(picPathList);
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                listener.onFailure(errorCode, errorMsg);
            }

            override fun onCancel() {
                listener.onCancel();
            }
        });

        // The gray flag is only logged, after the save has already started, so output is the same
        // either way.
        if (isGrayStyle) {
            NLog.e(TAG, "getPicPathList: 不支持GrayStyle!");
        }

        return object : ICancelable {
            override fun cancel() {
                // If the manager returned no task, the safe call makes cancel do nothing.
                savePagesTask?.isCanceled = true;
            }
        };
    }

    override fun getPicBitmap(picIndex: Int, width: Int, height: Int, listener: OnTaskListener<Bitmap>): ICancelable {
        // Fully qualified because the page package has its own OnTaskListener, distinct from the
        // imported one; only the bitmap of the result is passed on.
        val pageBitmapTask = mPagesManager.getPageBitmap(picIndex, width, height, object : com.jalnovo.cyderia.mark.page.OnTaskListener<GetPageBitmapTask.PageBitmapBean> {
            override fun onStart() {
                listener.onStart();
            }

            override fun onFailure(errorCode: Int, errorMes: String) {
                listener.onFailure(errorCode, errorMes);
            }

            override fun onSuccess(result: GetPageBitmapTask.PageBitmapBean) {
                listener.onSuccess(result.bitmap);
            }

            override fun onCancel() {
                listener.onCancel();
            }
        });
        return object : ICancelable {
            override fun cancel() {
                pageBitmapTask?.isCanceled = true;
            }
        };
    }

    override fun getPicCount(): Int {
        return mPagesManager.pageCount;
    }
}
