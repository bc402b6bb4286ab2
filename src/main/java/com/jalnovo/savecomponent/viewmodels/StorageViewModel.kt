/*
 * Exposes the storage list built by StorageRepository and lets the caller attach a remote storage
 * LiveData to that repository. release clears the repository. storageList is the repository's own
 * MediatorLiveData, fetched once when the view model is created.
 */
package com.jalnovo.savecomponent.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.synevel.log.NLog
import com.jalnovo.savecomponent.data.Storage
import com.jalnovo.savecomponent.data.StorageRepository

class StorageViewModel(context: Context) : ViewModel() {
    private var mRepository = StorageRepository(context)
    var storageList: MediatorLiveData<ArrayList<Storage>> = mRepository.getStorageList()

    fun setRemoteLiveData(data: LiveData<List<Storage>>) {
        mRepository.remoteLiveData = data
    }

    fun release(){
        NLog.d(TAG, "clear")
        mRepository.clear()
    }

    companion object {
        private const val TAG = "StorageViewModel"
    }
}
