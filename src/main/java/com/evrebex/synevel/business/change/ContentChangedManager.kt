/*
 * Keeps a list of content-change listeners and passes each change to every one of them, tagged
 * with a SlideType code, a SourceType origin, the slide index and any element views. The
 * predicates below read only the type code given to them. They sort codes into slide-to-slide or
 * in-slide changes, and they decide whether a change calls for saving MHB, picture or PDF output.
 */
package com.evrebex.synevel.business.change

import com.evrebex.synevel.business.utils.getSnapshot
import com.evrebex.synevel.display.element.ElementView

/**
 * description : 负责管理展台和批注内容是需要保存
 */
class ContentChangedManager {

    /**
     * Duplicates are kept, so a listener registered twice gets each change twice, and one
     * unregister call removes only one entry.
     */
    private val mContentChangedListeners = arrayListOf<OnContentChangedListener>()

    fun registerListener(onContentChangedListener: OnContentChangedListener) {
        mContentChangedListeners.add(onContentChangedListener)
    }

    fun unRegisterListener(onContentChangedListener: OnContentChangedListener) {
        mContentChangedListeners.remove(onContentChangedListener)
    }

    /**
     * Because source has a default but sits before changedSlideIndex, a caller must name
     * changedSlideIndex to use LOCAL; a positional call such as (type, 0, view) puts 0 into
     * source.
     */
    fun notifyContentChanged(
        @SlideType slideType: Int, @SourceType source: Int = SourceType.LOCAL,
        changedSlideIndex: Int, vararg elements: ElementView<*>
    ) {
        mContentChangedListeners.getSnapshot().forEach {
            it.onContentChanged(slideType, source, changedSlideIndex, *elements)
        }
    }

    fun isSlideToSlideChange(type: Int): Boolean =
        type == SlideType.ADD_SLIDE_TYPE
                || type == SlideType.REMOVE_SLIDE_TYPE
                || type == SlideType.SWITCH_SLIDE_TYPE
                || type == SlideType.SET_SLIDE_TYPE

    /**
     * Mask codes 12 to 14 fall in neither this set nor the slide-to-slide set.
     */
    fun isSlideContentChange(type: Int): Boolean =
        type == SlideType.ADD_ELEMENT_TYPE
                || type == SlideType.REMOVE_ELEMENT_TYPE
                || type == SlideType.TRANSFORM_ELEMENT_TYPE
                || type == SlideType.UPDATE_SLIDE_TYPE
                || type == SlideType.TRANSFORM_SLIDE_TYPE
                || type == SlideType.UPDATE_BACKGROUND_TYPE
                || type == SlideType.CLEAR_SLIDE_TYPE

    /**
     * Any code not excluded here returns true, even one outside SlideType; for example 5 gives
     * false and 12 gives true.
     */
    fun isNeedSaveMHB(type: Int): Boolean = type != SlideType.UPDATE_SLIDE_TYPE
            && type != SlideType.SET_SLIDE_TYPE
            && type != SlideType.SWITCH_SLIDE_TYPE

    fun isNeedSavePicture(type: Int): Boolean = isNeedSaveMHB(type)

    /**
     * Only a switch skips the PDF, so SET_SLIDE_TYPE (4) and UPDATE_SLIDE_TYPE (5) save a PDF but
     * no MHB or picture.
     */
    fun isNeedSavePDF(type: Int): Boolean = type != SlideType.SWITCH_SLIDE_TYPE

    /**
     * 内容改变监听
     */
    interface OnContentChangedListener {
        fun onContentChanged(
            @SlideType type: Int, @SourceType source: Int,
            index: Int, vararg elements: ElementView<*>
        )
    }
}
