package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.evrebex.synevel.cyderia.R
import com.synevel.logger.AppLogger

/**
 * The constructor config supplies the URL and token, and dismissCallback gets that config back on
 * dismiss. The display decision in onPageFinished reads alertInfo.alertConfig instead, which is a
 * separate reference.
 */
class PopEagleDialog(
    context: Context,
    val config: AlertConfig,
    val dismissCallback: (AlertConfig) -> Unit,
    val alertInfo: AlertInfo
) : BaseDialog(context, R.style.synevel_dialog) {
    @SuppressLint("InflateParams")
    private val view = (context as Activity).layoutInflater.inflate(R.layout.dialog_pop_eagle, null) as ViewGroup
    /**
     * This is nullable so the dismiss hook can null it after destroy(). Every later use goes
     * through ?. and becomes a no-op once the dialog is torn down.
     */
    private var webView: WebView? = view.findViewById(R.id.eagle_web_view)

    private val cookieManager = CookieManager.getInstance()

    init {
        initWebView()
        // The listener dismisses on any back-key event, not only ACTION_DOWN; the down action is
        // just logged. It returns false, so the event is never marked as consumed.
        mDialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    ActionLogger.i(TAG, "action down", "keyCode:$keyCode")
                }
                dismissDialog()
            }
            false
        }

        // Order matters here. The caller is told first, then the views are detached, and the
        // WebView is destroyed and released so that late WebViewClient callbacks find a null
        // field.
        setDismissCallback {
            dismissCallback(config)
            view.removeAllViews()
            webView?.removeAllViews()
            webView?.destroy()
            webView = null
        }
    }

    override fun getView(): View {
        return view
    }

    /**
     * This does not display anything. It starts the page load, and the dialog appears from
     * onPageFinished. An empty URL returns early, so no page loads and the dialog is never shown.
     */
    override fun showDialog() {
        AppLogger.infoWithTag(TAG, "AlertInfo showDialog")
        val uri1 = config.url
        if (uri1.isEmpty())
            return

        val url = if (uri1.startsWith("http", true)) {
            uri1
        } else {
            "https://$uri1"
        }

        val uri = Uri.parse(url)
        // The cookie is set for the parsed host before loadUrl, so the page request can carry the
        // clientToken value taken from config.data.
        cookieManager.setCookie(uri.host, "$COOKIE_KEY_TOKEN=${config.data}")
        webView?.loadUrl(url)
    }

    private fun initWebView() {
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled on this specific WebView instance, so it must already be
        // found in the layout at this point.
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webView?.setBackgroundColor(Color.TRANSPARENT)
        // The transparent drawable plus the TRANSPARENT background colour let the page's own
        // transparent areas show what is under the dialog.
        webView?.background = context.getDrawable(com.evrebex.synevel.cyderia.R.drawable.transparent)
        webView?.background?.alpha = 0x02
        webView?.webViewClient = object : WebViewClient() {
                @SuppressLint("CheckResult")
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    AppLogger.infoWithTag(TAG, "show webview style = ${alertInfo.alertConfig.alertStyle}")
                    // A page of any other style loads but never causes the dialog to be shown.
                    if (alertInfo.alertConfig.alertStyle == AlertConfig.AlertStyle.EAGLE) {
                        showDialog(this@PopEagleDialog.view)
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    AppLogger.errorWithTag(TAG, "onReceivedError, errorCode:${error?.errorCode}, url:${request?.url}")
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    AppLogger.errorWithTag(
                        TAG,
                        "onReceivedHttpError, statusCode:${errorResponse?.statusCode}, url:${request?.url}"
                    )
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    super.onReceivedSslError(view, handler, error)
                    AppLogger.errorWithTag(TAG, "onReceivedSslError, primaryError:${error?.primaryError}, url:${error?.url}")
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url?.let {
                        if (it.startsWith(SCHEME)) {
                            val uri = Uri.parse(it)
                            val action = uri.getQueryParameter(KEY_ACTION)
                            AppLogger.verboseWithTag(TAG, "eagle action: $action")
                            when (action) {
                                ACTION_LOG -> {
                                    // A missing or empty data parameter is skipped silently.
                                    uri.getQueryParameter(KEY_DATA)?.let { data ->
                                        if (data.isNotEmpty())
                                            AppLogger.verboseWithTag(TAG, data)
                                    }
                                }
                                ACTION_TOAST -> {
                                    // Without a type parameter, or with an unrecognised type, no
                                    // toast is shown.
                                    uri.getQueryParameter(KEY_TYPE)?.let { type ->
                                        when (type) {
                                            TYPE_NETWORK_ERROR -> {
                                                CustomToast.showWithIcon(
                                                    context,
                                                    context.getString(R.string.text_network_error)
                                                )
                                            }
                                            // This falls back to the generic request-failed text
                                            // when the data parameter is absent.
                                            TYPE_CUSTOM -> {
                                                CustomToast.showWithIcon(
                                                    context,
                                                    uri.getQueryParameter(KEY_DATA)
                                                        ?: context.getString(R.string.tip_request_failed)
                                                )
                                            }
                                            TYPE_REQUEST_ERROR -> {
                                                val code = uri.getQueryParameter(KEY_CODE)
                                                var tip = context.getString(R.string.tip_request_failed)
                                                if (code?.isNotEmpty() == true) {
                                                    tip += "($code)"
                                                }
                                                CustomToast.showWithIcon(
                                                    context,
                                                    tip
                                                )
                                            }
                                        }
                                    }
                                }
                                ACTION_MESSAGE -> {
                                    val type = uri.getQueryParameter(KEY_TYPE)
                                    val data = uri.getQueryParameter(KEY_DATA)
                                    // The message is logged only when both type and data are
                                    // present and non-empty; otherwise it is ignored.
                                    if (type?.isNotEmpty() == true && data?.isNotEmpty() == true) {
                                        AppLogger.verboseWithTag(
                                            TAG, "eagle message: type=$type, data=$data")
                                    }
                                }
                                ACTION_CLOSE -> {
                                    val reason = uri.getQueryParameter(KEY_REASON)
                                    // The close statistic is posted only when the reason is
                                    // exactly "user". The dialog is dismissed for every reason,
                                    // including a missing one.
                                    if (reason == REASON_CLOSE_USER) {
                                        StatisticsSDKProxy.postEvent(
                                            "mh_homepage_operationalPopup_close"
                                        )
                                    }
                                    AppLogger.verboseWithTag(TAG, "eagle reason: $reason")
                                    dismissDialog()
                                }
                                ACTION_ACCEPT_ACTIVITY -> {
                                    val reason = uri.getQueryParameter(KEY_REASON)
                                    val result = uri.getQueryParameter(KEY_RESULT)
                                    AppLogger.verboseWithTag(TAG, "eagle reason: $reason")
                                    AppLogger.verboseWithTag(TAG, "eagle result: $result")
                                    // Only the exact string "success" counts as success. Anything
                                    // else, including a missing result, posts the same event with
                                    // a fail_reason entry, which may hold null when the page sent
                                    // no reason.
                                    if( result == "success") {
                                        StatisticsSDKProxy.postEvent(
                                            "mh_homepage_operationalPopup_receive",
                                            mapOf("event_result" to result)
                                        )
                                    } else {
                                        StatisticsSDKProxy.postEvent(
                                            "mh_homepage_operationalPopup_receive",
                                            mapOf("event_result" to result,
                                                "fail_reason" to reason)
                                        )
                                    }

                                }
                            }
                        }
                    }

                    return true
                }
            }
    }

    companion object {
        private const val TAG = "PopEagleDialog"

        private const val COOKIE_KEY_TOKEN = "clientToken"
        private const val SCHEME = "mlw://"

        private const val KEY_ACTION = "action"
        private const val KEY_DATA = "data"
        private const val KEY_TYPE = "type"
        private const val KEY_CODE = "code"
        private const val KEY_REASON = "reason"
        private const val KEY_RESULT = "result"

        private const val ACTION_LOG = "log"
        private const val ACTION_TOAST = "toast"
        private const val ACTION_MESSAGE = "mes"
        private const val ACTION_CLOSE = "close-window"
        private const val ACTION_ACCEPT_ACTIVITY = "accept-activity"

        private const val REASON_CLOSE_USER = "user"
        private const val TYPE_NETWORK_ERROR = "network-error"
        private const val TYPE_CUSTOM = "custom"
        private const val TYPE_REQUEST_ERROR = "request-error"
    }
}
