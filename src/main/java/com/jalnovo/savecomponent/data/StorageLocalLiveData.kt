/*
 * Publishes the ordered list of local and USB storages while it is observed, and rebuilds it from
 * StorageUtils on each media broadcast. onActive rebuilds the list and registers the receiver, and
 * onInactive unregisters it, so broadcasts are handled only while there are active observers. The
 * receiver records mounted paths in mInsertDiskList, and sort uses that record to put recently
 * mounted USB disks first and local storage last.
 */
package com.jalnovo.savecomponent.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import com.evrebex.synevel.log.NLog
import com.jalnovo.savecomponent.helper.StorageUtils

private const val TAG = "StorageLocalLiveData"

class StorageLocalLiveData(private val mContext: Context) : LiveData<List<Storage>>() {

    /**
     * Mount paths, one entry per path, with the newest last. onActive empties it, so mount order
     * from before an inactive period is forgotten.
     */
    private val mInsertDiskList = java.util.ArrayList<String>()
    private val mStorageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handlerReceiver(intent)
        }
    }

    override fun onActive() {
        super.onActive()
        NLog.d(TAG, "onActive")
        mInsertDiskList.clear()
        value = sort(getLocalStorage())
        registerReceiver()
    }

    override fun onInactive() {
        super.onInactive()
        NLog.d(TAG, "onInactive")
        unregisterReceiver()
    }

    private fun getLocalStorage(): MutableList<Storage> {
        NLog.d(TAG, "getLocalStorage")
        return StorageUtils.getStorageItems(mContext)
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
        filter.addAction(Intent.ACTION_MEDIA_REMOVED)
        filter.addAction(Intent.ACTION_MEDIA_EJECT)
        // Media broadcasts carry file URIs, and a filter with no data scheme does not match
        // intents that have data.
        filter.addDataScheme("file")
        mContext.registerReceiver(mStorageReceiver, filter)
    }

    private fun unregisterReceiver() {
        mContext.unregisterReceiver(mStorageReceiver)
    }

    private fun handlerReceiver(intent: Intent) {
        val path = intent.data?.path
        NLog.i(TAG, "handlerReceiver action:${intent.action} path:$path")
        var removePath: String? = null
        when (intent.action) {
            Intent.ACTION_MEDIA_MOUNTED -> {
                path?.let {
                    // Removing first moves a remounted path to the end instead of listing it
                    // twice.
                    mInsertDiskList.remove(it)
                    mInsertDiskList.add(it)
                }
                NLog.d(TAG, "mInsertDiskList.add $path")
            }
            Intent.ACTION_MEDIA_EJECT, Intent.ACTION_MEDIA_REMOVED -> {
                path?.let { mInsertDiskList.remove(it) }
                // Only EJECT passes its path to sort, which drops that U disk at once. After
                // REMOVED, the disk stays in the list if the fresh query still returns it.
                if (intent.action == Intent.ACTION_MEDIA_EJECT) {
                    removePath = path
                }
                NLog.d(TAG, "mInsertDiskList.remove $path")
            }
        }
        NLog.i(TAG, "handlerReceiver getLocalStorage")
        val localStorage = getLocalStorage()
        NLog.i(TAG, "handlerReceiver sort start removePath: $removePath")
        value = sort(localStorage, removePath)
        NLog.i(TAG, "handlerReceiver sort end")
    }

    /**
     * 新插入的U盘排在前面，本地存储排在最后，并移除已弹出的U盘
     */
    private fun sort(storageList: MutableList<Storage>, removePath: String? = null): MutableList<Storage> {
        if (storageList.isEmpty()) return storageList

        if (mInsertDiskList.isNotEmpty()) {
            val uDiskStorage = java.util.ArrayList<Storage>()
            // Matches are inserted at index 0, so later mounts come first: with mInsertDiskList
            // [/x/A, /x/B], the front block becomes [B, A].
            mInsertDiskList.forEach { path ->
                storageList.forEach { storage ->
                    if (storage.path.getLastName() == path.getLastName()) {
                        NLog.d(TAG, "uDiskStorage.add $path")
                        uDiskStorage.add(0, storage)
                    }
                }
            }
            storageList.removeAll(uDiskStorage)
            storageList.addAll(0, uDiskStorage)
        }

        val localStorage = java.util.ArrayList<Storage>()
        var removeStorage: Storage? = null
        // LOCAL entries move to the end. If several U_DISK entries match removePath, only the last
        // one is removed.
        storageList.forEach { storage ->
            if (storage.storageType == StorageType.LOCAL) {
                localStorage.add(storage)
            }
            removePath?.let {
                if (storage.storageType == StorageType.U_DISK && storage.path.getLastName() == it.getLastName()) {
                    removeStorage = storage
                }
            }
        }
        storageList.removeAll(localStorage)
        storageList.addAll(localStorage)
        removeStorage?.let {
            // ACTION_MEDIA_EJECT就移除，不等待ACTION_MEDIA_REMOVED
            NLog.i(TAG, "remove in sort: $it because $removePath")
            storageList.remove(it)
        }
        return storageList
    }

    /**
     * Returns the final segment with its slash, e.g. /storage/AB12 gives /AB12, so paths under
     * different parents match. With no slash, or with the only slash at index 0, the whole string
     * is returned.
     */
    private fun String.getLastName(): String {
        val idx = this.lastIndexOf("/")
        return if (idx > 0) {
            this.substring(idx)
        } else {
            this
        }
    }
}
