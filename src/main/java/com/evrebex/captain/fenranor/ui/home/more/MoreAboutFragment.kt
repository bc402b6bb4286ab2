/*
 * Shows the More → About page, with the upgrade row, the user-agreement and privacy dialogs, the
 * version text and the log and network tool buttons, and forwards the actions to an
 * IMoreAboutOperateDelegate. operateDelegateCallback stores that delegate. The presenter is
 * attached in onResume and detached in onPause, and the view methods onVersionUpdate,
 * isPrivatization and updateCheckingState rewrite the widgets. Every delegate call goes through a
 * safe call, so before a delegate is set those actions do nothing, and the upgrade row shows the
 * network-error toast instead. Taps that open a dialog or start an upgrade check are ignored if
 * they come within 500 ms of the last accepted tap.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import dagger.Lazy
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.widgets.ConsumeKeyCodeConstraintLayout
import com.evrebex.captain.fenranor.ui.widgets.dialogs.WebViewDialog
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ClickHelper
import com.synevel.logger.AppLogger
import java.util.concurrent.TimeUnit

/**
 * 更多-关于界面
 */
class MoreAboutFragment : BaseFragment(), IMoreAboutView {

    /**
     * Inflated in onCreateView, and every findViewById below goes through it. Any view callback
     * that runs before onCreateView would throw, because lateinit is not yet set.
     */
    private lateinit var mView: View

    /**
     * Must be assigned before onResume, because the !! in onResume and onPause throws on null. The
     * Lazy wrapper means the presenter is only obtained on the first get().
     */
    @JvmField
    var mPresenter: Lazy<IPresenter<IMoreAboutView>>? = null

