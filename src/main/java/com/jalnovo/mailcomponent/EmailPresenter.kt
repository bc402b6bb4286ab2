/*
 * Sends the selected pages as one PDF attachment through a mail service bound by an explicit
 * intent. The flow is: `start` binds the service, creates the binder listeners and registers a
 * network receiver. `sendEmail` fills `mMail` and asks `dataProvider` for image paths. The path
 * listener then builds a `SavePdfTask` on the IO thread. The PDF listener checks the size limits
 * and hands `mMail` to the proxy, binding first if needed. `mCancelSendEmail`, the progress fields
 * and the one-shot `mEmailServiceConnectedCallback` are shared between these steps. `start` must
 * run before any other call, and `release` undoes it.
 */
package com.jalnovo.mailcomponent

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.IBinder
import android.text.TextUtils
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.libcommon.task.OnTaskProgressListener
import com.jalnovo.libcommon.task.SavePdfTask
import com.evrebex.dss.util.NetworkUtil
import com.jalnovo.libcommon.util.runOnIoThread
import com.jalnovo.libcommon.util.runOnUiThread
import com.jalnovo.libmail.library.IMail
import com.jalnovo.libmail.library.Mail
import com.jalnovo.libmail.library.MailConfig
import com.jalnovo.libmail.library.OnMailConfigListener
import com.jalnovo.libmail.library.OnRecipientLimitListener
import com.jalnovo.libmail.library.OnSendMailListener
import java.io.File
import kotlin.math.roundToInt

/**
 * The presenter is itself the ServiceConnection passed to `bindService`. A null
 * `pageSelectManager` makes the page properties below fall back to every page of `dataProvider`.
 */
