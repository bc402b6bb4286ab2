/*
 * Checks, whenever the network reports itself available, whether the current user has accepted the
 * user agreement and privacy versions, and stores the answer in the shared UserInfo. onResumed
 * subscribes to the network observable. A true value on a non-privatized server while the state is
 * UN_KNOWN starts a lookup on the worker thread, which sets AGREED, UN_AGREE or back to UN_KNOWN.
 * updateReadAgreementStatus reports acceptance to the company engine and sets AGREED only when the
 * engine's callback reports success.
 */
package com.evrebex.captain.fenranor.service.user.agreement

import com.evrebex.captain.fenranor.lib.company.ICompanyEngine
import com.evrebex.captain.fenranor.model.netinfo.IsNetworkAvailable
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.AgreementReadStateType
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import java.util.concurrent.ScheduledExecutorService

/**
 *  1.获取网络状态，通过engine去查询用户维度是否同意
 */
class UserAgreementService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mCompanyEngine: ICompanyEngine,
    @IsNetworkAvailable private val mNetAvailable: Observable<Boolean>,
    private val mServerInfo: ServerInfo,
    private val mUserInfo: UserInfo
) : ReactiveService(serviceThread, workerThread) {

    companion object {
        private const val TAG = "UserAgreementService"
    }

    override fun onResumed() {
        // 网络事件订阅
        addBinder(mNetAvailable) {
            AppLogger.infoWithTag(TAG,
                "isNetworkOK: $it, isPrivatization:${mServerInfo.isPrivatization}, agreementReadState:${mUserInfo.agreementReadState}")
            // A false value only logs, so losing the network leaves the stored state as it was.
            if (!it) {
                return@addBinder
            }

            // Privatized servers never query, and any state other than UN_KNOWN also skips the
            // lookup, so once AGREED or UN_AGREE is set, later network events do nothing.
            if (!mServerInfo.isPrivatization && mUserInfo.agreementReadState == AgreementReadStateType.UN_KNOWN) {
                checkHaveReadAgreement()
            }
        }
    }

    override fun onPaused(exitCode: Int) {

    }


    /**
     * 检测用户协议是否同意
     */
    private fun checkHaveReadAgreement() {
        AppLogger.infoWithTag(TAG, "checkHaveReadAgreement")
        runOnWorkerThread {
            val assetResult =
                mCompanyEngine.getAgreementById(mUserInfo.userId)
            val agreementResult = assetResult.result?.details
            if (agreementResult != null) {
                val agreementVersion = agreementResult.userAgreementVersion
                val privacyVersion = agreementResult.privacyVersion
                AppLogger.infoWithTag(TAG, "agreementVersion: $agreementVersion  privacyVersion: $privacyVersion")
                // Both versions must equal 3: userAgreementVersion 3 with privacyVersion 2 gives
                // UN_AGREE, and so does 4 with 3.
                val hasAgreed = agreementVersion == 3 && privacyVersion == 3
                mUserInfo.agreementReadState =
                    (if (hasAgreed) AgreementReadStateType.AGREED else AgreementReadStateType.UN_AGREE)

            } else {
                // With no result or no details the state stays UN_KNOWN, so the next true network
                // value retries the lookup.
                mUserInfo.agreementReadState = AgreementReadStateType.UN_KNOWN
            }
            AppLogger.infoWithTag(TAG, "agreementReadState result: ${mUserInfo.agreementReadState}")
        }
    }

    /**
     * 同意用户协议
     */
    fun updateReadAgreementStatus() {
        AppLogger.infoWithTag(TAG, "updateReadAgreementStatus")
        runOnWorkerThread {
            mCompanyEngine.updateAgreementVersionById(mUserInfo.userId)  { isAgreeSuccess ->
                AppLogger.infoWithTag(TAG, "updateAgreementVersionById isAgreeSuccess:$isAgreeSuccess")
                if (isAgreeSuccess) {
                    // A failed update leaves the previous state unchanged.
                    mUserInfo.agreementReadState = AgreementReadStateType.AGREED
                }
            }
        }
    }
}
