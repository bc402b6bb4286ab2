/*
 * Builds and drives an on-screen crop overlay for a picture element. It inflates a layout once
 * into a parent, lays a touch area and a CropCanvasView over the picture's bounds, and keeps four
 * corner handle views and a button bar following the crop region. Touches on the edge view go to
 * the canvas view, which reports back through the OnBorderChangeListener callbacks; these move the
 * handles and the button bar and, when a gesture ends, tell the registered listeners whether the
 * region was moved or scaled. tryAddView must run before show, onClick or any touch handling,
 * because those use the lateinit views it assigns.
 */
package com.evrebex.synevel.display.selectbox.crop

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.utils.ViewUtil
import com.syviza.commons.util.UIUtils

class CropBorderLayout(private val context: Context) : View.OnClickListener, View.OnTouchListener, CropCanvasView.OnBorderChangeListener {

    private var mCropBorderLayout: View? = null
    private var mCropButtonLayout: View? = null
    /**
     * Touch margin in pixels, converted from 5dp, which the touch view adds on every side of the
     * picture so edges can be grabbed slightly outside it.
     */
    private val mEdgeOffset = UIUtils.dpToPx(context, DEFAULT_TOUCH_EDGE_OFFSET)
    private lateinit var mLeftTopView: ImageView
    private lateinit var mLeftBottomView: ImageView
    private lateinit var mRightTopView: ImageView
    private lateinit var mRightBottomView: ImageView
    private lateinit var mEdgeTouchView: View
    private lateinit var mCropCanvasView: CropCanvasView
    /**
     * Position of the canvas view's origin after its matrix is applied, refreshed on every show by
     * initTransformLocation.
     */
    private var mCropStartX = 0f
    private var mCropStartY = 0f
    var buttonBackgroundDrawable: Drawable? = null
    @DrawableRes
    var okDrawableRes = 0
    @DrawableRes
    var cancelDrawableRes = 0
    @ColorRes
    var lineColorRes = 0
    @DrawableRes
    var scaleDrawableRes = 0
    var onCropListener: OnCropListener? = null

    /**
     * Listeners are called in the order they were added, and a listener added twice is called
     * twice.
     */
    private val onCropListeners = mutableListOf<OnCropListener>()

    /**
     * Both buttons hide the overlay before notifying. OK passes the canvas view's
     * getBoundsInCropRegion result, and cancel passes true to mark a button press.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCropOk -> {
                hide()
                onCropListeners.forEach { it.onCropOk(mCropCanvasView.getBoundsInCropRegion()) }
            }
            R.id.btnCropCancel -> {
                hide()
                onCropListeners.forEach { it.onCropCancel(true) }
            }
        }
    }


    /**
     * 开始变化时的裁剪区域
     */
    private var startCropBounds = RectF()

    /**
     * Always returns true so the edge view consumes the whole gesture; otherwise the MOVE and UP
     * events after DOWN would not reach it.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        onTouchEventByCropView(v, event)
        return true
    }

    private fun onTouchEventByCropView(v: View, event: MotionEvent) {
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> mCropCanvasView.onActionDown(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Gives interception back to the parent once the gesture ends, so scrolling
                // containers receive gestures again.
                v.parent.requestDisallowInterceptTouchEvent(false)
                mCropCanvasView.onActionUp()
            }

            MotionEvent.ACTION_MOVE -> {
                mCropCanvasView.onActionMove(event.x, event.y)
                // Asks the parent not to intercept during a drag, so a scrolling container cannot
                // take over the crop gesture.
                v.parent.requestDisallowInterceptTouchEvent(true)
            }

            else -> {}
        }
    }

    /**
     * The button bar stays hidden while the border changes, and the starting bounds are kept for
     * the move-or-scale check in onEndChange.
     */
    override fun onStartChange(points: FloatArray, bounds: RectF) {
        mCropButtonLayout?.visibility = View.GONE
        startCropBounds = bounds
    }

    override fun onContinueChange(points: FloatArray, bounds: RectF) {
        translatePointView(points)
        tryPostTranslateCropLayout(bounds)
    }

    /**
     * An unchanged size counts as a move and a changed size as a scale. For example, 100x50
     * shifted to a new place calls onCropMove, while 100x50 becoming 120x50 calls onCropScale.
     */
    override fun onEndChange(points: FloatArray, bounds: RectF) {
        tryPostTranslateCropLayout(bounds)
        mCropButtonLayout?.visibility = View.VISIBLE
        if (startCropBounds.width() == bounds.width() && startCropBounds.height() == bounds.height()) {
            onCropListeners.forEach { it.onCropMove() }
        } else {
            onCropListeners.forEach { it.onCropScale() }
        }
    }

