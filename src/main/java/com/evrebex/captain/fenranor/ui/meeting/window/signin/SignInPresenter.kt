/*
 * Drives the sign-in screen and acts as the view's delegate. On bind it picks the tip text from
 * mServerInfo.isPrivatization, renders the sign-in URL as a QR bitmap on an IO thread and mirrors
 * the self-signed flag onto the sign button. Close and sign requests from the view update MenuInfo
 * or call the aggregate service. On unbind it may show a one-time toast about closing the window
 * and cancels any pending QR work, so each view is bound before it is unbound.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.signin

import android.content.Context
import android.graphics.Bitmap
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingSignInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.meeting.aggregate.IMeetingAggregateService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.QrcodeUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SignInPresenter(private val mContext: Context,
                      private val mMenuInfo: MenuInfo,
                      private val mMeetingInfo: MeetingInfo,
                      private val mServerInfo: ServerInfo,
                      private val mUserInfo: UserInfo,
                      private val mMeetingSignInfo: MeetingSignInfo,
                      private val mNetInfo: NetInfo,
                      private val meetingAggregateService: IMeetingAggregateService) : ReactivePresenter<ISignInView>(), ISignInDelegate {

    companion object {
        private const val TAG = "SignInPresenter"
    }

    private var mView: ISignInView? = null
    private var mQrCodeDisposable: Disposable? = null

    override fun onBind(view: ISignInView) {
        mView = view
        view.setDelegate(this)

        val tipText = if (mServerInfo.isPrivatization) {
            mContext.getString(R.string.meetingSignInSlideTip)
        } else {
            mContext.getString(R.string.meetingSignInCloudSlideTip)
        }
        view.initQrcodeTip(tipText)
        generateSignInQrCode(mMeetingSignInfo.signInInfo.signUrl)

        // Updates are moved to the main thread because they touch views. A true value locks the
        // sign button and a false value re-enables it.
        val meetingSignDisposable = mMeetingSignInfo.isSelfSignedObservable.observeOn(AndroidSchedulers.mainThread())
        addBinder<Boolean>(meetingSignDisposable) { isSelfSign ->
            AppLogger.infoWithTag(TAG, "is self signed: $isSelfSign")
            mView?.updateSelfSignState(isSelfSign)
        }
    }

    override fun onUnbind(view: ISignInView) {
        AppLogger.infoWithTag(TAG, "onUnbind isFirstCloseSignInWindow:" + mMenuInfo.isFirstCloseSignInWindow + ",signInInfo.id:" + mMeetingSignInfo.signInInfo.id + ", isInMeeting:" + mUserInfo.isInMeeting + ", isShowSignIn:" + mMenuInfo.isShowSignIn)
        // The toast needs four conditions: this is the first close so far, the sign-in id is
        // non-empty, the user is still in the meeting and isShowSignIn was already cleared by
        // onCloseWindow. Clearing the first-close flag next limits it to one toast for the
        // lifetime of that MenuInfo.
        if (mMenuInfo.isFirstCloseSignInWindow && mMeetingSignInfo.signInInfo.id.length > 0 && mUserInfo.isInMeeting && !mMenuInfo.isShowSignIn) {
            mMenuInfo.isFirstCloseSignInWindow = false
            val warning = mContext.getString(R.string.text_close_sign_in_window)
            CustomToast.showWithIcon(mContext, warning, R.drawable.icon_tip)
        }
        // Cancels a QR bitmap that is still being built, so it is not pushed to the unbound view.
        mQrCodeDisposable?.dispose()
    }

    /**
     * 生成签到的二维码
     *
     * @param url 签到需要的链接
     */
    private fun generateSignInQrCode(url: String) {
        // Runs on an IO thread with a square size, using qrCodeWidth for both sides. A null bitmap
        // completes without emitting, so the image view keeps what it had. An exception from
        // createQrcode goes to the error handler instead.
        mQrCodeDisposable = Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
            val qrCode = QrcodeUtil.createQrcode(url, dimen(mContext, R.dimen.qrCodeWidth), dimen(mContext, R.dimen.qrCodeWidth))
            if (qrCode == null) {
                AppLogger.verboseWithTag(TAG, "bitmap 为空============")
            } else {
                emitter.onNext(qrCode)
            }
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { bitmap ->
                            mView?.showSignInQrCode(bitmap)
                        },
                        { error ->
                            AppLogger.debugWithTag(TAG, error.toString())
                            CrashReportUtil.generateCustomLog(error)
                        })
    }

    override fun onCloseWindow() {
        // Only clears the flag, which onUnbind later checks before it shows its toast.
        mMenuInfo.isShowSignIn = false
    }

    override fun deviceSign() {
        AppLogger.infoWithTag(TAG, "deviceSign")
        // With no network a toast is shown and nothing is sent. With an empty sign-in id the
        // request is skipped silently.
        if (!mNetInfo.isNetworkAvailable) {
            val tip = mContext.getString(R.string.text_network_error)
            CustomToast.showWithIcon(mContext, tip)
            return
        }
        if (mMeetingSignInfo.signInInfo.id.isNotEmpty()) {
            meetingAggregateService.deviceSign(mMeetingInfo.meetingId, mMeetingSignInfo.signInInfo.id)
        }
    }
}
