/*
 * Tracks which agreement and OTA dialogs are showing; the eagle dialog may appear only when none
 * of them is.
 */
package com.evrebex.captain.fenranor.utils

object DialogManager {

    var isShowAgreement = false
    var isShowOTADownload = false
    var isShowOTAUpdate = false


    fun canShowEagleDialog() :Boolean {
        return !isShowAgreement && !isShowOTAUpdate && !isShowOTADownload
    }

}
