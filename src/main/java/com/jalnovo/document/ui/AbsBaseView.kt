/*
 * Abstract base view for displaying a document, holding the state its subclasses share: the
 * content bean, the presenter, the size manager, the page-change listener and the scroll
 * listeners. While the view is being resized, it can replace normal child drawing with a snapshot.
 * startUpdateSize captures getCurrentBitmap(false), dispatchDraw then draws that bitmap stretched
 * to the current bounds, and notifyCancelDrawForeground recycles the bitmap and restores child
 * drawing. The resize calls run as start, then continue, end and exit, and each returns
 * mOpenSuccess so the caller knows whether the view takes part.
 */
package com.jalnovo.document.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.DocumentBean
import com.jalnovo.document.DocumentContract
import com.jalnovo.document.R
import com.jalnovo.document.listener.OnPageChangeListener
import com.jalnovo.document.listener.OnViewScrollListener
import com.jalnovo.document.ui.base.SizeManager
import com.jalnovo.document.widget.RoundRectLayout

/**
 * 基础View 所有View的基类
 *
 */
public abstract class AbsBaseView : RoundRectLayout, DocumentContract.View {

    companion object {

        private const val TAG: String = "AbsBaseView"
    }

    /**
     * The lazy fields are created on first access without synchronization, so they are meant to be
     * used from one thread only.
     */
    protected val mContentBean: DocumentBean by lazy(LazyThreadSafetyMode.NONE) {
        DocumentBean()
    }
    protected var mOpenSuccess: Boolean = false
    protected var mEnterTransform: Boolean = false
    protected var mOpenFullScreen: Boolean = false
    protected var mEnableDrawForeground: Boolean = false

