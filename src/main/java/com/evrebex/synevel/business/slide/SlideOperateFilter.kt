/*
 * Lets callers veto adding, removing or switching slides, given slide ids and a source code.
 */
package com.evrebex.synevel.business.slide

interface SlideOperateFilter {
    fun filterAddSlide(preSlideId: String?, source: Int): Boolean
    fun filterRemoveSlide(slideId: String, source: Int): Boolean
    fun filterSwitchSlide(slideId: String, source: Int): Boolean
}
