/*
 * Lets fragments of the business contact screen ask their host to show another fragment,
 * identified by a string key, or to handle a back press. Writers call showFragment or
 * fragmentBack, and hosts observe the read-only LiveData views.
 */
package com.evrebex.captain.fenranor.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 *   @describe: business contact相关viewModel
 */
class AFContactViewModel: ViewModel() {

    /**
     * Keys are plain fragment names and are matched by string equality, so a renamed constant must
     * match whatever the observer compares against.
     */
    companion object {
        const val KEY_MORE_DOWNLOAD = "MoreDownloadFragment"
        const val KEY_MORE_FEEDBACK = "MoreFeedbackFragment"
        const val KEY_MORE_ABOUT = "MoreAboutFragment"
        const val KEY_MORE_MEETING = "MoreMeetingSettingFragment"
        const val KEY_MORE_SERVICE = "MoreServiceSettingFragment"
        const val KEY_MORE_JOIN_LIVE = "MoreJoinLiveFragment"
    }

    /**
     * The LiveData is created lazily and keeps its last value, so an observer that subscribes
     * later receives the last requested key again.
     */
    private val mFragmentMutableLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private val mBackMutableLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun observeShowFragmentEvent(): LiveData<String> {
        return mFragmentMutableLiveData
    }

    fun observeBackEvent(): LiveData<Boolean> {
        return mBackMutableLiveData
    }

    fun showFragment(key: String) {
        // LiveData setValue must run on the main thread, and setting the same key twice still
        // notifies observers each time.
        mFragmentMutableLiveData.value = key
    }

    fun fragmentBack(intercept: Boolean) {
        mBackMutableLiveData.value = intercept
    }
}
