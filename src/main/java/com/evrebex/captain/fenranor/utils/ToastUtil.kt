/*
 * Shows error messages as CustomToast icon toasts, choosing the request error text from network
 * availability.
 */
package com.evrebex.captain.fenranor.utils

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast

object ToastUtil {
    fun showRequestError(context: Context, isNetworkAvailable: Boolean, code: String = "") {
        if (!isNetworkAvailable) {
            CustomToast.showWithIcon(context, context.getString(R.string.text_network_error))
        } else {
            // With the network up the timeout text is shown, with a non-empty code appended in
            // parentheses, so code 500 adds (500).
            CustomToast.showWithIcon(
                context,
                if (code.isEmpty()) context.getString(R.string.text_request_timeout)
                else context.getString(R.string.text_request_timeout) + "($code)"
            )
        }
    }

    fun showError(context: Context, msg: String) {
        CustomToast.showWithIcon(context, msg)
    }
}
