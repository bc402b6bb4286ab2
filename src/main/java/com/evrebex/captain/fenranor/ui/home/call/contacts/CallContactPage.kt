/*
 * Shows a DPAD-focus-driven contact picker with two tabs, a terminal tree and an organization
 * member tree. It also has a keyword search popup and an optional multi-select mode that collects
 * picked contacts into a selected list with a start-call button. Data and states come in through
 * ICallContactView callbacks such as tree data, loading, network error and no-company. Queries,
 * limits and calls go out through the CallContactDelegate passed to onCallDelegateCallback. One
 * selection is held in three places at once: the tree adapters' leaf checks, the selected list and
 * the search popup items. The delegate objects below keep these three in step. initView must run
 * before any data callback, because it creates the adapters those callbacks write into.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.model.contacts.CompanyAsset
import com.evrebex.captain.fenranor.model.contacts.OrganizationMember
import com.evrebex.captain.fenranor.model.contacts.OrganizationTerminal
import com.evrebex.captain.fenranor.model.statistics.StatisticsHelper
import com.evrebex.captain.fenranor.ui.widgets.ApplyJoinEnterpriseView
import com.evrebex.captain.fenranor.ui.widgets.NetworkErrorView
import com.evrebex.captain.fenranor.ui.widgets.ScrollCenterRecyclerView
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.dialogs.RemainNumDialog
import com.evrebex.captain.fenranor.ui.widgets.popupwindow.CommonPopupWindow
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandNodeBean
import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeNodeDelegate
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.KeyboardUtil
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.StringUtil
import com.evrebex.captain.fenranor.utils.ViewUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger

/**
 * Minimum trimmed length for an all-digit search keyword. The text watcher in initView uses the
 * same threshold of 4.
 */
const val NUM_LIMIT = 4

/**
 * Minimum trimmed length for a keyword that is not all digits. The text watcher in initView uses
 * the same threshold of 2.
 */
const val CHAR_LIMIT = 2

/**
 * Views are looked up from contentView by id on every use rather than cached. Every id used here
 * must therefore exist in layout_page_call_contact, or findViewById returns null and the call on
 * it throws.
 */
@SuppressLint("ClickableViewAccessibility")
class CallContactPage(context: Context, p: CallContactPresenter?): BasePage<ICallContactView>(context, p), ICallContactView {

    /**
     * Starts on the terminal tab and is changed only by setTabViewStyle. It picks the tab text
     * colour when a tab loses focus, the statistics event names, and whether a data-loaded
     * callback re-runs onTabSelected.
     */
    private var mCurTabType = ICallContactSelectBean.CallContactItemType.Terminal

    /**
     * Time of the latest click on the multi-select switch. It is refreshed even for rejected
     * clicks, so a burst of clicks keeps extending the 500 ms window.
     */
    private var mLastClickCallMoreTime: Long = 0

    /**
     * The activity's back button. Outside a meeting, initFocus sets its focus links, and onDestroy
     * resets them to 0.
     */
    private var mBackView: View? = null

    /**
     * Created anew in showContactSearchLayout whenever no popup is showing. It is dismissed on
     * hide, on item call and when the keyboard is dismissed.
     */
    private var mContactSearchPopWindow: CommonPopupWindow? = null

    /**
     * Null until onCallDelegateCallback runs. Every use is null-safe, and network checks written
     * as "!= true" treat a missing delegate as offline.
     */
    private var mCallContactDelegate: CallContactDelegate? = null

    /**
     * Multi-select mode flag. It changes only through callMoreEnable and callMoreDisable, and both
     * return early when the flag already has the target value.
     */
    private var mCallMoreContactEnable = false
    private var mCallMoreContactFocus = false
    private var mCallContactOrganizationAdapter: CallContactOrganizationAdapter? = null
    private var mCallContactTerminalAdapter: CallContactTerminalAdapter? = null
    private  var mCallContactSelectedAdapter: CallContactsSelectedAdapter? = null
    private var mSelectedManager: LinearLayoutManager? = null

    /**
     * Removing an entry from the selected list unchecks the matching leaf in the tree adapter
     * chosen by contactListItemType. The cast assumes the item's class agrees with its type value.
     */
    private  val mSelectedAdapterDelegateImpl = object : CallContactsSelectedAdapterDelegate{
        /**
         * 删除列表中的一个数据
         */
        override fun onSelectedListItemDelete(data: ICallContactSelectBean) {
            ActionLogger.i(TAG, "delete selected item", "name:"+data.displayName, "id:"+data.contactListID)
            when(data.contactListItemType) {
                ICallContactSelectBean.CallContactItemType.OrganizationStaff.value -> {
                    mCallContactOrganizationAdapter?.doSelectLeaf(data as OrganizationMember, false)
                }
                ICallContactSelectBean.CallContactItemType.Terminal.value -> {
                    mCallContactTerminalAdapter?.doSelectLeaf(data as OrganizationTerminal, false)
                }
            }

            // Recomputes the count label, the start-call button and the list focusability from the
            // selected adapter's current items.
            updateSelectedCount()
        }

        /**
         * 当前选择列表中一个数据都没有，跳回tab页
         */
        override fun onNoneDelete() {
            focusToContactPageTab()
        }
    }

    /**
     * Terminal tree callbacks. A check first passes the delegate's limit via
     * isAllowContactItemCheck, then adds the leaf to or removes it from the selected list. A plain
     * click calls that single terminal at once.
     */
    private val mTerminalAdapterDelegateImpl = object : TreeNodeDelegate {
        override fun isAllowNodeCheck(data: TreeExpandNodeBean, check: Boolean): Boolean {
            return isAllowContactItemCheck(data as OrganizationTerminal, check)
        }

        override fun onLeafCheck(data: TreeExpandNodeBean, check: Boolean) {
            if(check) {
                doItemSelected(data as OrganizationTerminal)
            } else {
                doItemUnSelect(data as OrganizationTerminal)
            }
            ActionLogger.i(TAG, "on terminal leaf check", "after modify check:"+check, "name:"+data.title, "id:"+data.contactListID)
        }

        override fun onLeafClick(data: TreeExpandNodeBean) {
            doClickCall(arrayListOf(data as OrganizationTerminal))
            ActionLogger.i(TAG, "on terminal leaf click call", "uuid:"+data.uuid, "name:"+data.title, "id:"+data.contactListID)
        }

        // Points to the id that initFocus gives the navigator item, so moving left from a terminal
        // leaf returns to the page tab.
        override fun getItemFocusLeftId(): Int {
            return R.id.call_contact_tab_layout
        }

        override fun getRootParentFocusUpId(): Int {
            return R.id.terminalTab
        }

    }

