/*
 * Hosts an AutoSizeWebView inside a FrameLayout and ties its existence to a LifecycleOwner.
 * ON_START builds, attaches and shows the web view, and ON_STOP detaches and destroys it. Between
 * those events, loadUrl and loadDataWithBaseURL reach the view; outside them they do nothing,
 * because webView is null. An inner client passes every page callback on to the optional outer
 * webViewClient and records load errors. showWebView then combines that error flag with the
 * showWebView property to choose between VISIBLE and GONE. Touch and motion events reach the page
 * only while allowScroll is true.
 */
package com.evrebex.captain.fenranor.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.evrebex.synevel.cyderia.R
import com.synevel.logger.AppLogger

class LifecycleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleObserver {

    /**
     * Non-null only between ON_START and ON_STOP; onReleaseWebView destroys the instance, and the
     * next ON_START builds a new one.
     */
    var webView: AutoSizeWebView? = null
    /**
     * Read at each callback, so it can be assigned or replaced at any time; when null, callbacks
     * are only logged and tracked here.
     */
    var webViewClient: WebViewClient? = null
    /**
     * Set by any of the three error callbacks and cleared when a page starts, so it reflects only
     * the current load.
     */
    private var mHasLoadFailure = false

    /**
     * 权限，如果不允许，所有事件不会向web传递，不允许滚动;
     *
     */
    var allowScroll = false

    /**
     * The setter applies visibility at once; before the view exists it has no effect, but
     * onLoadWebView reads the stored value when it attaches the view.
     */
    var showWebView: Boolean = true
        set(value) {
            field = value
            showWebView()
        }

    /**
     * Returning false without calling super means neither this layout nor the web view receives
     * the event, so the page cannot be scrolled or tapped.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (allowScroll) {
            return super.dispatchTouchEvent(ev)
        }

        return false
    }

    /**
     * Generic motion and pointer events, such as mouse wheel or trackpad input, are blocked the
     * same way so they cannot scroll the page either.
     */
    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        if (allowScroll) {
            return super.dispatchGenericMotionEvent(event)
        }

        return false
    }

    override fun dispatchGenericPointerEvent(event: MotionEvent?): Boolean {
        if (allowScroll) {
            return super.dispatchGenericPointerEvent(event)
        }

        return false
    }

    /**
     * 设置生命周期Owner决定Webview的生命周期，收到生命周期变化决定是否加载Webview
     *
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        // Lifecycle.addObserver brings the observer up to the owner's current state, so if the
        // owner has already started, ON_START fires here immediately and builds the view.
        owner.lifecycle.addObserver(this)
    }

    /**
     * Calls made before ON_START or after ON_STOP are dropped, not queued; the URL is lost.
     */
    fun loadUrl(url: String?) {
        webView?.loadUrl(url)
    }

    fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, failUrl: String?) {
        AppLogger.infoWithTag(TAG, "baseUrl=$baseUrl mimeType=$mimeType encoding=$encoding ")
        webView?.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, failUrl)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        AppLogger.infoWithTag(TAG, "initWebView webView=$webView")
        // This guard stops a second instance from being created while one still exists.
        if (webView != null) {
            return
        }
        webView = AutoSizeWebView(context)
        // The LifecycleWebClient set here forwards to the outer webViewClient field, so outer
        // callers should set that field rather than the web view's client.
        webView?.run {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            settings.javaScriptEnabled = true
            webViewClient = LifecycleWebClient()
            setBackgroundColor(Color.TRANSPARENT)
            background = ContextCompat.getDrawable(this.context, R.drawable.transparent)
            background.alpha = 2
            isFocusable = false
            isFocusableInTouchMode = false
            overScrollMode = OVER_SCROLL_NEVER

            // Scroll bars follow allowScroll only at creation time; changing allowScroll later
            // does not update an existing view.
            isVerticalScrollBarEnabled = allowScroll
        }

    }

    @Suppress("unused")
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    private fun onLoadWebView() {
        AppLogger.infoWithTag(TAG, "onLoadWebView")
        // A non-empty container means the web view is already attached, so a repeated ON_START
        // does nothing. ON_STOP empties the container, so the following ON_START rebuilds the
        // view.
        if (childCount > 0) {
            return
        }
        initWebView()
        addView(webView)
        showWebView()
    }

    @Suppress("unused")
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private fun onReleaseWebView() {
        AppLogger.infoWithTag(TAG, "onReleaseWebView")
        // The view is detached from the layout before destroy(), and the field is nulled afterward
        // so that later load calls become no-ops instead of reaching a destroyed view.
        removeAllViews()
        webView?.removeAllViews()
        webView?.destroy()
        webView = null
    }

    /**
     * 根据网页加载是否有error，来向用户暴露真实可执行功能
     *
     */
    private fun showWebView() {
        AppLogger.infoWithTag(
            TAG,
            "showWebView mHasLoadFailure=$mHasLoadFailure enableShowWebView=$showWebView "
        )
        // Either condition hides the view. For example, an HTTP error during a load sets the
        // failure flag, and the onPageFinished that follows makes the view GONE even if
        // showWebView is true.
        if (mHasLoadFailure || !showWebView) {
            webView?.visibility = View.GONE
        } else {
            webView?.visibility = View.VISIBLE
        }
    }

    /**
     * 统一处理Webview的加载异常，同时将各种加载回调透传给外部设置的webViewClient
     *
     */
    inner class LifecycleWebClient : WebViewClient() {
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            AppLogger.infoWithTag(TAG, "onLoadResource")
            webViewClient?.onLoadResource(view, url)
        }

        /**
         * The failure flag is reset after the outer client is notified, so a new load gets a fresh
         * chance to be shown.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            AppLogger.infoWithTag(TAG, "onPageStarted")
            webViewClient?.onPageStarted(view, url, favicon)
            // 重置失败标记
            mHasLoadFailure = false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            AppLogger.infoWithTag(TAG, "onPageFinished url=$url")
            webViewClient?.onPageFinished(view, url)

            // 页面加载完成，刷新web显示状态
            showWebView()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            AppLogger.infoWithTag(TAG, "onReceivedError error=$error")
            // The error only sets the flag; visibility does not change until the next showWebView
            // call, usually from onPageFinished.
            webViewClient?.onReceivedError(view, request, error)
            // 出现异常，标记为失败，不显示web
            mHasLoadFailure = true
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            AppLogger.infoWithTag(TAG, "onReceivedHttpError error=$errorResponse")
            webViewClient?.onReceivedHttpError(view, request, errorResponse)
            // 出现异常，标记为失败，不显示web
            mHasLoadFailure = true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            AppLogger.infoWithTag(TAG, "onReceivedSslError error=$error")
            webViewClient?.onReceivedSslError(view, handler, error)
            // 出现异常，标记为失败，不显示web
            mHasLoadFailure = true
        }
    }

    companion object {
        private const val TAG = "LifecycleWebView"
    }

}
