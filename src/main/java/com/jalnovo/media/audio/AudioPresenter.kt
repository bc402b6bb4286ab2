/*
 * Audio presenter that passes almost every contract call to the attached view and returns the
 * view's results. start attaches a view and hands this presenter back to it, and stop detaches it.
 * While no view is attached, calls do nothing and getters return null. getSavedState is the only
 * method that builds data: it copies the view's current MediaBean into a MediaSavedState.
 */
package com.jalnovo.media.audio

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import com.jalnovo.media.MediaBean
import com.jalnovo.media.MediaContract
import com.jalnovo.media.MediaSavedState
import com.jalnovo.window.common.content.OnOpenListener

class AudioPresenter: MediaContract.Presenter {

    /**
     * Null before start and after stop; every use goes through ?., so calls are skipped while it
     * is null.
     */
    private var mAudioView: MediaContract.View? = null

    override fun prepare(filePath: String,
                         mimeType: String,
                         onFail: ((String) -> Unit)?,
                         onSuccess: ((Int, Int, Int) -> Unit)?) {
        mAudioView?.prepare(filePath, mimeType, onFail, onSuccess)
    }

    override fun open(filePath: String, mimeType: String, listener: OnOpenListener<MediaBean>?) {
        mAudioView?.open(filePath, mimeType, listener)
    }

    override fun close() {
        mAudioView?.close()
    }

    override fun getBounds(): RectF? {
        return mAudioView?.getBounds()
    }

    override fun requestLayout(width: Int, height: Int) {
        mAudioView?.requestLayout(width, height)
    }

    override fun getCurrentBitmap(isThumbnail: Boolean): Bitmap? {
        return mAudioView?.getCurrentBitmap(isThumbnail)
    }

    override fun getContentBean(): MediaBean? {
        return mAudioView?.getContentBean()
    }

    override fun startUpdateSize() {
        mAudioView?.startUpdateSize()
    }

    override fun continueUpdateSize(width: Int, height: Int) {
        mAudioView?.continueUpdateSize(width, height)
    }

    override fun endUpdateSize() {
        mAudioView?.endUpdateSize()
    }

    override fun exitUpdateSize() {
        mAudioView?.exitUpdateSize()
    }

    /**
     * The view is stored before view.start runs, so calls the view makes back into this presenter
     * during its own start already reach it.
     */
    override fun start(view: MediaContract.View) {
        mAudioView = view
        view.start(this)
    }

    /**
     * Only drops the reference and does not call close on the view.
     */
    override fun stop() {
        mAudioView = null
    }

    /**
     * With no view or no bean, the result has an empty name and path and mimeType "audio", and the
     * other fields keep MediaBean's default values.
     */
    override fun getSavedState(): MediaSavedState {
        // 没有内容时使用空的音频Bean
        val contentBean = getContentBean() ?: MediaBean().apply {
            fileName = ""
            filePath = ""
            mimeType = "audio"
        }
        return MediaSavedState(contentBean.filePath,
            contentBean.fileName,
            contentBean.mimeType,
            contentBean.width,
            contentBean.height,
            contentBean.volumes,
            contentBean.position,
            contentBean.duration)
    }

    override fun open(savedState: MediaSavedState, listener: OnOpenListener<MediaBean>?) {
        mAudioView?.open(savedState, listener)
    }

    override fun pause() {
        mAudioView?.pause()
    }

    override fun onClickView(type: String, view: View) {

    }

}