    /**
     * Organization tree callbacks, mirroring the terminal ones. Left focus from a member leaf goes
     * to the terminal tab instead of the navigator item.
     */
    private val mOrganizationAdapterDelegateImpl = object : TreeNodeDelegate {
        override fun isAllowNodeCheck(data: TreeExpandNodeBean, check: Boolean): Boolean {
            return isAllowContactItemCheck(data as OrganizationMember, check)
        }

        override fun onLeafCheck(data: TreeExpandNodeBean, check: Boolean) {
            if(check) {
                doItemSelected(data as OrganizationMember)
            } else {
                doItemUnSelect(data as OrganizationMember)
            }
            ActionLogger.i(TAG, "on organization leaf check", "after modify check:"+check, "name:"+data.title, "id:"+data.contactListID)
        }

        override fun onLeafClick(data: TreeExpandNodeBean) {
            doClickCall(arrayListOf(data as OrganizationMember))
            ActionLogger.i(TAG, "on organization leaf click call", "uuid:"+data.uuid, "name:"+data.title, "id:"+data.contactListID)
        }

        override fun getItemFocusLeftId(): Int {
            return R.id.terminalTab
        }

        override fun getRootParentFocusUpId(): Int {
            return R.id.organizationTab
        }
    }

    /**
     * Search popup callbacks. Unlike the tree delegates, a search selection must also be pushed
     * into the tree adapter with doSelectLeaf, so that the tree checkboxes match the selected
     * list.
     */
    private val mSearchViewDelegateImpl = object : CallContactSearchDelegate {
        override fun isAllowItemSelect(data: TreeExpandNodeBean, check: Boolean): Boolean {
            return isAllowContactItemCheck(data, check)
        }

        override fun onItemSelect(data: ICallContactSelectBean, check: Boolean) {
            when(data.contactListItemType) {
                ICallContactSelectBean.CallContactItemType.OrganizationStaff.value -> {
                    mCallContactOrganizationAdapter?.doSelectLeaf(data as OrganizationMember, check)
                }
                ICallContactSelectBean.CallContactItemType.Terminal.value -> {
                    mCallContactTerminalAdapter?.doSelectLeaf(data as OrganizationTerminal, check)
                }
            }

            if(check) {
                doItemSelected(data)
            } else {
                doItemUnSelect(data)
            }
            ActionLogger.i(TAG, "on search item select", "check:"+check, "name:"+data.displayName, "id:"+data.contactListID)
        }

        override fun onItemCall(data: ICallContactSelectBean) {
            // The popup is dismissed before the call starts. Its dismiss listener puts focus back
            // on the search field.
            mContactSearchPopWindow?.dismiss()
            doClickCall(arrayListOf(data))
            ActionLogger.i(TAG, "on search item click call", "uuid:"+data.contactListID, "name:"+data.displayName, "id:"+data.contactListID)
        }

        override fun onKeyboardDismiss() {
            mContactSearchPopWindow?.dismiss()
        }

    }

