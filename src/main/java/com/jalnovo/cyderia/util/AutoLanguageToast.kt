/*
 * A Toast that, each time it is shown, compares the current first locale with the last one seen
 * and refreshes its view's text when they differ.
 */
package com.jalnovo.cyderia.util

import android.content.Context
import android.widget.Toast
import com.evrebex.dss.extension.refreshText
import com.evrebex.synevel.log.NLog

open class AutoLanguageToast(private val mContext: Context) : Toast(mContext) {

    private var mLocal = mContext.resources.configuration.locales[0]

    companion object {
        const val TAG = "AutoLanguageToast"
    }

    override fun show() {
        super.show()
        val curLocal = mContext.resources.configuration.locales[0]
        if (curLocal.toString() != mLocal.toString()) {
            try {
                view?.refreshText()
            } catch (e: Exception) {
                NLog.e(TAG, "refreshText fail", e)
            }
            // Runs even when refreshText threw, so a failed refresh is not retried until the
            // locale changes again.
            mLocal = curLocal
        }
    }
}
