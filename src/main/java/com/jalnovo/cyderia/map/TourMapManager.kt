/*
 * Keeps a floating thumbnail map of the current whiteboard slide in step with the board, and turns
 * drags of the map's highlight box into slide panning. Board content changes schedule a debounced
 * re-render on a main-thread handler. Each render caches the thumbnail bitmap and a content-bounds
 * record, then hands both to the map SDK together with the highlight position computed from them.
 * Window events from the SDK are passed on to registered listeners, while position and drag
 * start/end events act on the board directly. init must run before any other call, and openMap
 * must run before anything reads the cached bitmap or bounds.
 */
package com.jalnovo.cyderia.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import com.evrebex.dss.extension.dp2pxInt
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.write.OnWriteListener
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.map.sdk.ITourMapSDK
import com.jalnovo.cyderia.map.sdk.TourMapSDKImpl
import java.util.ArrayList
import java.util.Collections
import kotlin.math.abs

/**
 * Acts as content listener and write listener on the board and as state callback for the map SDK;
 * openMap attaches all three and closeMap detaches them.
 */
class TourMapManager : ContentChangedManager.OnContentChangedListener, OnWriteListener, ITourMapSDK.IMapStateCallback {
    private companion object {
        const val TAG = "TourMapManager"

        /**
         * Debounce for content changes: each new change pushes the pending refresh another 450 ms
         * out.
         */
        private const val REFRESH_DELAY_TIME = 450L
        /**
         * Gap between rendering a thumbnail and pushing it to the SDK.
         */
        private const val WAIT_BITMAP_TIME = 100L

        /**
         * Message code used to queue, cancel and test for the debounced refresh.
         */
        private const val REFRESH_BITMAP = 1

        /**
         * Sizes in dp; openMap replaces the height with one derived from the board's aspect ratio.
         */
        private const val DEFAULT_TOUR_MAP_WIDTH = 232f
        private const val DEFAULT_TOUR_MAP_HEIGHT = 149.33f

        /**
         * 缩略图边界与高亮边框的误差
         */
        const val MAX_BOUNDS_OFFSET = 20f
    }

    /**
     * Receivers of forwarded window callbacks, called in the order they were added; a callback
     * added twice is called twice.
     */
    private val mStateListeners = Collections.synchronizedList(
        ArrayList<ITourMapSDK.IMapStateCallback>()
    )

    private lateinit var mTourMapSDK: ITourMapSDK
    private lateinit var mMXBoard: MXBoard

    // 缩略图大小
    private var mTourMapWidth = DEFAULT_TOUR_MAP_WIDTH.dp2pxInt()
    private var mTourMapHeight = DEFAULT_TOUR_MAP_HEIGHT.dp2pxInt()

    /**
     * Runs refreshTourMap on the main thread when the debounced message comes due; other message
     * codes are ignored.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                REFRESH_BITMAP -> refreshTourMap()
            }
        }
    }

    /**
     * Last rendered thumbnail and bounds, reused for type 6 changes and read while the highlight
     * is dragged; unset until refreshTourMap has completed once.
     */
    private lateinit var mLastTourBitmap: Bitmap
    private lateinit var mLastSlideBitmapInfo: SlideBitmapInfo


    /**
     * 禁止在初始化之前使用类内变量
     */
    fun init(context: Context, root: ViewGroup, mxBoard: MXBoard) {
        mTourMapSDK = TourMapSDKImpl(context, root)
        mMXBoard = mxBoard
    }

    /**
     * Only drops the forwarded listeners; the window and board listeners stay attached until
     * closeMap.
     */
    fun release() {
        mStateListeners.clear()
    }

    fun openMap(availableRect: Rect?) {
        registerMxBoardListener()
        // Set before the open too, so the first open already reports onWindowOpen; the call after
        // it gives the new window's map view the listener.
        mTourMapSDK.setMapStateListener(this)
        mTourMapSDK.openWindow(availableRect)
        mTourMapSDK.setMapStateListener(this)

        // Keeps the board's proportions using integer math, e.g. a 464 px width on a 1920x1080
        // board gives a height of 464*1080/1920 = 261 px.
        mTourMapWidth = DisplayUtil.dp2px(mMXBoard.context, DEFAULT_TOUR_MAP_WIDTH)

        // 缩略图高度按白板比例计算
        mTourMapHeight =
            mTourMapWidth * mMXBoard.config.pictureConfig.height / mMXBoard.config.pictureConfig.width

        // Renders at once so the new window shows the slide without waiting for a content change.
        refreshTourMap()
    }

    fun closeMap() {
        mTourMapSDK.closeWindow()
        mTourMapSDK.setMapStateListener(null)
        unRegisterMxBoardListener()
    }

    fun addStateListener(callback: ITourMapSDK.IMapStateCallback) {
        mStateListeners.add(callback)
    }

