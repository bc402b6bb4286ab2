/*
 * WebView that hosts an authorization page and reports its redirect to a listener. All three
 * constructors run init, which adds a horizontal progress bar as a child view, loads a blank page,
 * applies settings and a fixed user agent, and installs both clients. The chrome client moves the
 * bar as pages load. When a loaded URL contains "?code=", the web client parses the code query
 * parameter and calls onAuthSuccess. A URL containing "error=access_denied" calls onAuthError
 * instead. The listener must be set before the redirect arrives, or the result is dropped.
 */
package com.jalnovo.drive.third.auth

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar

class AuthWebView : WebView {

    /**
     * onPageStarted only logs; the auth result is read once the page has finished loading.
     */
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d(TAG, "onPageStarted:$url")
            // 检测是否有风险
            if (url != null && url.contains(ABUSE)) {
                Log.d(TAG, "url is abuse ")
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Both markers are plain substring matches, and the code branch is tested first. For
            // example, ".../cb?code=abc&scope=x" matches, but ".../cb?state=s&code=abc" has
            // "&code=" and does not.
            if (url != null && url.contains(CODE_PRAM)) {
                // 授权回调
                val authCode: String? = Uri.parse(url).getQueryParameter("code")
                Log.d(TAG, "授权成功 authCode received=${authCode != null}")
                // A URL that matches but has no code parameter gives no callback at all.
                if (null != authCode) {
                    mOnOnAuthCodeReceiveListener?.onAuthSuccess(authCode)
                }
            } else if (url != null && url.contains(ERROR_PRAM)) {
                // 异常
                mOnOnAuthCodeReceiveListener?.onAuthError()
            }
        }
    }

    private val mWebChromeClient = object : WebChromeClient() {
        /**
         * 更新进度条
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            Log.d(TAG, "loading.... progress: $newProgress / 100")
            // The bar's default maximum is 100, so newProgress maps straight onto it.
            mProgressBar?.progress = newProgress
        }
    }

    /**
     * Holds one listener; the calls on it are null-safe, so events before registration are lost.
     */
    private var mOnOnAuthCodeReceiveListener: OnAuthCodeReceiveListener? = null

    interface OnAuthCodeReceiveListener {
        /**
         * 重定向并且获取到授权码,表示授权成功
         *
         * @param authCode 授权码
         */
        fun onAuthSuccess(authCode: String)

        /**
         * 授权失败
         */
        fun onAuthError()
    }

    private lateinit var mContext: Context
    private var mProgressBar: ProgressBar? = null

    /**
     * Every constructor ends in init, so views built from XML get the same setup.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
            context,
            attributeSet
    ) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
            context,
            attributeSet,
            defStyleAttr
    ) {
        init(context)
    }


    /**
     * 初始化
     *
     * @param context 上下文
     */
    private fun init(context: Context) {

        // Steps run in order: progress bar, blank page, settings, then clients. setInitialScale
        // takes a percentage, so densityDpi / 2 gives 240% on a 480 dpi screen and 160% at 320
        // dpi.
        mContext = context

        // 配置 Progress Bar
        mProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        // LayoutParams sizes are raw pixels, so the bar is 6 px tall whatever the screen density.
        mProgressBar?.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PROGRESS_BAR_HEIGHT)

        addView(mProgressBar)

        // 加载空白页面
        loadBlankView()

        // 不允许 https 页面加载 http 内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_NEVER_ALLOW only exists from API 21, hence the version guard.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        // 保证WebView允许执行JS代码
        settings.javaScriptEnabled = true

        // 启用 DOM storage
        settings.domStorageEnabled = true

        // 设置访问时的初始比例
        setInitialScale(resources.displayMetrics.densityDpi / 2)

        // 使用默认缓存策略
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        // 使用自定义userAgent
        settings.userAgentString = RESET_UA

        // Both client objects read this view's listener and progress bar fields when callbacks
        // fire.
        webViewClient = mWebViewClient
        webChromeClient = mWebChromeClient
    }

    /**
     * 设置授权回调监听器
     *
     * @param mOnAuthCodeReceiveListener 授权回调监听器
     */
    fun setOnAuthCodeReceiveListener(mOnAuthCodeReceiveListener: OnAuthCodeReceiveListener) {
        // Replaces any earlier listener; only the latest one receives results.
        mOnOnAuthCodeReceiveListener = mOnAuthCodeReceiveListener
    }

    /**
     * 移除所有 cookie。
     */
    fun cleanCookie() {
        // CookieManager is process-wide, so this clears cookies for every WebView in the app. The
        // null callback means completion is not reported.
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * 加载空白
     */
    fun loadBlankView() {
        // Also called from init, so a new view starts on a defined empty page.
        loadUrl(URL_ABOUT_BLANK)
    }

    companion object {

        private const val TAG = "AuthWebView"

        private const val URL_ABOUT_BLANK = "about:blank"   // 空白页面

        /**
         * Case-sensitive substring; a match is only logged.
         */
        private const val ABUSE = "Abuse"   // 风险页面

        private const val CODE_PRAM = "?code="  // 重定向Url中的code参数

        private const val ERROR_PRAM = "error=access_denied"

        /**
         * Replaces the WebView's default user agent entirely.
         */
        private const val RESET_UA =
                "Mozilla/5.0 (Linux; Android 9; synevel Build/20200210.110748; wv) " + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.158 Safari/537.36"

        private const val PROGRESS_BAR_HEIGHT = 6
    }
}
