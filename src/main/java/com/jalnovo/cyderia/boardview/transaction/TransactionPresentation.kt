/*
 * Keep-annotated holder pairing a string-keyed map of Int values with a string-keyed map of string
 * lists, plus the key names and type names used with them. toString prints both maps.
 */
package com.jalnovo.cyderia.boardview.transaction

import androidx.annotation.Keep

@Keep
class TransactionPresentation {
    var startUpLimitMap: HashMap<String, Int> = HashMap()
    var resultFileMap: HashMap<String, ArrayList<String>> = HashMap()

    companion object{
        const val ACTION_STARTUP = "presentation.intent.action.GET_CONTENT"
        const val EXTRA_STARTUP = "startUpLimitMap"
        const val EXTRA_RESULT_FILES = "resultFileMap"

        const val TYPE_MEDIA = "media"
        const val TYPE_MHB = "mhb"
        const val TYPE_DOC = "doc"
        const val TYPE_PICTURE = "picture"
    }

    override fun toString(): String {
        return "TransactionPresentation(startUpLimitMap=$startUpLimitMap, resultFileMap=$resultFileMap)"
    }
}
