/*
 * Shows a terminal's name, number, company membership and current service plan, and lets the user
 * rename the terminal on a page driven by D-pad focus. The presenter pushes data in through
 * showDeviceDetail and showServiceDetail, which pick one of three company panels (no company,
 * applying, joined) and rewire focus targets to match. Renaming switches between a read-only state
 * and an editing state tracked by mIsModifyTerminalName. Confirm hands the trimmed text to the
 * callback from setTerminalNameUpdateCallback, and the result comes back through updateModifyName
 * on the main thread. A subscription to the privatization flag shows or hides the service line
 * until onDestroy disposes it.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.EditTextUtil
import com.evrebex.captain.fenranor.utils.KeyboardUtil
import com.evrebex.captain.fenranor.utils.TimeUtil
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.layout_page_terminal_info.view.*

// 终端信息 page
class TerminalInfoPage(context: Context, p: TerminalInfoPresenter?) :
    BasePage<ITerminalInfoView>(context, p), ITerminalInfoView {
    // Assigned by the cast in setContentView and null before it, so every later use goes through a
    // safe call.
    private var mTerminalInfoPresenter: TerminalInfoPresenter? = null
    // Has three states: null until the first toggle, so initView's
    // doNotEnableModifyTerminalName(false) is not skipped by that method's early return; true or
    // false afterwards make repeated enable or disable calls no-ops.
    private var mIsModifyTerminalName: Boolean? = null
    // Last name accepted from the server or the presenter; cancelling writes it back into the
    // field, which drops any unconfirmed edit.
    private var mTerminalName = ""

    // Assigned by setTerminalNameUpdateCallback; until then, pressing confirm does nothing.
    private var mUpdateTerminalNameCallback: ((String) -> Unit)? = null

    // Handle for the privatization subscription opened in initIsPrivatization and disposed in
    // onDestroy.
    private var mCurrentServiceDispose: Disposable? = null

    // 构建页面的布局
    override fun setContentView(inflater: LayoutInflater): View {
        // The cast fails at runtime if the presenter passed to the constructor is null or of
        // another type.
        mTerminalInfoPresenter = presenter as TerminalInfoPresenter
        return inflater.inflate(R.layout.layout_page_terminal_info, null, false)
    }

    override fun initView() {
        // Runs first so the navigation tab carries the id that the focus targets set below and in
        // the panel methods refer to.
        initFocus()
        // 禁止弹出文本选择菜单
        contentView.et_terminal_name.setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            // Returning false cancels the action mode, so no copy or paste menu appears.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        })
        // 根据EditText是否有内容以判断btn_confirm是否可点击
        contentView.et_terminal_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Counts trimmed text, so a name made only of spaces (for example "  ", length 0)
                // keeps confirm disabled and unfocusable.
                val length = contentView.et_terminal_name.text?.toString()?.trim()?.length ?: 0
                contentView.btn_confirm.isEnabled = length >= 1
                contentView.btn_confirm.isFocusable = length >= 1
            }
        })
        // 当EditText未处于编辑状态时，btn_modify获取焦点
        contentView.et_terminal_name.setOnFocusChangeListener { _, _ ->
            if (!contentView.et_terminal_name.isEnabled) {
                // Runs on every focus change, gaining or losing; while the field is read-only,
                // focus is passed on to the modify button.
                contentView.btn_modify.requestFocus()
            }
        }
        // 监听键盘删除事件
        contentView.et_terminal_name.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // 记录用户操作
                ActionLogger.i(
                    TAG,
                    "terminal name edit text action down",
                    "keyCode: ${event.keyCode}"
                )
            }
            // The util's Boolean is returned as the listener's consumed flag; the logging above
            // does not change it.
            EditTextUtil.backEventDelete(contentView.et_terminal_name, keyCode, event)
        }
        // 支持聚焦状态下按 next 键收起键盘
        contentView.et_terminal_name.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                KeyboardUtil.closeKeyboard(v.context, v)
            }
            // Returning false lets the IME's default handling of the action continue after the
            // keyboard is closed.
            false
        }
        contentView.et_terminal_name.apply {
            // 禁用长按和文本选择
            isLongClickable = false
            setTextIsSelectable(false)
        }
        contentView.quitCompanyBtn.setOnClickListener {
            ActionLogger.i(
                TAG,
                "quit company button",
                "company name:${contentView.et_terminal_name.text}"
            )
            // No confirmation is shown here; the presenter handles what follows.
            mTerminalInfoPresenter?.quitCompany()
        }
        // 修改昵称
        contentView.btn_modify.setOnClickListener {
            ActionLogger.i(
                TAG,
                "modify button",
                "name:${contentView.et_terminal_name.text}"
            )
            enableModifyTerminalName()
        }
        // 确认修改昵称
        contentView.btn_confirm.setOnClickListener {
            ActionLogger.i(
                TAG,
                "confirm button",
                "name:${contentView.et_terminal_name.text}"
            )
            doModifyTerminalName()
        }
        // 取消修改昵称
        contentView.btn_cancel.setOnClickListener {
            ActionLogger.i(TAG, "cancel button")
            // Passing true moves focus back to the modify button and closes the keyboard.
            doCancel(true)
        }
        // 初始化无企业信息的状态
        noCompanyInfo()
        // 初始化为禁用编辑昵称的状态
        doNotEnableModifyTerminalName(false)
        // 根据是否为私有化版本初始化当前服务的显示
        initIsPrivatization()

        contentView.applyJoinEnterpriseView.apply {
            setConfirmCallback {
                // The network is checked first; when offline only the error toast is shown and no
                // statistics event is posted.
                if (mTerminalInfoPresenter?.isNetworkAvailable() == true) {
                    // An empty code is not sent, but the statistics event below is still posted.
                    if (it.isNotEmpty()) {
                        // 请求申请加入企业
                        mTerminalInfoPresenter?.applyJoinCompany(it)
                    }
                    StatisticsSDKProxy.postEvent("mh_serve_enterCompanyCode_determine")
                } else {
                    CustomToast.showWithIcon(
                        this@TerminalInfoPage.context,
                        this@TerminalInfoPage.context.getString(R.string.text_net_error)
                    )
                }
            }
            setShowQuestionTipCallback { }
        }
    }

    private fun initFocus() {
        // Gives the navigation tab the id tab_terminal_info, so the nextFocus ids below resolve to
        // that tab.
        pageBean?.navigatorItemView?.itemView?.id = R.id.tab_terminal_info
        // 保持焦点在“终端信息”的导航上
        contentView.btn_modify.nextFocusLeftId = R.id.tab_terminal_info
        contentView.btn_cancel.nextFocusLeftId = R.id.tab_terminal_info
        contentView.et_terminal_name.nextFocusLeftId = R.id.tab_terminal_info
        setModifyNameViewsNextFocusUpId(R.id.tab_terminal_info)
        contentView.applyJoinEnterpriseView.apply {
            nextFocusLeftId = R.id.tab_terminal_info
            // Pressing down from the join view jumps to the about tab.
            nextFocusDownId = R.id.tab_about_fenranor
        }
    }

    private fun setModifyNameViewsNextFocusUpId(id: Int) {
        // Called again by each panel method so that pressing up from the name row reaches whatever
        // view sits above it in the visible panel.
        contentView.btn_modify.nextFocusUpId = id
        contentView.et_terminal_name.nextFocusUpId = id
    }

    /**
     * 设置导航"终端信息"TAB向右焦点跳转的目标id
     */
    private fun setNavTerminalInfoTabNextFocusRightId(id: Int) {
        pageBean?.navigatorItemView?.itemView?.nextFocusRightId = id
    }

    private fun initIsPrivatization() {
        // The initial state is applied synchronously here; the subscription below covers later
        // changes to the flag.
        val serviceInfo = DaggerGraph.app.serverInfo
        // 如果是私有化的版本，隐藏“当前使用服务tips”，默认为显示
        if (serviceInfo.isPrivatization) {
            hideCurrentUsedService()
        } else {
            showCurrentUsedService()
        }
        // 根据当前是否为私有化版本设置 why 询问文案
        contentView.applyJoinEnterpriseView.setJoinWay2DetailTipText(serviceInfo.isPrivatization)
        // 监听是否为私有化版本的变化
        mCurrentServiceDispose = serviceInfo.isPrivatizationObservable
            .subscribe({ isPrivatization ->
                if (isPrivatization) {
                    // 如果是私有化的版本，隐藏“当前使用服务tips”，默认为显示
                    hideCurrentUsedService()
                } else {
                    showCurrentUsedService()
                }
            }, {
                // After an error, RxJava ends the subscription, so later changes no longer toggle
                // the service line.
                AppLogger.errorWithTag(TAG, it.toString())
                CrashReportUtil.generateCustomLog(it)
            })
    }

    private fun doCancel(needFocusModify: Boolean) {
        doNotEnableModifyTerminalName(needFocusModify)
    }

    /**
     * 显示当前使用的服务
     */
    private fun showCurrentUsedService() {
        contentView.tv_current_service_tip.visibility = View.VISIBLE
        contentView.tv_current_service.visibility = View.VISIBLE
        contentView.v_line_current_service.visibility = View.VISIBLE
    }

    /**
     * 隐藏当前使用的服务
     */
    private fun hideCurrentUsedService() {
        // INVISIBLE rather than GONE keeps the rows' space, so the layout below does not shift.
        contentView.tv_current_service_tip.visibility = View.INVISIBLE
        contentView.tv_current_service.visibility = View.INVISIBLE
        contentView.v_line_current_service.visibility = View.INVISIBLE
    }

    private fun applyingJoinCompany(companyName: String) {
        // Exactly one of the three company panels is visible after each of these methods runs.
        contentView.cl_apply_join_company_code.visibility = View.GONE
        contentView.cl_has_company_info.visibility = View.GONE
        contentView.cl_applying_join_company_info.visibility = View.VISIBLE
        contentView.applying_join_text.text = String.format(
            context.getString(R.string.terminal_applying_to_join_company),
            companyName
        )

        // While an application is pending, pressing right from the tab skips the company panel and
        // goes to the about tab.
        setNavTerminalInfoTabNextFocusRightId(R.id.tab_about_fenranor)
        setModifyNameViewsNextFocusUpId(R.id.tab_terminal_info)
    }

    /**
     * 展示有企业信息的界面
     */
    private fun hasCompanyInfo() {
        contentView.cl_apply_join_company_code.visibility = View.GONE
        contentView.cl_has_company_info.visibility = View.VISIBLE
        contentView.cl_applying_join_company_info.visibility = View.GONE

        setNavTerminalInfoTabNextFocusRightId(R.id.tab_about_fenranor)
        // In the joined state, pressing up from the name row reaches the join-company button.
        setModifyNameViewsNextFocusUpId(R.id.btn_apply_join_company)
    }

    /**
     * 展示无企业信息的界面
     */
    private fun noCompanyInfo() {
        contentView.cl_apply_join_company_code.visibility = View.VISIBLE
        contentView.cl_has_company_info.visibility = View.GONE
        contentView.cl_applying_join_company_info.visibility = View.GONE

        // With no company, pressing right from the tab reaches the company code button and
        // pressing up from the name row reaches the code field.
        setNavTerminalInfoTabNextFocusRightId(R.id.btn_company_code)
        setModifyNameViewsNextFocusUpId(R.id.et_company_code)
    }

    /**
     * 开启修改终端名称的 UI 设置
     */
    private fun enableModifyTerminalName() {
        // The early return makes repeated modify clicks no-ops while editing.
        if (mIsModifyTerminalName == true) return
        mIsModifyTerminalName = true
        contentView.btn_modify.visibility = View.GONE
        contentView.et_terminal_name.apply {
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
        contentView.cl_terminal_info_modify.visibility = View.VISIBLE
        contentView.v_line_terminal_name?.visibility = View.INVISIBLE
        contentView.et_terminal_name.requestFocus()
        // Posted so the cursor placement and keyboard run after focus settles; the isEnabled check
        // skips them if a cancel ran in between.
        contentView.et_terminal_name.post {
            if (contentView.et_terminal_name.isEnabled) {
                contentView.et_terminal_name.apply {
                    // 将光标置于末尾
                    text?.toString()?.let { setSelection(it.length) }
                    // 打开输入框和键盘
                    KeyboardUtil.openKeyboard(context, this)
                }
            }
        }
    }

    private fun doNotEnableModifyTerminalName(needFocusModify: Boolean) {
        if (mIsModifyTerminalName == false) return
        mIsModifyTerminalName = false
        contentView.btn_modify.visibility = View.VISIBLE
        contentView.et_terminal_name.apply {
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
        }
        contentView.cl_terminal_info_modify.visibility = View.GONE
        // Restores the last accepted name, so text typed but not confirmed is lost.
        contentView.et_terminal_name.setText(mTerminalName)
        contentView.v_line_terminal_name?.visibility = View.VISIBLE
        // onHide passes false, so a hidden page neither requests focus nor closes the keyboard.
        if (needFocusModify) {
            contentView.btn_modify.requestFocus()
            // 关闭输入框和键盘
            contentView.et_terminal_name.apply {
                KeyboardUtil.closeKeyboard(context, this)
            }
        }
    }

    private fun doModifyTerminalName() {
        val modifyName = contentView.et_terminal_name.text?.toString()?.trim()
        // A blank name returns without calling back; the confirm button is already disabled in
        // that case.
        if (modifyName.isNullOrEmpty()) return
        // Edit mode stays on here; it ends only when updateModifyName receives the success code.
        mUpdateTerminalNameCallback?.invoke(modifyName)
    }

    @SuppressLint("DefaultLocale")
    override fun showDeviceDetail(isDeviceRegistered: Boolean, companyAsset: CompanyAsset?) {
        // When the name is absent, the field and mTerminalName keep their previous values.
        companyAsset?.details?.name?.apply {
            mTerminalName = this
            contentView.et_terminal_name.setText(this)
        }
        companyAsset?.details?.terminalNo?.apply {
            contentView.tv_terminal_num.text =
                "$this（${context.getString(R.string.string_2131689607)}）"
        }
        if (!isDeviceRegistered) {
            // An unregistered device with a company id and status 0 shows the applying panel; a
            // status of 1, or no company id, falls through to noCompanyInfo.
            if (companyAsset?.companyId != null && companyAsset.status == 0) {
                // 正在申请加入公司
                applyingJoinCompany(companyAsset.companyName ?: "")
            } else {
                // 未加入公司
                noCompanyInfo()
            }
        } else {
            val companyName = companyAsset?.companyName ?: ""
            contentView.tv_company_name.text = companyName
            var administratorName = companyAsset?.adminName
            // 最多显示 32 个字符
            administratorName = if ((administratorName?.length ?: 0) > 32) {
                administratorName?.substring(0, 32) + "..."
            } else {
                administratorName
            }
            // A missing phone gives an empty string; a short number such as "12" becomes "12****".
            val administratorPhone = companyAsset?.adminMobile?.run {
                // Masks characters 3 to 6, those there are. For example, "12345678901" becomes
                // "123****8901".
                this.take(3) + "****" + this.drop(7)
            } ?: ""

            val adminInfoStr =
                context.getString(R.string.device_detail_manger_info_text2, administratorName, administratorPhone)
            contentView.tv_administrator_name.text =
                String.format(adminInfoStr)
            hasCompanyInfo()
        }
    }

    override fun showServiceDetail(userBenefitValue: ICallEngine.UserBenefitValue) {
        // Subtypes 0, 2 and any unknown value all show company_share; only 1 shows fixed_text.
        val versionType = when (userBenefitValue.subType) {
            0, 2 -> {
                context.getString(R.string.company_share)
            }
            1 -> {
                context.getString(R.string.fixed_text)
            }
            else -> {
                context.getString(R.string.company_share)
            }
        }
        val concurrent = userBenefitValue.concurrent
        // Cost types other than 1 and 3 give an empty string in the sentence.
        val costType = when (userBenefitValue.costType) {
            1 -> {
                context.getString(R.string.string_2131689954)
            }
            3 -> {
                context.getString(R.string.string_2131689963)
            }
            else -> ""
        }
        // Cost type 1 shows a fixed tip in place of a formatted end time.
        val endTime = if (userBenefitValue.costType == 1) {
            context.getString(R.string.single_meeting_tips)
        } else {
            TimeUtil.formatTime(context, userBenefitValue.endTime) + context.getString(R.string.string_2131689826)
        }
        contentView.tv_current_service.text = String.format(
            context.getString(R.string.device_detail_service_tip),
            versionType, concurrent, costType, endTime
        )
    }

    override fun setTerminalNameUpdateCallback(callback: (String) -> Unit) {
        mUpdateTerminalNameCallback = callback
    }

    override fun updateModifyName(code: Int, modifyName: String) {
        // Posting to the main thread lets the presenter call this from any thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            when (code) {
                // Code 100100 and any unlisted code both show a request error, differing only in
                // the Boolean flag passed to ToastUtil.
                100100 -> {
                    ToastUtil.showRequestError(context, false, code.toString())
                }
                100102 -> {
                    // mTerminalName is set before editing is turned off, because
                    // doNotEnableModifyTerminalName rewrites the field from it.
                    mTerminalName = modifyName
                    contentView.et_terminal_name.setText(modifyName)
                    doNotEnableModifyTerminalName(true)
                    CustomToast.show(context, context.getString(R.string.modify_success))
                }
                406121000 -> {
                    // The page stays in edit mode so the user can change the text and confirm
                    // again.
                    CustomToast.showWithIcon(context, context.getString(R.string.has_sensitive_text_retry), 0)
                }
                else -> {
                    ToastUtil.showRequestError(context, true, code.toString())
                }
            }
        }
    }

    override fun clearJoinEnterpriseInputCode() {
        contentView.applyJoinEnterpriseView.clearInputCode()
    }

    override fun onHide() {
        super.onHide()
        // 隐藏页面时若处于编辑状态则取消修改
        if (contentView.cl_terminal_info_modify.visibility == View.VISIBLE) {
            doCancel(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops later flag changes from touching the views of a destroyed page; the handle is null
        // if initView never ran.
        mCurrentServiceDispose?.dispose()
    }

    companion object {
        private const val TAG = "TerminalInfoPage"
    }
}