    /**
     * Inflated without a parent; BasePage is left to attach the returned view.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_page_call_contact, null, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // If the search field already has focus, a click toggles the soft keyboard. Otherwise the
        // click only focuses the field, and the field's focus listener then opens the keyboard.
        contentView.findViewById<ConstraintLayout>(R.id.contactsKeyboardLayout).setOnClickListener {
            ActionLogger.i(TAG, "contacts keyboard view")
            if (contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).isFocused) {
                KeyboardUtil.toggleKeyboard(context!!, contentView.findViewById(R.id.contactsInputCodeEditText))
            } else {
                contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).requestFocus()
            }
        }

        // Stable ids with no item animator let leaf state changes rebind in place without change
        // animations.
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.rv_terminal_list).run {
            canFocusToBottom(false)
            val terminalAdapter = CallContactTerminalAdapter().apply {
                mCallContactTerminalAdapter = this
                setDelegate(mTerminalAdapterDelegateImpl)
            }
            terminalAdapter.setHasStableIds(true)
            adapter = terminalAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }

        contentView.findViewById<ScrollCenterRecyclerView>(R.id.rv_organization_list).run {
            CallContactOrganizationAdapter().let {
                mCallContactOrganizationAdapter = it
                it.setHasStableIds(true)
                it.setDelegate(mOrganizationAdapterDelegateImpl)
                adapter = it
            }
        }

        // When the tab gains focus it clicks itself, so moving DPAD focus onto a tab switches tabs
        // and posts a tab event. When it loses focus, the text turns white if this is the current
        // tab and takes the title colour otherwise.
        contentView.findViewById<RelativeLayout>(R.id.terminalTab).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                contentView.findViewById<RelativeLayout>(R.id.terminalTab).callOnClick()
                contentView.findViewById<TextView>(R.id.terminalTextView).setTextColor(context.getColor(R.color.app_accent_color))
            } else {
                if(mCurTabType== ICallContactSelectBean.CallContactItemType.Terminal) {
                    contentView.findViewById<TextView>(R.id.terminalTextView).setTextColor(context.getColor(com.evrebex.synevel.cyderia.R.color.white))
                } else {
                    contentView.findViewById<TextView>(R.id.terminalTextView).setTextColor(context.getColor(R.color.app_text_color_title))
                }

            }
        }
        contentView.findViewById<RelativeLayout>(R.id.terminalTab).setOnClickListener {
            ActionLogger.i(TAG, "terminal tab")
            onTabSelected(ICallContactSelectBean.CallContactItemType.Terminal)
            postTabEventStatistics()
        }

        // Same focus behaviour as the terminal tab, keyed on the organization tab type.
        contentView.findViewById<RelativeLayout>(R.id.organizationTab).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                contentView.findViewById<RelativeLayout>(R.id.organizationTab).callOnClick()
                contentView.findViewById<TextView>(R.id.organizationTextView).setTextColor(context.getColor(R.color.app_accent_color))
            } else {
                if(mCurTabType== ICallContactSelectBean.CallContactItemType.OrganizationStaff) {
                    contentView.findViewById<TextView>(R.id.organizationTextView).setTextColor(context.getColor(com.evrebex.synevel.cyderia.R.color.white))
                } else {
                    contentView.findViewById<TextView>(R.id.organizationTextView).setTextColor(context.getColor(R.color.app_text_color_title))
                }
            }
        }
        contentView.findViewById<RelativeLayout>(R.id.organizationTab).setOnClickListener {
            ActionLogger.i(TAG, "organization tab")
            onTabSelected(ICallContactSelectBean.CallContactItemType.OrganizationStaff)
            postTabEventStatistics()
        }

        // Requires the network. The trimmed text is sent to the delegate, the keyboard is closed,
        // and an event is posted whose name depends on whether the user is in a meeting.
        contentView.findViewById<AppCompatButton>(R.id.searchButton).setOnClickListener {
            ActionLogger.i(TAG, "search button", "text:" + contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).text)
            if(mCallContactDelegate?.isNetworkAvailable() != true) {
                CustomToast.showWithIcon(context, context.getString(R.string.text_net_error))
                return@setOnClickListener
            }
            mCallContactDelegate?.requestSearchCallContact(contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).text.toString().trim())
            //关闭键盘并上报事件
            KeyboardUtil.closeKeyboard(context!!, contentView.findViewById(R.id.contactsInputCodeEditText))
            if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
                StatisticsSDKProxy.postEvent("mh_inMeeting_addressbookInviteEntrance_search")
            } else {
                StatisticsSDKProxy.postEvent("mh_homepage_addressbookInviteEntrance_search")
            }
        }
        // Focus drives both the underline colour and the soft keyboard, so other code opens the
        // keyboard just by focusing this field.
        contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                contentView.findViewById<View>(R.id.contactInputBottomLine).setBackgroundColor(context.getColor(R.color.app_accent_color))
                KeyboardUtil.openKeyboard(context, contentView.findViewById(R.id.contactsInputCodeEditText))
            } else {
                contentView.findViewById<View>(R.id.contactInputBottomLine).setBackgroundColor(context.getColor(R.color.gray_898))
                KeyboardUtil.closeKeyboard(context, contentView.findViewById(R.id.contactsInputCodeEditText))
            }
        }
        contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Enables the search button and makes it focusable only for long enough input. For
            // example, "1234" enables it and "123" does not, because all-digit input needs 4
            // characters. "ab" enables it and "a" does not. Empty input always disables it.
            override fun afterTextChanged(s: Editable?) {
                val str: String = s.toString().trim()
                if (StringUtil.isOnlyNum(str)) {
                    contentView.findViewById<AppCompatButton>(R.id.searchButton).isEnabled = str.length >= 4
                    contentView.findViewById<AppCompatButton>(R.id.searchButton).isFocusable = str.length >= 4
                } else {
                    contentView.findViewById<AppCompatButton>(R.id.searchButton).isEnabled = str.length >= 2
                    contentView.findViewById<AppCompatButton>(R.id.searchButton).isFocusable = str.length >= 2
                }
            }

        })
        // 非按下事件返回上一次按下时的消费结果
        var consumed = false
        contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "contacts input code edit text action down", "keyCode: "+event.keyCode)
                //转换回车键
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    KeyboardUtil.openKeyboard(context, contentView.findViewById(R.id.contactsInputCodeEditText))
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is swallowed only on a remote-control product while the field is
                    // focused and holds text. deleteEditText runs in every case but changes
                    // nothing on empty text, so back on an empty field passes through.
                    consumed = if (ProductUtil.isRemoteControl() && contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).isFocused
                        && contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).text.toString().isNotEmpty()) {
                        true
                    } else
                        false
                    deleteEditText()
                } else {
                    consumed = false
                }
            }
            return@setOnKeyListener consumed
        }

        // The layout manager is kept in mSelectedManager so that selectListScrollToBottom can
        // scroll this list.
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.rv_contacts_selected_list).run {
            canFocusToTop(false)
            needScrollToCenter(false)
            val selectedAdapter = CallContactsSelectedAdapter().apply {
                mCallContactSelectedAdapter = this
                setDelegate(mSelectedAdapterDelegateImpl)
            }
            selectedAdapter.setHasStableIds(true)
            mSelectedManager = LinearLayoutManager(this@CallContactPage.context)
            layoutManager = mSelectedManager
            adapter = selectedAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }

        contentView.findViewById<LinearLayout>(R.id.more_contact_layout).run {
            // Any focus change re-applies the switch state through updateCallMoreContactWidget.
            setOnFocusChangeListener { _, hasFocus ->
                mCallMoreContactFocus = hasFocus
                updateCallMoreContactWidget()
            }
            setOnClickListener {
                // Worked example: clicks at 0 ms and 1000 ms both toggle. A click at 1300 ms is
                // ignored, and its time becomes the new reference.
                val curTime = System.currentTimeMillis()
                if(curTime - mLastClickCallMoreTime < 500) {
                    mLastClickCallMoreTime = curTime
                    return@setOnClickListener
                }
                mLastClickCallMoreTime = curTime
                if (mCallMoreContactEnable) {
                    callMoreDisable()
                } else {
                    callMoreEnable()
                }
                ActionLogger.i(TAG, "more switch", "before modify check:"+mCallMoreContactEnable)
            }
        }

        // Starts disabled. Only updateSelectedCount enables it, once the selected list has items.
        contentView.findViewById<AppCompatButton>(R.id.btn_start_call).run {
            isEnabled = false
            setOnClickListener {
                ActionLogger.i(TAG, "start call button")
                // Calls every selected item together through doClickCall, which drops empty ids
                // and duplicates.
                mCallContactSelectedAdapter?.let { adapter -> doClickCall(adapter.getDate() as ArrayList<ICallContactSelectBean>) }
            }
        }

        // Requires the network. clearListData empties both trees and leaves multi-select without
        // posting an event, and then the organization data is requested again.
        contentView.findViewById<NetworkErrorView>(R.id.contacts_network_error).setOnRefreshListener {
            ActionLogger.i(TAG, "network error refresh button")
            if(mCallContactDelegate?.isNetworkAvailable() != true) {
                CustomToast.showWithIcon(context, context.getString(R.string.text_net_error))
                return@setOnRefreshListener
            }
            clearListData()
            mCallContactDelegate?.requestOrgDatas()
        }

        //检测列表是否滚动到底部
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.rv_organization_list)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (ViewUtil.isSlideToBottom(recyclerView)) {
                        contentView.findViewById<View>(R.id.v_organization_list_gradient).visibility = View.GONE
                    } else {
                        contentView.findViewById<View>(R.id.v_organization_list_gradient).visibility = View.VISIBLE
                    }
                }
            })
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.rv_terminal_list)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (ViewUtil.isSlideToBottom(recyclerView)) {
                        contentView.findViewById<View>(R.id.v_terminal_list_gradient).visibility = View.GONE
                    } else {
                        contentView.findViewById<View>(R.id.v_terminal_list_gradient).visibility = View.VISIBLE
                    }
                }
            })
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.rv_contacts_selected_list)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (ViewUtil.isSlideToBottom(recyclerView)) {
                        contentView.findViewById<View>(R.id.v_selected_list_gradient).visibility = View.GONE
                    } else {
                        contentView.findViewById<View>(R.id.v_selected_list_gradient).visibility = View.VISIBLE
                    }
                }
            })
        // Focus links are set last, after every view has its listeners.
        initFocus()
    }

    /**
     * Forwards the failure only if a popup was ever created; its content view is assumed to be a
     * ContactSearchView.
     */
    override fun onSearchLoadFail() {
        mContactSearchPopWindow?.let {
            (it.getContentView() as ContactSearchView).onSearchLoadFail()
        }
    }

    override fun clearJoinEnterpriseInputCode() {
        contentView.findViewById<ApplyJoinEnterpriseView>(R.id.applyJoinEnterpriseView).clearInputCode()
    }

    /**
     * Forwards the loading state only if a popup was ever created.
     */
    override fun onSearchLoading() {
        mContactSearchPopWindow?.let {
            (it.getContentView() as ContactSearchView).onSearchLoading()
        }
    }

