/*
 * Turns an image file into a picture element on the board: the board's image manager loads the
 * file, then on success a PictureElement is sized and positioned, added to the slides and recorded
 * for undo, and may be animated in from a start point before success is reported. init must run
 * first, since it sets the lateinit board and registers this object for roam transforms and
 * content changes; destroy removes both registrations. Elements without an explicit point are
 * placed by a shared ElementDisplayLocation, which roam starts and some slide changes reset, clear
 * or adjust.
 */
package com.evrebex.synevel.business.picture

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.roam.OnRoamListener
import com.evrebex.synevel.business.slide.ElementDisplayLocation
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.business.undoredo.AddElementAction
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.utils.TransformUtil

class PictureElementGenerator: OnRoamListener, ContentChangedManager.OnContentChangedListener {

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mMXBoard: MXBoard

    /**
     * Created on first use, which must come after init has set the board; the NONE mode skips
     * synchronization, so access is expected from one thread.
     */
    private val mDisplayLocation by lazy(LazyThreadSafetyMode.NONE) { ElementDisplayLocation(mMXBoard) }

    override fun onTransformStart(ratio: Float) {
        mDisplayLocation.reset()
    }

    override fun onTransforming(ratio: Float) {
    }

    override fun onTransformEnd(ratio: Float) {
    }

