/*
 * Connects the common settings view to pairing and join-default state. On bind, the presenter
 * passes itself to the view as its delegate. It then subscribes to PairInfo and SettingConfigInfo
 * observables on the main thread and pushes controller presence and the default microphone and
 * camera options into the view. User actions come back through the delegate methods: option
 * toggles write to TempPersistent and SettingConfigInfo, and controller removal first queues a
 * confirmation alert. The unbind-panel flag lives in PairInfo, and the view is told to dismiss the
 * panel only when that flag later becomes false.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.common

import android.app.Activity
import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.pair.ControllerInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.service.user.pair.IPairConnectService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig

import com.synevel.logger.AppLogger

import javax.inject.Provider

import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference

class CommonConfigPresenter(
        private val mActivityProvider: Provider<WeakReference<Activity>>,
        private val mContext: Context,
        private val mPairInfo: PairInfo, private val mAlertInfo: AlertInfo,
        private val mPairConnectService: IPairConnectService,
        private val mTempPersistent: TempPersistent,
        private val mSettingInfo: SettingConfigInfo) :
        ReactivePresenter<ICommonConfigView>(), ICommonConfigDelegate {

    companion object {

        private const val TAG = "CommonConfigPresenter"

    }


    override fun onBind(view: ICommonConfigView) {
        // Registering as the delegate routes the view's controls back into the override methods
        // below.
        view.setDelegate(this)

        // View updates must happen on the Android main thread, hence observeOn before each binder.
        addBinder(mPairInfo.connectedControllersObservable.observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.infoWithTag(TAG, "connectedControllersObservable ${it.size}")
            // An empty controller list hides the unbind button, and one or more controllers show
            // it.
            view.updateUnbindButtonVisibility(it.isNotEmpty())
        }

        addBinder(mSettingInfo.isJoinDefaultMicrophoneObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.updateAudioDefaultOption(it)
        }
        addBinder(mSettingInfo.isJoinDefaultCameraObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.updateVideoDefaultOption(it)
        }

        // skip(1) drops the first emitted value, so any current value delivered at subscription
        // triggers no dismiss; only a later change to false closes the panel.
        addBinder(mPairInfo.isShowControllerUnbindObservable.observeOn(AndroidSchedulers.mainThread()).skip(1)) {
            if (!it) {
                view.onControllerUnbindViewDismiss()
            }
        }
    }

    override fun checkPairState() {
        mPairConnectService.checkPairedState()
    }

    override fun getPairedControllers(): java.util.ArrayList<ControllerInfo> {
        return mPairInfo.connectedControllers
    }

    /**
     * Nothing is removed here; removal waits until the user confirms the queued alert.
     */
    override fun removeController(id: String) {
        AppLogger.infoWithTag(TAG, "remove controllers id: $id")
        val dialogConfig = AlertConfig()
                .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                .withType(AlertConfig.CONTROLLER_PAIR)
                .withTitle(mContext.getString(R.string.text_remove_pair))
                .withSubContent(mContext.getString(R.string.tip_remove_pair_sub_content))
                .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                .withConfirmBtnContent(mContext.getString(R.string.confirm_text))
                .setConfirmBtnClickListener({
                    AppLogger.logWithTag(TAG, "onClick remove controllers tip dialog confirm button")
                    // The id captured from removeController is passed on when the confirm button
                    // is clicked.
                    mPairConnectService.removePair(id)
                })
                .withCancelBtnClickListener {

                }
        // AlertInfo receives the dialog configuration and handles its display.
        mAlertInfo.addAlert(dialogConfig)

    }

    override fun onVideoDefaultOptionChanged(enable: Boolean) {
        // Persists the choice, then updates SettingConfigInfo, whose camera observable feeds the
        // value back to the view through updateVideoDefaultOption.
        mTempPersistent.videoDefaultOptionEnable = enable
        mSettingInfo.isJoinDefaultCamera = enable
    }

    override fun onAudioDefaultOptionChanged(enable: Boolean) {
        // Same pattern as video: persist, then update the microphone setting that the bound
        // observable echoes to the view.
        mTempPersistent.audioDefaultOptionEnable = enable
        mSettingInfo.isJoinDefaultMicrophone = enable
    }

    override fun onUnbind(view: ICommonConfigView) {
        // Unbinding clears the unbind-panel flag in PairInfo.
        mPairInfo.isShowControllerUnbind = false
    }

    override fun setIsShowControllerUnbindView(isShow:Boolean) {
        // Setting this to false emits on isShowControllerUnbindObservable, which makes the bound
        // view dismiss its unbind panel.
        mPairInfo.isShowControllerUnbind = isShow
    }


}
