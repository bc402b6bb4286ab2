/*
 * Defines the view and presenter contract for media content, adding media-specific calls to the
 * shared content contracts. Both sides declare open from a MediaSavedState and pause, so the
 * presenter can forward each one to its view. Only the presenter offers getSavedState, which
 * captures the view's current state when the page switches so it can later be passed back to open.
 */
package com.jalnovo.media

import com.jalnovo.window.common.content.ContentContract
import com.jalnovo.window.common.content.OnOpenListener

interface MediaContract {

    interface View: ContentContract.View<Presenter, android.view.View, MediaBean> {

        /**
         * 解析、缓存资源文件，并打开
         *
         * @param savedState 需要打开/恢复的片源文件
         * @param listener 打开结果的回调
         */
        fun open(savedState: MediaSavedState, listener: OnOpenListener<MediaBean>?)

        /**
         * 暂停播放
         */
        fun pause()

    }

    interface Presenter: ContentContract.Presenter<View, MediaBean> {

        /**
         * 获取当前view的状态（脏数据）：适用于页面切换时保存状态
         */
        fun getSavedState(): MediaSavedState

        /**
         * 解析、缓存资源文件，并打开
         *
         * @param savedState 需要打开/恢复的片源文件
         * @param listener 打开结果的回调
         */
        fun open(savedState: MediaSavedState, listener: OnOpenListener<MediaBean>?)

        /**
         * 暂停播放
         */
        fun pause()

    }

}
