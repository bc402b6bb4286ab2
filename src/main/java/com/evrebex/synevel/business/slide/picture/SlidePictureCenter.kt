/*
 * Gives one entry point for slide pictures. Thumbnail requests go to a SlideThumbPictureManager,
 * and full-picture requests go to two separate SlidePictureManager instances: one always called
 * with grayStyle false and one with true. Keeping them separate keeps gray and normal pending
 * listener maps apart. The center registers with the board lifecycle on construction and releases
 * all three managers in onDestroy.
 */
package com.evrebex.synevel.business.slide.picture

import android.graphics.Bitmap
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.lifecycle.LifecycleListener
import com.evrebex.synevel.display.slide.Slide

class SlidePictureCenter(private val mxBoard: MXBoard) : LifecycleListener {

    /**
     * Default lazy mode, so each manager is created on first use.
     */
    private val mThumbPictureManager: SlideThumbPictureManager by lazy {
        SlideThumbPictureManager(mxBoard)
    }

    private val mGrayPictureManager: SlidePictureManager by lazy {
        SlidePictureManager(mxBoard)
    }

    private val mNormalPictureManager: SlidePictureManager by lazy {
        SlidePictureManager(mxBoard)
    }

    init {
        mxBoard.lifecycle.addListener(this)
    }

    override fun onReady() {
    }

    /**
     * Reading each lazy property here creates any manager not used before, then releases it.
     */
    override fun onDestroy() {
        mThumbPictureManager.release()
        mGrayPictureManager.release()
        mNormalPictureManager.release()
    }

    /**
     * Removes the listener from both picture managers, since the caller does not say whether it
     * asked for gray or normal pictures. Thumbnail listeners are not touched.
     */
    fun cancel(onGetPictureListener: OnGetPictureListener) {
        mGrayPictureManager.cancel(onGetPictureListener)
        mNormalPictureManager.cancel(onGetPictureListener)
    }

    fun getSlideThumbnailBitmapAt(
        index: Int, width: Int, height: Int,
        listener: OnGetThumbnailListener, grayStyle: Boolean = false
    ) {
        mThumbPictureManager.getThumbnailBitmapAt(index, width, height, listener, grayStyle)
    }

    /**
     * Synchronous overload that returns the bitmap for a given Slide instead of calling back.
     */
    fun getSlideThumbnailBitmapAt(slide: Slide, width: Int, height: Int, grayStyle: Boolean = false): Bitmap {
        return mThumbPictureManager.getThumbnailBitmapAt(slide, width, height, grayStyle)
    }

    // 缓存某一页的图片
    fun cacheSlideBitmap(index: Int) {
        // Only the normal manager is asked to cache; there is no gray counterpart here.
        mNormalPictureManager.cache(false, index)
    }

    // 获取某一页的图片的路径
    fun getSlidePicturePathAt(index: Int, listener: OnGetPictureListener) {
        mNormalPictureManager.getSlidePicturePathAt(false, index, listener)
    }

    // 获取某几页的图片的路径
    fun getSlidePicturePathAt(indexes: ArrayList<Int>, listener: OnGetPictureListener) {
        mNormalPictureManager.getSlidePicturePathAt(false, indexes, listener)
    }

    // 获取所有页的图片的路径
    fun getAllSlidePicturePath(listener: OnGetPictureListener) {
        mNormalPictureManager.getAllSlidePicturePath(false, listener)
    }

    // 获取所有页的图片的路径(灰色的)
    fun getAllSlideGrayPicturePath(listener: OnGetPictureListener) {
        mGrayPictureManager.getAllSlidePicturePath(true, listener)
    }

}