    override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
        // Change types are plain ints: 2 passes the removed slide index to the placement helper, 4
        // clears it and 7 resets it; every other type is ignored.
        when (type) {
            2 -> {
                mDisplayLocation.notifyDataChangeByRemoveSlide(index)
            }
            4 -> {
                mDisplayLocation.clear()
            }
            7 -> {
                mDisplayLocation.reset()
            }
            else -> {
            }
        }
    }

    /**
     * Registrations made here are the ones destroy removes.
     */
    fun init(mxBoard: MXBoard) {
        mMXBoard = mxBoard
        mMXBoard.stateHolder.roamState.roamResizeTransformer.addRoamListener(this)
        mMXBoard.contentChangedManager.registerListener(this)
    }

    fun destroy() {
        mMXBoard.stateHolder.roamState.roamResizeTransformer.removeRoamListener(this)
        mMXBoard.contentChangedManager.unRegisterListener(this)
    }

    /**
     * Float.MIN_VALUE is the smallest positive float and marks an unset coordinate here. The end
     * point is where the element is centered, and the start point is used only for the fly-in
     * animation. A zero displayWidth or displayHeight means the size is computed from the image.
     */
    fun addPictureElement(
        context: Context,
        filePath:String,
        onTaskListener: OnTaskListener<AddPictureElementRB>?,
        startX: Float = Float.MIN_VALUE,
        startY: Float = Float.MIN_VALUE,
        endX: Float = Float.MIN_VALUE,
        endY: Float = Float.MIN_VALUE,
        displayWidth: Float = 0F,
        displayHeight: Float = 0F,
        isDrawWhiteBackground: Boolean = false
    ) {
        // Adapts the ImageOptions result into the caller's AddPictureElementRB callback; cancel,
        // failure and progress pass straight through, and a null caller listener is allowed in
        // every branch.
        val fileToPictureTask = object : OnTaskListener<ImageOptions> {
            override fun onCancel() {
                onTaskListener?.onCancel()
            }

            override fun onFailure() {
                onTaskListener?.onFailure()
            }

            override fun onProgress(progress: Int, total: Int) {
                onTaskListener?.onProgress(progress, total)
            }

            override fun onSuccess(result: ImageOptions) {
                val pictureElement = PictureElement(context)
                pictureElement.isDrawWhiteBackground = isDrawWhiteBackground
                // endX and endY serve as the center point; when they are unset, the placement
                // helper picks the position.
                initPictureElement(result, endX, endY, displayWidth, displayHeight, pictureElement)
                mMXBoard.slidesManager.addElement(pictureElement)
                // The undo action is recorded after the element is added and holds that same
                // element in a one-item list.
                mMXBoard.undoRedoManager.addActionToUndos(AddElementAction(mutableListOf(pictureElement)))

                val addPictureElementRB = AddPictureElementRB(pictureElement)

                // The animation runs only when all four coordinates were given; otherwise success
                // is reported immediately.
                if (startX != Float.MIN_VALUE && startY != Float.MIN_VALUE && endX != Float.MIN_VALUE && endY != Float.MIN_VALUE) {
                    val animationSet = getAnimationSet(startX, startY, endX, endY)
                    animationSet.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            // The element is hidden while the animation plays and shown again at
                            // its end, just before success is reported, so with an animation the
                            // caller hears of success only after the 300 ms fly-in.
                            pictureElement.visibility = View.INVISIBLE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            pictureElement.visibility = View.VISIBLE
                            onTaskListener?.onSuccess(addPictureElementRB)
                        }
                    })
                    pictureElement.startAnimation(animationSet)
                } else {
                    onTaskListener?.onSuccess(addPictureElementRB)
                }
            }
        }

        // The element is built only in fileToPictureTask's onSuccess, once the image manager
        // reports the loaded image's options.
        mMXBoard.imageManager.loadImage(
            filePath,
            false,
            onTaskListener = fileToPictureTask
        )
    }

    /**
     * Overload without a start point: x and y become the end point, so no animation runs and the
     * white background stays off.
     */
    fun addPictureElement(
        context: Context,
        filePath:String,
        onTaskListener: OnTaskListener<AddPictureElementRB>?,
        x: Float = Float.MIN_VALUE,
        y: Float = Float.MIN_VALUE,
        displayWidth: Float = 0F,
        displayHeight: Float = 0F,

    ) {
        addPictureElement(context, filePath, onTaskListener, endX = x, endY = y, displayWidth = displayWidth, displayHeight = displayHeight)
    }

    internal fun initPictureElement(
        options: ImageOptions,
        x: Float,
        y: Float,
        displayWidth: Float,
        displayHeight: Float,
        pictureElement: PictureElement ) {
        pictureElement.outWidth = options.width
        pictureElement.outHeight = options.height

        // 如果输入了图片自定义的宽高，则直接使用自定义的宽高
        val width: Float
        val height: Float
        // An image with no positive width or height gets a 0x0 display size.
        if(pictureElement.outWidth > 0 && pictureElement.outHeight > 0) {
            // Both custom sizes must be nonzero; if only one is given, both are ignored and the
            // size is computed.
            if (displayWidth != 0f && displayHeight != 0f) {
                width = displayWidth
                height = displayHeight
            } else {
                val pictureConfig = mMXBoard.config.pictureConfig
                // Compares areas rather than sides, so a long thin image under the area limit
                // keeps its full size even if one side exceeds its maximum.
                val isOutOfRange = options.width * options.height > pictureConfig.displayMaxWidth * pictureConfig.displayMaxHeight
                if (isOutOfRange) {
                    var loadScale: Float
                    // Example with max 1920x1080 and a 4000x3000 image: area 12,000,000 exceeds
                    // 2,073,600, and since width is larger, scale = 1920/4000 = 0.48, giving
                    // 1920x1440; that area, 2,764,800, still exceeds the limit, so scale becomes
                    // 1080/3000 = 0.36, giving 1440x1080.
                    if (options.width > options.height) {
                        // 根据最大宽度比例进行缩小
                        loadScale = pictureConfig.displayMaxWidth / options.width.toFloat()
                        // The first scale fits the longer side; if the scaled area is still too
                        // large, the other side's ratio replaces it.
                        if (options.width * loadScale * options.height * loadScale > pictureConfig.displayMaxWidth * pictureConfig.displayMaxHeight) {
                            // 根据最大高度比例进行缩小
                            loadScale = pictureConfig.displayMaxHeight / options.height.toFloat()
                        }
                    } else {
                        // 根据最大高度比例进行缩小
                        loadScale = pictureConfig.displayMaxHeight / options.height.toFloat()
                        if (options.width * loadScale * options.height * loadScale > pictureConfig.displayMaxWidth * pictureConfig.displayMaxHeight) {
                            // 根据最大宽度比例进行缩小
                            loadScale = pictureConfig.displayMaxWidth / options.width.toFloat()
                        }
                    }
                    width = options.width * loadScale
                    height = options.height * loadScale
                } else {
                    width = options.width.toFloat()
                    height = options.height.toFloat()
                }
            }
        } else {
            width = 0f
            height = 0f
        }

        pictureElement.sourceId = options.resourceId
        pictureElement.sourcePath = options.resourcePath
        pictureElement.displayRegion.left = 0f
        pictureElement.displayRegion.top = 0f
        // The display region covers the whole source image in its own pixels, independent of the
        // computed display size.
        pictureElement.displayRegion.right = pictureElement.outWidth.toFloat()
        pictureElement.displayRegion.bottom = pictureElement.outHeight.toFloat()

        val contentScale = mMXBoard.slidesManager.getSlideContentScale()
        val contentOffset = mMXBoard.slidesManager.getSlideContentOffsetByClone()

        // The display size is divided by the slide content scale and truncated by toInt, e.g. 1440
        // at scale 2.0 gives 720.
        pictureElement.realWidth = (width / contentScale).toInt()
        pictureElement.realHeight = (height / contentScale).toInt()
        val params = FrameLayout.LayoutParams(pictureElement.realWidth, pictureElement.realHeight)
        // With a point given, the element is centered on it: half the display size is subtracted
        // in screen units before conversion with the content scale and the cloned offset.
        if ((x != Float.MIN_VALUE && y != Float.MIN_VALUE)) {
            params.leftMargin = TransformUtil.screenToMhbCoordinate((x - width / 2), contentScale, contentOffset.x).toInt()
            params.topMargin = TransformUtil.screenToMhbCoordinate((y - height / 2), contentScale, contentOffset.y).toInt()
        } else {
            // Without a point, the placement helper chooses the margins from the element's scaled
            // size.
            val pointF = mDisplayLocation.getDisplayLocation(pictureElement.realWidth, pictureElement.realHeight)
            params.leftMargin = pointF.x.toInt()
            params.topMargin = pointF.y.toInt()
        }
        pictureElement.layoutParams = params
    }

    /**
     * Builds a 300 ms fade-in plus slide from the start point to the final spot. The translation
     * starts at start minus end and ends at 0, because view animations are relative to the
     * laid-out position; e.g. start (100,50) and end (400,300) begin offset by (-300,-250).
     * Passing true makes both animations share the set's interpolator.
     */
    internal fun getAnimationSet(startX: Float, startY: Float, endX: Float, endY: Float): AnimationSet {
        val animationSet = AnimationSet(true)
        val transX = startX - endX
        val transY = startY - endY
        val translateAnimation = TranslateAnimation(transX, 0f, transY, 0f)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        animationSet.duration = 300
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        return animationSet
    }
}
