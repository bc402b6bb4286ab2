/*
 * Drives a toolbar with an export button and a login button, each toggling a menu fragment through
 * the board presenter, and shows the signed-in user's name and avatar on the login button. start
 * stores the presenter, registers a local broadcast receiver once, then fills in the stored user,
 * and release unregisters it. The receiver and initLoginState both lead to loginState, while
 * logoutState cancels any pending avatar load and restores the default label and icon. Open or
 * closed state lives only in each button's isSelected flag.
 */
package com.jalnovo.cyderia.toolbar.v6.save

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.SaveToolbarBinding
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v6.export.ExportFragment
import com.jalnovo.cyderia.menu.v6.login.ThirdUserLoginFragmentV6
import kotlinx.android.synthetic.main.v6_layout_save_toolbar.view.*

class SaveToolBarView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(mContext, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "SaveToolBarView"
    }

    private var mBoardPresenter: BoardContract.Presenter? = null
    // Guards against registering twice when start is called repeatedly; release resets it so a
    // later start registers again.
    private var mHasRegisterReceiver = false
    // Holds only the remote-avatar request so logoutState can cancel it; the default-avatar
    // request is never stored.
    private var mAvatarTarget: CustomTarget<Bitmap>? = null
    // Created on the first export click and reused afterwards; NONE means no locking, so it relies
    // on single-thread access.
    private val mExportFragment: ExportFragment by lazy(LazyThreadSafetyMode.NONE) {
        ExportFragment()
    }

    private val mThirdUserLoginFragment: ThirdUserLoginFragmentV6 by lazy {
        ThirdUserLoginFragmentV6()
    }

    private val mUserLoginStateChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(contentContext: Context?, intent: Intent) {
            // Any other value, or a missing extra, is ignored. On success the user comes from
            // LocalDataManager rather than the intent, and a null user leaves the button
            // unchanged.
            if (intent.getStringExtra("loginState") == "login_success") {
                //登录成功
                LocalDataManager.getUser()?.let { user ->
                    val userName = user.userName
                    val userAvatar = user.avatarUrl
                    loginState(userAvatar, userName)
                }
            } else if (intent.getStringExtra("loginState") == "logout_success") {
                // 退出成功
                logoutState()
            }
        }

    }


    init {
        val mBinding = DataBindingUtil.inflate<SaveToolbarBinding>(
            LayoutInflater.from(context),
            R.layout.v6_layout_save_toolbar,
            this,
            true
        )
        mBinding?.iconConfig = ConfigManager.configBean.systemToolbarConfig
        // The analytics event fires only when the click opens the menu, not when it closes it.
        btnExport.setOnClickListener {
            if (!btnExport.isSelected) {
                AnalyzeProxy.onEvent("whiteboard_export_click")
            }
            clickExportButton()
        }
        btnLogin.setOnClickListener {
            // A selected button means its fragment is showing, so a second click hides all menus
            // instead of reopening.
            if(btnLogin.isSelected){
                btnLogin.isSelected = false
                mBoardPresenter?.hideAllMenu()
            }else{
                mBoardPresenter?.handleToolBarBtnSelect(R.id.saveMenu, mThirdUserLoginFragment)
                btnLogin.isSelected = true
            }


        }
    }

    fun start(mPresenter: BoardContract.Presenter) {
        mBoardPresenter = mPresenter
        if (!mHasRegisterReceiver) {
            //登录状态变化
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mUserLoginStateChangedReceiver,
                IntentFilter("com.jalnovo.cyderia.action.REFRESH_USER")
            )
            mHasRegisterReceiver = true
        }
        // Runs on every start, so the button reflects the stored user even if a broadcast was
        // missed while unregistered.
        initLoginState()
    }

    fun release() {
        //取消登录状态变化
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mUserLoginStateChangedReceiver)
        mHasRegisterReceiver = false
    }

    private fun initLoginState(){
        LocalDataManager.getUser()?.let { user ->
            val userName = user.userName
            val userAvatar = user.avatarUrl
            loginState(userAvatar, userName)
        }
    }

    // The selected flag flips even when no presenter has been set yet, so the button and the menus
    // can disagree before start.
    fun clickExportButton() {
        if (btnExport.isSelected) {
            btnExport.isSelected = false
            mBoardPresenter?.hideAllMenu()
        } else {
            mBoardPresenter?.handleToolBarBtnSelect(R.id.saveMenu, mExportFragment)
            btnExport.isSelected = true
        }
    }

    // Only resets the flags; it does not hide any menu.
    fun clearSelectToolButton() {
        btnExport.isSelected = false
        btnLogin.isSelected = false
    }

    fun loginState(userAvatar: String?, userName: String?) {
        btnLogin.text = userName
        if (userAvatar.isNullOrEmpty()) {
            //加载默认头像
            Glide.with(this).asBitmap()
                .load(R.drawable.login_cloud_user_head_image_selector).into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val rounded = RoundedBitmapDrawableFactory.create(context.resources, resource)
                        // Index 1 is the top compound drawable; copying its bounds keeps the new
                        // icon at the current size, which requires a top drawable to exist.
                        rounded.bounds = btnLogin.compoundDrawables[1].bounds
                        btnLogin.setCompoundDrawables(null, rounded, null, null)
                    }
                })

        } else {
            // Kept so logoutState can clear it; otherwise an avatar arriving after logout could
            // replace the default icon.
            mAvatarTarget = Glide.with(this)
                .asBitmap()
                .load(userAvatar)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                        // Remote avatars are cropped to a circle, while the default image above is
                        // wrapped without the circular flag.
                        circularBitmapDrawable.isCircular = true
                        circularBitmapDrawable.setAntiAlias(true)
                        circularBitmapDrawable.bounds = btnLogin.compoundDrawables[1].bounds
                        btnLogin.setCompoundDrawables(null, circularBitmapDrawable, null, null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                });
        }


    }

    fun logoutState() {
        // Clearing cancels an in-flight avatar load before the default icon is set.
        mAvatarTarget?.let { Glide.with(this).clear(it) }
        mAvatarTarget = null
        btnLogin.text = resources.getString(R.string.system_toolbar_login_text)
        val btnDrawable = resources.getDrawable(R.drawable.v6_toolbar_login_selector, null)
        btnDrawable.bounds = btnLogin.compoundDrawables[1].bounds
        btnLogin.setCompoundDrawables(null, btnDrawable, null, null)
    }


}
