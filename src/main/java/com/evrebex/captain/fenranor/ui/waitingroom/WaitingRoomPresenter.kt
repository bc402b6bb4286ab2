/*
 * Runs the waiting room screen from reactive streams. When a view binds, four subscriptions start:
 * user state, network access type, Wi-Fi signal level and terminal name. Each is observed on the
 * main thread and registered through addBinder. When the user state becomes IDEL, the app moves to
 * the home screen. The other three streams push network status, signal strength and a formatted
 * device label into the bound view. Separately, the presenter stores the chosen media page in the
 * shared MediaConfig.
 */
package com.evrebex.captain.fenranor.ui.waitingroom

import android.app.Activity
import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaPage
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkWifiLevel
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.model.userinfo.UserState
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.home.HomeActivity
import com.evrebex.captain.fenranor.utils.gotoActivity

import javax.inject.Provider

import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class WaitingRoomPresenter(
    private val mContext: Context,
    private val mMediaConfig: MediaConfig,
    private val mUserInfo: UserInfo,
    private val mNetInfo: NetInfo,
    private val mDeviceInfo: DeviceInfo,
    @NetworkWifiLevel
    private val mNetworkWifiLevelObservable: Observable<Int>,
    private val mActivityProvider: Provider<WeakReference<Activity>>

) : ReactivePresenter<IWaitingRoomView>() {
    /**
     * Each helper captures this view in its callback, so updates go to the view passed here.
     */
    override fun onBind(view: IWaitingRoomView) {
        userStateObservable()
        netAccessTypeObservable(view = view)
        networkWifiLevelObservable(view = view)
        terminalNameObservable(view = view)
    }

    override fun onUnbind(view: IWaitingRoomView) {}

    private fun userStateObservable() {
        addBinder(mUserInfo.getUserStateObservable()
            .observeOn(AndroidSchedulers.mainThread()))
        { userState ->
            run {
                if (userState === UserState.IDEL) {
                    // The activity is held weakly, so if it has already been collected the
                    // navigation is skipped without error.
                    mActivityProvider.get().get()?.let {
                        it.gotoActivity(HomeActivity::class.java, true)
                    }
                }
            }
        }
    }

    private fun netAccessTypeObservable(
        view: IWaitingRoomView
    ) {
        // Debounce passes a type only after 200 ms with no newer one; for example, WIFI then NONE
        // 50 ms apart shows only NONE.
        addBinder(mNetInfo.netAccessTypeObservable
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()))
        { netAccessType ->
            run {
                AppLogger.verboseWithTag(TAG, "checkNetwork network in type: $netAccessType")
                if (netAccessType === NetInfo.NetAccessType.NONE) {
                    view.showNetworkState(false, netAccessType)
                } else {
                    view.showNetworkState(true, netAccessType)
                }
            }
        }
    }

    private fun networkWifiLevelObservable(
        view: IWaitingRoomView
    ) {
        addBinder(mNetworkWifiLevelObservable.observeOn(AndroidSchedulers.mainThread()))
        { level ->
            run {
                // The level stream carries no network type, so each level is checked against
                // NetInfo's state at that moment and dropped unless Wi-Fi is connected.
                if (mNetInfo.isNetworkAvailable && mNetInfo.netAccessType == NetInfo.NetAccessType.WIFI) {
                    view.updateWifiLevel(level)
                }
            }
        }
    }

    private fun terminalNameObservable(
        view: IWaitingRoomView
    ) {
        addBinder(mDeviceInfo.terminalNameObservable
            .observeOn(AndroidSchedulers.mainThread()))
        { text ->
            run {
                // The terminal number comes from the app-wide graph's device info, not from the
                // injected mDeviceInfo.
                val terminalNumber = DaggerGraph.app.deviceInfo.terminalNumber
                val titleText = mContext.getString(R.string.device_detail_manger_info_text)
                // The resource string receives two arguments in order: the emitted terminal name,
                // then the terminal number.
                val showText = String.format(titleText, text, terminalNumber)
                view.updateDeviceName(showText)
            }
        }
    }

    /**
     * 页面切换，修改缓存信息
     */
    fun updateShowDefaultMediaPage(mediaPage: MediaPage) {
        // Writes into the shared MediaConfig, so other holders of this object see the new page.
        mMediaConfig.mediaPage = mediaPage
    }

    companion object {
        private const val TAG = "WaitingRoomPresenter"
    }

}
