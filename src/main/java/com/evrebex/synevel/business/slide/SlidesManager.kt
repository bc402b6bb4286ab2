/*
 * Keeps the ordered list of slides for a board, tracks which one is current, and mirrors that
 * slide into the board's content view and background. Changes to slides, elements, masks, offsets,
 * scale and backgrounds go through here and are reported to the content-changed manager with a
 * slide index and a source value; slide add, remove and switch can be vetoed by the filter.
 * Showing a slide goes through refreshSlideView, which clears the view, applies the slide's
 * background, and only in that background's success callback re-adds elements and masks. It also
 * renders slides to bitmaps, fitting all elements by scale and offset, and caches
 * texture-plus-color backgrounds as PNG files.
 */
package com.evrebex.synevel.business.slide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import com.evrebex.dss.imageloader.ImageLoader
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.lifecycle.LifecycleListener
import com.evrebex.synevel.business.picture.FileToPictureTask
import com.evrebex.synevel.business.picture.ImageOptions
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.business.picture.getBitmap
import com.evrebex.synevel.business.utils.BitmapUtils
import com.evrebex.synevel.business.utils.checkRunOnUIThread
import com.evrebex.synevel.business.write.gesture.IGestureAction
import com.evrebex.synevel.business.write.gesture.ShapeGestureAction
import com.evrebex.synevel.business.write.gesture.TableGestureAction
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.TextureBgDrawableFactory
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.InkContainer
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.ink.gesture.IInkWriteGesture
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.element.shape.RectangleShapeElement
import com.evrebex.synevel.display.element.shape.ShapeElement
import com.evrebex.synevel.display.element.shape.SquareShapeElement
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.element.text.TextElement
import com.evrebex.synevel.display.extension.ContentOffset
import com.evrebex.synevel.display.extension.SlideExtension
import com.evrebex.synevel.display.extension.TextureType
import com.evrebex.synevel.display.mask.MaskView
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Brush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri
import com.syviza.commons.util.FileUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.Triple
import kotlin.math.abs
import kotlin.math.min

/**
 * 幻灯片页数上限。
 */
const val MAX_SLIDE_INDEX = 20

/**
 * Registers itself with the board lifecycle on construction, so onReady later resets every slide
 * to the configured slide size.
 */