    protected var mOnPageChangeListener: OnPageChangeListener? = null
    protected val mScrollListeners: ArrayList<OnViewScrollListener> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList()
    }

    /**
     * Reading this before start() has run throws UninitializedPropertyAccessException, and
     * mSizeManager below has the same rule until createSizeManager() runs.
     */
    protected lateinit var mDocumentPresenter: DocumentContract.Presenter
    protected lateinit var mSizeManager: SizeManager

    /**
     * These hold the last size accepted by continueUpdateSize. startUpdateSize resets them to 0 so
     * that the first non-zero size always counts as a change.
     */
    protected var mLastUpdateWidth: Int = 0
    protected var mLastUpdateHeight: Int = 0
    private var mForegroundBitmap: Bitmap? = null
    private var mIsDrawForeground: Boolean = false
    private val mSrcRect: Rect by lazy(LazyThreadSafetyMode.NONE) {
        Rect()
    }
    private val mDstRect: Rect by lazy(LazyThreadSafetyMode.NONE) {
        Rect()
    }

    public constructor(context: Context) : super(context) {
        setBackgroundResource(R.color.document_content_bg)
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundResource(R.color.document_content_bg)
    }

    public constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundResource(R.color.document_content_bg)
    }

    /**
     *
     * draw childView
     *
     * @param canvas Canvas
     */
    override fun dispatchDraw(canvas: Canvas) {
        NLog.d(TAG, "dispatchDraw mEnableDrawForeground: ${mEnableDrawForeground},mIsDrawForeground: ${mIsDrawForeground}")
        // Drawing the snapshot needs all three conditions. While they hold, the early return skips
        // drawing the children completely.
        if (mEnableDrawForeground && mIsDrawForeground && mForegroundBitmap != null) {
            // The whole snapshot is stretched into the current bounds. For example, a 1080x1920
            // capture drawn into a 540x960 view comes out at half scale.
            mDstRect.set(0, 0, width, height)
            canvas.drawBitmap(mForegroundBitmap!!, mSrcRect, mDstRect, null)
            return
        }

        super.dispatchDraw(canvas)
    }

    /**
     *
     * initialize the View for ready to display
     *
     * @param presenter DocumentContract.Presenter
     */
    override fun start(presenter: DocumentContract.Presenter) {
        mDocumentPresenter = presenter
    }

    override fun asView(): AbsBaseView = this

    override fun close() {
        // Only the scroll listeners are dropped here, while the page-change listener stays set.
        mScrollListeners.clear()
    }

    override fun setOnPageChangedListener(listener: OnPageChangeListener) {
        this.mOnPageChangeListener = listener
    }

    override fun addOnScrollListener(listener: OnViewScrollListener) {
        this.mScrollListeners.add(listener)
    }

    override fun removeOnScrollListener(listener: OnViewScrollListener) {
        this.mScrollListeners.remove(listener)
    }

    override fun openFullScreen() {
        mOpenFullScreen = true
    }

    override fun getContentBean(): DocumentBean {
        return mContentBean
    }

    override fun getBounds(): RectF {
        // getLocationOnScreen writes the top-left corner into the array. With location (0, 200)
        // and a 1080x1500 view, the result is RectF(0, 200, 1080, 1700).
        val location: IntArray = IntArray(2)
        getLocationOnScreen(location)

        val x: Float = location[0].toFloat()
        val y: Float = location[1].toFloat()

        return RectF(x, y, x + width, y + height)
    }

    override fun startUpdateSize(): Boolean {
        NLog.d(TAG, "startUpdateSize")
        mEnterTransform = true

        if (mOpenSuccess && mEnableDrawForeground) {
            mLastUpdateWidth = 0
            mLastUpdateHeight = 0
            mIsDrawForeground = true
            mForegroundBitmap = getCurrentBitmap(false)
            // The source rect covers the entire captured bitmap, which lets dispatchDraw scale it
            // as one image.
            mSrcRect.set(0, 0, mForegroundBitmap!!.width, mForegroundBitmap!!.height)
        }

        return mOpenSuccess
    }

    override fun continueUpdateSize(width: Int, height: Int): Boolean {
        NLog.d(TAG, "continueUpdateSize width: $width, height: $height")

        // Calling again with the same size returns false. When the view is not open or foreground
        // drawing is off, the size is never recorded, so any size other than 0x0 returns
        // mOpenSuccess on every call.
        if (mLastUpdateWidth != width || mLastUpdateHeight != height) {
            if (mOpenSuccess && mEnableDrawForeground) {
                mLastUpdateWidth = width
                mLastUpdateHeight = height
            }
            return mOpenSuccess
        }
        return false
    }

    override fun endUpdateSize(): Boolean {
        NLog.d(TAG, "endUpdateSize")

        return mOpenSuccess
    }

    override fun exitUpdateSize(): Boolean {
        NLog.d(TAG, "exitUpdateSize")
        // This clears only the transform flag, and the snapshot stays in place until
        // notifyCancelDrawForeground runs.
        mEnterTransform = false
        return mOpenSuccess
    }

    protected fun createSizeManager(width: Int, height: Int) {
        NLog.d(TAG, "createSize width: $width, height: $height")
        mSizeManager = SizeManager(context, width, height)
    }

    /** 通知关闭前景图 */
    protected fun notifyCancelDrawForeground() {
        NLog.d(TAG, "notifyNotDrawForeground")

        if (mEnableDrawForeground) {
            mIsDrawForeground = false
            // The bitmap is recycled and the reference cleared together, so dispatchDraw's null
            // check stops it from drawing a recycled bitmap. postInvalidate can be called from any
            // thread.
            mForegroundBitmap?.recycle()
            mForegroundBitmap = null
            postInvalidate()
        }
    }

    /**
     * set view of size
     *
     * @param width Int
     * @param height Int
     */
    protected fun layout(width: Int, height: Int) {
        // When no layout params exist yet, new FrameLayout params are created. Otherwise the
        // existing params are changed in place.
        if (null == layoutParams) {
            layoutParams = FrameLayout.LayoutParams(width, height)
        } else {
            layoutParams.width = width
            layoutParams.height = height
        }
    }
}
