/*
 * Contract for turning a FileBean into displayed content: it can be opened or restored from saved
 * info of type K, shown at a point, stopped and released. Outcomes go to an optional
 * OnGeneratorListener, and restoreSavedState separately applies a content state of type T.
 */
package com.jalnovo.window

import com.jalnovo.window.api.persistent.DisplayElementBaseSaveInfo
import com.jalnovo.window.common.content.ContentSavedState
import com.jalnovo.window.ui.main.MainContract

interface IGenerator<T : ContentSavedState,K : DisplayElementBaseSaveInfo> {


    fun open(bean: FileBean, listener: OnGeneratorListener?)


    fun show(isShow:Boolean, x:Float, y:Float)

    fun release()

    fun stop()

    /**
     * Returns the base DisplayElementBaseSaveInfo type rather than K, so callers that need the
     * subtype must cast it.
     */
    fun getSaveInfo():DisplayElementBaseSaveInfo

    fun restore(bean: FileBean, saveInfo: K, listener: OnGeneratorListener?)

    fun updateFileResource(resourceId: String, resourcePath: String)

    fun updateThumbnailResource(resourceId: String, resourcePath: String)

    fun restoreSavedState(savedState: T)


    interface OnGeneratorListener {
        fun onPrepareCompleted(id: String, view: MainContract.View, presenter: MainContract.Presenter)
        fun onSuccess(id: String)
        fun onFail(msg: String)
        fun onCopy(id:String, filePath: String): Pair<String,String>?
    }

}
