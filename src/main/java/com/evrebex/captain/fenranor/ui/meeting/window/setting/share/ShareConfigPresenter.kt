/*
 * Runs the share settings page. On bind it registers itself as the view's delegate, then pushes
 * the stored auto-share flag so the switch starts in the saved state. Each user toggle of auto
 * share is logged and written to two stores.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.share

import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger

class ShareConfigPresenter(
    private val mSettingConfigInfo: SettingConfigInfo,
    private val mTempPersistent: TempPersistent
) : ReactivePresenter<IShareConfigView>(), IShareConfigDelegate {
    companion object {
        const val TAG = "ShareConfigPresenter"
    }

    override fun onBind(view: IShareConfigView) {
        view.setShareConfigDelegate(this)
        view.onScreenCastAutoShareState(mSettingConfigInfo.isScreenCastAutoShare)
    }

    override fun onUnbind(view: IShareConfigView) {
    }

    override fun onDesktopFastModeChanged(isCheck: Boolean) {

    }

    override fun onAutoShareStateChanged(isCheck: Boolean) {
        AppLogger.infoWithTag(TAG, "onAutoShareStateChanged isCheck:$isCheck")
        // Writing both stores keeps the temporary persistent copy and the in-memory settings in
        // step.
        mTempPersistent.isScreenCastAutoShare = isCheck
        mSettingConfigInfo.isScreenCastAutoShare = isCheck
    }
}
