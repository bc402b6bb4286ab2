/*
 * Supplies slide pictures to the generic picture-provider interface by forwarding each request to
 * the board's slide picture center and translating its callbacks into the caller's listener. Path
 * requests pick either the gray or the normal picture set, collect file paths from the returned
 * map and report them as one list, while bitmap requests forward a sized thumbnail lookup. Each
 * request calls the listener's onStart first and returns the same shared cancel handle, and the
 * slide count is read straight from the slides manager.
 */
package com.jalnovo.cyderia.boardview

import android.graphics.Bitmap
import android.util.ArrayMap
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.slide.picture.OnGetPictureListener
import com.evrebex.synevel.business.slide.picture.OnGetThumbnailListener
import com.evrebex.synevel.business.slide.picture.cache.PictureCacheBean
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.libcommon.task.OnTaskListener
import com.jalnovo.libcommon.task.OnTaskProgressListener

open class CydeRiaDataProvider(private val mMXBoard: MXBoard) : IPicDataProvider {

    companion object {
        private const val TAG = "CyderiaDataProvider"
    }

    override fun getPicPathList(picIndexList: MutableList<Int>, listener: OnTaskProgressListener<List<String>>, isGrayStyle: Boolean): ICancelable {
        listener.onStart()
        val onGetPictureListener = object : OnGetPictureListener {
            override fun onSuccess(map: ArrayMap<Int, PictureCacheBean>) {
                val picPahtList = ArrayList<String>()
                val size = map.size

                if (size > 0) {
                    // Walks the map by position and keeps only entries with a non-null filePath;
                    // for example, entries with paths a, null and c give [a, c]. An empty map
                    // still reports success, with an empty list.
                    for (i in 0 until size) {
                        map.valueAt(i).filePath?.let { picPahtList.add(it) }
                    }
                }
                listener.onSuccess(picPahtList)
            }

            override fun onFailure(i: Int) {
                // Any failure becomes code -1 with a fixed message, and the callback's own code is
                // not passed on.
                listener.onFailure(-1, "getAllSlidePicturePath failure ")
            }
        }
        NLog.d(TAG, "getPicPathList: isGrayStyle = $isGrayStyle")
        //如果是单色模式下，获取单色的路径图片
        if (isGrayStyle) {
            mMXBoard.slidePictureCenter.getAllSlideGrayPicturePath(onGetPictureListener)
        } else {
            //非单色模式时，获取正常路径图片
            mMXBoard.slidePictureCenter.getAllSlidePicturePath(onGetPictureListener)
        }
        return mCancelable
    }

    override fun getPicBitmap(picIndex: Int, width: Int, height: Int, listener: OnTaskListener<Bitmap>): ICancelable {
        listener.onStart()
        mMXBoard.slidePictureCenter.getSlideThumbnailBitmapAt(picIndex,width,height,object : OnGetThumbnailListener{
            override fun onFailure(index: Int) {
                // Thumbnail failures use code -2, which keeps them apart from path-list failures.
                listener.onFailure(-2, "getSlideThumbnailBitmapAt $picIndex failure")
            }

            override fun onSuccess(index: Int, bitmap: Bitmap) {
                listener.onSuccess(bitmap)
            }

        })
        return mCancelable
    }

    override fun getPicCount(): Int {
        return mMXBoard.slidesManager.getTotalSlideSize()
    }

    /**
     * Both request methods return this one object, and its cancel only logs.
     */
    private val mCancelable: ICancelable = object : ICancelable {
        override fun cancel() {
            NLog.e(TAG, "cancel, no need to cancel")
        }
    }
}
