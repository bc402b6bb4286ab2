/*
 * Runs handwriting recognition on a copy of the given ink elements, passing it through an ordered
 * set of predictors on one background thread and reporting through a PredictTaskListener. The two
 * enable flags add or remove the shape and text predictors, always keeping shape ahead of text.
 * Turning text on snapshots each slide's background extension by slide id and switches every slide
 * to the NarrowLine texture. Turning it off puts the saved texture back, but only on slides whose
 * colour and image still match the snapshot and whose texture is still NarrowLine. The manager
 * registers itself with the board lifecycle, and onDestroy closes the worker and empties the
 * predictor set.
 */
package com.evrebex.synevel.business.recognition

import com.evrebex.alphae.GraphClassifier
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.lifecycle.LifecycleListener
import com.evrebex.synevel.business.recognition.predictor.IPredictor
import com.evrebex.synevel.business.recognition.predictor.ShapePredictor
import com.evrebex.synevel.business.recognition.predictor.TextPredictor
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.extension.SlideExtension
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class RecognitionManager(
    private val mMXBoard: MXBoard
) : LifecycleListener {
    companion object {
        private const val TAG = "RecognitionManager"
    }

    /**
     * Insertion order is the order predict tries predictors, and the first non-null result wins.
     */
    private val mPredictors = LinkedHashSet<IPredictor>()

    var enableShape = false
        set(value) {
            // Text is removed and re-added so that shape comes first: with only text enabled the
            // set is {text}, and enabling shape turns it into {shape, text}.
            if (value) {
                mPredictors.remove(mTextPredictor)
                mPredictors.add(mShapePredictor)
                if (enableText) {
                    mPredictors.add(mTextPredictor)
                }
            } else {
                mPredictors.remove(mShapePredictor)
            }
            field = value
        }

    var enableText = false
        set(value) {
            if (value) {
                mPredictors.add(mTextPredictor)
                saveAndUpdateSlideBg()
            } else {
                // The restore runs while the snapshot taken at enable time is still in
                // mIdExtensionMap.
                restoreSlideBg()
                mPredictors.remove(mTextPredictor)
            }
            field = value
        }

    /**
     * Maps a slide id to a clone of its extension, taken when text was enabled and emptied after
     * restoring.
     */
    private val mIdExtensionMap = hashMapOf<String, SlideExtension>()

    /**
     * Created on first use without locking.
     */
    private val mShapePredictor by lazy(mode = LazyThreadSafetyMode.NONE) {
        ShapePredictor(GraphClassifier.getInstance(mMXBoard.context))
    }
    private val mTextPredictor by lazy(mode = LazyThreadSafetyMode.NONE) {
        TextPredictor()
    }

    /**
     * All prediction runs share this one worker thread.
     */
    private val mExecutorDispatcher by lazy(mode = LazyThreadSafetyMode.NONE) {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    init {
        mMXBoard.lifecycle.addListener(this)
    }

    /**
     * True while at least one predictor is in the set.
     */
    val enable: Boolean
        get() = mPredictors.size > 0

    fun predict(inkElements: ArrayList<InkElement<*>>, mTaskListener: PredictTaskListener) {
        // These are shallow copies, so adding inks or toggling predictors later does not change
        // the run already submitted.
        val inks = inkElements.clone() as ArrayList<InkElement<*>>
        val predictors = ArrayList(mPredictors)
        // Each call makes a new scope that is not tied to the lifecycle, so the listener is called
        // on the worker thread.
        CoroutineScope(mExecutorDispatcher).launch {
            mTaskListener.onStartPredictShape()
            NLog.d(TAG, "startPredictShape mPredictors.size: ${predictors.size}")
            // With both predictors on, text runs only when shape returns null.
            for (predictor in predictors) {
                val view = predictor.predict(mMXBoard.context, inks)
                NLog.d(TAG, "${predictor.javaClass.simpleName} predict result: $view")
                if (view != null) {
                    mTaskListener.onPredictElement(view)
                    return@launch
                }
            }
            NLog.d(TAG, "predictNone")
            // Also reached when no predictor is enabled.
            mTaskListener.onPredictNone()
        }
    }

    override fun onReady() {

    }

    /**
     * After this the set is empty and enable reads false, while the enableShape and enableText
     * fields keep their last values.
     */
    override fun onDestroy() {
        mExecutorDispatcher.close()
        mPredictors.clear()
    }

    private fun saveAndUpdateSlideBg() {
        mIdExtensionMap.clear()
        mMXBoard.slidesManager.getSlides().forEachIndexed { index, slide ->
            if (null == slide.slideExtension.colorBackground) {
                slide.slideExtension.colorBackground = mMXBoard.slidesManager.defaultColorBg
            }
            // The clone is taken before the texture change, so it keeps the texture the slide had
            // before NarrowLine.
            mIdExtensionMap[slide.id] = mMXBoard.slidesManager.getSlideExtensionByClone(index)
            mMXBoard.slidesManager.updateTextureBackground(TextureType.NarrowLine, index)
        }
    }

    private fun restoreSlideBg() {
        mMXBoard.slidesManager.getSlides().forEachIndexed { index, slide ->
            var isNeedRestore = true
            val savedExtension = mIdExtensionMap[slide.id]
            if (savedExtension != null) {
                val nowSlideExtension = mMXBoard.slidesManager.getSlide(index).slideExtension
                val sameTextureType = nowSlideExtension.textureType == savedExtension.textureType
                var sameColor =
                    (null == savedExtension.colorBackground) == (null == nowSlideExtension.colorBackground)
                if (nowSlideExtension.colorBackground is ColorBrush && savedExtension.colorBackground is ColorBrush) {
                    sameColor =
                        (nowSlideExtension.colorBackground as ColorBrush).color == (savedExtension.colorBackground as ColorBrush).color
                }
                var sameImage =
                    (null == savedExtension.imageBackground) == (null == nowSlideExtension.imageBackground)
                if (savedExtension.imageBackground is ImageBrush && nowSlideExtension.imageBackground is ImageBrush) {
                    sameImage =
                        (savedExtension.imageBackground as ImageBrush).source.id == (nowSlideExtension.imageBackground as ImageBrush).source.id
                }
                NLog.d(
                    TAG,
                    "index:${index}, sameColor: ${sameColor}, sameImage: $sameImage, sameTextureType: $sameTextureType (now:${nowSlideExtension.textureType})"
                )
                // Restoring needs the same colour and image, a texture that differs from the saved
                // one, and a texture that is still NarrowLine. For example, saved Square with
                // NarrowLine now and nothing else changed restores Square, but a new image leaves
                // the slide as it is.
                if (!(sameColor && sameImage && !sameTextureType &&
                            nowSlideExtension.textureType == TextureType.NarrowLine)
                ) {
                    isNeedRestore = false
                }
                if (isNeedRestore) {
                    val oldTextureType = savedExtension.textureType
                    if (oldTextureType != null) {
                        mMXBoard.slidesManager.updateTextureBackground(oldTextureType, index)
                        if (sameImage) {
                            // A Custom texture also needs the saved ImageBrush applied again.
                            if (oldTextureType == TextureType.Custom) {
                                mMXBoard.slidesManager.updateBackground(
                                    savedExtension.imageBackground as ImageBrush, index
                                )
                            }
                        }
                    }
                }
            }
            // Slides with no snapshot, such as those added while text was on, get the Square
            // texture.
            if (mIdExtensionMap[slide.id] == null) {
                mMXBoard.slidesManager.updateTextureBackground(TextureType.Square, index)
            }
        }
        mIdExtensionMap.clear()
    }
}
