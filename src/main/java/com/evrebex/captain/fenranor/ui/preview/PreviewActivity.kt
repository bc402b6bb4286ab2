/*
 * Screen implementing IPreviewView. It injects dependencies before super.onCreate and places the
 * supplied camera SurfaceView at full size in a container. Loading and joining status share one
 * tip text view, so hiding either one hides whatever tip is shown. Create, join and login errors
 * appear as toasts, with the error code where one is given.
 */
package com.evrebex.captain.fenranor.ui.preview

import android.content.Context
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.PresenterBaseActivity
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import dagger.android.AndroidInjection

/**
 * 由其他应用打开：先显示本地摄像头预览，登录成功后按 intent 创建或加入会议。
 */
class PreviewActivity : PresenterBaseActivity<IPreviewView>(), IPreviewView {

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are ready when the base class's
        // onCreate runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
    }

    override fun showLocalPreview(surfaceView: SurfaceView) {
        (surfaceView.parent as? ViewGroup)?.removeView(surfaceView)
        findViewById<FrameLayout>(R.id.previewSurfaceContainer).addView(surfaceView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    override fun showLoadingView() {
        showTip(getString(R.string.preview_waiting_login))
    }

    override fun hideLoadingView() {
        // This shares the tip view with the joining message, so it hides that text too.
        hideTip()
    }

    override fun showJoiningMeetingView() {
        showTip(getString(R.string.text_joining_meeting))
    }

    override fun hideJoiningMeetingView() {
        hideTip()
    }

    override fun showCreateMeetingError(errorCode: Int) {
        CustomToast.show(this, getString(R.string.preview_create_meeting_error, errorCode))
    }

    override fun showJoinMeetingError(errorCode: Int) {
        CustomToast.show(this, getString(R.string.preview_join_meeting_error, errorCode))
    }

    override fun showLoginError() {
        CustomToast.show(this, getString(R.string.preview_login_error))
    }

    private fun showTip(text: String) {
        findViewById<TextView>(R.id.previewTipTextView).apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    private fun hideTip() {
        findViewById<TextView>(R.id.previewTipTextView).visibility = View.GONE
    }
}