class EmailPresenter(val dataProvider: IPicDataProvider,
                     val configBean: EmailView.EmailConfigBean,
                     val pageSelectManager: PageSelectManager?) : EmailContract.Presenter, ServiceConnection {
    companion object {
        const val TAG = "EmailPresenter"

        /**
         * This is in bytes, 50 × 1024 × 1024, because it is compared with `File.length()` and
         * `freeSpace`. It serves both as the largest allowed PDF and as the least free external
         * space required.
         */
        private const val MAX_FILE_SIZE = 52428800
    }

    lateinit var mEmailView: EmailContract.View

    /**
     * This stays null until `onServiceConnected` and returns to null on disconnect. Calls through
     * `?.` are silently skipped while it is null.
     */
    var mMailProxy: IMail? = null

    /**
     * `cancelSendEmail` sets this and `sendEmail` clears it. The task callbacks return early while
     * it is set, except the PDF `onProgress`.
     */
    var mCancelSendEmail = false

    /**
     * This is the image-path phase's share of the progress bar, from 0 to 20.
     */
    var mGetPicPathListProgress = 0

    /**
     * This is the PDF phase's share, from 0 to about 33. It is added to the path share before
     * being shown.
     */
    var mSaveAsPdfProgress = 0

    /**
     * Holds one pending action to run once the service is bound, or at once if it already is. It
     * is cleared after running. Assigning a new one replaces any action still pending.
     */
    var mEmailServiceConnectedCallback: (() -> Unit)? = null

    private var mGetPicPathListCancelable: ICancelable? = null

    var mSavePdfTask: SavePdfTask? = null

    lateinit var mMail: Mail

    lateinit var mContext: Context

    private lateinit var mPdfTargetPath: String

    private lateinit var mOnMailConfigListener: MyOnMailConfigListener

    private lateinit var mOnRecipientLimitListener: MyOnRecipientLimitListener

    private lateinit var mOnSendMailListener: MyOnSendMailListener

    /**
     * Without a manager this lists every index. For example, a count of 3 gives [0, 1, 2].
     */
    val selectedPageIndexList: List<Int>
        get() = pageSelectManager?.selectedPageIndexList ?: MutableList(dataProvider.getPicCount()) { index -> index }

    val curSelectedPageIndex: Int
        get() = pageSelectManager?.currentPageIndex ?: 0

    val allPageCount: Int
        get() = pageSelectManager?.pageAllCount ?: dataProvider.getPicCount()

    override fun start(view: EmailContract.View) {
        NLog.d(TAG, "start")

        // `mEmailView` and `mContext` are lateinit, so they must be set before anything else
        // touches them, including `tryToConnectMailService`.
        mEmailView = view
        mContext = view.asView().context

        tryToConnectMailService(mContext)
        view.start(this)

        // `onServiceConnected` reads these listener fields, so they must be assigned before that
        // callback arrives, or lateinit access throws.
        mMail = Mail()
        mOnMailConfigListener = MyOnMailConfigListener(mEmailView)
        mOnRecipientLimitListener = MyOnRecipientLimitListener(mEmailView)
        mOnSendMailListener = MyOnSendMailListener(this)

        // 获取外部存储pdf的target路径
        mPdfTargetPath = mContext.externalCacheDir!!.path + File.separator + "email" + File.separator

        // 注册网络监听广播
        val filter = IntentFilter()
        // 连接网络变化，WIFI开关，数据连接开关等等
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // WIFI 网络连接状态变化
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // `release` unregisters this receiver. Calling `release` without `start` fails on the
        // lateinit `mContext`.
        mContext.registerReceiver(mNetBroadcastReceiver, filter)
    }

    override fun stop() {
    }

    internal fun tryToConnectMailService(context: Context) {
        // This binds only when no proxy exists yet. `BIND_AUTO_CREATE` starts the service if it is
        // not running.
        if (mMailProxy == null) {
            val intent = Intent()
            intent.setClassName("com.jalnovo.mail", "com.jalnovo.mail.MailService")
            context.bindService(intent, this, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        NLog.i(TAG, "onServiceConnected, mail service")

        // Binder calls on the proxy cross into the service process. The listeners registered here
        // are later unregistered in `release`.
        mMailProxy = IMail.Stub.asInterface(service)
        mMailProxy?.registerMailConfigListener(mOnMailConfigListener)
        mMailProxy?.registerRecipientLimitListener(mOnRecipientLimitListener)
        mMailProxy?.apply {
            setRecipientLimit(this)
        }

        // This runs a validity check or a send that was queued while the service was unbound, then
        // drops it.
        mEmailServiceConnectedCallback?.invoke()
        mEmailServiceConnectedCallback = null
    }

    private fun setRecipientLimit(iMail: IMail) {
        var recipientLimit: String? = iMail.getRecipientLimit()
        recipientLimit = if (recipientLimit != null && recipientLimit.isNotEmpty() && (!recipientLimit.contains("@"))) {
            "@$recipientLimit"
        } else {
            recipientLimit
        }
        if (!TextUtils.isEmpty(recipientLimit)) {
            mEmailView.setRecipientLimit(recipientLimit!!)
        }
    }

    override fun onServiceDisconnected(className: ComponentName?) {
        NLog.i(TAG, "onServiceDisconnected, mail service")

        mMailProxy = null
    }

    /**
     * The callback gets true only when a config exists with a non-empty host and sender address.
     * If the service is not bound yet, the check waits for `onServiceConnected` and the callback
     * fires only then.
     */
    override fun isEmailValid(callback: (Boolean) -> Unit) {
        val function = fun() {
            val mailConfig: MailConfig? = mMailProxy?.getMailConfig()
            NLog.d(TAG, "mailConfig{mailConfig.host = ${mailConfig?.host}," +
                    "mailConfig.isAuth = ${mailConfig?.isAuth},mailConfig.port = ${mailConfig?.port}," +
                    "mailConfig.senderAddress = ${mailConfig?.senderAddress},mailConfig.userName = " +
                    "${mailConfig?.userName}}")
            val config = mailConfig != null && !mailConfig.host.isNullOrEmpty() &&
                    !mailConfig.senderAddress.isNullOrEmpty()
            callback(config)
        }

        mEmailServiceConnectedCallback = function
        mMailProxy?.apply {
            function()
            mEmailServiceConnectedCallback = null
        }
    }

    /**
     * The subject doubles as the PDF file name. Progress and the cancel flag are reset before the
     * path task starts, so stale callbacks from an earlier cancelled send do not count against the
     * new one.
     */
    override fun sendEmail(picIndexList: List<Int>, subject: String, recipients: List<String>) {
        mMail.setFilePath(pdfPathFor(subject))
        mMail.setSendTo(recipients)
        mMail.setSubject(subject)
        NLog.d(TAG, "onSendEmail, mMail.filePath = ${mMail.getFilePath()}, " +
                "mMail.sendTo = ${mMail.getSendTo()}, " +
                "mMail.subject = ${mMail.getSubject()}")

        mCancelSendEmail = false
        mGetPicPathListProgress = 0
        mSaveAsPdfProgress = 0
        mGetPicPathListCancelable = dataProvider.getPicPathList(picIndexList.toMutableList(), mGetPicPathListListener)
        mEmailView.showSending(recipients, subject)
    }

    /**
     * The candidate is kept only if its canonical form stays inside the base directory. For
     * example, "report" gives "…/email/report.pdf". "../x" resolves outside the directory, so the
     * fallback keeps only the last name part, "x.pdf".
     */
    private fun pdfPathFor(subject: String): String {
        val path = mPdfTargetPath + subject + ".pdf"
        val baseDir = File(mPdfTargetPath).canonicalFile
        val target = File(path).canonicalFile
        if (target.path.startsWith(baseDir.path + File.separator)) {
            return path
        }
        return mPdfTargetPath + File(subject + ".pdf").name
    }

    /**
     * Both tasks are cancelled, and then the flag blocks callbacks that still arrive, including
     * the mail listener's.
     */
    override fun cancelSendEmail() {
        // 取消获取图片路径列表任务
        mGetPicPathListCancelable?.cancel()
        // 取消转pdf任务
        mSavePdfTask?.cancel()
        // 不再回调
        mCancelSendEmail = true

        mEmailView.showSendView(false)
    }

    override fun hide() {
        mEmailView.hide()
    }

    override fun reset() {
        mEmailView.reset()
    }

    /**
     * Clearing the back-references turns binder callbacks that arrive after release into no-ops.
     * `sendMail`'s callback sets the presenter reference again, so a send started afterwards would
     * reattach it.
     */
    override fun release() {
        mContext.unbindService(this)
        mOnSendMailListener.emailPresenter = null
        mContext.unregisterReceiver(mNetBroadcastReceiver)
        mOnMailConfigListener.emailView = null
        mMailProxy?.unRegisterMailConfigListener(mOnMailConfigListener)
        mOnRecipientLimitListener.emailView = null
        mMailProxy?.unRegisterRecipientLimitListener(mOnRecipientLimitListener)
    }

    /**
     * Both helpers post through the view, so they depend on `mEmailView` being set by `start`.
     */
    internal fun runOnUiThread(method: () -> Unit) {
        runOnUiThread(mEmailView.asView(), method)
    }

    private fun runOnIoThread(method: () -> Unit) {
        runOnIoThread(mEmailView.asView(), method)
    }

    /**
     * The stub's methods are called by the service over Binder rather than on the UI thread. That
     * is why view updates are posted with `runOnUiThread`.
     */
    internal class MyOnSendMailListener(var emailPresenter: EmailPresenter?) : OnSendMailListener.Stub() {
        override fun onSuccess() {
            NLog.i(TAG, "send mail success")

            emailPresenter?.let { presenter ->
                if (presenter.mCancelSendEmail) {
                    return
                }
                presenter.runOnUiThread {
                    presenter.mEmailView.showSendSuccess()
                }
            }
        }

        override fun onFailed(message: String?) {
            NLog.e(TAG, "send mail failure, $message")

            emailPresenter?.let { presenter ->
                if (presenter.mCancelSendEmail) {
                    return
                }
                presenter.runOnUiThread {
                    // The network state is read when the failure is displayed, which picks between
                    // the two failure codes.
                    if (!NetworkUtil.isNetworkConnectState(presenter.mContext)) {
                        presenter.mEmailView.showSendFail(3)
                    } else {
                        presenter.mEmailView.showSendFail(5)
                    }
                }
            }
        }
    }

    /**
     * `release` nulls the view so a late config change does nothing.
     */
    internal class MyOnMailConfigListener(var emailView: EmailContract.View?) : OnMailConfigListener.Stub() {
        override fun onChange() {
            NLog.i(TAG, "onChange, mail config")

            emailView?.let { view ->
                runOnUiThread(view.asView()) {
                    view.updateConfigView()
                }
            }
        }
    }

    internal class MyOnRecipientLimitListener(var emailView: EmailContract.View?) : OnRecipientLimitListener.Stub() {
        override fun onChange(recipientLimitL: String?) {
            NLog.i(TAG, "onChange, recipientLimitL = $recipientLimitL")

            // An empty value is ignored, so the view keeps the limit it already shows.
            if (TextUtils.isEmpty(recipientLimitL)) {
                NLog.d(TAG, "onChange recipientLimitL is null or empty, return")
                return
            }

            emailView?.let { view ->
                runOnUiThread(view.asView()) {
                    // This applies the same "@" prefix rule as `setRecipientLimit`.
                    val recipientLimit = if (recipientLimitL!!.contains("@")) {
                        recipientLimitL
                    } else {
                        "@$recipientLimitL"
                    }
                    view.setRecipientLimit(recipientLimit)
                }
            }
        }
    }

    private val mGetPicPathListListener: OnTaskProgressListener<List<String>> = object : OnTaskProgressListener<List<String>> {
        override fun onSuccess(result: List<String>) {
            NLog.i(TAG, "getPicPathList, onSuccess")
            if (mCancelSendEmail) {
                return
            }
            // Any earlier PDF task is cancelled before being replaced. `run()` executes the new
            // task synchronously on this IO thread.
            runOnIoThread {
                mSavePdfTask?.cancel()
                mSavePdfTask = SavePdfTask(result, mMail.getFilePath(), mSaveAsPdfListener)
                mSavePdfTask?.run()
            }
        }

        override fun onFailure(errorCode: Int, errorMes: String) {
            NLog.e(TAG, "getPicPathList onFailure, errorCode = $errorCode, errorMsg = $errorMes")
            if (mCancelSendEmail) {
                return
            }
            runOnUiThread {
                mEmailView.showSendFail(4)
            }
        }

        override fun onProgress(progress: Float) {
            NLog.i(TAG, "getPicPathList, onProgress progress = $progress")
            if (mCancelSendEmail) {
                return
            }
            runOnUiThread {
                // This maps task progress to 0–20. For example, 0.5 × 100 / 5 = 10, and 1.0 gives
                // 20.
                mGetPicPathListProgress = (progress * 100 / 5).roundToInt()
                mEmailView.updateSendProgress(mGetPicPathListProgress)
            }
        }

        override fun onStart() {
            NLog.i(TAG, "getPicPathList, onStart")
        }

        override fun onCancel() {
            NLog.e(TAG, "getPicPathList onCancel")
        }
    }

    private val mSaveAsPdfListener: OnTaskProgressListener<String> = object : OnTaskProgressListener<String> {
        override fun onSuccess(result: String) {
            NLog.i(TAG, "saveAsPdf success")
            if (mCancelSendEmail) {
                return
            }

            // 发送邮件之前检查生成的pdf文件大小和外部存储可用空间
            if (File(result).length() > MAX_FILE_SIZE) {
                // An oversized PDF fails before any mail call is made.
                runOnUiThread {
                    mEmailView.showSendFail(2)
                }
                return
            }
            // The space check uses the external storage root, not the cache directory the PDF was
            // written to.
            if (Environment.getExternalStorageDirectory().freeSpace < MAX_FILE_SIZE) {
                runOnUiThread {
                    mEmailView.showSendFail(1)
                }
                return
            }
            // The cancel flag is checked again because the file checks above take time, during
            // which a cancel may arrive.
            if (mCancelSendEmail) {
                return
            }

            // Wrapping the send lets it run immediately when bound, or after `onServiceConnected`
            // otherwise. The presenter is reattached to the listener in case `release` cleared it.
            mEmailServiceConnectedCallback = fun() {
                mEmailView.updateSendProgress(90)
                mOnSendMailListener.emailPresenter = this@EmailPresenter
                mMailProxy?.sendMail(mMail, mOnSendMailListener)
            }
            if (mMailProxy == null) {
                tryToConnectMailService(mContext)
            } else {
                mEmailServiceConnectedCallback?.invoke()
                mEmailServiceConnectedCallback = null
            }
        }

        override fun onFailure(errorCode: Int, errorMes: String) {
            NLog.e(TAG, "onFailure, errorCode = $errorCode, errorMsg = $errorMes")
            if (mCancelSendEmail) {
                return
            }
            runOnUiThread {
                mEmailView.showSendFail(4)
            }
        }

        override fun onProgress(progress: Float) {
            NLog.d(TAG, "onProgress, progress = $progress")
            runOnUiThread {
                // This maps task progress to 0–33. For example, a full path phase of 20 plus a
                // finished PDF of 33 shows 53, and the send step then jumps the bar to 90.
                mSaveAsPdfProgress = (progress * 100 / 3).roundToInt()
                mEmailView.updateSendProgress(mGetPicPathListProgress + mSaveAsPdfProgress)
            }
        }

        override fun onStart() {
            NLog.d(TAG, "onStart")
        }

        override fun onCancel() {
            NLog.i(TAG, "onCancel: save as pdf")
        }
    }

    /** 接受网络变化广播 */
    private val mNetBroadcastReceiver = object : BroadcastReceiver() {
        // Any connectivity or Wi-Fi state change only refreshes the config view and does not touch
        // a send in progress.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            NLog.d(TAG, "onReceive: unable email service, action: $action, this: ${this}")
            if (action != null && (action == ConnectivityManager.CONNECTIVITY_ACTION ||
                            action == WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                mEmailView.updateConfigView()
            }
        }
    }
}
