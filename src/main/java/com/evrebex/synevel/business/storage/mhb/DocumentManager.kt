/*
 * Holds a document's metadata (creator, last editor, created and modified times, and version
 * strings) and moves it to and from a DocumentSaveInfo. setSaveInfo copies every field from loaded
 * data. getSaveInfo stamps the creation time only if it is still blank, refreshes the modified
 * time on each call, then builds a new DocumentSaveInfo from the current fields.
 */
package com.evrebex.synevel.business.storage.mhb

import com.evrebex.synevel.mxboard.persistent.ISavable
import com.evrebex.synevel.mxboard.persistent.saveinfo.DocumentSaveInfo
import java.text.SimpleDateFormat
import java.util.Locale

class DocumentManager : ISavable<DocumentSaveInfo> {

    /**
     * Formats epoch milliseconds as month/day/year with 24-hour time, using the device's default
     * locale.
     */
    private val mSimpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault())
    var creator: String = "Android"
    var lastModifiedBy: String = "Android"
    /**
     * Empty means no creation time yet; the first getSaveInfo call fills it.
     */
    var createdDateTime: String = ""
    /**
     * Has no value until setSaveInfo or getSaveInfo runs; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var modifiedDateTime: String
    var createdDocumentVersion: String = "android_1.0"
    var documentVersion: String = "android_1.0"
    var appVersion: String = "android_1.1"

    override fun setSaveInfo(saveInfo: DocumentSaveInfo) {
        creator = saveInfo.creator
        lastModifiedBy = saveInfo.lastModifiedBy
        createdDateTime = saveInfo.createdDateTime
        modifiedDateTime = saveInfo.modifiedDateTime
        createdDocumentVersion = saveInfo.createdDocumentVersion
        documentVersion = saveInfo.documentVersion
        appVersion = saveInfo.appVersion
    }

    override fun getSaveInfo(): DocumentSaveInfo {
        // Only the first save of a new document sets this, so later saves keep the original time.
        if (createdDateTime.isEmpty()) {
            createdDateTime = mSimpleDateFormat.format(System.currentTimeMillis())
        }
        // Overwritten on every call, so calling getSaveInfo changes this object's state.
        modifiedDateTime = mSimpleDateFormat.format(System.currentTimeMillis())
        return DocumentSaveInfo().apply {
            creator = this@DocumentManager.creator
            lastModifiedBy = this@DocumentManager.lastModifiedBy
            createdDateTime = this@DocumentManager.createdDateTime
            modifiedDateTime = this@DocumentManager.modifiedDateTime
            createdDocumentVersion = this@DocumentManager.createdDocumentVersion
            documentVersion = this@DocumentManager.documentVersion
            appVersion = this@DocumentManager.appVersion
        }
    }

    fun getCreateTime(): String {
        return createdDateTime
    }

    /**
     * Throws if called before either setSaveInfo or getSaveInfo has assigned the modified time.
     */
    fun getModifyTime(): String {
        return modifiedDateTime
    }
}
