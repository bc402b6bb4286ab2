/*
 * Extends OnTaskListener with a per-page slide callback, carrying page number, built Slide and
 * total, and a callback for the extension file list.
 */
package com.evrebex.synevel.business.storage.task

import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo

/**
 * 加载mhb的监听
 */
interface LoadMHBTaskListener<T> : OnTaskListener<T> {

    fun onSlides(pageNumber :Int, slide: Slide, total :Int);

    fun onExtensionFiles(extensionFiles :List<ExtensionFileSaveInfo>);
}
