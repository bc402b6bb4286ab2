/*
 * Sends saved files (an MHB file with thumbnails, PDF files or PNG files) to whichever remote
 * storage RemoteStorage.storage currently names, and can cancel the latest upload. Each upload
 * method first calls checkUploadEnv, which rejects a missing storage or token and switches
 * mUploadManger to the SyneVel, Google Drive or OneDrive manager. It then loads the caller's
 * callbacks into the one shared SaveUploadListener and records the id the manager returns.
 * cancelSave passes that id back to the current manager, so it only reaches the most recent
 * upload.
 */
package com.jalnovo.savecomponent.data

import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.synevel.upload.MHUploadFileManager
import com.jalnovo.drive.third.upload.GDriveUploadFileManager
import com.jalnovo.drive.third.upload.OneDriveUploadFileManager
import com.jalnovo.drive.upload.FileType
import com.jalnovo.drive.upload.IUploadFileManager

private const val TAG = "SaveRemoteModel"

class SaveRemoteModel {

    /**
     * The SyneVel manager is built eagerly because it is the default target before any storage
     * check.
     */
    private val mMHUploadManger = MHUploadFileManager()

    private val mGDriveUploadManger by lazy {
        GDriveUploadFileManager()
    }

    private val mOneDriveUploadManager by lazy {
        OneDriveUploadFileManager()
    }

    /**
     * Replaced on each successful checkUploadEnv, and cancelSave also uses it, so it should remain
     * the manager that produced mUploadId.
     */
    private var mUploadManger: IUploadFileManager = mMHUploadManger

    /**
     * Stays -1 until the first upload starts, so calling cancelSave before then passes -1 to the
     * manager.
     */
    private var mUploadId: Long = -1

    /**
     * All uploads share this single listener, and each upload call overwrites its three callbacks,
     * so only the latest caller's callbacks are held.
     */
    private var mUploadListener = SaveUploadListener()

    fun uploadMhbFile(
        mhbFilePath: String,
        picPaths: List<String>,
        isCover: Boolean,
        onSuccess: ((String) -> Unit)? = null,
        onFail: ((SaveFailedReason) -> Unit)? = null,
        onProgress: ((Float) -> Unit)? = null
    ) {
        // Must run first because it selects mUploadManger, and on rejection it has already
        // reported UN_KNOWN through onFail.
        if (!checkUploadEnv(onFail)) return
        val dirName = ""
        // checkUploadEnv has just checked the token, so this elvis mainly narrows the type; if it
        // does return, onFail is not called.
        val token = RemoteStorage.storage?.token ?: return
        mUploadListener.apply {
            fail = onFail
            success = onSuccess
            progress = onProgress
        }
        // Only the newest upload's id is kept, overwriting any earlier one.
        mUploadId = mUploadManger.uploadThumbnailFiles(
            dirName,
            mhbFilePath,
            picPaths,
            isCover,
            FileType.MHB,
            mUploadListener,
            token
        )
    }

    /**
     * Follows the same steps as uploadMhbFile, but sends fileMap through uploadNormalFiles, typed
     * as PDF.
     */
    fun uploadPdfFile(
        fileMap: Map<String, String>,
        isCover: Boolean,
        onSuccess: ((String) -> Unit)? = null,
        onFail: ((SaveFailedReason) -> Unit)? = null,
        onProgress: ((Float) -> Unit)? = null
    ) {
        if (!checkUploadEnv(onFail)) return
        val dirName = ""
        val token = RemoteStorage.storage?.token ?: return
        mUploadListener.apply {
            fail = onFail
            success = onSuccess
            progress = onProgress
        }
        mUploadId = mUploadManger.uploadNormalFiles(
            dirName,
            fileMap,
            isCover,
            FileType.PDF,
            mUploadListener,
            token
        )
    }

    /**
     * Unlike the other two uploads, this one lets the caller choose the target directory.
     */
    fun uploadPngFiles(
        dirName: String,
        fileMap: Map<String, String>,
        isCover: Boolean,
        onSuccess: ((String) -> Unit)? = null,
        onFail: ((SaveFailedReason) -> Unit)? = null,
        onProgress: ((Float) -> Unit)? = null
    ) {
        if (!checkUploadEnv(onFail)) return
        val token = RemoteStorage.storage?.token ?: return
        mUploadListener.apply {
            fail = onFail
            success = onSuccess
            progress = onProgress
        }
        mUploadId = mUploadManger.uploadNormalFiles(
            dirName,
            fileMap,
            isCover,
            FileType.PNG,
            mUploadListener,
            token
        )
    }

    // Picks the upload manager matching the current remote storage; fails for missing or local storage.
    private fun checkUploadEnv(onFail: ((SaveFailedReason) -> Unit)? = null): Boolean {
        if (RemoteStorage.storage == null) {
            onFail?.invoke(SaveFailedReason.UN_KNOWN)
            NLog.d(TAG, "checkUploadEnv but RemoteStorage.storage is null")
            return false
        }
        // Reached only when storage is non-null; a null token fails the same way, with UN_KNOWN.
        if (RemoteStorage.storage?.token == null) {
            onFail?.invoke(SaveFailedReason.UN_KNOWN)
            NLog.d(TAG, "checkUploadEnv but RemoteStorage.storage.token is null")
            return false
        }
        var isSpecified = true
        when (RemoteStorage.storage?.storageType) {
            StorageType.SYNEVEL -> mUploadManger = mMHUploadManger
            StorageType.GOOGLE -> mUploadManger = mGDriveUploadManger
            StorageType.ONE_DRIVER -> mUploadManger = mOneDriveUploadManager
            else -> {
                isSpecified = false
                onFail?.invoke(SaveFailedReason.UN_KNOWN)
                NLog.d(TAG, "checkUploadEnv but RemoteStorage.storage is Local")
            }
        }
        return isSpecified
    }

    /**
     * Cancels on the currently selected manager, using the last recorded id.
     */
    fun cancelSave() {
        mUploadManger.cancelUploadFiles(mUploadId)
    }
}
