/*
 * When a permission is missing, request adds a UI-less fragment to the activity; its onCreate asks
 * for the permissions, and its result handler reports the outcome and removes the fragment.
 * Permissions and callback are copied into the fragment's fields before the transaction, so
 * callback must be set before request is called.
 */
package com.evrebex.dss.util

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.pm.PackageManager

/**
 * Runtime permissions: create(...).callback(...).request(activity). The callback gets true when
 * every permission is granted.
 */
class PermissionsUtil private constructor(private val permissions: Array<out String>) {
    private var callback: ((Boolean) -> Unit)? = null

    fun callback(callback: ((Boolean) -> Unit)?): PermissionsUtil {
        this.callback = callback
        return this
    }

    fun request(activity: Activity) {
        // When all are already held, the callback runs at once and no fragment is added.
        if (isPermissionsGranted(activity, *permissions)) {
            callback?.invoke(true)
            return
        }
        val fragment = RequestFragment()
        fragment.permissions = permissions
        fragment.callback = callback
        activity.fragmentManager.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss()
    }

    @Suppress("DEPRECATION")
    class RequestFragment : Fragment() {
        var permissions: Array<out String> = emptyArray()
        var callback: ((Boolean) -> Unit)? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            requestPermissions(permissions, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode == REQUEST_CODE) {
                // An empty result, as when the request is interrupted, counts as denied, although
                // all alone would be true for it.
                callback?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
                fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
            }
        }

        companion object {
            const val TAG = "PermissionsUtil"
            private const val REQUEST_CODE = 0x5E
        }
    }

    companion object {
        fun create(vararg permissions: String): PermissionsUtil = PermissionsUtil(permissions)

        /**
         * Uses Context.checkSelfPermission directly; an empty list counts as granted.
         */
        fun isPermissionsGranted(context: Context, vararg permissions: String): Boolean =
            permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }
}
