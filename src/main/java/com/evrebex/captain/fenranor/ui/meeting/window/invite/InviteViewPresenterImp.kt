/*
 * Runs the meeting invite window, turning meeting, gateway and server data into a shareable invite
 * QR code and share text. Once bound, it subscribes on the main thread to the invite-URL fetch
 * state, third-party gateway info, meeting password, lock option and member list, and updates the
 * view from each. Gateway and password changes go to refreshQRCode. On a private deployment it
 * builds a text invitation and renders it straight into a QR bitmap. Otherwise it asks the URL
 * encode service for an encoded URL, and the QR code is drawn only when the fetch state reports
 * SUCCESS, which also arms an expiry timer. Two disposables, one for QR rendering and one for the
 * timer, are replaced on each new run and disposed on unbind.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.invite

import android.content.Context
import android.graphics.Bitmap

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.server.model.InviteUrlPayload
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.url.UrlInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.evrebex.captain.fenranor.service.user.invite.IUrlEncodeService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.meeting.utils.RoleUtils
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.QrcodeUtil
import com.evrebex.captain.fenranor.utils.StringUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger

import javax.inject.Provider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Every collaborator comes in through the constructor. The self uid is a Provider, so each lock
 * check reads the current uid instead of one captured at construction.
 */
class InviteViewPresenterImp(private val mContext: Context,
                             private val mMeetingInfo: MeetingInfo,
                             private val mServerInfo: ServerInfo,
                             private val mUserInfo: UserInfo,
                             private val mContactService: IContactsService,
                             private val mContactInfo: ContactsInfo,
                             @MeetingUID private val mSelfUid: Provider<String?>,
                             private val mNetInfo: NetInfo,
                             private val mMenuInfo: MenuInfo,
                             private val mDeviceInfo: DeviceInfo,
                             private val mUrlInfo: UrlInfo,
                             private val mUrlEncodeService: IUrlEncodeService) : ReactivePresenter<IInviteView>(), IInviteDelegate {

    companion object {
        private const val TAG = "InviteViewPresenterImp"
    }

    /**
     * Set in onBind so that async results from QR rendering and getInviteQrCode can reach the
     * view.
     */
    private var mView: IInviteView? = null

    /**
     * The pending QR render. It is disposed before each new render, so a slower earlier request
     * cannot overwrite a newer code, and it is disposed again on unbind.
     */
    private var mQrCodeDisposable: Disposable? = null

    /**
     * The pending refresh timer for the encoded invite URL. It is replaced each time a SUCCESS
     * state arrives with a non-empty URL.
     */
    private var mUpdateDisposable: Disposable? = null

    override fun onBind(view: IInviteView) {
        mView = view
        // The delegate is registered before any subscription can fire, so view actions can reach
        // this presenter from the start.
        view.setDelegate(this)
        addBinder(mUrlInfo.fetchingInviteUrlObservable.observeOn(AndroidSchedulers.mainThread())) { state ->
            AppLogger.infoWithTag(TAG, "fetching invite url state = $state")
            when (state) {
                NetworkState.PROCESSING -> {
                    view.showFetchingQRCode()
                }
                NetworkState.SUCCESS -> {
                    AppLogger.infoWithTag(TAG, "fetching inviteEncodedUrl value = ${mUrlInfo.inviteEncodedUrl}")
                    // An empty encoded URL is treated like FAILED. Only a non-empty one is drawn
                    // and starts the expiry timer.
                    if (mUrlInfo.inviteEncodedUrl.length > 0) {
                        generateInviteQrCode(mUrlInfo.inviteEncodedUrl)
                        startInviteUrlUpdateTimer()
                    } else {
                        view.showFetchingQRCodeFail()
                    }
                }
                NetworkState.FAILED -> {
                    view.showFetchingQRCodeFail()
                }
            }
        }
        // 监听第三方网关信息，刷新二维码
        addBinder(mContactInfo.thirdPartyGatewayInfoObservable.observeOn(AndroidSchedulers.mainThread())) { sipInfo ->
            AppLogger.verboseWithTag(TAG,"sipInfo = $sipInfo")
            // Each gateway-info emission rebuilds the QR code from scratch through the path that
            // matches the deployment type.
            refreshQRCode(sipInfo)
        }
        // 初始化分享区域显示的文字
        view.setShareText(mServerInfo.isPrivatization, mMeetingInfo.meetingCode, mMeetingInfo.meetingPassword)
        // Both the encoded payload and the private invitation text include the password, so a
        // password change rebuilds the QR code with the latest gateway info. The share text takes
        // the emitted password directly.
        addBinder(mMeetingInfo.getMeetingPasswordObservable().observeOn(AndroidSchedulers.mainThread())) { pwd ->
            AppLogger.verboseWithTag(TAG,"mContactInfo.sipInfo = ${mContactInfo.thirdPartyGatewayInfo}")
            refreshQRCode(mContactInfo.thirdPartyGatewayInfo)
            view.setShareText(mServerInfo.isPrivatization, mMeetingInfo.meetingCode, pwd)
        }
        // Computes the lock notice once right away, because the subscriptions below only react to
        // later changes.
        updateLockedView(view)
        addBinder(mMeetingInfo.options.isMeetingLockedObservable.observeOn(AndroidSchedulers.mainThread())) {
            updateLockedView(view)
        }
        // skip(1) drops the first members emission. The initial lock state comes from the direct
        // call above, and only later membership changes recompute it.
        addBinder(mMeetingInfo.membersObservable.observeOn(AndroidSchedulers.mainThread())
                .skip(1)){
            updateLockedView(view)
        }
    }


    private fun refreshQRCode(thirdPartyGatewayInfo: IContactsService.ThirdPartyGatewayInfo) {
        if (mServerInfo.isPrivatization) {
            showPrivatizationQRCode(thirdPartyGatewayInfo)
        } else {
            // Only the public IPs of the REPRO and H323GATEWAY nodes go into the payload. Both
            // private IP fields stay empty, and a missing node becomes an empty string.
            val reproNode = thirdPartyGatewayInfo.sipNodes["REPRO"]
            val h323Node = thirdPartyGatewayInfo.sipNodes["H323GATEWAY"]
            val inviteUrlPayload = InviteUrlPayload(
                code = mMeetingInfo.meetingCode,
                publicIp = reproNode?.publicIp ?: "",
                privateIp = "",
                inviter = mUserInfo.name,
                h323PublicIp = h323Node?.publicIp ?: "",
                h323PrivateIp = "",
                password = mMeetingInfo.meetingPassword,
                topic = mMeetingInfo.topic,
                pstnList = thirdPartyGatewayInfo.ptsnNodes
            )

            // No result is used here. In this branch the QR code is drawn only by the SUCCESS
            // handler in onBind, which reads mUrlInfo.inviteEncodedUrl.
            mUrlEncodeService.getInviteEncodedUrl(inviteUrlPayload)
        }
    }
    /**
     * 生成专有云邀请二维码
     */
    private fun showPrivatizationQRCode(thirdPartyGatewayInfo: IContactsService.ThirdPartyGatewayInfo) {
        // The base invitation is built from the terminal name and the app name. Topic, meeting
        // code and optional password lines are appended after it.
        var invite = "${mContext.getString(R.string.invite_code_message, mDeviceInfo.terminateName, mContext.getString(R.string.app_name))}"
        // The topic is read from the meeting graph rather than mMeetingInfo, and falls back to an
        // empty string when that graph or its info is null.
        val meetTopic = DaggerGraph.meeting?.meetingInfo?.topic ?: ""
        val topicText = "${mContext.getString(R.string.invite_code_topic, meetTopic)}"//拼接话题
        val meetingCodeText = "${mContext.getString(R.string.invite_code_code,StringUtil.format4Or8Text(mMeetingInfo.meetingCode))}" //拼接会议号文案
        val pwd = mMeetingInfo.meetingPassword
        var pwdText = ""
        // The password line is added only when a password is set, so an open meeting produces no
        // empty password entry.
        if (pwd.isNotEmpty()) {
            pwdText = mContext.getString(R.string.invite_tips_4,pwd)
        }
        invite += topicText + meetingCodeText + pwdText //拼接话题，会议号和密码

        // Falls back to the base text when either node is missing or has neither IP. For example,
        // REPRO with only a public IP and H323 with only a private IP passes the check, and each
        // section then gets one line.
        val reproNode = thirdPartyGatewayInfo.sipNodes["REPRO"]
        val h323Node = thirdPartyGatewayInfo.sipNodes["H323GATEWAY"]
        // 节点信息不完整时只使用基础邀请文案
        if (reproNode == null ||
                h323Node == null ||
                (reproNode.privateIp.isEmpty() && reproNode.publicIp.isEmpty()) ||
                (h323Node.privateIp.isEmpty() && h323Node.publicIp.isEmpty())) {
            generateInviteQrCode(invite)
        } else {
            val stringBuilder = StringBuilder("\n")//n代表回车
            val meetingCode = mMeetingInfo.meetingCode
            // The check above guarantees that both nodes have at least one IP in this branch, so
            // both section headers are always written here.
            if (reproNode.privateIp.isNotEmpty() || reproNode.publicIp.isNotEmpty()) {
                stringBuilder.append(mContext.getString(R.string.legacy_invite_code_sip))
                if (reproNode.privateIp.isNotEmpty()) {
                    stringBuilder.append(mContext.getString(R.string.invite_code_sip_private_num,meetingCode,reproNode.privateIp))
                }
                if (reproNode.publicIp.isNotEmpty()) {
                    stringBuilder.append(mContext.getString(R.string.invite_code_sip_public_num,meetingCode,reproNode.publicIp))
                }
            }

            if (h323Node.privateIp.isNotEmpty() || h323Node.publicIp.isNotEmpty()) {
                stringBuilder.append(mContext.getString(R.string.legacy_invite_code_h323))
                if (h323Node.privateIp.isNotEmpty()) {
                    // The H.323 strings take the IP before the meeting code, while the SIP strings
                    // take the code first.
                    stringBuilder.append(mContext.getString(R.string.invite_code_h323_private_num, h323Node.privateIp, meetingCode))
                }
                if (h323Node.publicIp.isNotEmpty()) {
                    stringBuilder.append(mContext.getString(R.string.invite_code_h323_public_num, h323Node.publicIp, meetingCode))
                }
            }
            generateInviteQrCode(invite + stringBuilder.toString())
        }
    }

    /**
     * Encodes the text into a bitmap on the io scheduler, sized from the dialog's QR dimension
     * resources, and delivers it on the main thread. A null bitmap completes without onNext, so
     * the view receives no call for it.
     */
    private fun generateInviteQrCode(url: String) {
        AppLogger.logWithTag(TAG, "generateInviteQrCode invite url = $url")
        mQrCodeDisposable?.dispose()
        mQrCodeDisposable = Observable.create<Bitmap> {
            val bitmap = QrcodeUtil.createQrcode(url, dimen(mContext, R.dimen.invite_dialog_qrcode_w), dimen(mContext, R.dimen.invite_dialog_qrcode_h))
            if (bitmap == null) {
                //bitmap 为null
                AppLogger.verboseWithTag(TAG, "bitmap 为空============")
            } else {
                //生成二维码显示到界面上
                it.onNext(bitmap)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            mView?.showInviteQrCode(it)
        }, {
            AppLogger.errorWithTag(TAG, it.toString())
            CrashReportUtil.generateCustomLog(throwable = it)
        })
    }

    /**
     * Cancels the timer and any pending QR render so neither fires after the window goes away.
     */
    override fun onUnbind(view: IInviteView) {
        view.onUnbind()
        mUpdateDisposable?.dispose()
        mQrCodeDisposable?.dispose()
    }

    /**
     * Reports the current network availability to the view.
     */
    override fun isNetworkAvailable(): Boolean {
        return mNetInfo.isNetworkAvailable
    }

    private fun updateLockedView(view: IInviteView) {
        // When the local user is not in the member list, they count as a non-host, so the lock
        // notice shows whenever the meeting is locked.
        val self = mMeetingInfo.memberList.find { it.uid == mSelfUid.get() }
        val isHost = self != null && RoleUtils.isHost(self.role.type)
        view.setMeetingLockedVisible(!isHost && mMeetingInfo.options.isMeetingLocked)
    }


    /**
     * Schedules one refresh after inviteEncodedUrlExpireIn milliseconds. A value of 300000, for
     * example, fires after five minutes and calls getInviteQrCode.
     */
    private fun startInviteUrlUpdateTimer() {
        mUpdateDisposable?.dispose()
        AppLogger.verboseWithTag(TAG,"startInviteUrlUpdateTimer timer: ${mUrlInfo.inviteEncodedUrlExpireIn}")
        mUpdateDisposable = Observable
                .timer(mUrlInfo.inviteEncodedUrlExpireIn, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AppLogger.infoWithTag(TAG, "timer get encoded invite url")
                    getInviteQrCode()
                }, {
                    AppLogger.errorWithTag(TAG, it.toString())
                    CrashReportUtil.generateCustomLog(throwable = it)
                })
    }

    /**
     * Shows the loading state first, then asks the contacts service for the SIP info of the
     * current meeting code.
     */
    override fun getInviteQrCode() {
        mView?.showFetchingQRCode()
        mContactService.getSipInfo(mMeetingInfo.meetingCode)
    }

    /**
     * Only clears the menu flag that marks the invite window as shown. The subscriptions are torn
     * down separately in onUnbind.
     */
    override fun onCloseWindow() {
        mMenuInfo.isInviteWindowShow = false
    }

}