    fun addOnCropListener(listener: OnCropListener) {
        onCropListeners.add(listener)
    }

    fun removeOnCropListener(listener: OnCropListener) {
        onCropListeners.remove(listener)
    }

    /**
     * Only the first call inflates and attaches the layout, and later calls do nothing even with
     * another parent, so the styling properties must be set before the first call.
     */
    fun tryAddView(parent: ViewGroup) {
        if (mCropBorderLayout == null) {
            mCropBorderLayout = LayoutInflater.from(context).inflate(R.layout.layout_select_box_crop_picture, parent, false)
            if (buttonBackgroundDrawable != null) {
                val ltCropButton = mCropBorderLayout?.findViewById<LinearLayout>(R.id.ltCropButton)
                ltCropButton?.background = buttonBackgroundDrawable
            }
            if (lineColorRes != 0) {
                mCropBorderLayout?.findViewById<CropCanvasView>(R.id.tvCropCanvas)?.setLineColor(lineColorRes)
            }
            if (okDrawableRes != 0) {
                mCropBorderLayout?.findViewById<TextView>(R.id.btnCropOk)?.setCompoundDrawablesWithIntrinsicBounds(0, okDrawableRes, 0, 0)
            }
            if (cancelDrawableRes != 0) {
                mCropBorderLayout?.findViewById<TextView>(R.id.btnCropCancel)?.setCompoundDrawablesWithIntrinsicBounds(0, cancelDrawableRes, 0, 0)
            }
            parent.addView(mCropBorderLayout)
            (mCropBorderLayout?.findViewById(R.id.btnCropOk) as TextView?)?.setOnClickListener(this)
            (mCropBorderLayout?.findViewById(R.id.btnCropCancel) as TextView?)?.setOnClickListener(this)
            // These casts throw if an id is missing from the layout, rather than leaving a
            // lateinit view unassigned.
            mLeftTopView = mCropBorderLayout?.findViewById(R.id.ivLeftTop) as ImageView
            mLeftBottomView = mCropBorderLayout?.findViewById(R.id.ivLeftBottom) as ImageView
            mRightTopView = mCropBorderLayout?.findViewById(R.id.ivRightTop) as ImageView
            mRightBottomView = mCropBorderLayout?.findViewById(R.id.ivRightBottom) as ImageView
            if (scaleDrawableRes != 0) {
                mLeftTopView.setBackgroundResource(scaleDrawableRes)
                mLeftBottomView.setBackgroundResource(scaleDrawableRes)
                mRightTopView.setBackgroundResource(scaleDrawableRes)
                mRightBottomView.setBackgroundResource(scaleDrawableRes)
            }
            mEdgeTouchView = mCropBorderLayout?.findViewById(R.id.tvEdgeTouch) as View
            mEdgeTouchView.setOnTouchListener(this)
            mCropCanvasView = mCropBorderLayout?.findViewById(R.id.tvCropCanvas) as CropCanvasView
            mCropCanvasView.onBorderChangeListener = this
            mCropButtonLayout = mCropBorderLayout?.findViewById(R.id.ltCropButton) as LinearLayout?
        }
    }

    /**
     * The offsets give the crop's top-left corner relative to the picture. For example, picture
     * left 100 and crop left 130 give offsetX 30. The canvas view must be laid out before its
     * matrix is read and before the handles and buttons are positioned from its points.
     */
    fun show(rotation: Float, pictureElement: PictureElement, cropBounds: RectF, originalBounds: RectF) {
        val offsetX = cropBounds.left - originalBounds.left
        val offsetY = cropBounds.top - originalBounds.top
        layoutTouchView(offsetX, offsetY, rotation, originalBounds)
        layoutCanvasView(offsetX, offsetY, rotation, cropBounds, originalBounds, pictureElement)
        initTransformLocation()
        tryPostTranslatePointView(mCropCanvasView.getCropPoints())
        tryPostTranslateCropLayout(mCropCanvasView.getBoundsInScreen())
        mCropBorderLayout?.visibility = View.VISIBLE
    }

    fun hide() {
        mCropBorderLayout?.visibility = View.GONE
    }

    /**
     * True only while the overlay is shown, and false before tryAddView has run.
     */
    fun isInCopyState(): Boolean {
        return mCropBorderLayout?.visibility == View.VISIBLE
    }

