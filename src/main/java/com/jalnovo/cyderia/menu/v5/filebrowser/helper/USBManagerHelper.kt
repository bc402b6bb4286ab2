/*
 * Wraps UserManager to tell whether the current user may transfer files over USB. initUSBManager
 * must run first, because isUsbEnable reads the lateinit field.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.helper

import android.content.Context
import android.os.UserManager
import android.util.Log

import com.jalnovo.cyderia.common.BaseApplication

class USBManagerHelper {

    companion object {

        private const val TAG = "USBManagerHelper"

        private lateinit var mUserManager: UserManager

        fun initUSBManager() {
            mUserManager = BaseApplication.getInstance().getSystemService(Context.USER_SERVICE) as UserManager
        }

        /**
         * usb是否可用
         */
        fun isUsbEnable(): Boolean {
            val hasUserRestriction = mUserManager.hasUserRestriction(UserManager.DISALLOW_USB_FILE_TRANSFER)
            // Logs the restriction flag, which is the inverse of the returned value.
            Log.d(TAG, "isUsbEnable is :$hasUserRestriction")

            return !hasUserRestriction

        }
    }
}