    /**
     * A popup that is already showing only gets new data, and its multi-select mode stays as it
     * was when the popup opened. Otherwise a new popup is anchored below the keyboard layout,
     * offset by -35dp horizontally and 57dp vertically. Nothing is shown when the context is a
     * finishing Activity.
     */
    override fun showContactSearchLayout(data: List<ICallContactSelectBean>) {
        AppLogger.infoWithTag(TAG, "showContactSearchLayout")
        // Multi-select applies in the popup only while the switch row is visible and the mode is
        // on.
        val isMore = contentView.findViewById<LinearLayout>(R.id.more_contact_layout).visibility == View.VISIBLE && mCallMoreContactEnable
        if(mContactSearchPopWindow?.isShowing == true) {
            (mContactSearchPopWindow?.getContentView() as ContactSearchView).setData(data)
            return
        }
        if (context is Activity && context.isFinishing) {
            AppLogger.verboseWithTag(TAG, "showContactSearchLayout activity isFinishing")
            return
        }

        mContactSearchPopWindow = CommonPopupWindow(context)
        val contactSearchView = ContactSearchView(context)
        mContactSearchPopWindow?.setContentView(contactSearchView)
        mContactSearchPopWindow?.showAsDropDown(
            contentView.findViewById<ConstraintLayout>(R.id.contactsKeyboardLayout),
            -dimen(context, R.dimen.dp_35), dimen(context, R.dimen.dp_57)
        )
        contentView.findViewById<View>(R.id.contactInputBottomLine).setBackgroundColor(context.getColor(R.color.gray_898))

        contactSearchView.apply {
            setIsMoreMode(isMore)
            setData(data)
            setOptCallback(mSearchViewDelegateImpl)
        }
        // Each new popup restores focus to the search field when it closes.
        mContactSearchPopWindow?.setOnDismissListener {
            contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).isFocusable = true
            contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).requestFocus()
        }
    }

    /**
     * Data is dropped when no popup is showing; showContactSearchLayout is the path that opens
     * one.
     */
    override fun updateContactSearchData(data: List<ICallContactSelectBean>) {
        if(mContactSearchPopWindow?.isShowing == true) {
            (mContactSearchPopWindow?.getContentView() as ContactSearchView).setData(data)
        }
    }

    /**
     * Deletes the character before the cursor. With the cursor at 3 it deletes range 2 to 3. With
     * the cursor at 0 the range is 0 to 0 and nothing changes.
     */
    private fun deleteEditText() {
        val text = contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).text.toString()
        if (text.isNotEmpty()) {
            val index = contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).selectionStart
            contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).text.delete(
                if (index - 1 < 0) 0 else index - 1,
                index
            )
        }
    }

    /**
     * Focuses the page's navigator item, which is the tab entry that holds the id
     * call_contact_tab_layout.
     */
    private fun focusToContactPageTab() {
        pageBean?.navigatorItemView?.itemView?.requestFocus()
    }

    /**
     * Passes the current selected count to the delegate. Without a delegate the answer is false. A
     * refusal shows the delegate's limit tip, which is skipped when there is no delegate.
     */
    private fun isAllowContactItemCheck(checkData: TreeExpandNodeBean, checkState: Boolean): Boolean {
        val isAllow = mCallContactDelegate?.isAllowCheckMoreItem(checkData, checkState, mCallContactSelectedAdapter?.itemCount ?: 0) ?: false
        if(!isAllow) {
            showBenefitCalLimitTip()
        }
        return isAllow

    }

    private fun showBenefitCalLimitTip() {
        mCallContactDelegate?.getLimitTip()?.let {
            CustomToast.showWithIcon(context, it)
        }
    }

    /**
     * mCurTabType is set first, so later focus-loss handlers and statistics see the new tab. The
     * focused tab uses the accent colour, the current unfocused tab is white, and the other tab
     * uses the title colour.
     */
    private fun setTabViewStyle(type: ICallContactSelectBean.CallContactItemType) {
        mCurTabType = type
        when(type) {
            ICallContactSelectBean.CallContactItemType.Terminal -> {
                if (contentView.findViewById<RelativeLayout>(R.id.terminalTab).hasFocus())
                    contentView.findViewById<TextView>(R.id.terminalTextView).setTextColor(context.getColor(R.color.app_accent_color))
                else
                    contentView.findViewById<TextView>(R.id.terminalTextView).setTextColor(Color.WHITE)

                contentView.findViewById<View>(R.id.underlineTerminalView).visibility = View.VISIBLE

                contentView.findViewById<TextView>(R.id.organizationTextView).setTextColor(context.getColor(R.color.app_text_color_title))
                contentView.findViewById<View>(R.id.underlineOrganizationView).visibility = View.INVISIBLE
            }
            ICallContactSelectBean.CallContactItemType.OrganizationStaff -> {
                if (contentView.findViewById<RelativeLayout>(R.id.organizationTab).hasFocus())
                    contentView.findViewById<TextView>(R.id.organizationTextView).setTextColor(context.getColor(R.color.app_accent_color))
                else
                    contentView.findViewById<TextView>(R.id.organizationTextView).setTextColor(Color.WHITE)

                contentView.findViewById<View>(R.id.underlineOrganizationView).visibility = View.VISIBLE

                contentView.findViewById<TextView>(R.id.terminalTextView).setTextColor(context.getColor(R.color.app_text_color_title))
                contentView.findViewById<View>(R.id.underlineTerminalView).visibility = View.INVISIBLE
            }
        }

    }

    /**
     * The navigator item is given the id call_contact_tab_layout so that the focus ids used
     * elsewhere resolve to it. Its right link is cleared until updateContactsUIVisible or
     * updateNoCompanyLayoutUIVisible sets one.
     */
    private fun initFocus() {
        pageBean?.navigatorItemView?.itemView?.id = R.id.call_contact_tab_layout

        pageBean?.navigatorItemView?.itemView?.nextFocusRightId = 0
        // In a meeting, moving left from the navigator item stays on it. Outside a meeting the
        // context must be an Activity, or the cast throws. The back button's up and down links
        // point to itself and its right link goes to the call history.
        if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
            pageBean?.navigatorItemView?.itemView?.nextFocusLeftId = pageBean?.navigatorItemView?.itemView?.id ?: 0
        } else {
            mBackView = (context as Activity).findViewById(R.id.iv_action_back)
            mBackView?.nextFocusDownId = R.id.iv_action_back
            mBackView?.nextFocusUpId = R.id.iv_action_back
            mBackView?.nextFocusRightId = R.id.id_call_history
        }

        contentView.findViewById<LinearLayout>(R.id.more_contact_layout).nextFocusRightId = R.id.call_more_switch
        // Pressing down on the start-call button keeps focus there.
        contentView.findViewById<AppCompatButton>(R.id.btn_start_call).nextFocusDownId = R.id.btn_start_call

        contentView.findViewById<RelativeLayout>(R.id.terminalTab).nextFocusLeftId = R.id.call_contact_tab_layout
        contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).nextFocusLeftId = R.id.call_contact_tab_layout
        contentView.findViewById<LinearLayout>(R.id.more_contact_layout).nextFocusLeftId = R.id.organizationTab
        contentView.findViewById<NetworkErrorView>(R.id.contacts_network_error).setRefreshNextFocusLeftId(R.id.call_contact_tab_layout)
    }

    /**
     * Switches both trees into check mode and shows the selection panel. The count is refreshed
     * from whatever the selected adapter already holds, and then an event is posted.
     */
    private fun callMoreEnable() {
        if(mCallMoreContactEnable) {
            return
        }
        mCallMoreContactEnable = true
        mCallContactTerminalAdapter?.enableCallMore(true)
        mCallContactOrganizationAdapter?.enableCallMore(true)


        updateCallMoreContactWidget()
        contentView.findViewById<View>(R.id.contact_line_gap_view)?.visibility = View.VISIBLE
        contentView.findViewById<ConstraintLayout>(R.id.cl_call_contact_choose_list).visibility = View.VISIBLE
        updateSelectedCount()

        if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
            StatisticsSDKProxy.postEvent("mh_inMeeting_addressbookInviteEntrance_multiSelect_on")
        } else {
            StatisticsSDKProxy.postEvent("mh_homepage_addressbookInviteEntrance_multiSelect_on")
        }
    }

    /**
     * The selection is cleared and the label and button are reset directly here, instead of
     * through updateSelectedCount. clearListData passes false so that no event is posted.
     */
    private fun callMoreDisable(reportStatistics: Boolean = true) {
        if(!mCallMoreContactEnable) {
            return
        }

        mCallMoreContactEnable = false
        mCallContactTerminalAdapter?.enableCallMore(false)
        mCallContactOrganizationAdapter?.enableCallMore(false)

        mCallContactSelectedAdapter?.clear()
        contentView.findViewById<AppCompatTextView>(R.id.tv_choose_count).text = "0"
        contentView.findViewById<AppCompatButton>(R.id.btn_start_call).isEnabled = false


        updateCallMoreContactWidget()
        contentView.findViewById<View>(R.id.contact_line_gap_view).visibility = View.INVISIBLE
        contentView.findViewById<ConstraintLayout>(R.id.cl_call_contact_choose_list).visibility = View.INVISIBLE

        if (reportStatistics) {
            if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
                StatisticsSDKProxy.postEvent("mh_inMeeting_addressbookInviteEntrance_multiSelect_off")
            } else {
                StatisticsSDKProxy.postEvent("mh_homepage_addressbookInviteEntrance_multiSelect_off")
            }
        }

    }

    private fun updateCallMoreContactWidget() {
        contentView.findViewById<SwitchButton>(R.id.img_more_contact_check).setChecked(mCallMoreContactEnable, true)
    }

    @SuppressLint("StringFormatMatches")
    private fun updateSelectedCount() {
        mCallContactSelectedAdapter?.let {
            val count = it.itemCount
            val isEnable = count > 0
            if(isEnable) {
                contentView.findViewById<AppCompatTextView>(R.id.tv_choose_count).setTextColor(context.getColor(R.color.app_text_color_contents))
            } else {
                contentView.findViewById<AppCompatTextView>(R.id.tv_choose_count).setTextColor(context.getColor(R.color.app_accent_color))
            }
            val userCount = it.getDate().count { x -> (x.contactListItemType == ICallContactSelectBean.CallContactItemType.OrganizationStaff.value) }
            val deviceCount = it.getDate().count { x -> (x.contactListItemType == ICallContactSelectBean.CallContactItemType.Terminal.value) }
            if(userCount > 0 && deviceCount > 0) {
                var contactSelectText = SpannableStringBuilder(context.getString(R.string.user_device_selected_count, userCount, deviceCount))
                contactSelectText = updateTextColor(contactSelectText, 0, userCount.toString().length)
                contactSelectText = updateTextColor(contactSelectText, userCount.toString().length + 4, deviceCount.toString().length)
                contentView.findViewById<AppCompatTextView>(R.id.tv_choose_count).text = contactSelectText
            } else if(userCount > 0) {
                var contactSelectText = SpannableStringBuilder(context.getString(R.string.user_selected_count, userCount))
                contactSelectText = updateTextColor(contactSelectText, 0, userCount.toString().length)
                contentView.findViewById<AppCompatTextView>(R.id.tv_choose_count).text = contactSelectText
            } else if(deviceCount > 0) {
                var contactSelectText = SpannableStringBuilder(context.getString(R.string.contact_selected_count, deviceCount))
                contactSelectText = updateTextColor(contactSelectText, 0, deviceCount.toString().length)
                contentView.findViewById<AppCompatTextView>(R.id.tv_choose_count).text = contactSelectText
            } else {
                contentView.findViewById<AppCompatTextView>(R.id.tv_choose_count).text = "0"
            }
            // The button and the list can take focus only while something is selected, so DPAD
            // never lands on an empty panel.
            contentView.findViewById<AppCompatButton>(R.id.btn_start_call).run {
                isEnabled = isEnable
                isFocusable = isEnable
            }
            contentView.findViewById<ScrollCenterRecyclerView>(R.id.rv_contacts_selected_list).isFocusable = isEnable
        }
    }

    /**
     * Colours len characters from start with the accent colour. It changes the given builder and
     * returns that same builder.
     */
    private fun updateTextColor(str: SpannableStringBuilder, start: Int, len: Int):SpannableStringBuilder {
        str.setSpan(ForegroundColorSpan(context.getColor(R.color.app_accent_color)), start, start+len , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return str
    }

    /**
     * Reads mCurTabType, so the tab click handlers call this after onTabSelected has switched the
     * tab.
     */
    private fun postTabEventStatistics() {
        if(DaggerGraph.user?.userInfo?.isInMeeting == true) {
            when(mCurTabType) {
                ICallContactSelectBean.CallContactItemType.Terminal -> {
                    StatisticsSDKProxy.postEvent("mh_inMeeting_addressbookInviteEntrance_endPoint")
                }
                ICallContactSelectBean.CallContactItemType.OrganizationStaff -> {
                    StatisticsSDKProxy.postEvent("mh_inMeeting_addressbookInviteEntrance_org")
                }
            }
        } else {
            when(mCurTabType) {
                ICallContactSelectBean.CallContactItemType.Terminal -> {
                    StatisticsSDKProxy.postEvent("mh_homepage_addressbookInviteEntrance_endPoint")
                }
                ICallContactSelectBean.CallContactItemType.OrganizationStaff -> {
                    StatisticsSDKProxy.postEvent("mh_homepage_addressbookInviteEntrance_org")
                }
            }
        }


    }


    /**
     * Entries with an empty id are dropped, a null avatar becomes "", and of entries with the same
     * toId only the first is kept. Statistics report the raw list size before the network check.
     * For example, 3 entries with one empty id and two equal ids send 1 member but report 3.
     */
    private fun doClickCall(list: ArrayList<ICallContactSelectBean>) {
        val callMembers =
            list.filter { x -> x.contactListID.isNotEmpty() }.map { x -> CallMemberInfo(x.contactListID, x.displayName, x.displayAvatar?:"") }.distinctBy { it. toId }
        //上报事件
        postCallEventStatistics(list.size)
        if(mCallContactDelegate?.isNetworkAvailable() != true) {
            CustomToast.showWithIcon(context, context.getString(R.string.text_net_error))
            return
        }
        if (!list.isEmpty()){
            mCallContactDelegate?.checkAndJoinMeeting(callMembers.toMutableList())
        }
    }

    /**
     * Outside a meeting this also sets the global StatisticsHelper.meetingCreateJoinType before
     * posting events.
     */
    private fun postCallEventStatistics(listSize:Int) {
        // 上报拨打人数
        StatisticsSDKProxy.postEvent("mh_inviteParticipants", mapOf("event_result" to listSize.toString()))

        if(DaggerGraph.user?.userInfo?.isInMeeting == true) {
            //会中邀请流程相关事件上报
            StatisticsSDKProxy.postEvent("mh_inMeeting_participant_addressbookInvite_send")
            when(mCurTabType) {
                ICallContactSelectBean.CallContactItemType.Terminal -> {
                    StatisticsSDKProxy.postEvent("mh_inMeeting_addressbookInviteEntrance_endPoint_clickCall")
                }
                ICallContactSelectBean.CallContactItemType.OrganizationStaff -> {
                    StatisticsSDKProxy.postEvent("mh_inMeeting_addressbookInviteEntrance_org_clickCall")
                }
            }
            // 通讯录多选打开后，点击拨打按钮的点击事件
            if(mCallMoreContactEnable) {
                StatisticsSDKProxy.postEvent("mh_inMeeting_addressbookInviteEntrance_multiSelect_clickCall")
            }
        } else { // 非会中邀请流程的事件上报
            StatisticsHelper.meetingCreateJoinType = StatisticsHelper.MeetingCreateJoinType.HOMEPAGE_ADDRESS_BOOK_CALL
            StatisticsSDKProxy.postEvent("mh_homepage_addressbookInvite_start") // 首页通讯录呼叫入口点击发起

            when(mCurTabType) {
                ICallContactSelectBean.CallContactItemType.Terminal -> {
                    StatisticsSDKProxy.postEvent("mh_homepage_addressbookInviteEntrance_endPoint_clickCall")
                }
                ICallContactSelectBean.CallContactItemType.OrganizationStaff -> {
                    StatisticsSDKProxy.postEvent("mh_homepage_addressbookInviteEntrance_org_clickCall")
                }
            }

            // 通讯录多选打开后，点击拨打按钮的点击事件
            if(mCallMoreContactEnable) {
                StatisticsSDKProxy.postEvent("mh_homepage_addressbookInviteEntrance_multiSelect_clickCall")
            }
        }

    }

    /**
     * Runs only when the delegate reports the network is available.
     */
    private  fun doUpdateContactConfig() {
        if(mCallContactDelegate?.isNetworkAvailable() == true) {
            mCallContactDelegate?.updateContactConfig()
        }
    }

    /**
     * Posted so that it runs after the list has taken the adapter change. It scrolls only when
     * there are more than 5 items; for example, 6 items scroll to position 5.
     */
    private fun selectListScrollToBottom() {
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.rv_contacts_selected_list).post {
            var itemCount = mCallContactSelectedAdapter?.itemCount ?: 0
            if(itemCount > 5) {
                if(mSelectedManager?.canScrollVertically() == true) {
                    mSelectedManager?.scrollToPositionWithOffset(itemCount - 1, Int.MIN_VALUE)
                }
            }
        }
    }

    /**
     * Removes the item, then refreshes the count and button, then scrolls the list.
     */
    private fun doItemUnSelect(data : ICallContactSelectBean) {
        mCallContactSelectedAdapter?.removeItem(data)
        updateSelectedCount()
        selectListScrollToBottom()
    }
    /**
     * Adds the item, then refreshes the count and button, then scrolls to the new last entry.
     */
    private fun doItemSelected(data : ICallContactSelectBean) {
        mCallContactSelectedAdapter?.addData(data)
        updateSelectedCount()
        selectListScrollToBottom()
    }

    /**
     * Created on first showOrgLoading and then reused. It rotates the loading image.
     */
    private var mRotationAnimator: ObjectAnimator? = null
    /**
     * Stores the delegate; until this runs, every delegate-based query falls back to its default.
     */
    override fun onCallDelegateCallback(delegate: CallContactDelegate) {
        this.mCallContactDelegate = delegate
    }

    /**
     * A full turn takes 1500 ms, repeats forever at linear speed, and starts only if the animation
     * is not already running.
     */
    private fun showOrgLoading() {
        contentView.findViewById<AppCompatImageView>(R.id.loadingImageView).visibility = View.VISIBLE
        if(mRotationAnimator == null) {
            mRotationAnimator = ObjectAnimator.ofFloat(
                contentView.findViewById<AppCompatImageView>(R.id.loadingImageView),
                "rotation",
                0F,
                360f
            )
            mRotationAnimator?.duration = 1500
            mRotationAnimator?.repeatCount = ValueAnimator.INFINITE
            mRotationAnimator?.interpolator = LinearInterpolator()
        }
        if(mRotationAnimator?.isRunning != true) {
            mRotationAnimator?.start()
        }
    }

    /**
     * Cancel leaves the image at its current angle, but the image is hidden.
     */
    private fun hideOrgLoading() {
        contentView.findViewById<AppCompatImageView>(R.id.loadingImageView).visibility = View.GONE
        mRotationAnimator?.cancel()
    }

    /**
     * Loads the terminal tree. The panels are rebuilt only when the terminal tab is current, and
     * the multi-select switch visibility is recomputed.
     */
    override fun onContactsLoaded(organizationTerminal: OrganizationTerminal) {
        mCallContactTerminalAdapter?.setData(organizationTerminal)
        if(mCurTabType == ICallContactSelectBean.CallContactItemType.Terminal) {
            onTabSelected(mCurTabType)
        }
        updateMoreBtnVisible()
    }

    /**
     * Pushes the contact config when online and hides both loaders. The delegate is told to
     * refresh the organization only when nothing is selected, so a pending selection survives the
     * pause.
     */
    override fun onPause() {
        super.onPause()
        doUpdateContactConfig()
        hideLoadingDialog()
        hideOrgLoading()

        val hasSelectedData = (mCallContactSelectedAdapter?.itemCount ?: 0) > 0
        mCallContactDelegate?.updateRefreshOrganization(!hasSelectedData)
    }

    /**
     * 切换tab标签，终端极点或者组织人员
     */
    private fun onTabSelected(type: ICallContactSelectBean.CallContactItemType) {
        setTabViewStyle(type)
        val terminalCount  = mCallContactDelegate?.terminalCount ?: 0
        val isShowTerminalTree = mCallContactDelegate?.isShowTerminalOrgTree() ?: false
        val isShowStaffTree = mCallContactDelegate?.isShowStaffOrgTree() ?: false
        AppLogger.verboseWithTag(TAG, "isShowStaffOrgTree : $isShowStaffTree isShowTerminalOrgTree: $isShowTerminalTree terminalCount : $terminalCount")
        when(type) {
            ICallContactSelectBean.CallContactItemType.Terminal -> { // 终端选项卡
                when {
                    !isShowTerminalTree -> { // 没终端人员树显示没机构树
                        contentView.findViewById<RelativeLayout>(R.id.terminalTab).nextFocusDownId = R.id.terminalTab
                        contentView.findViewById<ConstraintLayout>(R.id.cl_company_no_device).visibility = View.GONE
                        contentView.findViewById<ConstraintLayout>(R.id.cl_no_terminal_org).visibility = View.VISIBLE
                        contentView.findViewById<ConstraintLayout>(R.id.cl_no_organization).visibility = View.GONE
                        contentView.findViewById<ConstraintLayout>(R.id.cl_call_contact_layout).visibility = View.GONE
                        contentView.findViewById<RelativeLayout>(R.id.rl_terminal_layout).visibility = View.GONE
                        contentView.findViewById<RelativeLayout>(R.id.rl_organization_layout).visibility = View.GONE
                    }
                    terminalCount == 0 -> { // 有终端人员树 没终端数量
                        contentView.findViewById<RelativeLayout>(R.id.terminalTab).nextFocusDownId = R.id.terminalTab
                        contentView.findViewById<ConstraintLayout>(R.id.cl_company_no_device).visibility = View.VISIBLE
                        contentView.findViewById<ConstraintLayout>(R.id.cl_no_terminal_org).visibility = View.GONE
                        contentView.findViewById<ConstraintLayout>(R.id.cl_no_organization).visibility = View.GONE
                        contentView.findViewById<ConstraintLayout>(R.id.cl_call_contact_layout).visibility = View.GONE
                        contentView.findViewById<RelativeLayout>(R.id.rl_terminal_layout).visibility = View.GONE
                        contentView.findViewById<RelativeLayout>(R.id.rl_organization_layout).visibility = View.GONE
                    }
                    else -> { // 终端人员树存在 终端数量存在
                        contentView.findViewById<RelativeLayout>(R.id.terminalTab).nextFocusDownId = R.id.rv_terminal_list
                        contentView.findViewById<ConstraintLayout>(R.id.cl_company_no_device).visibility = View.GONE
                        contentView.findViewById<ConstraintLayout>(R.id.cl_no_terminal_org).visibility = View.GONE
                        contentView.findViewById<ConstraintLayout>(R.id.cl_no_organization).visibility = View.GONE
                        contentView.findViewById<ConstraintLayout>(R.id.cl_call_contact_layout).visibility = View.VISIBLE
                        contentView.findViewById<RelativeLayout>(R.id.rl_terminal_layout).visibility = View.VISIBLE
                        contentView.findViewById<RelativeLayout>(R.id.rl_organization_layout).visibility = View.GONE
                    }
                }
            }
            ICallContactSelectBean.CallContactItemType.OrganizationStaff -> { // 人员组织选项卡
                if (isShowStaffTree) { // 人员树存在
                    contentView.findViewById<RelativeLayout>(R.id.organizationTab).nextFocusDownId = R.id.rv_organization_list
                    contentView.findViewById<ConstraintLayout>(R.id.cl_company_no_device).visibility = View.GONE
                    contentView.findViewById<ConstraintLayout>(R.id.cl_no_terminal_org).visibility = View.GONE
                    contentView.findViewById<ConstraintLayout>(R.id.cl_no_organization).visibility = View.GONE
                    contentView.findViewById<ConstraintLayout>(R.id.cl_call_contact_layout).visibility = View.VISIBLE
                    contentView.findViewById<RelativeLayout>(R.id.rl_terminal_layout).visibility = View.GONE
                    contentView.findViewById<RelativeLayout>(R.id.rl_organization_layout).visibility = View.VISIBLE
                } else { // 人员树不存在，显示没有机构
                    contentView.findViewById<RelativeLayout>(R.id.organizationTab).nextFocusDownId = R.id.organizationTab
                    contentView.findViewById<ConstraintLayout>(R.id.cl_company_no_device).visibility = View.GONE
                    contentView.findViewById<ConstraintLayout>(R.id.cl_no_terminal_org).visibility = View.GONE
                    contentView.findViewById<ConstraintLayout>(R.id.cl_no_organization).visibility = View.VISIBLE
                    contentView.findViewById<ConstraintLayout>(R.id.cl_call_contact_layout).visibility = View.GONE
                    contentView.findViewById<RelativeLayout>(R.id.rl_terminal_layout).visibility = View.GONE
                    contentView.findViewById<RelativeLayout>(R.id.rl_organization_layout).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hides the org loader and shows or hides the no-company layout. When that layout shows, the
     * join view is sized and wired, the navigator item's focus is linked to it, and both trees are
     * cleared.
     */
    override fun updateNoCompanyLayoutUIVisible(visible: Boolean) {
        hideOrgLoading()
        contentView.findViewById<ConstraintLayout>(R.id.cl_no_company).visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) return

        contentView.findViewById<ApplyJoinEnterpriseView>(R.id.applyJoinEnterpriseView).setJoinWay2DetailTipText(mCallContactDelegate?.isPrivatization() == true)
        contentView.findViewById<ApplyJoinEnterpriseView>(R.id.applyJoinEnterpriseView).setJoinWay2DetailTipWidth(R.dimen.dp_220)
        contentView.findViewById<ApplyJoinEnterpriseView>(R.id.applyJoinEnterpriseView).setInputEnterpriseCodeLayoutWidth(R.dimen.dp_90)
        contentView.findViewById<ApplyJoinEnterpriseView>(R.id.applyJoinEnterpriseView).setJoinBtnSize(R.dimen.dp_80, R.dimen.dp_30)

        // Requires the network and sends only a non-empty code. The confirm event is posted even
        // when the code is empty.
        contentView.findViewById<ApplyJoinEnterpriseView>(R.id.applyJoinEnterpriseView).setConfirmCallback {code ->
            if(mCallContactDelegate?.isNetworkAvailable() != true) {
                CustomToast.showWithIcon(context, context.getString(R.string.text_net_error))
                return@setConfirmCallback
            }
            if (code.isNotEmpty()) {
                mCallContactDelegate?.applyJoinCompany(code)
            }
            StatisticsSDKProxy.postEvent("mh_address_enterCompanyCode_determine") // 加入点击确定
        }
        contentView.findViewById<ApplyJoinEnterpriseView>(R.id.applyJoinEnterpriseView).setShowQuestionTipCallback {

        }
        pageBean?.navigatorItemView?.itemView?.nextFocusRightId = R.id.user_no_company_layout
        pageBean?.navigatorItemView?.itemView?.id?.let {
            contentView.findViewById<ApplyJoinEnterpriseView>(R.id.applyJoinEnterpriseView).setNextFocusLeftId(it)
        }
        clearListData()
    }


    /**
     * Empties both trees and leaves multi-select without posting an event.
     */
    private fun clearListData() {
        mCallContactTerminalAdapter?.clearData()
        mCallContactOrganizationAdapter?.clearData()

        callMoreDisable(false)
    }

    /**
     * Hides both loaders first. When the error view shows, focus moves to its refresh button.
     */
    override fun updateNetworkErrorUIVisible(visible: Boolean) {
        hideLoadingDialog()
        hideOrgLoading()
        if(visible) {
            contentView.findViewById<NetworkErrorView>(R.id.contacts_network_error).show(context.getString(R.string.text_net_error))

            contentView.findViewById<NetworkErrorView>(R.id.contacts_network_error).findViewById<AppCompatButton>(R.id.btn_refresh).requestFocus()
        } else {
            contentView.findViewById<NetworkErrorView>(R.id.contacts_network_error).hide()
        }
    }

    /**
     * When the contacts area becomes visible, right focus from the navigator item goes to the
     * terminal tab, focus returns to the navigator item, and the current tab's panels are rebuilt.
     */
    override fun updateContactsUIVisible(visible: Boolean) {
        hideOrgLoading()
        contentView.findViewById<ConstraintLayout>(R.id.content_root_container).visibility = if (visible) View.VISIBLE else View.GONE

        if(visible) {
            pageBean?.navigatorItemView?.itemView?.nextFocusRightId = R.id.terminalTab
            focusToContactPageTab()
            onTabSelected(mCurTabType)
        }
    }

    override fun updateOrgLoadingVisible(visible: Boolean) {
        if(visible) {
            showOrgLoading()
        } else {
            hideOrgLoading()
        }
    }

    /**
     * INVISIBLE keeps the row's space in the layout. The row is visible only for a joined company
     * that has at least 1 terminal or shows the staff tree. showContactSearchLayout also reads
     * this visibility.
     */
    private fun updateMoreBtnVisible() {
        val isJoinCompany = mCallContactDelegate?.isJoinCompany() ?: false
        if(!isJoinCompany) {
            contentView.findViewById<LinearLayout>(R.id.more_contact_layout).visibility = View.INVISIBLE
            return
        }
        val terminalCount  = mCallContactDelegate?.terminalCount ?: 0
        val isShowOrgTree = mCallContactDelegate?.isShowStaffOrgTree() ?: false

        contentView.findViewById<LinearLayout>(R.id.more_contact_layout).visibility = if (terminalCount > 0 || isShowOrgTree) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Loads the organization tree. The panels are rebuilt only when the organization tab is
     * current, and the switch visibility is recomputed.
     */
    override fun onContactsOrganizationLoaded(organization: OrganizationMember) {
        mCallContactOrganizationAdapter?.setData(organization)
        if(mCurTabType == ICallContactSelectBean.CallContactItemType.OrganizationStaff) {
            onTabSelected(mCurTabType)
        }
        updateMoreBtnVisible()
    }

    /**
     * msg is not shown; every call failure shows the same create_fail toast.
     */
    override fun onCallFail(msg: String) {
        CustomToast.showWithIcon(context, context.getString(R.string.create_fail))
    }

    /**
     * When a join succeeds in multi-select, the selected list, the count, the search text and the
     * button are reset, but the mode stays on. When a join fails, only the loading dialog is
     * hidden.
     */
    override fun onJoinResult(success: Boolean) {
        if(mCallMoreContactEnable && success) {// 退出多选
            mCallContactSelectedAdapter?.clear()
            contentView.findViewById<AppCompatTextView>(R.id.tv_choose_count).text = "0"
            contentView.findViewById<EditText>(R.id.contactsInputCodeEditText).setText("")
            contentView.findViewById<AppCompatButton>(R.id.btn_start_call).isEnabled = false

            //通讯录label获取焦点
            focusToContactPageTab()
        }
        if(!success) {
            hideLoadingDialog()
        }
    }

    /**
     * Shows RemainNumDialog with the number the presenter passes in.
     */
    override fun onCallAboveLimit(num: Int) {
        RemainNumDialog(context, num).show()
    }

    override fun showCreatingMeeting() {
        showLoadingDialog(context.getString(R.string.text_joining_meeting))
    }

    override fun hideCreatingMeeting() {
        hideLoadingDialog()
    }

    /**
     * 更新级联设备的在线状态
     */
    override fun onContactUpdate(contact: CompanyAsset) {
        mCallContactTerminalAdapter?.updateOneLeafStatus(contact.uuid, contact.checkState, contact.enableState)
    }

    /**
     * 更新组织人员的在线状态
     */
    override fun onOrganizationMemberUpdate(targetId: String, checkState: Boolean, enableState: Boolean) {
        // Matches the member leaf by targetId.
        mCallContactOrganizationAdapter?.updateOneLeafStatus(targetId, checkState, enableState)

    }

    /**
     * Gives whatever the selected adapter's getDate returns, or a new empty list before initView
     * has created that adapter.
     */
    override fun getSelectedItem(): MutableList<ICallContactSelectBean> {
        return mCallContactSelectedAdapter?.getDate() ?: mutableListOf()
    }

    @SuppressLint("CheckResult")
    override fun sendKeyEvent(keycode: Int) {
        val keyEvent = KeyEvent(KeyEvent.ACTION_DOWN, keycode)
        val et = if(mCallContactDelegate?.isJoinCompany() == true) contentView.findViewById<EditText>(R.id.contactsInputCodeEditText)
            else contentView.findViewById<ApplyJoinEnterpriseView>(R.id.applyJoinEnterpriseView).findViewById<EditText>(R.id.inputEnterpriseCodeEditText)
        et.isFocusable = true
        et.requestFocus()
        et.onKeyDown(keycode, keyEvent)
    }

    /**
     * Posts an entry event whose name depends on whether the user is in a meeting.
     */
    override fun onShow() {
        super.onShow()
        if(DaggerGraph.user?.userInfo?.isInMeeting == true) {
            // 进入会中邀请通讯录页面
            StatisticsSDKProxy.postEvent("mh_inMeeting_addressbookInviteEntrance")
        } else {
            // 进入首页通讯录呼叫页面
            StatisticsSDKProxy.postEvent("mh_homepage_addressbookInviteEntrance")
        }

    }

    /**
     * Closes any search popup when the page is hidden.
     */
    override fun onHide() {
        super.onHide()
        mContactSearchPopWindow?.dismiss()
    }

    /**
     * Always asks for an organization refresh and resets the back button focus links set in
     * initFocus.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCallContactDelegate?.updateRefreshOrganization(true)
        mBackView?.nextFocusDownId = 0
        mBackView?.nextFocusUpId = 0
        mBackView?.nextFocusRightId = 0
    }

    companion object {
        private const val TAG = "CallContactPage"

    }


}