    private fun layoutCanvasView(offsetX: Float, offsetY: Float, rotation: Float, cropBounds: RectF, originalBounds: RectF, pictureElement: PictureElement) {
        mCropCanvasView.init(cropBounds, originalBounds)
        mCropCanvasView.layout(offsetX, offsetY, rotation, originalBounds, pictureElement)
    }

    /**
     * 让触摸边框的几何图形位置与图片相同
     *
     * @param rotation 旋转的角度
     */
    private fun layoutTouchView(offsetX: Float, offsetY: Float, rotation: Float, originalBounds: RectF) {
        // Enlarges the picture bounds by mEdgeOffset on each side. For example, a 200x100 picture
        // at (50,40) with a 5px offset gives a view at (45,35) sized 210x110, with width and
        // height cut to whole pixels first.
        ViewUtil.relayout(mEdgeTouchView,
                originalBounds.left - mEdgeOffset,
                originalBounds.top - mEdgeOffset,
                originalBounds.width().toInt() + mEdgeOffset * 2,
                originalBounds.height().toInt() + mEdgeOffset * 2)
        // The pivot is the crop's top-left corner, shifted by mEdgeOffset because the enlarged
        // view starts that far up and to the left of the picture.
        mEdgeTouchView.pivotX = offsetX + mEdgeOffset
        mEdgeTouchView.pivotY = offsetY + mEdgeOffset
        mEdgeTouchView.rotation = rotation
    }

    private fun initTransformLocation() {
        val src = floatArrayOf(0f, 0f)
        val dst = FloatArray(2)
        // Maps the point (0,0) through the canvas view's matrix to get where its origin lands
        // after the transform.
        mCropCanvasView.matrix.mapPoints(dst, src)
        mCropStartX = dst[0]
        mCropStartY = dst[1]
    }

    private fun tryPostTranslatePointView(points: FloatArray) {
        // A width of 0 means the handle has not been measured yet, so positioning waits for a
        // post, when the half-size centering can use real dimensions.
        if (mLeftTopView.width == 0) {
            mLeftTopView.post { translatePointView(points) }
        } else {
            translatePointView(points)
        }
    }

    /**
     * Expects four x,y pairs in the order left-top, left-bottom, right-top, right-bottom, and
     * ignores arrays of any other size. Each handle is shifted by half its size so it sits centred
     * on its point. For example, a 40x40 handle at point (100,200) is placed at (80,180), and
     * integer division turns a width of 41 into 20.
     */
    private fun translatePointView(points: FloatArray) {
        if (points.size != 8) {
            return
        }

        val itemWidth = mLeftTopView.width / 2

        val itemHeight = mLeftTopView.height / 2

        ViewUtil.translate(mLeftTopView, points[0] - itemWidth, points[1] - itemHeight)
        ViewUtil.translate(mLeftBottomView, points[2] - itemWidth, points[3] - itemHeight)
        ViewUtil.translate(mRightTopView, points[4] - itemWidth, points[5] - itemHeight)
        ViewUtil.translate(mRightBottomView, points[6] - itemWidth, points[7] - itemHeight)


    }

    private fun tryPostTranslateCropLayout(bounds: RectF) {
        // Does nothing before tryAddView has created the button bar.
        val cropButtonLayout = mCropButtonLayout ?: return
        if (cropButtonLayout.width == 0) {
            cropButtonLayout.post { translateCropLayout(bounds) }
        } else {
            translateCropLayout(bounds)
        }
    }

    private fun translateCropLayout(bounds: RectF) {
        // Centres the bar under the bounds and places it 5.33dp below them. For example, bounds
        // left 100 and width 300 with a bar 200 wide give x = 150.
        val x = bounds.left + (bounds.width() - mCropButtonLayout!!.width) / 2.0f
        val y = bounds.top + bounds.height() + ViewUtil.dpToPx(context, DEFAULT_BUTTON_TOP_PADDING)
        ViewUtil.translate(mCropButtonLayout!!, x, y)
    }

    /**
     * Notified through addOnCropListener registrations. onCropMove and onCropScale fire at the end
     * of each border change, and onCropOk receives the final crop bounds.
     */
    interface OnCropListener {
        fun onCropOk(bounds: RectF)
        fun onCropCancel(isButtonClick: Boolean)
        fun onCropMove()
        fun onCropScale()
    }

    companion object {
        /**
         * Both values are in dp and are converted to pixels where they are used.
         */
        private const val DEFAULT_TOUCH_EDGE_OFFSET = 5f
        private const val DEFAULT_BUTTON_TOP_PADDING = 5.33f
    }
}
