/*
 * Lets the user turn a private server setting on or off and edit its address and port, then hands
 * the result to a registered callback. The page keeps two flags: the switch as it is now, and the
 * state last given to initView; comparing them decides when turning the switch off needs the
 * warning dialog. Clicks and key presses move the page between a read-only mode (modify button
 * shown) and an edit mode (save and cancel shown), while the saved address and port are written
 * back into the fields whenever the switch opens. Presenter callbacks post loading-dialog changes
 * to the main thread, and the warning dialog's confirm and cancel come back through the delegate.
 */
package com.evrebex.captain.fenranor.ui.home.more

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.LimitEditText
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.EditTextUtil
import com.evrebex.captain.fenranor.utils.KeyboardUtil
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The page is both the BasePage for the presenter and the IMoreServerConfigView it drives, so the
 * presenter calls back into the same object.
 */
class ServerConfigPage(
    context: Context,
    presenter: MoreServerConfigPresenter?
) : BasePage<IMoreServerConfigView>(context, presenter), IMoreServerConfigView {

    companion object {
        private const val TAG = "ServerConfigPage"
    }

    /**
     * Current switch state; it is read by doSave and isConfigPrivatizationServer and is flipped by
     * the switch helpers and the dialog cancel.
     */
    private var mIsPrivatization = false
    /**
     * Set only in initView, so it holds the state the page was last loaded with; doCancel and
     * doSwitchClose compare against it.
     */
    private var mLastSuccessPrivatization = false
    /**
     * Receives the request to show the close warning; while it is null, turning an enabled setting
     * off shows nothing and leaves the edit area visible.
     */
    private var mMoreServerConfigDelegate: IMoreServerConfigDelegate? = null
    /**
     * Called by doSave with address, port and the current switch state, in that order.
     */
    private var mOnServerChangeListener: ((String, String, Boolean) -> Unit)? = null

    /**
     * Saved values that doSwitchOpen writes back into the fields, so opening or cancelling throws
     * away any unsaved edits.
     */
    private var mAddress: String = ""
    private var mPort: String = ""

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_page_server_config, null, false)
    }

    override fun initView() {
        // Tapping the row toggles the switch: closing requests no focus, while opening enables the
        // inputs, opens the keyboard and shows save and cancel.
        contentView.findViewById<AppCompatTextView>(R.id.tv_private_cloud).setOnClickListener {
            if (mIsPrivatization) {
                doSwitchClose(false)
                ActionLogger.i(
                    TAG, "private cloud switch close",
                    "mIsPrivatization:$mIsPrivatization"
                )
            } else {
                doSwitchOpen(true)
                ActionLogger.i(
                    TAG, " private cloud switch open",
                    "mIsPrivatization:$mIsPrivatization"
                )
                //需要显示确定and取消
                enableEditMode()
            }
        }
        contentView.findViewById<LimitEditText>(R.id.et_server_address).setInputFilter("*")
        contentView.findViewById<LimitEditText>(R.id.et_server_address).addTextChangedListener(object :
            TextWatcher {
            // Runs after every change, including the setText calls in doSwitchOpen, so the save
            // button state follows programmatic fills too.
            override fun afterTextChanged(s: Editable?) {
                updateSaveBtnStatus()
                contentView.findViewById<LimitEditText>(R.id.et_server_address)
                    .setInputFilter("*")
                try {
                    val start =
                        contentView.findViewById<LimitEditText>(R.id.et_server_address).selectionStart
                    // Trims overflow one character at a time just before the cursor; for example,
                    // with 101 characters and the cursor at 50, the character at index 49 is
                    // removed, which fires this watcher again with 100 characters and stops.
                    if (start > 0) {
                        if ((contentView.findViewById<LimitEditText>(R.id.et_server_address).text?.length
                                ?: 0) > mMaxTerminalTextSize
                        ) {
                            contentView.findViewById<LimitEditText>(R.id.et_server_address).editableText?.delete(
                                start - 1,
                                start
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.debug(TAG, e)
                    CrashReportUtil.generateCustomLog(e)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // IME_ACTION_NEXT only hides the keyboard; returning false leaves the event unconsumed, so
        // the default next action still runs.
        contentView.findViewById<AppCompatEditText>(R.id.et_server_port)
            .setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    KeyboardUtil.closeKeyboard(v.context, v)
                }
                return@setOnEditorActionListener false
            }
        // Logs key-down events and lets EditTextUtil.backEventDelete decide whether the key is
        // consumed.
        contentView.findViewById<LimitEditText>(R.id.et_server_address).setOnKeyListener {
            _: View, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(
                    TAG, "server address edit text action down",
                    "keyCode: ${event.keyCode}"
                )
            }
            return@setOnKeyListener EditTextUtil.backEventDelete(
                contentView.findViewById<LimitEditText>(R.id.et_server_address),
                keyCode,
                event
            )
        }
        contentView.findViewById<AppCompatEditText>(R.id.et_server_port).setOnKeyListener {
            _: View, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(
                    TAG, "server port edit text action down",
                    "keyCode: ${event.keyCode}"
                )
            }
            return@setOnKeyListener EditTextUtil.backEventDelete(
                contentView.findViewById<AppCompatEditText>(
                    R.id.et_server_port
                ), keyCode, event
            )
        }
        // modify
        contentView.findViewById<AppCompatButton>(R.id.btn_modify).setOnClickListener {
            // Logs the current field contents before they become editable.
            ActionLogger.i(
                TAG, "modify button",
                "address:${contentView.findViewById<LimitEditText>(R.id.et_server_address).text}",
                "port:${contentView.findViewById<AppCompatEditText>(R.id.et_server_port).text}",
                "mIsPrivatization:$mIsPrivatization"
            )
            // Keeps the switch on and the saved text in place, but makes the fields editable and
            // shows save and cancel instead of modify.
            enableInputField()
            enableEditMode()
        }
        // save
        contentView.findViewById<AppCompatButton>(R.id.btn_save).setOnClickListener {

            ActionLogger.i(
                TAG, "save button",
                "address:${contentView.findViewById<LimitEditText>(R.id.et_server_address).text}",
                "port:${contentView.findViewById<AppCompatEditText>(R.id.et_server_port).text}",
                "mIsPrivatization:$mIsPrivatization"
            )
            doSave()
        }
        // cancel
        contentView.findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            ActionLogger.i(
                TAG, "cancel button"
            )
            // Focus goes to the modify button only when doCancel will take its read-only branch;
            // otherwise the private-cloud row gets focus after the switch closes.
            val focusModify = mLastSuccessPrivatization && mAddress.isNotEmpty()
            doCancel(needFocusPrivatizationLayout = !focusModify, modifyNeedFocus = focusModify)
        }
        initFocus()
    }

    /**
     * Wires D-pad navigation between the navigator item and this page: left from every control
     * returns to the navigator item, whose id is set here to match.
     */
    private fun initFocus() {
        pageBean?.navigatorItemView?.itemView?.id = R.id.tv_server_config
        pageBean?.navigatorItemView?.itemView?.nextFocusRightId = R.id.right_content
        contentView.findViewById<AppCompatTextView>(R.id.tv_private_cloud)
            .nextFocusLeftId = R.id.tv_server_config
        contentView.findViewById<LimitEditText>(R.id.et_server_address)
            .nextFocusLeftId = R.id.tv_server_config
        contentView.findViewById<AppCompatEditText>(R.id.et_server_port)
            .nextFocusLeftId = R.id.tv_server_config
        contentView.findViewById<AppCompatButton>(R.id.btn_cancel)
            .nextFocusLeftId = R.id.tv_server_config
        contentView.findViewById<AppCompatButton>(R.id.btn_modify)
            .nextFocusLeftId = R.id.tv_server_config

        // These down targets use ids from another module's resources, so they point at views
        // outside this layout.
        contentView.findViewById<AppCompatButton>(R.id.btn_cancel)
            .setNextFocusDownId(com.evrebex.synevel.cyderia.R.id.btn_cancel)
        contentView.findViewById<AppCompatButton>(R.id.btn_save)
            .setNextFocusDownId(com.evrebex.synevel.cyderia.R.id.img_similar3)
        contentView.findViewById<AppCompatButton>(R.id.btn_save)
            .setNextFocusUpId(R.id.et_server_address)
        contentView.findViewById<AppCompatEditText>(R.id.et_server_port)
            .nextFocusUpId = R.id.tv_private_cloud
        contentView.findViewById<AppCompatButton>(R.id.btn_modify)
            .setNextFocusDownId(com.evrebex.synevel.cyderia.R.id.btn_setting)
    }

    /**
     * Enabled and focusable are set together so D-pad focus cannot land on a disabled save button.
     */
    private fun updateSaveBtnStatus() {
        val isValidate = isValidateConfig()
        contentView.findViewById<AppCompatButton>(R.id.btn_save).isEnabled = isValidate
        contentView.findViewById<AppCompatButton>(R.id.btn_save).isFocusable = isValidate
    }

    /**
     * Only the address is checked; a blank address such as "  " trims to empty and disables save,
     * while an empty port is allowed.
     */
    private fun isValidateConfig(): Boolean {
        return contentView.findViewById<LimitEditText>(R.id.et_server_address).text?.trim()
            .isNullOrEmpty().not()
    }

    /**
     * Restores the last loaded state: if nothing was saved or it was off, the switch closes;
     * otherwise the page returns to read-only mode with the saved address and port refilled.
     */
    private fun doCancel(needFocusPrivatizationLayout: Boolean, modifyNeedFocus: Boolean) {
        // When mLastSuccessPrivatization is true and the switch is still on, doSwitchClose sees no
        // change and simply hides the edit area.
        if (mAddress.isEmpty() || !mLastSuccessPrivatization) {
            doSwitchClose(needFocusPrivatizationLayout)
        } else {
            disableEditMode(modifyNeedFocus)
            doSwitchOpen(false)
        }
    }

    // Hands the entered address, port and switch state to the listener
    private fun doSave() {
        // hide soft keyboard
        KeyboardUtil.closeKeyboard(context, contentView.findViewById<SwitchButton>(R.id.img_switch))

        // A null text becomes an empty string, so the listener always gets non-null values.
        val address: String =
            contentView.findViewById<LimitEditText>(R.id.et_server_address).text?.toString()
                ?: ""
        val port: String =
            contentView.findViewById<AppCompatEditText>(R.id.et_server_port).text?.toString()
                ?: ""
        // After the close warning is confirmed this is false, which is how the callback learns the
        // setting is being turned off.
        val isPrivatization: Boolean = mIsPrivatization
        mOnServerChangeListener?.invoke(address, port, isPrivatization)
    }

    /**
     * Refreshes save at once, so entering edit mode with an empty address shows a disabled save
     * button.
     */
    private fun enableEditMode() {
        contentView.findViewById<AppCompatButton>(R.id.btn_save).visibility = View.VISIBLE
        contentView.findViewById<AppCompatButton>(R.id.btn_cancel).visibility = View.VISIBLE
        contentView.findViewById<AppCompatButton>(R.id.btn_modify).visibility = View.GONE
        updateSaveBtnStatus()
    }

    /**
     * Focus is requested before save and cancel are hidden, so it can move straight to modify.
     */
    private fun disableEditMode(modifyNeedFocus: Boolean) {
        contentView.findViewById<AppCompatButton>(R.id.btn_modify).visibility = View.VISIBLE
        if (modifyNeedFocus) {
            contentView.findViewById<AppCompatButton>(R.id.btn_modify).requestFocus()
        }
        contentView.findViewById<AppCompatButton>(R.id.btn_save).visibility = View.GONE
        contentView.findViewById<AppCompatButton>(R.id.btn_cancel).visibility = View.GONE
    }

    /**
     * Sets the flag first, then refills both fields from the saved values; input is editable only
     * when requestInputFocus is true.
     */
    private fun doSwitchOpen(requestInputFocus: Boolean) {
        mIsPrivatization = true
        contentView.findViewById<SwitchButton>(R.id.img_switch).setChecked(true)
        contentView.findViewById<ConstraintLayout>(R.id.cl_edit).visibility = View.VISIBLE
        contentView.findViewById<LimitEditText>(R.id.et_server_address).setText(mAddress)
        contentView.findViewById<AppCompatEditText>(R.id.et_server_port).setText(mPort)
        if (requestInputFocus) {
            enableInputField()
        } else {
            disableInputField()
        }

    }

    /**
     * Sets the flag and clears the switch before comparing; turning off a setting that was loaded
     * as on stops here and leaves the edit area visible until the dialog answers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun doSwitchClose(needFocusPrivatizationLayout: Boolean) {
        mIsPrivatization = false
        if (needFocusPrivatizationLayout) {
            contentView.findViewById<AppCompatTextView>(R.id.tv_private_cloud).requestFocus()
        }
        contentView.findViewById<SwitchButton>(R.id.img_switch).setChecked(false)
        contentView.findViewById<SwitchButton>(R.id.img_switch).apply {
            KeyboardUtil.closeKeyboard(context, this)
        }
        // When initView runs with the switch off, both flags are false, so the edit area is hidden
        // without a dialog.
        if (mLastSuccessPrivatization != mIsPrivatization) {
            mMoreServerConfigDelegate?.showClosePrivatizationWarnDialog()
            return
        }
        contentView.findViewById<ConstraintLayout>(R.id.cl_edit).visibility = View.GONE
    }

    /**
     * Puts the cursor at the end of the address and opens the keyboard on it.
     */
    private fun enableInputField() {
        contentView.findViewById<LimitEditText>(R.id.et_server_address).isFocusable = true
        contentView.findViewById<AppCompatEditText>(R.id.et_server_port).isFocusable = true
        contentView.findViewById<LimitEditText>(R.id.et_server_address).isFocusableInTouchMode =
            true
        contentView.findViewById<AppCompatEditText>(R.id.et_server_port).isFocusableInTouchMode =
            true
        contentView.findViewById<LimitEditText>(R.id.et_server_address).requestFocus()
        // The cursor index is the text length, or 0 when the text is null.
        contentView.findViewById<LimitEditText>(R.id.et_server_address)
            .setSelection(contentView.findViewById<LimitEditText>(R.id.et_server_address).text?.length ?: 0)
        contentView.findViewById<LimitEditText>(R.id.et_server_address).apply {
            KeyboardUtil.openKeyboard(context, this)
        }
    }

    /**
     * Clearing touch-mode focus as well keeps taps from focusing the fields in read-only mode.
     */
    private fun disableInputField() {
        contentView.findViewById<LimitEditText>(R.id.et_server_address).isFocusable = false
        contentView.findViewById<AppCompatEditText>(R.id.et_server_port).isFocusable = false
        contentView.findViewById<LimitEditText>(R.id.et_server_address).isFocusableInTouchMode =
            false
        contentView.findViewById<AppCompatEditText>(R.id.et_server_port).isFocusableInTouchMode =
            false
        contentView.findViewById<LimitEditText>(R.id.et_server_address).apply {
            KeyboardUtil.closeKeyboard(context, this)
        }
    }

    /**
     * Length limit used by the address watcher; longer text is cut back to 100 characters.
     */
    private val mMaxTerminalTextSize = 100


    override fun setOnServerChangeListener(cb: (String, String, Boolean) -> Unit) {
        mOnServerChangeListener = cb
    }

    /**
     * Posted to the main thread so presenters may call it from any thread.
     */
    override fun showPrivateConfig() {
        AndroidSchedulers.mainThread().scheduleDirect {
            hideLoadingDialog()
            // Runs only when the setting was loaded as on and the switch is now off; doCancel then
            // reopens it with the saved values, or closes again through doSwitchClose when no
            // address was saved.
            if (mLastSuccessPrivatization && !mIsPrivatization) {
                doCancel(needFocusPrivatizationLayout = true, modifyNeedFocus = false)
            }
        }
    }

    /**
     * The loading dialog is shown from the main thread, whatever thread calls this.
     */
    override fun showConfigProcess(content: String) {
        AndroidSchedulers.mainThread().scheduleDirect {
            showLoadingDialog(content, false)
        }
    }

    /**
     * Unlike its neighbours this hides the dialog on the calling thread without posting.
     */
    override fun onConfigSuccess() {
        hideLoadingDialog()
    }

    /**
     * Both flags get the same value, so this load never triggers the close warning.
     */
    override fun initView(isPrivatization: Boolean, address: String, port: String) {
        mIsPrivatization = isPrivatization
        mLastSuccessPrivatization = isPrivatization
        mAddress = address
        mPort = port
        // When on with a saved address, the page opens read-only with modify shown; with no
        // address, the fields stay filled but disabled and the buttons are left as they are.
        if (isPrivatization) {
            doSwitchOpen(false)
            if (mAddress.isNotEmpty()) {
                disableEditMode(false)
            }
        } else {
            // mIsPrivatization already equals mLastSuccessPrivatization here, so doSwitchClose
            // only hides the edit area.
            doSwitchClose(false)
        }
    }

    override fun setMoreServerConfigDelegate(delegate: IMoreServerConfigDelegate) {
        mMoreServerConfigDelegate = delegate
    }

    /**
     * Confirming sends the current fields with the switch state false through the listener.
     */
    override fun onClosePrivatizationWarnDialogConfirm() {
        doSave()
    }

    /**
     * Puts the flag and switch back to on; the edit area was never hidden, so the fields stay as
     * they were.
     */
    override fun onClosePrivatizationWarnDialogCancel() {
        mIsPrivatization = true
        contentView.findViewById<SwitchButton>(R.id.img_switch).setChecked(true)
    }

    /**
     * Reports the current switch position, including unsaved toggles.
     */
    override fun isConfigPrivatizationServer(): Boolean {
        return mIsPrivatization
    }

    /**
     * Leaving the page while cancel is visible discards unsaved edits the same way cancel does,
     * but requests no focus.
     */
    override fun onHide() {
        super.onHide()
        // Visibility of cancel is what marks edit mode here.
        if (contentView.findViewById<AppCompatButton>(R.id.btn_cancel).visibility == View.VISIBLE) {
            doCancel(needFocusPrivatizationLayout = false, modifyNeedFocus = false)
        }
    }
}
