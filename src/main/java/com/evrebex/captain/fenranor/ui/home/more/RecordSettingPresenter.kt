/*
 * Connects the record setting page to the clarity setting stored in SettingConfigInfo and to the
 * user setting service, and also serves as the page's delegate. On bind it hands itself to the
 * view, pushes the current HD flag, and subscribes on the main thread to two streams: an error
 * signal that snaps the switch back to the stored flag, and flag changes that update the switch.
 * User actions arrive through setRecordClarityToService and isNetworkAvailable.
 */
package com.evrebex.captain.fenranor.ui.home.more

import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.service.user.setting.IUserSettingService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers

class RecordSettingPresenter(
    private val mUserSettingService: IUserSettingService,
    private val mSettingConfigInfo: SettingConfigInfo,
    private val mNetInfo: NetInfo
) : ReactivePresenter<IRecordSettingView>(), IOperateRecordSettingDelegate {

    /**
     * Assigned in onBind and never read elsewhere; the subscriptions use the captured view.
     */
    private var mIRecordSettingView: IRecordSettingView? = null

    override fun onBind(view: IRecordSettingView) {
        mIRecordSettingView = view
        view.operateRecordSettingDelegateCallback(this)
        view.initDefaultRecordClarityMode(mSettingConfigInfo.isRecordHdEnable)
        addBinder(mSettingConfigInfo.recordClarityErrorObservable.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(TAG, "recordClarityErrorObservable: $it")
            // A true error signal re-applies the stored flag, so a switch the user flipped returns
            // to the saved clarity.
            if (it) {
                view.changeRecordClarityMode(mSettingConfigInfo.isRecordHdEnable)
            }
        }
        addBinder(mSettingConfigInfo.isRecordHdEnableObservable.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(TAG, "isRecordHdEnableObservable: $it")
            view.changeRecordClarityMode(it)
        }
    }

    override fun onUnbind(view: IRecordSettingView) {}

    override fun setRecordClarityToService() {
        // Checked before the service call, so false means the switch is moving from smooth to HD,
        // and only that direction is counted.
        if (!mSettingConfigInfo.isRecordHdEnable) {
            // 流畅切换到高清 上报信息
            StatisticsSDKProxy.postEvent("mh_RecordSettings_HD")
        }
        mUserSettingService.setRecordClarity()
    }

    override fun isNetworkAvailable(): Boolean {
        return mNetInfo.isNetworkAvailable
    }

    companion object {
        private const val TAG = "RecordSettingPresenter"
    }
}
