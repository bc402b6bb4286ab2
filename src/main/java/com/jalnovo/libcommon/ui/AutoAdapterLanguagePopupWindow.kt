/*
 * A popup window that remembers the locale its content view's resources had when it was created,
 * and checks that locale again on every show. When the current locale differs, the content view's
 * text is refreshed and the new locale becomes the one remembered. Repeated shows in the same
 * language therefore do no work.
 */
package com.jalnovo.libcommon.ui

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import com.evrebex.synevel.log.NLog
import com.evrebex.dss.extension.refreshText
import java.util.Locale

/**
 * 可以根据语言切换自动更换界面语言的PopupWindow
 */
open class AutoAdapterLanguagePopupWindow(contentView: View, width: Int, height: Int, focusable: Boolean) : PopupWindow(contentView, width, height, focusable) {
    protected var mLocale: Locale? = null

    companion object {
        private const val TAG = "AutoAdapterLanguagePopupWindow"
    }

    /**
     * API 24 and up read the first entry of the locale list; older versions use the single
     * configuration locale.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mLocale = contentView.context.resources.configuration.locales[0]
        } else {
            mLocale = contentView.context.resources.configuration.locale
        }
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        tryRefreshText()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        tryRefreshText()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        tryRefreshText()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        tryRefreshText()
    }

    @SuppressLint("LongLogTag")
    private fun tryRefreshText() {
        val curLocale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            curLocale = contentView!!.context.resources.configuration.locales[0]
        } else {
            curLocale = contentView!!.context.resources.configuration.locale
        }
        NLog.d(TAG, "refreshText mLocale: $mLocale, curLocale: $curLocale")
        // Locales are compared by their string form, so en_US against zh_CN triggers a refresh
        // while two equal locales do not.
        if (curLocale.toString() != mLocale.toString()) {
            try {
                if (contentView != null) {
                    refreshText(contentView!!)
                }
            } catch (e: java.lang.NoSuchFieldException) {
                Log.e(TAG, "NoSuchFieldException", e)
            }
            // The locale is updated even if the refresh threw NoSuchFieldException, so a failed
            // refresh is not retried on later shows.
            mLocale = curLocale
        }
    }
}
