/*
 * Merges remote storages from remoteLiveData with local and USB storages from StorageLocalLiveData
 * into one MediatorLiveData, always with remote entries first. Each source callback keeps the
 * other side's entries from the current value and replaces only its own, so neither side clears
 * the other.
 */
package com.jalnovo.savecomponent.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class StorageRepository(mContext: Context) {

    var remoteLiveData: LiveData<List<Storage>>? = null
        set(value) {
            value?.let {
                // Besides merging, this stores the first remote entry in RemoteStorage.storage, or
                // null when the remote list is empty.
                mStorageList.addSource(it) { listRemote ->
                    if (listRemote.isEmpty()) {
                        RemoteStorage.storage = null
                    } else {
                        RemoteStorage.storage = listRemote.first()
                    }
                    val list = arrayListOf<Storage>().apply {
                        addAll(listRemote)
                        mStorageList.value?.filter { !it.storageType.isRemote }?.forEach { add(it) }
                    }
                    mStorageList.value = list
                }
            }
            field = value
        }

    private var mStorageList = MediatorLiveData<ArrayList<Storage>>()
    private var mLocalLiveData: StorageLocalLiveData? = null

    init {
        // Gives observers an empty list before any source emits.
        mStorageList.value = kotlin.collections.arrayListOf()

        mLocalLiveData = StorageLocalLiveData(mContext)
        mStorageList.addSource(mLocalLiveData!!) { listLocal ->
            val list = kotlin.collections.arrayListOf<Storage>().apply {
                mStorageList.value?.filter { it.storageType.isRemote }?.forEach { add(it) }
                addAll(listLocal)
            }
            mStorageList.value = list
        }
    }

    fun getStorageList() = mStorageList

    fun clear() {
        // Removing the local source detaches its only observer here, so StorageLocalLiveData goes
        // inactive and unregisters its receiver. Assigning null to remoteLiveData adds no new
        // source.
        mLocalLiveData?.let { mStorageList.removeSource(it) }
        mLocalLiveData = null
        remoteLiveData?.let { mStorageList.removeSource(it) }
        remoteLiveData = null
    }

}
