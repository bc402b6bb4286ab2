/*
 * Commands sent to the preview screen: place the camera surface, show or hide the loading and
 * joining tips, and report create, join or login errors.
 */
package com.evrebex.captain.fenranor.ui.preview

import android.view.SurfaceView
import com.evrebex.captain.fenranor.ui.IView

/**
 * 外部应用打开时的摄像头预览页面
 */
interface IPreviewView : IView {
    fun showLocalPreview(surfaceView: SurfaceView)
    fun showLoadingView()
    fun hideLoadingView()
    fun showJoiningMeetingView()
    fun hideJoiningMeetingView()
    fun showCreateMeetingError(errorCode: Int)
    fun showJoinMeetingError(errorCode: Int)
    fun showLoginError()
}
