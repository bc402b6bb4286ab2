/*
 * Re-resolves resource-based text in a dialog when the app's first locale differs from the one it
 * last saw. The locale is captured at construction and compared on each show(). On a mismatch, the
 * decor view tree is walked, and each TextView whose text came from a resource id is set again
 * from that id, so it resolves against the current resources.
 */
package com.jalnovo.writing.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi

/**
 * Dialog which refreshes its text resources on show when the language has changed
 */
open class AutoAdaptLanguageDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    /**
     * Only the first entry of the locale list is tracked, so changes further down the list never
     * trigger a refresh.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    protected var mLocal = context.resources.configuration.locales.get(0)

    @RequiresApi(Build.VERSION_CODES.N)
    override fun show() {
        super.show()
        // refresh to adapt language
        val curLocale = context.resources.configuration.locales.get(0)
        // Locales are compared by their string form. For example, a dialog built under en_US and
        // shown under fr_FR is refreshed, after which mLocal becomes fr_FR and the next show()
        // skips the walk.
        if (curLocale.toString() != mLocal.toString()) {
            try {
                window?.decorView?.also {
                    refreshText(it)
                }
            } catch (e: Exception) {
                Log.e(TAG, "onConfigurationChanged", e)
            }
            // This runs even when refreshText threw, so views missed by a failed walk are not
            // retried on a later show().
            mLocal = curLocale
        }

    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun refreshText(view: View) {
        if (view is ViewGroup) {
            val childCount: Int = view.getChildCount()
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val childView: View = view.getChildAt(i)
                    if (childView is ViewGroup) {
                        refreshText(childView)
                    } else {
                        refreshTextView(childView)
                    }
                }
            }
        } else {
            refreshTextView(view)
        }
    }


    @SuppressLint("SoonBlockedPrivateApi")
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun refreshTextView(view: View) {
        if (view is TextView) {
            // Reads TextView's private mTextId by reflection. A value of 0 means the text was not
            // set from a resource id, and that view is left as it is.
            val field = TextView::class.java.getDeclaredField("mTextId")
            field.setAccessible(true)
            val nResID = field.getInt(view)
            if (nResID != 0) {
                view.setText(nResID)
            }
        }
    }

    companion object {
        const val TAG = "AutoAdaptLanguageDialog"
    }
}