    /**
     * Stays null until operateDelegateCallback runs. Every use reads it with ?., so calls made
     * before that are skipped.
     */
    private var mMoreAboutOperateDelegate: IMoreAboutOperateDelegate? = null
    /**
     * Time of the last accepted tap. Both the user-agreement listener and the privacy listener
     * read and write it.
     */
    private var mLastClickUserAgreementTime = 0L
    /**
     * Time of the last accepted tap on the upgrade row, used only by doClickUpgradeBtnField.
     */
    private var mLastClickUpgradeFieldTime = 0L

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = inflater.inflate(R.layout.layout_fragment_more_about, container, false)
        // initView must run after mView is assigned, since it reads mView.
        initView()
        return mView
    }

    private fun initView() {
        // 升级
        mView.findViewById<LinearLayout>(R.id.ll_upgrade).setOnClickListener {
            ActionLogger.i(TAG, "upgrade view")
            doClickUpgradeBtnField()
        }
        // 用户使用协议
        mView.findViewById<AppCompatButton>(R.id.btn_user_agreement).setOnClickListener {
            ActionLogger.i(TAG, "user agreement button")
            val currentTime = System.currentTimeMillis()
            // Example: if a tap is accepted at t=1000, a tap at 1400 is dropped (400 ≤ 500) and
            // does not move the timestamp, while a tap at 1600 is accepted (600 > 500).
            if (currentTime - mLastClickUserAgreementTime <= TimeUnit.MILLISECONDS.toMillis(500)) {
                return@setOnClickListener
            }
            mLastClickUserAgreementTime = currentTime
            val userAgreementPath = "file:///android_asset/user_agreement.html"
            val title = context.getString(R.string.about_user_protocal)
            val dialog = WebViewDialog(context, userAgreementPath, title)
            dialog.show()
        }
        // 隐私协议
        mView.findViewById<AppCompatButton>(R.id.btn_privacy).setOnClickListener {
            ActionLogger.i(TAG, "privacy button")
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastClickUserAgreementTime <= TimeUnit.MILLISECONDS.toMillis(500)) {
                return@setOnClickListener
            }
            mLastClickUserAgreementTime = currentTime
            val privacyPolicyPath = "file:///android_asset/privacy_policy.html"
            val title = context.getString(R.string.about_privacy)
            val dialog = WebViewDialog(context, privacyPolicyPath, title)
            dialog.show()
        }
        // Gives the upgrade row initial focus, so key navigation starts there.
        mView.findViewById<LinearLayout>(R.id.ll_upgrade).requestFocus()

        ClickHelper.multiClick(mView.findViewById(R.id.img_logo)) {
            mMoreAboutOperateDelegate?.exportLogToUDisk()
        }
        ClickHelper.multiClick(mView.findViewById(R.id.tv_title)) {
            mMoreAboutOperateDelegate?.detectNetRoute()
        }

        // Pressing # or * on the keypad calls callOnClick on the logo or the title, which gives
        // keys a way into the click handling registered through ClickHelper.multiClick.
        mView.findViewById<ConsumeKeyCodeConstraintLayout>(R.id.root_about).apply {
            setOnConsumeKeyCodeEventCallback(KeyEvent.KEYCODE_POUND) {
                mView.findViewById<AppCompatImageView>(R.id.img_logo).callOnClick()
            }
            setOnConsumeKeyCodeEventCallback(KeyEvent.KEYCODE_STAR) {
                mView.findViewById<AppCompatTextView>(R.id.tv_title).callOnClick()
            }
        }

        mView.findViewById<AppCompatButton>(R.id.upLoadBtn).setOnClickListener {
            ActionLogger.i(TAG, "upLoad button")
            mMoreAboutOperateDelegate?.uploadLog()
        }
        mView.findViewById<AppCompatButton>(R.id.networkBtn).setOnClickListener {
            ActionLogger.i(TAG, "network button")
            mMoreAboutOperateDelegate?.checkNetwork()
        }
        mView.findViewById<AppCompatButton>(R.id.exportButton).setOnClickListener {
            ActionLogger.i(TAG, "export button")
            mMoreAboutOperateDelegate?.exportLog()
        }
    }

    /**
     * 点击升级栏目按钮处理
     */
    private fun doClickUpgradeBtnField() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - mLastClickUpgradeFieldTime <= TimeUnit.MILLISECONDS.toMillis(500)) {
            return
        }
        mLastClickUpgradeFieldTime = currentTime
        // The != true check treats a null delegate the same as false, so a missing delegate shows
        // the network-error toast instead of checking for updates.
        if (mMoreAboutOperateDelegate?.isNetworkAvailable() != true) {
            CustomToast.showWithIcon(
                    context,
                    context.getString(R.string.text_net_error)
            )
            return
        }
        AppLogger.infoWithTag(
                TAG,
                "doClickUpgradeBtnField  mMoreAboutOperateDelegate = $mMoreAboutOperateDelegate"
        )
        mMoreAboutOperateDelegate?.checkUpdate()
    }

    override fun onResume() {
        super.onResume()
        // Attaching here and detaching in onPause keeps the presenter attached only while the
        // fragment is resumed.
        mPresenter!!.get().onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        mPresenter!!.get().onDetach(this)
    }

    override fun getContext(): Context {
        // Returns the host activity. It throws when the fragment is detached, so the click
        // listeners and updateCheckingState need an attached fragment.
        return activity ?: throw NullPointerException("null cannot be cast to non-null type android.content.Context")
    }

    override fun operateDelegateCallback(delegate: IMoreAboutOperateDelegate) {
        mMoreAboutOperateDelegate = delegate
    }

    override fun onVersionUpdate(version: String) {
        // The fixed app version text goes on the first line and the supplied version on the
        // second. For example, "1.0" gives a second line of "SDK 1.0".
        val sdkVersion = "Version 6.7.2.a38637cd6.MH" + "\n" + "SDK $version"
        mView.findViewById<AppCompatTextView>(R.id.tv_version).text =
                sdkVersion
    }

    override fun isPrivatization(privatization: Boolean) {
        // The upgrade row and the two agreement buttons are always shown or hidden together, and
        // llOperation always gets the opposite visibility.
        if (privatization) {
            mView.findViewById<LinearLayout>(R.id.ll_upgrade).visibility = View.GONE
            mView.findViewById<AppCompatButton>(R.id.btn_user_agreement).visibility = View.GONE
            mView.findViewById<AppCompatButton>(R.id.btn_privacy).visibility = View.GONE
            mView.findViewById<LinearLayout>(R.id.llOperation).visibility = View.VISIBLE
        } else {
            mView.findViewById<LinearLayout>(R.id.ll_upgrade).visibility = View.VISIBLE
            mView.findViewById<AppCompatButton>(R.id.btn_user_agreement).visibility = View.VISIBLE
            mView.findViewById<AppCompatButton>(R.id.btn_privacy).visibility = View.VISIBLE
            mView.findViewById<LinearLayout>(R.id.llOperation).visibility = View.GONE
        }
    }

    override fun updateCheckingState(isChecking: Boolean, downloadState: OTAInfo.DownLoadState) {
        // DOWNLOADING is checked before isChecking, so it wins even when isChecking is true. The
        // row stays clickable and the spinner stays visible.
        if (downloadState == OTAInfo.DownLoadState.DOWNLOADING) {
            mView.findViewById<AppCompatTextView>(R.id.tv_upgrade)
                    .text = resources.getString(R.string.text_dowloading)
            mView.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
            mView.findViewById<LinearLayout>(R.id.ll_upgrade).isClickable = true
        } else {
            if (isChecking) {
                mView.findViewById<AppCompatTextView>(R.id.tv_upgrade)
                        .text = resources.getString(R.string.text_checking)
                mView.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
                // While checking, the row cannot be clicked, so taps on it are blocked until a
                // later call passes isChecking = false.
                mView.findViewById<LinearLayout>(R.id.ll_upgrade).isClickable = false
            } else {
                mView.findViewById<LinearLayout>(R.id.ll_upgrade).isClickable = true
                mView.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
                // Example: isChecking = false with SUCCESS shows the install text. Any other state
                // that is not DOWNLOADING, such as a failure, shows the check-for-upgrade text.
                if (downloadState == OTAInfo.DownLoadState.SUCCESS) {
                    mView.findViewById<AppCompatTextView>(R.id.tv_upgrade)
                            .text = context.getString(R.string.text_install)
                } else {
                    mView.findViewById<AppCompatTextView>(R.id.tv_upgrade)
                            .text = context.getString(R.string.text_check_upgrade)
                }
            }
        }
    }

    companion object {
        /**
         * Tag used for both ActionLogger and AppLogger entries from this fragment.
         */
        private const val TAG = "MoreAboutFragment"
    }
}