class SlidesManager(
    internal val context: Context,
    internal val mxBoard: MXBoard
) : LifecycleListener {

    companion object {

        /**
         * 元素范围超出页面右侧或底部超过该值(px)时，绘制内容时才进行偏移
         */
        private const val MAX_BOUNDS_OFFSET = 20f

        private const val TAG = "SlidesManager"
    }

    /**
     * Optional veto hook consulted only by addEmptySlide, addSlide, removeSlide and switchSlide. A
     * true return cancels the operation and the method returns early.
     */
    var filter: SlideOperateFilter? = null

    /**
     * Slides in display order. getSlides hands out this list itself, while the ...ByClone methods
     * return clones.
     */
    private val mSlides = ArrayList<Slide>()

    /**
     * -1 means no slide is shown. It is moved by switchSlide and removeSlide, and reset to -1 by
     * removeAllSlide and setSlides. currentSlide() indexes the list with it directly, so calls
     * that rely on it throw while it is -1.
     */
    var currentIndex = -1
        private set

    //当前页面的默认纹理背景
    var defaultTextureBg: TextureType = mxBoard.config.backgroundConfig.defaultTextureType

    /**
     * Internal so the callback and listener classes in this package can send change notifications
     * themselves.
     */
    internal val contentChangedManager = mxBoard.contentChangedManager

    /**
     * Folder for cached backgrounds that combine a texture and a color. Files are named
     * "<texture>-<COLOR>.png", as built in updateSlideBackground and saveAllTextureColorBgToFile.
     */
    private val bgImageDir = "${context.filesDir.path}${File.separator}.MXBoard${File.separator}bgImage"

    //当前内容页面的默认色块背景
    var defaultColorBg: Brush = ColorBrush().apply {
        // The color comes from the background config at construction. When getSlideBg gives null,
        // this brush is used as the fallback for bitmap rendering.
        this.color = mxBoard.config.backgroundConfig.defaultColor
    }

    init {
        mxBoard.lifecycle.addListener(this)
    }

    /**
     * 添加一个空的幻灯片，默认背景来自配置类[BackgroundConfig]
     *
     * @param colorBg 背景， 默认：[defaultColorBg]
     * @param textureBg 纹理背景，默认：[defaultTextureBg]
     * @param imageBackground 图片背景，默认：null
     * @param index 在指定放置新增的Slide，默认，放至最后
     * @param source 操作的来源，默认：1
     * @return 是否添加成功，有可能超出卡片最大限制或者被过滤
     */
    fun addEmptySlide(
        colorBg: Brush = defaultColorBg,
        textureBg: TextureType = defaultTextureBg,
        imageBackground: Brush? = null,
        index: Int = -1,
        source: Int = 1
    ): Boolean {
        NLog.d(TAG, "addEmptySlide")
        checkRunOnUIThread()
        // Refuses when the list already holds exactly maxSlideCount slides, for example 20 of 20,
        // and logs the limit.
        val maxCount = mxBoard.config.slideConfig.maxSlideCount
        if (mSlides.size == maxCount) {
            NLog.e(TAG, "addEmptySlide, 超过最大页面限制，最大限制：$maxCount")
            return false
        }
        // The filter gets the id of the slide that would come before the new one, as resolved by
        // getPreSlideId for the same index.
        if (filter?.filterAddSlide(getPreSlideId(index),source) == true) {
            NLog.d(TAG, "addEmptySlide, but filterAddSlide return true")
            return false
        }

        val newSlide = Slide(context)
        newSlide.width = mxBoard.config.slideConfig.width.toFloat()
        newSlide.height = mxBoard.config.slideConfig.height.toFloat()
        // With -1 the slide is appended and its real position is looked up, so the notification
        // carries an actual index. Any other index is inserted as given, and ArrayList.add throws
        // if it is outside 0..size.
        var tempIndex = index
        if (index == -1) {
            mSlides.add(newSlide)
            tempIndex = mSlides.indexOf(newSlide)
        } else {
            mSlides.add(index, newSlide)
        }

        // The backgrounds are only stored on the extension. Nothing is drawn until the slide is
        // shown through refreshSlideView.
        newSlide.slideExtension.colorBackground  = colorBg
        newSlide.slideExtension.textureType = textureBg
        newSlide.slideExtension.imageBackground = imageBackground

        // The very first slide is added without a notification. Notifications start once there are
        // at least two slides.
        if (mSlides.size > 1) {
            contentChangedManager.notifyContentChanged(1, source, tempIndex)
        }
        return true
    }

    /**
     * 添加一个Slide到页面
     * @param slide 要新增的Slide，其中的背景信息要从slide中读取
     * @param index 指定放置新增的Slide，默认，放至最后
     * @param source 操作的来源，默认：1
     */
    fun addSlide(
        slide: Slide, index: Int = -1, source: Int = 1
    ): Boolean {
        checkRunOnUIThread()
        if (mSlides.size == 20) {
            NLog.e(
                TAG, "addEmptySlide, 超过最大页面限制，最大限制：20"
            )
            return false
        }
        if (filter?.filterAddSlide(getPreSlideId(index),source) == true) {
            NLog.d(TAG, "addSlide, but filterAddSlide return true")
            return false
        }
        var tempIndex = index
        if (index == -1) {
            mSlides.add(slide)
            tempIndex = mSlides.indexOf(slide)
        } else {
            mSlides.add(index, slide)
        }

        // Only a size that is zero or negative is replaced by the configured slide size, so a
        // slide that carries its own size keeps it until onReady.
        if (slide.width <= 0f) {
            slide.width = mxBoard.config.slideConfig.width.toFloat()
        }

        if (slide.height <= 0f) {
            slide.height = mxBoard.config.slideConfig.height.toFloat()
        }

        if (mSlides.size > 0) {
            contentChangedManager.notifyContentChanged(1, source, tempIndex)
        }
        return true
    }

    /**
     * Gives the id of the slide that would sit before a new slide at index. For -1 (append) this
     * is the last slide. It is null for an empty list, for index 0, and for any index above size,
     * because index-1 is then out of range and is logged as such.
     */
    private fun getPreSlideId(index: Int): String? = if (mSlides.isNullOrEmpty()) {
        null
    } else if (index == -1) {
        mSlides.last().id
    } else if (checkIndexIfOverflow(index - 1)) {
        null
    } else {
        mSlides[index - 1].id ?: null
    }

    /**
     * 通过index添加一页空的幻灯片，可以通过[addEmptySlide]api具有更强的扩展性
     * @param index 在指定放置新增的Slide，默认，放至最后
     */
    fun addEmptySlideByIndex(index: Int,
                             source: Int = 1) {
        // Calls addEmptySlide with the default backgrounds and throws away its Boolean, so callers
        // cannot see a refusal by the cap or the filter.
        addEmptySlide(index = index, source = source)
    }


    /**
     * 删除指定页面，默认为删除最后一页。
     * 如果删除当前页，则需要切换到下一页。
     *
     * @param index 要删除的页面下标，默认为最后一页
     * @param source 操作的来源，默认：1
     *
     * @return 是否删除成功，index越界时为false
     */
    fun removeSlide(index:Int = mSlides.lastIndex, source:Int = 1):Boolean{
        checkRunOnUIThread()
        if(checkIndexIfOverflow(index)) return false
        if (filter?.filterRemoveSlide(mSlides[index].id,source) == true) {
            NLog.d(TAG, "removeSlide, but filterRemoveSlide return true")
            return false
        }
        // When the current slide is removed, the same position is kept so the next slide moves
        // into it; if it was the last slide, the one before it is used. Otherwise the current
        // index moves down by one only when an earlier slide is removed. Examples with 5 slides:
        // current 4, remove 4 gives 3; current 2, remove 0 gives 1; current 2, remove 3 keeps 2.
        var targetIndex = currentIndex
        val isNowSlide = (index == currentIndex)
        targetIndex = when(isNowSlide){
            true -> {
                if (index == getTotalSlideSize() - 1) index - 1 else index
            }
            false ->{
                if(index<targetIndex) targetIndex-1 else targetIndex
            }
        }
        // The list shrinks before currentIndex is updated and before refreshSlideView reads
        // mSlides[targetIndex], so the new index points into the shortened list.
        mSlides.removeAt(index)
        currentIndex = targetIndex
        NLog.i(TAG, "removeSlide: index:$index isNowSlide:$isNowSlide, targetIndex:$targetIndex")
        // Only removing the current slide redraws the view. Removing the only slide makes
        // targetIndex -1, so the view is left as it was.
        if (isNowSlide && targetIndex in 0 until getTotalSlideSize()) {
            refreshSlideView(targetIndex)
        }
        contentChangedManager.notifyContentChanged(2,source,index)
        return true
    }

    /**
     * 删除所有页面
     */
    fun removeAllSlide() {
        checkRunOnUIThread()
        // The view is cleared only if there were slides, but currentIndex goes back to -1 either
        // way. No change notification is sent.
        if (mSlides.size != 0) {
            mSlides.clear()
            mxBoard.boardView.renderView?.clear()
            mxBoard.boardView.contentView.removeAllElements()
            mxBoard.boardView.contentView.removeAllMask()
        }
        currentIndex = -1
    }


    /**
     * 切换到指定页
     * @param index 目标index，默认为最后一页
     * @param source 操作的来源，默认：1
     */
    public fun switchSlide(index: Int = mSlides.lastIndex,
         source: Int = 1) {
        // Returns without any change for a bad index (logged), a slide that is still loading, a
        // filter veto, or the index that is already current.
        if (checkIndexIfOverflow(index)) {
            return
        }

        NLog.i(TAG,"switchSlide, index = $index, currentIndex = $currentIndex, isLoaded = ${mSlides[index].isLoaded}")

        if (!mSlides[index].isLoaded) {
            NLog.e(TAG, "switchSlide : 该Slide还在加载中，index = $index ")
            return
        }
        if (filter?.filterSwitchSlide(mSlides[index].id,source) == true) {
            NLog.i(TAG, "switchSlide, but filterSwitchSlide return true")
            return
        }
        if (index != currentIndex) {
            // The outgoing slide is cached as a picture before currentIndex moves, because
            // tryCacheSlidePictureFile defaults to currentIndex.
            tryCacheSlidePictureFile()
            currentIndex = index
            NLog.i(TAG, "switchSlide, set currentIndex $index")
            refreshSlideView(index)
            contentChangedManager.notifyContentChanged(3,source,index)
        }
    }

    /**
     * 在Slide上添加一个元素。若为当前Slide，会将元素自动添加到画布上，并通知内容变化。
     *
     * @param element 待添加的元素。
     * @param source 引起这个修改操作来自哪里，默认为1。
     */

    fun <T : ElementView<*>> addElement(
        element: T, slide: Slide = currentSlide(), source: Int = 1
    ) {
        // The element is added to the slide model first. It is put on the view only when the
        // target slide has the current slide's id.
        checkRunOnUIThread()
        slide.addElement(element)
        NLog.d(TAG, "addElement, element.getBounds() = ${element.getBounds()}")
        val slideIndex = mSlides.indexOf(slide)
        // currentSlide() is read here too, so this throws while no slide is current, even when an
        // explicit slide is passed.
        if (slide.id == currentSlide().id) {
            mxBoard.boardView.contentView.addElement(element)
        }
        contentChangedManager.notifyContentChanged(
            9, source,slideIndex, element
        )
        resetNeedSaveFlag()
    }

    /**
     * 在Slide上的指定位置添加一个元素。若为当前Slide，会将元素自动添加到画布上，并通知内容变化。
     *
     * @param index 新增Element的index
     * @param element 待添加的元素。
     * @param source 引起这个修改操作来自哪里，默认为1。
     */
     fun <T : ElementView<*>> addElement(
        element: T,
        index:Int,
        slide: Slide = currentSlide(),
        source: Int = 1
    ) {
        checkRunOnUIThread()
        NLog.d(TAG, "addElement index = $index, element.getBounds() = ${element.getBounds()}")

        // The same position is used for the slide model and the view, so both orderings stay in
        // step only if they already matched.
        slide.addElement(element, index)
        val slideIndex = mSlides.indexOf(slide)
        if (slide.id == currentSlide().id) {
            mxBoard.boardView.contentView.addElement(element, index)
        }
        contentChangedManager.notifyContentChanged(
            9, source,slideIndex, element
        )
        resetNeedSaveFlag()
    }

    /**
     * 在Slide上添加多个元素。若为当前Slide，会将元素自动添加到画布上，并通知内容变化。
     *
     * @param elements 待添加的一些元素。
     * @param source 引起这个修改操作来自哪里，默认为1。
     */
    fun addElements(elements: Collection<ElementView<*>>, slide: Slide = currentSlide(),
                    source: Int = 1) {
        checkRunOnUIThread()
        slide.addElements(elements)
        NLog.d(TAG, "addElements, element.size = ${elements.size}")
        val slideIndex = mSlides.indexOf(slide)
        if (slide.id == currentSlide().id) {
            mxBoard.boardView.contentView.addElements(elements)
        }
        // The collection is spread into one notification, so listeners get every added element at
        // once.
        contentChangedManager.notifyContentChanged(
            9, source,slideIndex, *elements.toTypedArray()
        )
        resetNeedSaveFlag()
    }


    /**
     * 在Slide上移除一个元素。若为当前Slide，会将元素从画布上移除，并通知内容变化。
     *
     * @param element 待移除的元素。
     * @param source 引起这个修改操作来自哪里，默认为1。
     */
     fun <T : ElementView<*>> removeElement(
        element: T, slide: Slide = currentSlide(), source: Int = 1
    ) {
        checkRunOnUIThread()
        NLog.d(TAG, "removeElement, element.getBounds() = ${element.getBounds()}")
        // The view, the notification and the save flag are touched only if the slide actually held
        // the element. A miss is only logged.
        val result = slide.removeElement(element)
        if (result) {
            val slideIndex = mSlides.indexOf(slide)
            if (slide.id == currentSlide().id) {
                mxBoard.boardView.contentView.removeElement(element)
            }
            contentChangedManager.notifyContentChanged(
                10, source,slideIndex, element
            )
            resetNeedSaveFlag()
        } else {
            NLog.e("removeElement fail, element =  $element")
        }
    }

    /**
     * 通过元素ID移除元素
     * 在Slide上移除一个元素。若为当前Slide，会将元素从画布上移除，并通知内容变化。
     *
     * @param id 待移除的元素id。
     * @param source 引起这个修改操作来自哪里，默认为1。
     */
    fun removeElementById(
        id:String, slide: Slide = currentSlide(), source: Int = 1
    ) {
        checkRunOnUIThread()
        // An unknown id returns early after logging, so nothing is removed or notified.
        if (slide.getElementById(id) == null){
            NLog.e(TAG, "removeElementById currentSlide can not find element by id: $id")
            return
        }

        val element = slide.getElementById(id) as ElementView<*>
        NLog.d(TAG,"removeElementById id is $id element is $element")
        NLog.d(TAG, "removeElementById, element.getRectF() = ${element.getBounds()}")
        element.index
        val result = slide.removeElement(element)
        if (result) {
            val slideIndex = mSlides.indexOf(slide)
            if (slide.id == currentSlide().id) {
                mxBoard.boardView.contentView.removeElement(element)
            }
            contentChangedManager.notifyContentChanged(
                10, source,slideIndex, element
            )
            resetNeedSaveFlag()
        } else {
            NLog.e("removeElementById fail, element =  $element")
        }
    }

    /**
     * 向Slide添加一个画布遮罩，若为当前Slide则同时添加到画布中，并通知内容变化。
     * @param mask 不为空
     * @param index 新增Mask，默认会放到最后，其他情况可以指定index
     * @param source 引起这个修改操作来自哪里，默认为1。
     */
    fun addMask(
        mask: MaskView,
        slide: Slide = currentSlide(),
        index:Int = -1,
        source: Int = 1
    ) {
        // Unlike addElement, the view gets the mask before the slide does. The index applies only
        // to the view; the slide appends.
        if (slide.id == currentSlide().id) {
            mxBoard.boardView.contentView.addMask(mask,index)
        }
        NLog.d(TAG, "addMask $mask")
        slide.addMask(mask)
        contentChangedManager.notifyContentChanged(
            12, source,mSlides.indexOf(slide)
        )
    }

    /**
     * Compares owners by equality, so a null owner returns the masks that have no owner. The
     * result is a new list.
     */
    fun getMasksByOwner(owner:String?,slide: Slide = currentSlide()):List<MaskView>{
        val  masks = ArrayList<MaskView>()
        slide.masks.forEach {
            if (it.owner == owner){
                masks.add(it)
            }
        }
        return masks
    }

    /**
     * 移除一个画布遮罩
     * @param source 引起这个修改操作来自哪里，默认为1。
     */
    fun removeMask(
        mask: MaskView,
        slide: Slide = currentSlide(),
        source: Int = 1
    ) {
        checkRunOnUIThread()
        if (slide.id == currentSlide().id) {
            mxBoard.boardView.contentView.removeMask(mask)
        }
        // onDismiss runs before the mask is taken out of the slide, whether or not that slide is
        // on screen.
        mask.onDismiss()
        slide.removeMask(mask)
        contentChangedManager.notifyContentChanged(
            13, source,mSlides.indexOf(slide)
        )
    }

    /**
     * 变换Mask的位置/图形
     * @param mask 待变换的Mask
     * @param matrix 待变成的矩阵
     */
    fun transformMask(mask: MaskView, matrix: Matrix,
                      source: Int = 1) {
        // The mask is transformed in place, and the notification carries currentIndex.
        mask.transform(matrix)
        contentChangedManager.notifyContentChanged(14,
            source,currentIndex)
    }

    /**
     * 移除画布中的Mask以及所有Slide中的Mask，并通知内容变化。
     * @param source 引起这个修改操作来自哪里，默认为1。
     */
    fun removeAllMask(source: Int = 1) {
        checkRunOnUIThread()
        mxBoard.boardView.contentView.removeAllMask()

        // One notification is sent for the current index. After that, every mask in every slide is
        // dismissed and removed.
        contentChangedManager.notifyContentChanged(13,
            source,currentIndex)

        mSlides.forEach {
            it.masks.forEach { mask ->  mask.onDismiss()}
            it.removeAllMask()
        }
    }

    /**
     * 清空当前Slide的数据，如果带有锁定的对象，则不会清空。不传参数默认为不删除锁定的元素
     * @param clearLock 是否清空被锁定住的元素，默认为false
     * @param source 引起这个修改操作来自哪里，默认为1。
     */
    fun clearCurrentSlide(clearLock:Boolean = false, source: Int = 1) {
        checkRunOnUIThread()
        NLog.d(TAG, "clearCurrentSlide $clearLock")
        // If there are locked elements and clearLock is false, only the unlocked elements are
        // removed, one at a time, so locked ones stay on the slide and the view. Otherwise the
        // slide, render view, masks and edit text are all wiped.
        if (!clearLock && hasLockElement()) {
            val removeElements = ArrayList<ElementView<*>>()
            // filter builds a separate list, so removing elements from the slide inside forEach
            // does not disturb the iteration.
            currentSlide().elements.filter { !it.isLock }.forEach { elementView ->
                if (currentSlide().removeElement(elementView)) {
                    mxBoard.boardView.contentView.removeElement(elementView)
                } else {
                    NLog.e("removeElement fail, element =  $elementView")
                }
                removeElements.add(elementView)
                resetNeedSaveFlag()
            }
            contentChangedManager.notifyContentChanged(
                10,source,currentIndex,
                *removeElements.toTypedArray()
            )
        } else {
            // The old elements are copied before clear(), so listeners still receive what was
            // removed.
            val oldItems = ArrayList<ElementView<*>>()
            oldItems.addAll(currentSlide().elements)
            currentSlide().clear()
            mxBoard.boardView.renderView?.clear()
            mxBoard.boardView.contentView.removeAllElements()
            mxBoard.boardView.contentView.removeAllMask()
            mxBoard.boardView.editTextView?.setText(null)
            // An already empty slide sends no notification and is not marked for saving.
            if (oldItems.isNotEmpty()) {
                contentChangedManager.notifyContentChanged(
                    7,source,currentIndex, *oldItems.toTypedArray()
                )
                resetNeedSaveFlag()
            }
        }
    }

    /**
     * Returns true as soon as any element on the slide is locked.
     */
    private fun hasLockElement(slide: Slide = currentSlide()): Boolean {
        for (element in slide.elements) {
            if (element.isLock) {
                return true
            }
        }
        return false
    }

    /**
     * 清空所有的Slide页的内容
     * @param source 引起这个修改操作来自哪里，默认为1。
     */
    fun clear(source: Int = 1) {
        // Empties every slide and marks each one for saving, but keeps the slides and
        // currentIndex. The single notification uses index -1.
        checkRunOnUIThread()
        NLog.d(TAG, "clear")
        val size = mSlides.size
        if (size > 0) {
            for (i in 0 until size) {
                mSlides[i].clear()
                resetNeedSaveFlag(i)
            }
        }
        mxBoard.boardView.renderView?.clear()
        mxBoard.boardView.contentView.removeAllElements()
        mxBoard.boardView.contentView.removeAllMask()
        contentChangedManager.notifyContentChanged(7,source,-1)
    }

    fun getSlideId(index: Int): String? {
        checkRunOnUIThread()
        return if (checkIndexIfOverflow(index)) {
            null
        } else {
            mSlides[index].id
        }
    }

    /**
     * 通过Slide的ID获取Index
     */
    fun getIndexOfBySlideId(slideId: String): Int {
        checkRunOnUIThread()
        var index = -1
        // Scans the whole list without stopping, so with duplicate ids the last match wins.
        // Returns -1 when nothing matches.
        for (i in 0..mSlides.size - 1) {
            if (mSlides[i].id == slideId) {
                index = i
            }
        }
        return index
    }

    fun setNeedSaveMHB(index: Int, isNeedSaveMHB: Boolean) {
        checkRunOnUIThread()
        // An out-of-range index is logged and ignored.
        if (!checkIndexIfOverflow(index)) {
            mSlides[index].isNeedSaveMHBPair.value = isNeedSaveMHB
        }
    }

    /**
     * 通过Slide的ID尝试设置是否需要保存MHB
     */
    fun tryToSetNeedSaveMHB(id: String, key: String, isNeedSaveMHB: Boolean) {
        checkRunOnUIThread()
        // Does nothing for an unknown id. Whether the flag changes for the given key is decided by
        // tryToSetValue.
        getSlideById(id)?.isNeedSaveMHBPair?.tryToSetValue(key, isNeedSaveMHB)
    }

    @NonNull
    fun getSlideContentOffsetByClone(index: Int = currentIndex): ContentOffset {
        // A bad index is logged here, and then the list access below throws
        // IndexOutOfBoundsException.
        checkIndexIfOverflow(index)
        return mSlides[index].slideExtension.contentOffset.clone()
    }

    /**
     * 通知选中元素的变换
     */
    fun selectTransform(vararg elements: ElementView<*>,
                        source: Int = 1) {
        // Only sends a notification; the elements are not changed here.
        contentChangedManager.notifyContentChanged(11,
            source,currentIndex,*elements)
    }

    /**
     * 设置Slide的内容偏移
     */
    fun setSlideContentOffset(index: Int = currentIndex,
                              @NonNull contentOffset: ContentOffset,
                              source: Int = 1) {
        // The range check comes before the UI-thread check, so a bad index throws on any thread.
        if (index < 0 || index > mSlides.size - 1) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${mSlides.size};")
        }
        checkRunOnUIThread()
        mSlides[index].slideExtension.contentOffset = contentOffset
        // The stored slide and the content view's slide get the same ContentOffset instance.
        mxBoard.boardView.contentView.slide.slideExtension.contentOffset  = contentOffset
        contentChangedManager.notifyContentChanged(6,
            source, index)
    }

    fun setSlideExtensioin(index: Int = currentIndex,
                           @NonNull slideExtension: SlideExtension,
                           source: Int = 1){
        if (index < 0 || index > mSlides.size - 1) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${mSlides.size};")
        }
        checkRunOnUIThread()
        // refreshSlideView also gives the content view's slide the stored extension, so after
        // either path both refer to one instance.
        mSlides[index].slideExtension = slideExtension
        mxBoard.boardView.contentView.slide.slideExtension  = slideExtension
        contentChangedManager.notifyContentChanged(6,
            source, index)
    }

    /**
     * 获取Slide的Content的缩放比
     */
    fun getSlideContentScale(index: Int = currentIndex): Float {
        if (index < 0 || index > mSlides.size - 1) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${mSlides.size};")
        }
        return mSlides[index].slideExtension.contentScale
    }

    /**
     * 设置Slide的Content的缩放比
     */
    fun setSlideContentScale(index: Int = currentIndex,
                             contentScale: Float, source: Int = 1) {
        if (index < 0 || index > mSlides.size - 1) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${mSlides.size};")
        }
        checkRunOnUIThread()
        mSlides[index].slideExtension.contentScale = contentScale
        mxBoard.boardView.contentView.slide.slideExtension.contentScale = contentScale
        contentChangedManager.notifyContentChanged(6,
            source, index)
    }

    @NonNull
    fun getSlideExtensionByClone(index: Int = currentIndex): SlideExtension {
        checkIndexIfOverflow(index)
        return mSlides[index].slideExtension.clone()
    }

    /**
     * 层级提前到最上层
     */
    fun bringChildToFront(@NonNull element: ElementView<*>) {
        // Moves the element in the view first, then in the slide from getSlide, which throws if no
        // slide is current.
        mxBoard.boardView.contentView.bringChildToFront(element)
        getSlide().bringChildToFront(element)
    }

    @NonNull
    fun getSlide(index: Int = currentIndex): Slide {
        // Throws for a bad index, instead of returning null like getSlideByClone and
        // getSlideByCopy.
        if (index < 0 || index > mSlides.size - 1) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${mSlides.size};")
        }
        checkRunOnUIThread()
        return mSlides[index]
    }

    /**
     * 通过Id获取Slide
     */
    fun getSlideById(id: String): Slide? {
        // Returns the first slide with a matching id, unlike getIndexOfBySlideId, which keeps the
        // last.
        for (slide in mSlides) {
            if (slide.id == id) {
                return slide
            }
        }
        return null
    }

    @Nullable
    fun getSlideByClone(
        index: Int
    ): Slide? {
        checkRunOnUIThread()
        return if (checkIndexIfOverflow(index)) {
            null
        } else mSlides[index].clone()
    }

    /**
     * 会做新增处理，请注意对象的生命周期
     */
    @Nullable
    fun getSlideByCopy(index: Int = currentIndex): Slide? {
        // Same as getSlideByClone, but it defaults to the current slide and skips the UI-thread
        // check. Each call makes a new clone.
        return if (checkIndexIfOverflow(index)) {
            null
        } else mSlides[index].clone()
    }

    @NonNull
    fun getSlidesByClone(): List<Slide> {
        checkRunOnUIThread()
        val copySlides = ArrayList<Slide>()
        for (slide in mSlides) {
            copySlides.add(slide.clone())
        }
        return copySlides
    }

    /**
     * 获取Slide的集合
     */
    @NonNull
    fun getSlides(): List<Slide> {
        checkRunOnUIThread()
        // Returns the backing list itself, typed as a read-only List, not a copy.
        return mSlides
    }

    /**
     * 设置Slides数据
     */
    fun setSlides(slides: List<Slide>) {
        checkRunOnUIThread()
        // Replaces the contents without showing a slide. currentIndex becomes -1, so a switchSlide
        // must come before any call that uses currentSlide().
        mSlides.clear()
        mSlides.addAll(slides)
        currentIndex = -1
        contentChangedManager.notifyContentChanged(
            4,1,0
        )
    }

    /**
     * 根据位置，查找当前Slide中在z轴上“最顶部”的Container
     * @param pointF 坐标
     * @param excludeEdge 是否排除边缘
     * @return z轴最高的Container，如果没有Container包含该位置则返回null
     */
    @Nullable
    fun getPointInContainer(pointF: PointF, excludeEdge: Boolean = false): IContainer? {
        if (!mxBoard.config.enableContainer) {
            NLog.i(TAG, "not support container")
            return null
        }
        var currentContainer = -1
        var container: IContainer? = null
        // Scans in list order and keeps the last element that contains the point, so later
        // elements count as higher on z. It reads mSlides[currentIndex] directly and throws when
        // no slide is current.
        for (i in 0 until mSlides[currentIndex].elements.size) {
            val curElement = mSlides[currentIndex].elements[i]
            if (curElement is IContainer && curElement.isContain(pointF, excludeEdge)) {
                if (i > currentContainer) {
                    currentContainer = i
                    container = curElement
                }
            }
        }
        return container
    }

    /**
     * 检查写入手势
     * @return true表示写入的手势消耗成功
     */
    public fun checkWriteGesture(path: Path, points: ArrayList<MXPoint>): Boolean {
        val elements = mSlides[currentIndex].elements
        // Walks from the top-most element down. The first IInkWriteGesture that reports a hit
        // decides the result, even if no action exists for its type.
        for (i in (elements.size - 1) downTo 0 step 1) {
            val curElement = elements[i]
            if (curElement is IInkWriteGesture) {
                val gestureOutputBean = curElement.isHitGesture(path, points)
                if (gestureOutputBean != null) {
                    // A table gets a table action, and only rectangle and square shapes get a
                    // shape action. Any other hit element returns false without checking the
                    // elements below it.
                    val composeCurGestureAction: IGestureAction? = if (curElement is TableElement) {
                        TableGestureAction(mxBoard)
                    } else if (curElement is ShapeElement<*>
                        && (curElement is RectangleShapeElement || curElement is SquareShapeElement)
                    ) {
                        ShapeGestureAction(mxBoard, curElement)
                    } else {
                        null
                    }
                    if (composeCurGestureAction != null) {
                        return composeCurGestureAction.action(gestureOutputBean)
                    }
                    return false
                }
            }
        }
        return false
    }

    fun checkWriteTextErase(points:List<MXPoint>):Triple<TextElement,Int,List<Int>>?{
        val elements = mSlides[currentIndex].elements
        // The top-most TextElement with a non-empty erase list wins. The triple holds that
        // element, its position in the slide's element list, and the list.
        for (i in (elements.size - 1) downTo 0 step 1) {
            val curElement = elements[i]
            if (curElement is TextElement){
                val arr = curElement.getEraseTextListByPoints(points)
                NLog.d(TAG,"checkWriteTextErase: list.isNullOrEmpty() = ${arr.isNullOrEmpty()}")
                if (!arr.isNullOrEmpty()){
                    return Triple(curElement,i,arr)
                }
            }
        }
        NLog.d(TAG,"checkWriteTextErase: no can erase text")
        return null
    }

    /**
     * 保存指定页面的Slide对象，paintInfo数据需要单独设置
     */
    fun updateSlide(index: Int, slide: Slide) {
        if (checkIndexIfOverflow(index)) {
            return
        }
        // The incoming slide replaces the stored one with both save flags cleared.
        slide.isNeedSaveMHBPair.value = false
        slide.isNeedSavePicturePair.value = false
        mSlides[index] = slide
            // First pass: maps every element id to its element. Each ink element with a container
            // id is bound to one InkContainer per id, created on first use.
            val elementMap = HashMap<String, ElementView<*>>()
            val inkContainerMap = HashMap<String, InkContainer>()
            for (elementView in slide.elements) {
                val id = elementView.id
                elementMap[id] = elementView
                if (elementView is InkElement) {
                    if (elementView.containerId.isNotEmpty()) {
                        val containerId = elementView.containerId
                        var inkContainer = inkContainerMap[containerId]
                        if (inkContainer == null) {
                            inkContainer = InkContainer(context, containerId)
                            inkContainerMap[containerId] = inkContainer
                        }
                        inkContainer.bind(-1f, -1f, arrayOf(elementView))
                    }
                }
            }
            // Second pass: each IContainer binds again to the elements whose ids it has selected.
            // Ids with no matching element are logged and skipped.
            for (element in mSlides[index].elements) {
                if (element is IContainer) {
                    val selectedElementsIds = element.selectedElementsID
                    if (selectedElementsIds != null && selectedElementsIds.isNotEmpty()) {
                        for (id in selectedElementsIds) {
                            val elementView = elementMap[id]
                            if (elementView == null) {
                                NLog.e(
                                    TAG,
                                    "restoreBinding, can not find element, id = $id"
                                )
                                continue
                            }
                            element.restoreBinding(elementView)
                        }
                    }
                }
            }
        // Only the current slide is redrawn. The notification and the picture caching happen for
        // any valid index.
        if (index == currentIndex) {
            refreshSlideView(index)
        }

        contentChangedManager.notifyContentChanged(
            5,1,index
        )

        tryCacheSlidePictureFile(index)
    }

    /**
     * 获取整个内容的页面数
     */
    fun getTotalSlideSize(): Int {
        return mSlides.size
    }

    fun getPictureElementCount() : Int{
        checkRunOnUIThread()
        var count = 0
        // Counts only the current slide, and throws when no slide is current.
        for (tempElement in mSlides[currentIndex].elements) {
            if (tempElement is PictureElement){
                ++count
            }
        }
        return count
    }


    fun getSlideBitmap(
        slide: Slide,
        inBitmap: Bitmap? = null,
        drawBackground: Boolean = true,
        drawGrayStyle: Boolean = false,
        sync: Boolean = true
    ): Bitmap {
        val bitmap: Bitmap
        // Reuses inBitmap when one is given; otherwise allocates a bitmap at the configured
        // picture size and config. Either way it is cleared to transparent before drawing.
        bitmap = if (inBitmap != null) inBitmap else {
            val pictureConfig = mxBoard.config.pictureConfig
            Bitmap.createBitmap(
                pictureConfig.width, pictureConfig.height, pictureConfig.config
            )
        }
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        drawSlideBitmapByCanvas(slide, canvas, drawBackground, drawGrayStyle, sync = sync)
        return bitmap
    }

    private fun getSlideBackgroundBitmap(
        slide: Slide
    ): Bitmap {
        NLog.d(TAG, "getSlideBackgroundBitmap: ${slide.textureBgDrawable}, textureType = ${slide.slideExtension.textureType?.name}")
        val pictureConfig = mxBoard.config.pictureConfig
        // Sized to the screen, not to the picture config; only the bitmap config comes from
        // pictureConfig.
        val bitmap = Bitmap.createBitmap(
            DisplayUtil.getScreenWidth(context), DisplayUtil.getScreenHeight(context),
            pictureConfig.config
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val bg: Brush = getSlideBg(slide) ?: defaultColorBg
        // 背景绘制完成后叠加纹理
        drawSlideBackground(bg, canvas, {
            slide.textureBgDrawable?.drawTexture(canvas)
        })
        return bitmap
    }


    /**
     * 在画布上绘制背景，支持色块背景和图片背景
     */
    fun drawSlideBackground(brush: Brush, canvas: Canvas,
                                    onSuccess: (() -> Unit)? = null,
                                    onFail: (() -> Unit)? = null,
                                    isFill: Boolean = true,
                                    width: Int = 0, height: Int = 0, sync:Boolean = false
    ) {
        // A color brush fills the whole canvas through Color.parseColor, which throws on a string
        // it cannot parse, then calls onSuccess at once. An image brush loads through getBitmap at
        // the configured background size. Any other brush type does nothing and calls neither
        // hook.
        if (brush is ColorBrush) {
            canvas.drawColor(Color.parseColor(brush.color))
            if (onSuccess != null) onSuccess()
        } else if (brush is ImageBrush) {
            val targetSize = FileToPictureTask.PictureSize(
                mxBoard.config.backgroundConfig.width.toFloat(),
                mxBoard.config.backgroundConfig.height.toFloat())
            brush.getBitmap(mxBoard, sync,
                { bitmap ->
                    if (bitmap != null) {
                        // 未指定宽高时使用画布的宽高
                        val targetWidth = if (width > 0) width else canvas.width
                        val targetHeight = if (height > 0) height else canvas.height
                        // Fill stretches the image into (0, 0, targetWidth, targetHeight). For
                        // example, width 0 on a 1920x1080 canvas gives a 1920-wide target. Without
                        // fill, the image is drawn at its own size from the origin.
                        if (isFill) {
                            canvas.drawBitmap(bitmap, null,
                                RectF(0f, 0f, targetWidth.toFloat(), targetHeight.toFloat()), null)
                        } else {
                            canvas.drawBitmap(bitmap, 0f, 0f, null)
                        }
                    }
                    // onSuccess runs even when the loaded bitmap is null, so callers then draw
                    // over an unpainted canvas.
                    if (onSuccess != null) onSuccess()
                },
                {
                    if (onFail != null) onFail()
                },targetSize)
        }
    }

    /**
     * @param slide slide
     * @param canvas canvas
     * @param contentOffset slide的内容偏移
     * @param contentScale slide的缩放值
     * @param drawGrayStyle 是否以灰色样式绘制元素
     */
    internal fun drawSlideContent(
        slide: Slide, canvas: Canvas, contentOffset: ContentOffset,
        contentScale: Float, drawGrayStyle: Boolean = false
    ) {
        NLog.d(TAG, "drawSlideContent ")
        // Offset and scale are applied without save/restore, so they stay on the canvas for any
        // later drawing. Each element is translated and rotated about its pivot inside its own
        // save/restore.
        canvas.translate(contentOffset.x, contentOffset.y)
        canvas.scale(contentScale, contentScale)
        for (element in slide.elements) {
            canvas.save()
            canvas.translate(element.x, element.y)
            canvas.rotate(element.rotation, element.pivotX, element.pivotY)
            if (drawGrayStyle) {
                element.drawGrayStyle(canvas)
            } else {
                element.draw(canvas)
            }
            canvas.restore()
        }
    }

    private fun computeDrawContentOffsetAndScaleAndUnionRectF(slide: Slide): Triple<ContentOffset, Float, RectF> {
        // 所有元素范围的并集
        val canvasRectF = RectF()
        for (element in slide.elements) {
            /**
             * 1、因为旋转后，元素的范围变大，需要取得element真实的范围
             * 2、screenBounds 是其真实的范围
             */
            canvasRectF.union(element.getScreenBounds())
        }
        // Example: slide 1920x1080 and union from x -100 to 2900 (3000 wide), y 0 to 1500. scaleX
        // is 0.64 and scaleY is 0.72, so the scale is 0.64. The scale is capped at 1 so content is
        // never enlarged.
        val contentScaleX = slide.width / canvasRectF.width()
        val contentScaleY = slide.height / canvasRectF.height()
        val minScale = min(contentScaleX, contentScaleY)

        //不要放大，只用缩小，用scaleX和scaleY的最小值，保持它们的长和宽都在slide内部
        val contentScale = if (minScale < 1f) minScale else 1f

        // 元素超出页面左侧时向右偏移，超出页面右侧较多时以元素左边界对齐
        val offsetX: Float
        // Overflow past the left edge shifts right by that amount. Otherwise, a right overflow of
        // more than MAX_BOUNDS_OFFSET shifts left so the union's left edge lands at 0. Within 20px
        // no shift is made. offsetY below follows the same rule.
        if (canvasRectF.left < 0f) {
            offsetX = abs(canvasRectF.left)
        } else if (canvasRectF.right - slide.width > MAX_BOUNDS_OFFSET) {
            offsetX = -canvasRectF.left
        } else {
            offsetX = 0f
        }

        val offsetY: Float
        if (canvasRectF.top < 0f) {
            offsetY = abs(canvasRectF.top)
        } else if (canvasRectF.bottom - slide.height > MAX_BOUNDS_OFFSET) {
            offsetY = -canvasRectF.top
        } else {
            offsetY = 0f
        }

        val contentOffset = ContentOffset()
        // The offsets are multiplied by the scale because drawSlideContent translates before it
        // scales: a point p lands at offset + scale*p. In the example, 100 * 0.64 = 64 puts x -100
        // at 0.
        contentOffset.x = offsetX * contentScale
        contentOffset.y = offsetY * contentScale
        // The third value is the slide rectangle passed through screenToCanvasCoordinatesMapRect
        // with the same offset and scale.
        val slideRectF = RectF(0f, 0f, slide.width, slide.height)
        TransformUtil.screenToCanvasCoordinatesMapRect(
            slideRectF, contentOffset, contentScale
        )
        return Triple(contentOffset, contentScale, slideRectF)
    }


    /**
     * 绘制 Slide 中所有元素
     *
     * @param slide              空间Slide对象
     * @param canvas             用来绘制Slide的画布
     */
    fun drawSlideBitmapByCanvas(
        slide: Slide, canvas: Canvas,
        drawBackground: Boolean = true, drawGrayStyle: Boolean = false,
        bgWidth: Int = 0, bgHeight: Int = 0, sync:Boolean = false
    ) {
        // Offset and scale are computed once, before any background loading, so the success
        // callback draws with them.
        val  contentOffsetAndScaleAndUnionRect = computeDrawContentOffsetAndScaleAndUnionRectF(slide)
        NLog.d(TAG, "drawSlideBitmapByCanvas: drawGrayStyle = $drawGrayStyle")

        // Gray style paints white and ignores drawBackground. Otherwise the content goes over the
        // slide background (defaultColorBg if it has none), or over nothing.
        if (drawGrayStyle) {
            canvas.drawColor(Color.WHITE)
            drawSlideContent(slide, canvas,
                contentOffsetAndScaleAndUnionRect.first,
                contentOffsetAndScaleAndUnionRect.second,drawGrayStyle)
        } else if (drawBackground) {
            val bg: Brush = getSlideBg(slide) ?: defaultColorBg
            // Elements are drawn only from the success callback, so a failed image load leaves the
            // canvas without elements.
            drawSlideBackground(
                bg, canvas,
                {
                    drawSlideContent(slide, canvas,
                        contentOffsetAndScaleAndUnionRect.first,
                        contentOffsetAndScaleAndUnionRect.second,drawGrayStyle)
                },
                width = bgWidth, height = bgHeight, sync = sync)
        } else {
            drawSlideContent(slide, canvas,
                contentOffsetAndScaleAndUnionRect.first,
                contentOffsetAndScaleAndUnionRect.second,drawGrayStyle)
        }
    }

    /**
     * 设置当前内容 Slide 的背景。
     *
     * @param background 背景资源，可以是颜色或图片。
     * @param index slide的Index
     */
    fun setBackground(background: Brush, index: Int = currentIndex): Boolean {
        checkRunOnUIThread()
        if (checkIndexIfOverflow(index)) {
            return false
        }
        // Passes sync true and then marks the slide for saving. It returns true once the index is
        // valid, whatever the load outcome, and sends no notification itself.
        setContentViewBackground(background, index,true)
        resetNeedSaveFlag(index)
        return true
    }

    fun setTextureBackground(textureType: TextureType, index: Int = currentIndex) {
        NLog.d(TAG, "updateTextureBackground: ${textureType.name}")
        // There is no index check here, so a bad index throws.
        val slide = mSlides[index]
        // The factory result is nullable and is stored as it is. A null drawable makes
        // updateSlideBackground use None in the file name.
        val textureBgDrawable =
            TextureBgDrawableFactory.createTextureDrawable(context, slide, textureType)
        mSlides[index].textureBgDrawable = textureBgDrawable
        mSlides[index].slideExtension.textureType  = textureType
        if (currentIndex == index) {
            mxBoard.boardView.textureBackgroundDrawable = textureBgDrawable
            val boardView = mxBoard.boardView
            if (boardView is View) {
                (boardView as View).postInvalidate()
            }
        }

        // For any texture except Custom, the stored color is applied again through setBackground,
        // which also rebuilds the cached combined background PNG. Custom leaves the image
        // background alone.
        if (textureType != TextureType.Custom){
            val bgColorBrush = mSlides[index].slideExtension.colorBackground
            if (bgColorBrush != null) {
                setBackground(bgColorBrush, index)
            }
        }
    }

    /**
     * 更新指定index的Slide背景，并通知背景变化
     */
    fun updateBackground(background: Brush, index: Int = currentIndex): Boolean {
        // Notifies before applying, so listeners are told even when the index is invalid and false
        // is returned.
        contentChangedManager.notifyContentChanged(8,
            1,index)
        return setBackground(background, index)
    }

    /**
     * 指定当前Slide，通过Path设置背景图,如果index越界，返回失败
     * @param imagePath 图片路径
     * @param onSuccess
     * @param onFail
     * @param index
     */
    fun updateBackgroundByPath(imagePath:String,
                               onSuccess: () -> Unit, onFail: () -> Unit, index: Int = currentIndex) {
        checkRunOnUIThread()
        if (checkIndexIfOverflow(index)) {
            onFail()
            return
        }
        // The listener turns the loaded resource id into an ImageBrush and applies it through
        // updateBackground. An empty id, a failure or a cancel all call onFail.
        mxBoard.imageManager.loadImage(
            imagePath, false,false,
            object : OnTaskListener<ImageOptions> {
                override fun onSuccess(result: ImageOptions) {
                    val resourceId = result.resourceId
                    if (resourceId.isNullOrEmpty()) {
                        onFail()
                    } else {
                        val imageBrush = ImageBrush()
                        imageBrush.source = MXUri(resourceId)
                        if (updateBackground(imageBrush, index)) onSuccess() else onFail()
                    }
                }

                override fun onProgress(progress: Int, total: Int) {}

                override fun onFailure() = onFail()

                override fun onCancel() = onFail()
            },null
        )
    }

    fun removeBackgroundBitmapFromCache(index: Int = currentIndex){
        checkRunOnUIThread()
        if (checkIndexIfOverflow(index)) {
            return
        }
        val background = mSlides[index].background
        if (background is ImageBrush) {
            if (background.source.id.isNotEmpty()){
                ImageLoader.getInstance().getFromCache(background.source.id)
            }
        }
    }


    fun updateBackgroundByColor(@ColorRes color:Int, index: Int = currentIndex){
        checkRunOnUIThread()
        if (checkIndexIfOverflow(index)) {
            return
        }
        val background = ColorBrush().apply {
            // Formats the resolved ARGB int as #AARRGGBB with eight uppercase hex digits. The
            // 0xFFFFFFFF mask keeps a negative int from sign-extending: opaque red, -65536,
            // becomes #FFFF0000.
            this.color = String.format("#%08X", ContextCompat.getColor(context,color).toLong() and 0xFFFFFFFFL)
        }
        // Uses the default sync false, then notifies and marks the slide for saving.
        setContentViewBackground(background, index)
        contentChangedManager.notifyContentChanged(8,
            1,index)
        resetNeedSaveFlag(index)
    }

    public fun updateBackgroundByColor(color: String, index: Int = currentIndex) {
        checkRunOnUIThread()
        if (checkIndexIfOverflow(index)) {
            return
        }
        val background = ColorBrush().apply {
            // The string is stored as given and later passed to Color.parseColor, so it must be in
            // a format that parseColor accepts.
            this.color = color
        }
        setContentViewBackground(background, index)
        contentChangedManager.notifyContentChanged(8,
            1,index)
        resetNeedSaveFlag(index)
    }

    fun updateTextureBackground(textureType: TextureType, index: Int = currentIndex) {
        // Notifies first, then applies. Every caller, including refreshSlideView and the bitmap
        // callback, therefore sends a background-change notification as well.
        contentChangedManager.notifyContentChanged(
            8,
            1,
            index
        )
        setTextureBackground(textureType, index)
    }

    private fun updateSlideBackground(index: Int) {
        // Skipped for Custom. For other textures, the texture-plus-color pair becomes a cached
        // PNG, which is stored as the slide's ImageBrush background.
        val textureType = mSlides[index].slideExtension.textureType
        if (textureType == TextureType.Custom) return
        val colorBg = when (val colorBackground = mSlides[index].slideExtension.colorBackground) {
            is ColorBrush -> {
                // The color is uppercased so that one color always maps to one file name, matching
                // saveAllTextureColorBgToFile. Brushes that are not ColorBrush use the literal
                // text null.
                colorBackground.color.uppercase(Locale.ENGLISH)
            }
            else -> "null"
        }
        // A slide with no texture drawable is named None, whatever its stored texture type is.
        val textureTypeName = when(mSlides[index].textureBgDrawable){
            null-> TextureType.None.name
            else->  mSlides[index].slideExtension.textureType?.name
        }

        // Example: texture None with color #ff112233 gives None-#FF112233.png inside bgImageDir.
        val bgPath = "$bgImageDir${File.separator}$textureTypeName-$colorBg.png"

        val file = File(bgPath)
        val id: String?
        if (file.exists()) {
            id = ResourceManager.createResourceId(bgPath)
        } else {
            val slide = mSlides[index]
            val bgBitmap = getSlideBackgroundBitmap(slide)
            saveTextureColorBgToFile(bgBitmap,textureTypeName,colorBg)
            id = ResourceManager.createResourceId(bgPath)
        }
        NLog.d(TAG, "updateSlideBackground: ${file.exists()}, id = $id，bgPath = $bgPath ")
        // If no id comes back, the slide keeps its previous background.
        if (id != null) {
            val imageBrush = ImageBrush()
            imageBrush.source = MXUri(id)
            mSlides[index].background = imageBrush
        }
    }

    private fun saveTextureColorBgToFile(bgBitmap: Bitmap, textureTypeName:String?, colorBg: String){
        // Writes to a -temp.png path first, then renames it to the final name that
        // updateSlideBackground checks with exists().
        val bgTempPath = "$bgImageDir${File.separator}$textureTypeName-$colorBg-temp.png"
        BitmapUtils.saveImageFile(bgBitmap, Bitmap.CompressFormat.PNG, bgTempPath)
        val bgPath = "$bgImageDir${File.separator}$textureTypeName-$colorBg.png"
        FileUtils.rename(bgTempPath,bgPath)
    }

    fun saveAllTextureColorBgToFile(context: Context,
                                    colorArray: Array<String>,
                                    textureTypeArray:Array<TextureType>,
                                    width:Int,
                                    height:Int){
        // Runs on a new thread and reuses one ARGB_4444 bitmap and canvas. Each missing
        // color-and-texture file is cleared, filled with the color, overlaid with the texture from
        // a new Slide, and saved. Existing files are skipped.
        Thread {
            NLog.d(TAG, "saveAllTextureColorBgToFile: start")
            val start = System.currentTimeMillis()
            // createBitmap throws IllegalArgumentException unless width and height are both
            // positive.
            val bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(bgBitmap)
            for (colorBg in colorArray) {
                for (textureType in textureTypeArray) {
                    // Uses the same naming as updateSlideBackground, with the color uppercased.
                    val bgPath = "$bgImageDir${File.separator}${textureType.name}-${colorBg.uppercase(Locale.ENGLISH)}.png"
                    val file = File(bgPath)
                    if (!file.exists()) {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        canvas.drawColor(Color.parseColor(colorBg))
                        TextureBgDrawableFactory.createTextureDrawable(
                            context,
                            Slide(context),
                            textureType
                        )
                            ?.run {
                                this.drawTexture(canvas)
                            }
                        saveTextureColorBgToFile(bgBitmap,textureType.name,colorBg.uppercase(Locale.ENGLISH))
                        NLog.d(TAG, "saveAllTextureColorBgToFile: 保存成功 bgPath = $bgPath")
                    }else{
                        NLog.d(TAG, "saveAllTextureColorBgToFile: 文件存在 bgPath = $bgPath")
                    }
                    // A resource id is created for every path, whether new or already present.
                    ResourceManager.createResourceId(bgPath)
                }
            }
            val internal = System.currentTimeMillis() - start
            NLog.d(TAG, "saveAllTextureColorBgToFile: internal = $internal")
        }.start()

    }

    internal fun setContentViewBackground(background: Brush, index: Int, sync:Boolean = false,
                                         onSuccess: (() -> Unit)? = null,
                                         onFail: (() -> Unit)? = null ) {
        // Reads mSlides[index] for this log before any check, so the index must already be valid.
        NLog.d(TAG, "setContentViewBackground:${mSlides[index].slideExtension.textureType }")

        checkRunOnUIThread()

        val boardView = mxBoard.boardView
        //boardView不是View时无法设置背景
        if (boardView !is View) {
            if (onFail != null) {
                onFail()
            }
            return
        }

        // Color: stored on the extension. Unless the texture is Custom, the view gets the color
        // when the index is current and the combined PNG is rebuilt. onSuccess fires either way.
        if (background is ColorBrush) {

            mSlides[index].slideExtension.colorBackground = background

            if (mSlides[index].slideExtension.textureType != TextureType.Custom) {
                if (index == currentIndex) {
                    boardView.setBackgroundColor(Color.parseColor(background.color))
                }
                updateSlideBackground(index)
            }

            if (onSuccess != null){
                onSuccess()
            }

        } else if (background is ImageBrush) {

            // Image: stored as both the image background and the slide background, then loaded at
            // the configured background size.
            mSlides[index].slideExtension.imageBackground  = background
            mSlides[index].background = background

            val targetSize = FileToPictureTask.PictureSize(
                mxBoard.config.backgroundConfig.width.toFloat(),
                mxBoard.config.backgroundConfig.height.toFloat())
            background.getBitmap(mxBoard,sync,
                { bitmap ->
                    if (bitmap == null) {
                        if (onFail != null) {
                            onFail()
                        }
                    } else {
                        // currentIndex is checked when the callback runs, so a load that finishes
                        // after a slide switch does not overwrite the new slide's background.
                        if (index == currentIndex) {
                            boardView.background = BitmapDrawable(boardView.resources, bitmap)
                        }
                        if (onSuccess != null) {
                            onSuccess()
                        }
                    }
                },
                {
                    if (onFail != null) {
                        onFail()
                    }
                },targetSize)
        } else {
            // Any other brush type goes straight to onFail.
            if (onFail != null) {
                onFail()
            }
        }
    }

    /**
     * 获取索引为[index]的Slide的颜色背景。
     *
     * @param index 不传则为当前Slide，越界时返回null。
     * @return Slide颜色背景资源。
     */
    fun getColorBackgroundByClone(index: Int = currentIndex): Brush?{
        checkRunOnUIThread()
        if (checkIndexIfOverflow(index)) {
            NLog.d(TAG,"getBackgroundByClone, invalid index = $index, size = ${mSlides.size}")
            return null
        }
        NLog.d(TAG,"getColorBackgroundByClone: colorBackground = ${mSlides[index].slideExtension.colorBackground }")
        // Returns null when the slide has no color background; otherwise a clone of it.
        return mSlides[index].slideExtension.colorBackground?.clone()
    }

    /**
     * 获取索引为[index]的Slide的纹理背景。
     *
     * @param index 不传则为当前Slide，越界时返回null。
     * @return Slide纹理背景资源。
     */
    fun getTextureBgByClone(index: Int = currentIndex): TextureType?{
        checkRunOnUIThread()
        return if (checkIndexIfOverflow(index)) {
            NLog.d(TAG,"getTextureBgByClone, invalid index = $index, size = ${mSlides.size}")
            null
        } else{
            NLog.d(TAG,"getTextureBgByClone: textureType = ${mSlides[index].slideExtension.textureType }")
            // Falls back to defaultTextureBg when the slide has no texture type, so null means
            // only a bad index.
            mSlides[index].slideExtension.textureType ?: defaultTextureBg
        }
    }

    /**
     * 获取索引为[index]的Slide的图片背景。
     *
     * @param index 不传则为当前Slide，越界时返回null。
     * @return Slide图片背景资源。
     */
    public fun getImageBgByClone(index: Int = currentIndex): Brush?{
        checkRunOnUIThread()
        return if (checkIndexIfOverflow(index)) {
            NLog.d(TAG,"getImageBgByClone, invalid index = $index, size = ${mSlides.size}")
            null
        } else {
            val imageBackground = mSlides[index].slideExtension.imageBackground
            imageBackground?.clone()
        }
    }

    /**
     * 获取当前Slide颜色背景。
     *
     * @return 当前Slide颜色背景资源。
     */
    fun getCurColorBackgroundByClone(): Brush? = getColorBackgroundByClone(currentIndex)

    /**
     * 获取当前Slide纹理背景。
     *
     * @return 当前Slide纹理背景资源。
     */
    fun getCurTextureBg(): TextureType? = getTextureBgByClone(currentIndex)

    /**
     * 获取当前Slide图片背景。
     *
     * @return 当前Slide图片背景资源。
     */
    fun getCurImageBgByClone(): Brush? = getImageBgByClone(currentIndex)


    override fun onReady() {
        // Overwrites every slide's size with the configured slide size, including sizes given to
        // addSlide.
        mSlides.forEach {
            it.width = mxBoard.config.slideConfig.width.toFloat()
            it.height = mxBoard.config.slideConfig.height.toFloat()
        }
    }

    override fun onDestroy() {
    }

    private fun currentSlide(): Slide {
        // Throws IndexOutOfBoundsException while currentIndex is -1.
        return mSlides[currentIndex]
    }

    private fun checkIndexIfOverflow(index: Int): Boolean {
        // True means the index is outside 0..size-1, and it is logged. An empty list makes every
        // index invalid.
        if (index< 0 || index > mSlides.size - 1) {
            NLog.e(TAG,"非法页面下标，index: $index, size: ${mSlides.size}")
            return true
        }
        return false
    }

    /**
     * 刷新Slide视图 [index]
     */
    private fun refreshSlideView(index: Int) {
        NLog.i(TAG, "refreshSlideView: currentIndex: $currentIndex, targetIndex: $index")

        // The view is cleared at once and the extension is synced. The view then stays empty until
        // the background callback adds the content back.
        mxBoard.boardView.renderView?.clear()
        mxBoard.boardView.contentView.removeAllElements()
        mxBoard.boardView.contentView.removeAllMask()

        mxBoard.boardView.contentView.slide.slideExtension = mSlides[index].slideExtension
        // A slide with no background brush is left empty on screen, because elements and masks are
        // added back only in setContentViewBackground's success callback.
        getSlideBg(mSlides[index])?.let { brush ->
            setContentViewBackground(brush,index,onSuccess = {
                NLog.i(TAG,"refreshSlideView onSuccess: currentIndex: $currentIndex, targetIndex: $index")
                mxBoard.boardView.contentView.removeAllElements()
                mxBoard.boardView.contentView.removeAllMask()
                mxBoard.boardView.contentView.addElements(mSlides[index].elements)
                mSlides[index].masks.forEach {
                    mxBoard.boardView.contentView.addMask(it,index)
                }
            })
            // Applies the texture again, which sends a background-change notification and, for
            // types other than Custom, calls setBackground with the color once more.
            mSlides[index].slideExtension.textureType?.let { updateTextureBackground(it,index) }
        }
    }

    private fun getSlideBg(slide: Slide): Brush? {
        // The brush depends on the texture type: no type uses slide.background, Custom uses the
        // image background, and any other type uses the color background.
        return when (slide.slideExtension.textureType) {
            null -> slide.background
            TextureType.Custom -> slide.slideExtension.imageBackground
            else -> slide.slideExtension.colorBackground
        }
    }

    /**
     * 标记指定Slide需要保存
     */
    internal fun resetNeedSaveFlag(index: Int = currentIndex) {
        if (checkIndexIfOverflow(index)){
            return
        }
        // Sets both the picture and the MHB save flags to true.
        mSlides[index].run {
            this.isNeedSavePicturePair.value = true
            this.isNeedSaveMHBPair.value = true
        }
    }

    /**
     * 尝试缓存Slide图片
     * @param index
     */
    private fun tryCacheSlidePictureFile(index:Int = currentIndex) {
        if (mxBoard.config.pictureConfig.isNeedCache) {
            // Does nothing unless picture caching is enabled in the config.
            mxBoard.slidePictureCenter.cacheSlideBitmap(index)
        }
    }

    /**
     * 将Slide页面上 在 targetRect 坐标系下的元素 进行绘制
     */
    fun drawElementsBySlideAndRect(slide: Slide,canvas: Canvas,targetRectF:RectF){
        val elementList = ArrayList<ElementView<*>>()
        // intersect is used for its Boolean result. When there is an overlap it also shrinks the
        // returned bounds rectangle to that overlap.
        for (element in slide.elements) {
            /**
             * 1、因为旋转后，元素的范围变大，需要取得element真实的范围
             * 2、screenBounds 是其真实的范围
             */
            if (element.getScreenBounds().intersect(targetRectF)){
                elementList.add(element)
            }
        }

        // Unlike computeDrawContentOffsetAndScaleAndUnionRectF, there is no scaling and no 20px
        // tolerance: any overflow past the right edge moves the target's left edge to 0.
        val offsetX:Float
        if (targetRectF.left < 0f) {
            offsetX = abs(targetRectF.left)
        } else if (targetRectF.right > slide.width) {
            offsetX = -targetRectF.left
        } else {
            offsetX = 0f
        }

        val offsetY:Float
        if (targetRectF.top < 0f) {
            offsetY = abs(targetRectF.top)
        } else if (targetRectF.bottom > slide.height) {
            offsetY = -targetRectF.top
        } else {
            offsetY = 0f
        }

        // The translation stays on the canvas, and each element is drawn inside its own
        // save/restore.
        canvas.translate(offsetX,offsetY)
        for (element in elementList) {
            canvas.save()
            canvas.translate(element.x, element.y)
            canvas.rotate(element.rotation, element.pivotX, element.pivotY)
            element.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * 判断是否当前有内容
     * 1、卡片页面>1
     * 2、卡片元素不为空
     */
    fun hasContent(): Boolean {
        // True for more than one slide even if all are empty, and for one slide only if it has
        // elements. False when there are no slides.
        if (!mSlides.isNullOrEmpty())
        {
            if (mSlides.size>1) return true
            for (slide in mSlides) {
                if (slide.elements.isNotEmpty()){
                    return true
                }
            }
        }
        return false
    }

}