    fun removeStateListener(callback: ITourMapSDK.IMapStateCallback) {
        mStateListeners.remove(callback)
    }

    private fun refreshTourMap() {
        NLog.d(TAG, "refreshTourMap")
        try {
            val slide = mMXBoard.slidesManager.getSlide()

            mLastTourBitmap = mMXBoard.slidePictureCenter.getSlideThumbnailBitmapAt(
                slide, mTourMapWidth, mTourMapHeight
            )

            // 根据内容大小生成的边界数据
            mLastSlideBitmapInfo = getSlideBitmapInfo(slide)

            // The lambda reads the cached fields when it runs, so two refreshes within 100 ms both
            // push the newer pair.
            mHandler.postDelayed({
                updateTourMap(mLastTourBitmap, mLastSlideBitmapInfo)
            }, WAIT_BITMAP_TIME)
        } catch (e: Exception) {
            // A failure is only printed; the caches keep their previous values.
            e.printStackTrace()
        }
    }

    private fun registerMxBoardListener() {
        mMXBoard.contentChangedManager.registerListener(this)
        mMXBoard.stateHolder.writeState.addWriteListener(this)
    }

    private fun unRegisterMxBoardListener() {
        mMXBoard.contentChangedManager.unRegisterListener(this)
        mMXBoard.stateHolder.writeState.removeWriteListener(this)
    }

    /**
     * 根据 bitmap 和 SlideBitmapInfo 更新缩略图和内容边界
     */
    private fun updateTourMap(tourMap: Bitmap, slideBitmapInfo: SlideBitmapInfo) {
        mTourMapSDK.setTourMap(tourMap)
        val slide = mMXBoard.slidesManager.getSlide()

        // Thumbnail scale relative to the current zoom, e.g. info scale 0.5 at content scale 2
        // gives 0.25.
        val realScale = slideBitmapInfo.scale / slide.getParentContentScale()

        val realOffsetX =
            slide.getParentContentOffset().x - slideBitmapInfo.offsetX * slide.getParentContentScale()
        val realOffsetY =
            slide.getParentContentOffset().y - slideBitmapInfo.offsetY * slide.getParentContentScale()

        // Highlight origin as a fraction of the board size, e.g. content offset -200, info offsetX
        // 100 and scale 1 give realOffsetX -300 and x = 300/1920 ≈ 0.156.
        mTourMapSDK.setHighLightPosition(
            -realOffsetX / mMXBoard.config.pictureConfig.width,
            -realOffsetY / mMXBoard.config.pictureConfig.height,
            realScale
        )
    }

