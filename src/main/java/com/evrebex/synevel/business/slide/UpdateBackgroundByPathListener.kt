/*
 * Handles an image load by path for one slide index. On success it wraps the resource id in an
 * ImageBrush, applies it to that slide, sends a background-change notification with source 0,
 * marks the slide for saving, and runs onSuccess. A failure runs onFail.
 */
package com.evrebex.synevel.business.slide

import com.evrebex.synevel.business.picture.ImageOptions
import com.evrebex.synevel.business.storage.task.OnTaskListener
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri

class UpdateBackgroundByPathListener(
    private val onFail: () -> Unit,
    private val manager: SlidesManager,
    private val index: Int,
    private val onSuccess: () -> Unit,
) : OnTaskListener<ImageOptions> {

    override fun onProgress(progress: Int, total: Int) {

    }

    override fun onFailure() {
        onFail.invoke()
    }

    override fun onCancel() {
    }

    override fun onSuccess(result: ImageOptions) {
        val imageBrush = ImageBrush().apply {
            source = MXUri(result.resourceId)
        }
        // Called without hooks, so onSuccess below runs as soon as this returns, whatever the
        // bitmap load later does.
        manager.setContentViewBackground(
            imageBrush, index
        )
        manager.contentChangedManager.notifyContentChanged(
            8, 0, index,
        )
        manager.resetNeedSaveFlag(index)
        onSuccess.invoke()
    }
}
