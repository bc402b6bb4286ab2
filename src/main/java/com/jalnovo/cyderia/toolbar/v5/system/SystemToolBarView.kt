/*
 * Shows the whiteboard's system toolbar, a LinearLayout of text buttons (exit, setting, file,
 * mail, share, save, login) plus a fold button, and routes taps to menu fragments. A tap goes
 * through onClick, where switchToButton toggles the tapped button and clears the others, and then
 * showMenuByBtnClick asks the board presenter to place a fragment in the first-level menu slot, or
 * hideAllMenu runs when the button ends up deselected. start must run first: it binds both
 * presenters, registers the login and upgrade receivers once, and loads the current user onto the
 * login button. stop only drops the board presenter, and release unregisters the receivers. The
 * receivers update the login button's name and avatar, and swap the setting icon to a red-dot
 * version whose flag is passed to the setting fragment.
 */
package com.jalnovo.cyderia.toolbar.v5.system

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.SystemToolbarBinding
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.cyderia.activity.CydeRiaActivity
import com.jalnovo.cyderia.board.resetSelectState
import com.jalnovo.cyderia.boardview.BoardContract
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.exit.ExitWhiteBoardFragment
import com.jalnovo.cyderia.menu.v5.file.SystemFileFragment
import com.jalnovo.cyderia.menu.v5.file.mail.SystemFileEmailFragment
import com.jalnovo.cyderia.menu.v5.file.save.SystemFileSaveFragment
import com.jalnovo.cyderia.menu.v5.login.synevel.SynevelUserLoginFragment
import com.jalnovo.cyderia.menu.v5.login.third.ThirdUserLoginFragment
import com.jalnovo.cyderia.menu.v5.setting.SystemSettingFragment
import com.jalnovo.cyderia.menu.v5.share.SystemShareFragment
import com.jalnovo.cyderia.util.HookerUtil
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager
import com.jalnovo.writing.ui.CommonDialog

import kotlin.LazyThreadSafetyMode

class SystemToolBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener,
    SystemToolBarContract.View {
    /**
     * Null before start and after stop. Every use goes through ?., so in those states taps still
     * change selection but no menu opens or closes.
     */
    private var mBoardPresenter: BoardContract.Presenter? = null
    /**
     * Starts true, so the first fold tap takes the expand branch of showMenuByBtnClick.
     */
    private var mIsFold = true
    private var mCollaboratingExitDialog: CommonDialog? = null
    /**
     * Lazy, so one fragment instance is created on first use and reused by every later tap that
     * shows this menu.
     */
    private val mSystemSettingFragment: SystemSettingFragment by lazy(LazyThreadSafetyMode.NONE) { SystemSettingFragment() }
    private val mSystemFileFragment: SystemFileFragment by lazy(LazyThreadSafetyMode.NONE) { SystemFileFragment() }
    private val mSynevelUserLoginFragment: SynevelUserLoginFragment by lazy(LazyThreadSafetyMode.NONE) { SynevelUserLoginFragment() }
    private val mThirdUserLoginFragment: ThirdUserLoginFragment by lazy { ThirdUserLoginFragment() }
    private val mExitWhiteBoardFragment: ExitWhiteBoardFragment by lazy(LazyThreadSafetyMode.NONE) { ExitWhiteBoardFragment() }
    private val mSystemShareFragment: SystemShareFragment by lazy(LazyThreadSafetyMode.NONE) { SystemShareFragment() }
    private val mSystemFileSaveFragment: SystemFileSaveFragment by lazy(LazyThreadSafetyMode.NONE) { SystemFileSaveFragment() }
    private val mSystemFileEmailFragment: SystemFileEmailFragment by lazy(LazyThreadSafetyMode.NONE) { SystemFileEmailFragment() }
    /**
     * Set by myReceiver and read only when the setting menu opens, where it travels in the
     * "has_new_version" argument.
     */
    private var mHasNewVersion = false
    /**
     * Keeps the target of a remote avatar load so logoutState can cancel it or clear it. The
     * default-image load is not stored here.
     */
    private var mAvatarTarget: CustomTarget<Bitmap>? = null
    /**
     * Created lazily and bound to this view and the board in start. Exit requests from the
     * collaboration dialog and from exitWhiteBoardBySaveStatus go through it.
     */
    override val mSystemToolBarPresenter: SystemToolBarContract.Presenter by lazy { SystemToolBarPresenter() }

    /**
     * 用户登录状态变动广播接收器
     */
    private val mUserLoginStateChangedReceiver = object : BroadcastReceiver() {
        // Reacts only to the two "loginState" values below. Any other value or a missing extra
        // leaves the button unchanged.
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.getStringExtra("loginState") == "login_success") {
                // On login_success the user is read from LocalDataManager, not from the intent. If
                // none is stored, the method returns and the button is not updated.
                val user = LocalDataManager.getUser() ?: return
                val nickname = user.userName
                val headImgUrl = user.avatarUrl
                loginState(headImgUrl, nickname)
            } else if (intent.getStringExtra("loginState") == "logout_success") {
                logoutState()
            }
        }
    }

    /**
     * Keeps repeated start calls from registering the same receivers twice. release resets it.
     */
    private var mHasRegisterReceiver = false

    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A new version changes the setting icon only when auto-upgrade is off. Otherwise the
            // upgrade is left to the upgrade service and no red dot is shown.
            if (intent?.action == "com.evrebex.synevel.whiteboard.find.version") {
                val isAutoUpgrade = UpgradeServiceSDKManager.isAutoUpgrade()
                NLog.d(TAG, "收到发现新版本的广播 isAutoUpgrade $isAutoUpgrade")
                if (!isAutoUpgrade) {
                    val drawable = resources.getDrawable(
                        R.drawable.system_toolbar_red_dot_setting_selector,
                        null
                    )
                    // The top compound drawable is replaced with intrinsic bounds, so the
                    // selector's own size is used.
                    findViewById<TextView>(R.id.btnSetting).setCompoundDrawablesWithIntrinsicBounds(
                        null, drawable, null, null
                    )
                    mHasNewVersion = true
                }
            } else if (intent?.action == "com.evrebex.synevel.whiteboard.auto.upgrade") {
                // The auto-upgrade broadcast restores the plain setting icon and clears the flag,
                // so the setting menu no longer reports a new version.
                val drawable =
                    resources.getDrawable(R.drawable.system_toolbar_setting_selector, null)
                findViewById<TextView>(R.id.btnSetting).setCompoundDrawablesWithIntrinsicBounds(
                    null, drawable, null, null
                )
                mHasNewVersion = false
            }
        }
    }

    /**
     * The seven text buttons that form one exclusive selection group for switchToButton. The fold
     * button is not in it, so its selected state is never toggled by a tap.
     */
    private val mButtonList: Array<View>

    init {
        // Filled by the inflater with the resource path of the layout it chose, which the check
        // below inspects.
        val mTypedValue = TypedValue()
        val inflater = LayoutInflater.from(context)
        val view = HookerUtil.inflateAdaptRotate(
            inflater,
            R.layout.layout_system_toolbar,
            mTypedValue,
            this
        )
        // 根据实际加载的布局目录设置tag
        if (mTypedValue.string.contains("layout-land")) {
            view.setTag("layout-land/layout_system_toolbar_0")
        } else {
            view.setTag("layout-port/layout_system_toolbar_0")
        }

        val binding = DataBindingUtil.bind<SystemToolbarBinding>(view)
        // Hands the toolbar's icon configuration to the data-binding layout. If binding returns
        // null, this step is skipped.
        binding?.iconConfig = ConfigManager.configBean.systemToolbarConfig

        mButtonList = arrayOf(
            view.findViewById<TextView>(R.id.btnExit),
            view.findViewById<TextView>(R.id.btnSetting),
            view.findViewById<TextView>(R.id.btnFile),
            findViewById<TextView>(R.id.btnMail),
            findViewById<TextView>(R.id.btnShare),
            findViewById<TextView>(R.id.btnSave),
            findViewById<TextView>(R.id.btnLogin)
        )

        // Listeners are attached in the constructor, so taps reach onClick even before start,
        // where the null presenter turns menu calls into no-ops.
        initOnClickListener()
    }

    /**
     * 绑定界面与presenter
     * @param presenter 界面初始化需要的presenter
     */
    fun start(presenter: BoardContract.Presenter) {
        // The toolbar presenter gets this view and the board from the board presenter. It runs
        // before mBoardPresenter is stored, so anything it triggers here still sees the previous
        // value.
        mSystemToolBarPresenter.start(this, presenter.mxBoard)
        mBoardPresenter = presenter

        if (!mHasRegisterReceiver) {
            //注册广播接收器
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mUserLoginStateChangedReceiver, IntentFilter("com.jalnovo.cyderia.action.REFRESH_USER")
            )
            val myFilter = IntentFilter()
            myFilter.addAction("com.evrebex.synevel.whiteboard.find.version")
            myFilter.addAction("com.evrebex.synevel.whiteboard.auto.upgrade")
            context.registerReceiver(myReceiver, myFilter)

            mHasRegisterReceiver = true
        }

        // Runs on every start, so the login button shows the stored user even if a login broadcast
        // was missed while unbound.
        initLoginState()
    }

    /**
     * 初始化登录状态
     */
    private fun initLoginState() {
        // With no stored user the login button keeps whatever it currently shows.
        val user = LocalDataManager.getUser() ?: return
        val nickname = user.userName
        val headImgUrl = user.avatarUrl
        loginState(headImgUrl, nickname)
    }

    /**
     * 解绑界面与presenter
     */
    fun stop() {
        // Receivers stay registered after stop. Only release removes them.
        mBoardPresenter = null
    }

    /**
     * 解绑广播
     */
    fun release() {
        // Pairs with the registrations in start.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mUserLoginStateChangedReceiver)
        context.unregisterReceiver(myReceiver)
        mHasRegisterReceiver = false
    }

    private fun initOnClickListener() {
        findViewById<TextView>(R.id.btnExit).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSetting).setOnClickListener(this)
        findViewById<TextView>(R.id.btnFile).setOnClickListener(this)
        findViewById<TextView>(R.id.btnMail).setOnClickListener(this)
        findViewById<TextView>(R.id.btnShare).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSave).setOnClickListener(this)
        findViewById<TextView>(R.id.btnLogin).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnFold).setOnClickListener(this)
        // The fold button starts selected and switchToButton never touches it, so every fold tap
        // reaches showMenuByBtnClick rather than hideAllMenu.
        findViewById<ImageView>(R.id.btnFold).isSelected = true
    }

    private fun initCustomerConfig() {
        // When login is disabled in the config, the login button and its separator line are
        // removed from layout.
        if (!ConfigManager.configBean.systemToolbarConfig.login) {
            findViewById<TextView>(R.id.btnLogin).visibility = View.GONE
            findViewById<TextView>(R.id.vLoginSeparateLine).visibility = View.GONE
        }
    }

    /**
     * 点击切换界面
     * @param view
     */
    override fun onClick(view: View) {
        // Before any menu change, selection on the board is reset and the collaboration invite QR
        // window is hidden, when a collaboration manager exists.
        mBoardPresenter?.mxBoard?.resetSelectState()
        val collManager = getCollManager(this)
        collManager?.hideInviteQrCodeWindow()
        // For example, tapping an unselected Setting selects it and opens its menu, and tapping it
        // again deselects it and hides all menus. Tapping File while Setting is selected clears
        // Setting and opens the file menu.
        switchToButton(view)
        if (view.isSelected) {
            showMenuByBtnClick(view.id)
        } else {
            mBoardPresenter?.hideAllMenu()
        }
    }

    override fun showMenuByBtnClick(clickId: Int) {
        when (clickId) {
            R.id.btnSetting -> {
                // A new Bundle is built on each open, so the setting fragment always receives the
                // current new-version flag.
                val bundle = Bundle()
                bundle.putBoolean("has_new_version", mHasNewVersion)
                mSystemSettingFragment.arguments = bundle
                mBoardPresenter?.handleToolBarBtnSelect(
                    R.id.system1stLevelMenu,
                    mSystemSettingFragment
                )
                AnalyzeProxy.onEvent("whiteboard_click_setting")
            }
            R.id.btnFile -> {
                mBoardPresenter?.handleToolBarBtnSelect(R.id.system1stLevelMenu, mSystemFileFragment)
                AnalyzeProxy.onEvent("whiteboard_click_file")
            }
            R.id.btnLogin -> {
                // The login menu depends on airDiskConfig: the third-party drive login fragment
                // when useThirdDrive is set, otherwise the regular user login fragment.
                val loginFragment: BaseFragment = if (ConfigManager.configBean.airDiskConfig.useThirdDrive) {
                    mThirdUserLoginFragment
                } else {
                    mSynevelUserLoginFragment
                }
                mBoardPresenter?.handleToolBarBtnSelect(
                    R.id.system1stLevelMenu,
                    loginFragment
                )
                AnalyzeProxy.onEvent("whiteboard_click_login")
            }
            R.id.btnExit -> {
                //点击关闭
                AnalyzeProxy.onEvent("whiteboard_close")
                val collManager = getCollManager(this)
                // While collaborating, exit goes through the confirmation dialog. A null manager,
                // outside CydeRiaActivity, counts as not collaborating.
                if (collManager?.isCollaborating() == true) {
                    showInCollaborationTipsView()
                } else {
                    exitWhiteBoardBySaveStatus()
                }
            }
            R.id.btnShare -> {
                mBoardPresenter?.handleToolBarBtnSelect(R.id.system1stLevelMenu, mSystemShareFragment)
                AnalyzeProxy.onEvent("whiteboard_click_share")
            }
            R.id.btnSave -> {
                mBoardPresenter?.handleToolBarBtnSelect(
                    R.id.system1stLevelMenu,
                    mSystemFileSaveFragment
                )
            }
            R.id.btnMail -> {
                mBoardPresenter?.handleToolBarBtnSelect(
                    R.id.system1stLevelMenu,
                    mSystemFileEmailFragment
                )
            }
            // Expanding shows only the five buttons the config enables. Collapsing hides all five
            // whatever the config says. Login and exit are never touched here.
            R.id.btnFold -> {
                if (mIsFold) {
                    if (ConfigManager.configBean.systemToolbarConfig.setting) {
                        findViewById<TextView>(R.id.btnSetting).visibility = View.VISIBLE
                    }

                    if (ConfigManager.configBean.systemToolbarConfig.qrShare) {
                        findViewById<TextView>(R.id.btnShare).visibility = View.VISIBLE
                    }

                    if (ConfigManager.configBean.systemToolbarConfig.mail) {
                        findViewById<TextView>(R.id.btnMail).visibility = View.VISIBLE
                    }

                    if (ConfigManager.configBean.systemToolbarConfig.save) {
                        findViewById<TextView>(R.id.btnSave).visibility = View.VISIBLE
                    }

                    if (ConfigManager.configBean.systemToolbarConfig.file) {
                        findViewById<TextView>(R.id.btnFile).visibility = View.VISIBLE
                    }

                    // The icon is switched to the fold image once the row is expanded, and to the
                    // expand image after collapsing.
                    findViewById<ImageView>(R.id.btnFold)
                        .setImageResource(R.drawable.icon_toolbar_fold)
                    mIsFold = false
                } else {
                    findViewById<TextView>(R.id.btnSetting).visibility = View.GONE
                    findViewById<TextView>(R.id.btnShare).visibility = View.GONE
                    findViewById<TextView>(R.id.btnMail).visibility = View.GONE
                    findViewById<TextView>(R.id.btnSave).visibility = View.GONE
                    findViewById<TextView>(R.id.btnFile).visibility = View.GONE
                    findViewById<ImageView>(R.id.btnFold)
                        .setImageResource(R.drawable.icon_toolbar_expand)
                    mIsFold = true
                }
                // Folding or expanding also closes any open menu, because the menu belonged to a
                // button that may now be hidden.
                mBoardPresenter?.hideAllMenu()
            }
        }
    }

    /**
     * 退出白板
     */
    override fun finishWhiteBoardView() {
        // CydeRiaActivity runs its own exit. Any other host exits through the board presenter
        // and is finished, and nothing is finished when no Activity is found.
        if (getActivityFromView(this) is CydeRiaActivity) {
            val activity = getActivityFromView(this) as CydeRiaActivity
            NLog.d(TAG, "exit")
            activity.exit(true)
        } else {
            mBoardPresenter?.exitWhiteBoard()
            getActivityFromView(this)?.finish()
        }
    }

    override fun showSaveFileNoticeView() {
        // Puts the exit fragment in the first-level menu slot without changing which toolbar
        // button is selected.
        mBoardPresenter?.handleToolBarBtnSelect(R.id.system1stLevelMenu, mExitWhiteBoardFragment)
    }

    /**
     * 跳转到保存菜单；保存按钮不可见时经由文件菜单打开保存子菜单
     */
    override fun jumpToSaveMenu() {
        if (findViewById<TextView>(R.id.btnSave).visibility == View.VISIBLE) {
            // switchToButton toggles, so the target button ends up selected only if it was not
            // selected before this call.
            switchToButton(findViewById<TextView>(R.id.btnSave))
            mBoardPresenter?.handleToolBarBtnSelect(
                R.id.system1stLevelMenu,
                mSystemFileSaveFragment
            )
        } else {
            switchToButton(findViewById<TextView>(R.id.btnFile))
            // The file fragment marks its save entry before it is shown. The first-level slot then
            // gets the file menu and the second-level slot gets that fragment's save fragment, in
            // that order.
            mSystemFileFragment.setButtonSelected(R.id.btnFileSave)
            mBoardPresenter?.handleToolBarBtnSelect(R.id.system1stLevelMenu, mSystemFileFragment)
            mBoardPresenter?.handleToolBarBtnSelect(
                R.id.system2ndLevelMenu,
                mSystemFileFragment.getSaveFragment()
            )
        }
    }

    override fun showShareView() {
        switchToButton(findViewById<TextView>(R.id.btnShare))
        // Besides selecting the share button, this marks the btnShare id on the file fragment
        // before the share fragment fills the first-level slot.
        mSystemFileFragment.setButtonSelected(R.id.btnShare)
        mBoardPresenter?.handleToolBarBtnSelect(R.id.system1stLevelMenu, mSystemShareFragment)
    }

    /**
     * 切换Button的状态
     *
     * @param curButton 当前点击的Button
     */
    private fun switchToButton(curButton: View) {
        // Buttons are matched by identity. Only the target is toggled, and every other button in
        // the group is cleared, so at most one stays selected.
        for (rb in mButtonList) {
            if (rb === curButton) {
                curButton.isSelected = !curButton.isSelected
            } else {
                rb.isSelected = false
            }
        }
    }

    /**
     * Clears selection only. Any open menu stays open.
     */
    fun clearSelectButton() {
        for (rb in mButtonList) {
            rb.isSelected = false
        }
    }

    /**
     * 设置按钮的选中状态
     *
     * @param curButton 设置选中状态的按钮
     */
    private fun setButtonSelected(curButton: View) {
        curButton.isSelected = true
    }

    /**
     * Sets the button text to the user name and loads a top compound drawable sized AVATAR_SIZE
     * dp. For example, at density 2.0, 26 dp becomes 52 px.
     */
    fun loginState(userAvatar: String?, userName: String?) {
        val loginBtn = findViewById<TextView>(R.id.btnLogin)
        loginBtn.text = userName
        val imageHead =
            DisplayUtil.dp2pxFloat(context, AVATAR_SIZE)
        // A non-empty URL loads the remote avatar. Null or empty loads the bundled default head
        // image instead.
        if (userAvatar != null && userAvatar.isNotEmpty()) {
            mAvatarTarget = Glide.with(this).asBitmap().load(userAvatar)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The avatar bitmap is drawn as an anti-aliased circle.
                        val circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.resources, resource)
                        circularBitmapDrawable.setCircular(true)
                        circularBitmapDrawable.setAntiAlias(true)
                        // Explicit bounds are required because setCompoundDrawables, unlike the
                        // intrinsic-bounds variant, uses the drawable's bounds as given.
                        circularBitmapDrawable.setBounds(
                            0,
                            0,
                            imageHead.toInt(),
                            imageHead.toInt()
                        )
                        findViewById<TextView>(R.id.btnLogin).setCompoundDrawables(
                            null,
                            circularBitmapDrawable,
                            null,
                            null
                        )
                    }

                    // Nothing is done on clear, so the last drawable set on the button stays in
                    // place.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            Glide.with(this).asBitmap()
                .load(R.drawable.login_cloud_user_head_image_selector)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The default image is wrapped in a rounded drawable but not made
                        // circular.
                        val circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.resources, resource)
                        circularBitmapDrawable.setBounds(
                            0,
                            0,
                            imageHead.toInt(),
                            imageHead.toInt()
                        )
                        findViewById<TextView>(R.id.btnLogin).setCompoundDrawables(
                            null,
                            circularBitmapDrawable,
                            null,
                            null
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    fun logoutState() {
        // Cancels or clears the avatar load first, so a late callback cannot put the old avatar
        // back after the default icon is restored.
        mAvatarTarget?.let { Glide.with(this).clear(it) }
        mAvatarTarget = null
        findViewById<TextView>(R.id.btnLogin).text =
            resources.getString(R.string.system_toolbar_login_text)
        // The default login selector is applied with intrinsic bounds, replacing the fixed-size
        // avatar drawable.
        val drawable = resources.getDrawable(R.drawable.system_toolbar_login_selector)
        findViewById<TextView>(R.id.btnLogin).setCompoundDrawablesWithIntrinsicBounds(
            null,
            drawable,
            null,
            null
        )
    }

    override fun showInCollaborationTipsView() {
        // The collaboration SDK is looked up through the ARouter path. If it is not found, an
        // error is logged, no dialog appears, and the exit button keeps its selected state.
        val collaborationSDK =
            ARouter.getInstance().build("/collaboration/service")
                .navigation() as? ICollaborationSDK
        if (collaborationSDK == null) {
            NLog.e(TAG, "showInCollaborationTipsView: collaborationSDK == null")
        }
        // The first callback deselects the exit button. The second asks the presenter to exit the
        // whiteboard.
        collaborationSDK?.showCollaboratingExitDialog(context, {
            findViewById<TextView>(R.id.btnExit).isSelected = false
        }, {
            mSystemToolBarPresenter.exitWhiteBoard()
        })
    }

    override fun getButtonMiddleY(btnId: Int): Int {
        // Returns the on-screen Y of the button's vertical center. For example, a top at 400 px
        // and a height of 60 px give 400 + 30 = 430. Ids outside the seven text buttons give -1.
        val location = IntArray(2)
        return when (btnId) {
            R.id.btnLogin -> {
                findViewById<TextView>(R.id.btnLogin).getLocationOnScreen(location)
                location[1] + findViewById<TextView>(R.id.btnLogin).height / 2
            }
            R.id.btnShare -> {
                findViewById<TextView>(R.id.btnShare).getLocationOnScreen(location)
                location[1] + findViewById<TextView>(R.id.btnShare).height / 2
            }
            R.id.btnMail -> {
                findViewById<TextView>(R.id.btnMail).getLocationOnScreen(location)
                location[1] + findViewById<TextView>(R.id.btnMail).height / 2
            }
            R.id.btnSave -> {
                findViewById<TextView>(R.id.btnSave).getLocationOnScreen(location)
                location[1] + findViewById<TextView>(R.id.btnSave).height / 2
            }
            R.id.btnFile -> {
                findViewById<TextView>(R.id.btnFile).getLocationOnScreen(location)
                location[1] + findViewById<TextView>(R.id.btnFile).height / 2
            }
            R.id.btnSetting -> {
                findViewById<TextView>(R.id.btnSetting).getLocationOnScreen(location)
                location[1] + findViewById<TextView>(R.id.btnSetting).height / 2
            }
            R.id.btnExit -> {
                findViewById<TextView>(R.id.btnExit).getLocationOnScreen(location)
                location[1] + findViewById<TextView>(R.id.btnExit).height / 2
            }
            else -> {
                -1
            }
        }
    }

    /**
     * 设置SystemToolBar当中的选项是否可见
     * @param btnId 选项的ID
     * @param isShow 是否可见的标志
     */
    override fun showBarItemView(btnId: Int, isShow: Boolean) {
        // Ids that getViewById does not map are ignored.
        val view = getViewById(btnId) ?: return
        // Only login, share and setting can be made visible, and only when their config switch
        // allows it. File, exit and the separator line can only be hidden through this method.
        if (isShow) {
            val systemToolbarConfig = ConfigManager.configBean.systemToolbarConfig
            when (btnId) {
                R.id.btnLogin -> {
                    if (systemToolbarConfig.login) {
                        view.visibility = View.VISIBLE
                    }
                }
                R.id.btnShare -> {
                    if (systemToolbarConfig.qrShare) {
                        view.visibility = View.VISIBLE
                    }
                }
                R.id.btnSetting -> {
                    if (systemToolbarConfig.setting) {
                        view.visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * 根据普通控件的ID获取控件实例
     * @param btnId 控件ID
     */
    private fun getViewById(btnId: Int): View? {
        // Maps six ids to their views: five buttons plus the login separator line. Any other id is
        // logged and yields null.
        return when (btnId) {
            R.id.btnLogin -> findViewById<View>(R.id.btnLogin) as TextView
            R.id.btnShare -> findViewById<View>(R.id.btnShare) as TextView
            R.id.btnFile -> findViewById<View>(R.id.btnFile) as TextView
            R.id.btnSetting -> findViewById<View>(R.id.btnSetting) as TextView
            R.id.btnExit -> findViewById<View>(R.id.btnExit) as TextView
            R.id.vLoginSeparateLine -> findViewById(R.id.vLoginSeparateLine)
            else -> {
                NLog.d(TAG, "get $btnId view is null")
                null
            }
        }
    }

    /**
     * 退出白板并上报关闭事件
     */
    private fun exitWhiteBoardBySaveStatus() {
        // Exit runs through the presenter first, and the close event is reported afterwards.
        mSystemToolBarPresenter.exitWhiteBoard()
        AnalyzeProxy.onEvent("whiteboard_close")
    }

    private fun getActivityFromView(view: View): Activity? {
        var context = view.context
        // Walks down the chain of base contexts until it finds an Activity. The Activity check
        // comes first because an Activity is itself a ContextWrapper, and a chain that ends in a
        // non-wrapper gives null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * 获取 CollaborationManager
     */
    private fun getCollManager(view: View): CollaborationManager? {
        val activity = getActivityFromView(view)
        if (activity is CydeRiaActivity) {
            // Only CydeRiaActivity exposes a CollaborationManager; every other host gets null.
            return activity.getToolBoardView().collManager
        }
        return null
    }

    companion object {
        private const val TAG = "SystemToolBarView"
        /**
         * In dp. loginState converts it to pixels for the avatar bounds.
         */
        private const val AVATAR_SIZE = 26.0f
    }
}