    override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        NLog.d(TAG, "onContentChanged $type")
        // Type 4, and type 7 with a negative index, change nothing on the map.
        if (filterSlideType(type, index)) {
            NLog.d(TAG, "filterSlideType $type")
            return
        }
        when {
            // 幻灯片中的内容改变的时候
            mMXBoard.contentChangedManager.isSlideContentChange(type) && type != 6 ||
                    // 幻灯片切换的时候
                    mMXBoard.contentChangedManager.isSlideToSlideChange(type) -> {
                // 去掉还没有执行的刷新消息
                mHandler.removeMessages(REFRESH_BITMAP)

                // 延迟一段时间再刷新
                mHandler.sendEmptyMessageDelayed(REFRESH_BITMAP, REFRESH_DELAY_TIME)
            }
            // Type 6 re-renders now if a refresh is pending, otherwise it only moves the highlight
            // using the cached bitmap and bounds; the pending message still fires later.
            type == 6 -> {
                if (mHandler.hasMessages(REFRESH_BITMAP)) {
                    refreshTourMap()
                } else {
                    updateTourMap(mLastTourBitmap, mLastSlideBitmapInfo)
                }
            }
        }
    }

    // 过滤不需要刷新缩略图的变化类型
    private fun filterSlideType(type: Int, index: Int): Boolean {
        return type == 4
                || type == 7 && index < 0

    }

    override fun onWindowClose() {
        // Each SDK window event is passed unchanged to every registered listener.
        mStateListeners.forEach {
            it.onWindowClose()
        }
    }

    override fun onWindowOpen() {
        mStateListeners.forEach {
            it.onWindowOpen()
        }
    }

    override fun onMinimize() {
        mStateListeners.forEach {
            it.onMinimize()
        }
    }

    override fun onMapChange(bitmap: Bitmap) {
        mStateListeners.forEach {
            it.onMapChange(bitmap)
        }
    }

    override fun onWindowTouchDown() {
        mStateListeners.forEach {
            it.onWindowTouchDown()
        }
    }

    /**
     * Not forwarded: the dragged highlight position is turned into a new slide content offset.
     */
    override fun onPositionChange(percentOffsetX: Float, percentOffsetY: Float) {
        NLog.d(TAG, "onPositionChange: $percentOffsetX, $percentOffsetY")
        val slide = mMXBoard.slidesManager.getSlide()
        // 根据高亮框位置计算白板内容偏移
        val slideBitmapInfo = mLastSlideBitmapInfo
        val contentOffset = ContentOffset()
        // Example: content scale 1, offsetX 100, board width 1920, info scale 0.5 and percent 0.1
        // give 1*(100 - 3840*0.1) = -284.
        contentOffset.x =
            slide.getParentContentScale() * (slideBitmapInfo.offsetX - (mMXBoard.config.pictureConfig.width / slideBitmapInfo.scale) * percentOffsetX)
        contentOffset.y =
            slide.getParentContentScale() * (slideBitmapInfo.offsetY - (mMXBoard.config.pictureConfig.height / slideBitmapInfo.scale) * percentOffsetY)

        NLog.d(
            TAG,
            "onPositionChange: contentOffset $contentOffset .. slideBitmapInfo:$slideBitmapInfo"
        )

        mMXBoard.slidesManager.setSlideContentOffset(contentOffset = contentOffset)

        // 清除渲染层并重绘内容视图
        mMXBoard.boardView.renderView?.clear()
        (mMXBoard.boardView.contentView as? ViewGroup)?.invalidate()
    }

    override fun onStartChange() {
        NLog.d(TAG, "onStartChange")
        val curSelectedState = mMXBoard.stateHolder.curSelectedState
        // Only the select state is told about the drag, as a transform with factor 1f; other
        // states get nothing.
        if (curSelectedState == mMXBoard.stateHolder.selectState) {
            mMXBoard.stateHolder.selectState.onTransformStart(1f)
        }
    }

    override fun onEndChange() {
        NLog.d(TAG, "onEndChange")
        val curSelectedState = mMXBoard.stateHolder.curSelectedState
        if (curSelectedState == mMXBoard.stateHolder.selectState) {
            mMXBoard.stateHolder.selectState.onTransformEnd(1f)
        }
    }

    private fun getSlideBitmapInfo(slide: Slide): SlideBitmapInfo {
        var offsetX = 0f
        var offsetY = 0f
        val contentRect = RectF()
        // Starts from an empty RectF, so the first element sets the bounds; with no elements the
        // width stays 0 and the division below yields infinity, which the cap turns into 1.
        for (element in slide.elements) {
            contentRect.union(element.getScreenBounds())
        }
        // Scale that fits the content into the slide, capped at 1, e.g. 3840x1080 content on a
        // 1920x1080 slide gives min(0.5, 1) = 0.5.
        var scale = kotlin.math.min(slide.width / contentRect.width(), slide.height / contentRect.height())
        scale = if (scale > 1) 1f else scale

        // Content past the left edge shifts right by that amount (left -300 gives 300); content
        // overflowing the right edge by more than 20 gives -left (left 100, right 2100 on width
        // 1920 gives -100); smaller overflows leave 0.
        if (contentRect.left < 0) {
            offsetX = abs(contentRect.left)
        } else if (contentRect.right - slide.width > MAX_BOUNDS_OFFSET) {
            offsetX = -contentRect.left
        }

        if (contentRect.top < 0) {
            offsetY = abs(contentRect.top)
        } else if (contentRect.bottom - slide.height > MAX_BOUNDS_OFFSET) {
            offsetY = -contentRect.top
        }
        NLog.d(TAG, "getSlideBitmapInfo offsetX: $offsetX, offsetY: $offsetY")
        return SlideBitmapInfo(scale, contentRect.width(), contentRect.height(), offsetX, offsetY)
    }

    /**
     * 缩略图对应白板区域的信息
     */
    data class SlideBitmapInfo(
        /**
         * 缩略图缩放比例
         */
        var scale: Float = 1f,

        /**
         * 缩略图对应白板区域的宽度
         */
        var width: Float = 0f,

        /**
         * 缩略图对应白板区域的高度
         */
        var height: Float = 0f,

        /**
         * 距离白板左侧的偏移值
         */
        var offsetX: Float = 0f,

        /**
         * 距离白板顶部的偏移值
         */
        var offsetY: Float = 0f
    ) {
        override fun toString(): String {
            return "SlideBitmapInfo: {scale = $scale, width = $width, height = $height, offsetX = $offsetX, offsetY = $offsetY}"
        }
    }


    /**
     * Starting to write cancels a queued refresh; the next content change schedules a new one.
     */
    override fun onStartWrite() {
        NLog.d(TAG, "onStartWrite removeMessages")
        mHandler.removeMessages(REFRESH_BITMAP)
    }

    /**
     * The other write callbacks have no effect on the map.
     */
    override fun onContinuePointerWrite(inkId: String, point: MXPoint) {}

    override fun abortWrite() {}

    override fun onEndWrite() {}
}
