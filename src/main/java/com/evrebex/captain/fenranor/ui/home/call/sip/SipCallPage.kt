/*
 * Lets the user call out to a SIP or H.323 endpoint and shows the addresses this side can be
 * reached at. A SipCallDelegate is handed in through setSipCallDelegate, and every later action
 * goes through it. On each resume the page asks it for address info and call history. It answers
 * through showSipInfo and the onSipCallHistory* callbacks, which switch the list area between a
 * spinning loader, the list, an empty layout and a network error view. The dial string is typed
 * into sipInputEditText from a popup number keypad or from forwarded remote keys. The call-out
 * button or D-pad center sends it with service "REPRO" when the SIP radio is checked and
 * "H323GATEWAY" otherwise. Views are looked up by id on every use, so each handler reads the
 * current text and radio state at the moment it runs.
 */
package com.evrebex.captain.fenranor.ui.home.call.sip

import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord
import com.evrebex.captain.fenranor.ui.widgets.InputNumberEditText
import com.evrebex.captain.fenranor.ui.widgets.NetworkErrorView
import com.evrebex.captain.fenranor.ui.widgets.ScrollCenterRecyclerView
import com.evrebex.captain.fenranor.ui.widgets.container.BasePage
import com.evrebex.captain.fenranor.ui.widgets.popupwindow.CommonPopupWindow
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.ViewUtil
import com.evrebex.captain.fenranor.utils.dimen
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger

/**
 * Acts as its own history adapter delegate, so taps on history rows arrive in onItemClick.
 */
class SipCallPage(context: Context, presenter: SipCallPresenter?) : BasePage<ISipCallView>(context, presenter),
    ISipCallView, SipCallHistoryAdapterDelegate {
    /**
     * Created once in initPopupWindow at the end of initView, and holds a SipNumberInputView as
     * content. showKeyboardLayout does nothing while this is still null.
     */
    private var mKeyboardPopWindow: CommonPopupWindow? = null
    private var mSipCallHistoryAdapter: SipCallHistoryAdapter? = null
    /**
     * Every use goes through ?., so calls, history requests and refreshes made before
     * setSipCallDelegate runs are silently dropped.
     */
    private var mSipCallDelegate: SipCallDelegate? = null


    /**
     * Built lazily on the first loading state and reused afterwards. It is cancelled both when
     * history arrives and when the request fails.
     */
    private var mRotationAnimator: ObjectAnimator? = null

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layout_page_sip_call, null)
    }

    /**
     * Both requests run on every resume, so the address rows and the history list are refreshed
     * each time the page comes back. This works only after the delegate has been set.
     */
    override fun onResume() {
        super.onResume()
        mSipCallDelegate?.getSipInfo()
        mSipCallDelegate?.requestSipCallHistory()
    }
    override fun initView() {
        initRecycleViewAdapter()

        contentView.findViewById<ConstraintLayout>(R.id.keyboardLayout).setOnClickListener {
            ActionLogger.i(TAG, "keyboard view")
            showKeyboardLayout(it)
        }
        // The button is enabled only while the input is non-empty (see the text watcher below), so
        // the uri read here is normally non-empty.
        contentView.findViewById<AppCompatButton>(R.id.sipCallOutButton).setOnClickListener{
            StatisticsSDKProxy.postEvent("mh_inMeeting_sipInviteEntrance_clickCall")
            val uri = contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).text.toString()
            // Gateway is the default; only a checked SIP radio switches the service to "REPRO".
            // The D-pad center path below repeats the same choice.
            var serviceName = "H323GATEWAY"
            if (contentView.findViewById<RadioButton>(R.id.sipRadioButton).isChecked) {
                serviceName = "REPRO"
            }
            mSipCallDelegate?.sipCall(serviceName, uri)
            ActionLogger.i(TAG, "sip call out button", "serviceName:$serviceName", "uri:$uri")
        }
        // The underline under the input takes one color while focused and the other otherwise.
        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).setOnFocusChangeListener{
            view, hasFocus ->
            if (hasFocus) {
                contentView.findViewById<View>(R.id.inputBottomLine).setBackgroundColor(context.getColor(R.color.color_2131034283))
            } else {
                contentView.findViewById<View>(R.id.inputBottomLine).setBackgroundColor(context.getColor(R.color.color_2131034288))
            }
        }
        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Enabled and focusable are tied to the same length check. With empty text the button
            // can be neither pressed nor reached by D-pad navigation.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    contentView.findViewById<AppCompatButton>(R.id.sipCallOutButton).isEnabled = it.length > 0
                    contentView.findViewById<AppCompatButton>(R.id.sipCallOutButton).isFocusable = it.length > 0
                }
            }
        })
        // Kept across calls so that the key-up event returns the result of its key-down
        var ret = false
        // Handles D-pad center and back on the input itself. Only ACTION_DOWN updates ret, so the
        // matching ACTION_UP returns the same consumed flag without doing any work.
        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                ActionLogger.i(TAG, "sip input edit text action down", "keyCode: ${event.keyCode}")
                // Center with text places the call. Center with empty text opens the keypad
                // instead, and because ret is then false the event is not consumed.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    val uri = contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).text.toString()
                    if (uri.length > 0) {
                        var serviceName = "H323GATEWAY"
                        if (contentView.findViewById<RadioButton>(R.id.sipRadioButton).isChecked) {
                            serviceName = "REPRO"
                        }
                        mSipCallDelegate?.sipCall(serviceName, uri)
                    } else {
                        showKeyboardLayout(contentView.findViewById<ConstraintLayout>(R.id.keyboardLayout))
                    }
                    ret = uri.length > 0
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    var isDelete = false
                    // Back is consumed as a one-character delete only on remote-control products,
                    // and only while the input is focused and non-empty. For example, "123"
                    // becomes "12" and returns true. Empty input, or any other product, returns
                    // false so back propagates normally.
                    if( ProductUtil.isRemoteControl()){
                        if (contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).isFocused
                            && contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).text.toString().length > 0) {
                            isDelete = true
                        }
                    }
                    if (isDelete) {
                        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).deleteEditText()
                    }
                    ret = isDelete
                } else {
                    ret = false
                }
            }
            return@setOnKeyListener ret
        }
        // The bottom fade is hidden once the list is scrolled to its end and shown again as soon
        // as it is not.
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (ViewUtil.isSlideToBottom(recyclerView)) {
                    contentView.findViewById<View>(R.id.sipCallHistoryListGradient).visibility = View.GONE
                } else {
                    contentView.findViewById<View>(R.id.sipCallHistoryListGradient)?.visibility = View.VISIBLE
                }
            }
        })
        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).setOnClickListener {
            ActionLogger.i(TAG, "sip input edit text")
            showKeyboardLayout(contentView.findViewById<ConstraintLayout>(R.id.keyboardLayout))
        }
        // Looks up the first btn_refresh in the page, which the error view contains. Without
        // network it only shows a toast. Otherwise it re-requests history and returns focus to the
        // input.
        contentView.findViewById<AppCompatButton>(R.id.btn_refresh).setOnClickListener{
            ActionLogger.i(TAG, "refresh button")
            if (mSipCallDelegate?.isNetworkAvailable() != true) {
                CustomToast.showWithIcon(context, context.getString(R.string.text_net_error))
                return@setOnClickListener
            }
            mSipCallDelegate?.requestSipCallHistory()
            contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).requestFocus()
        }
        // Focus setup and the keypad popup are initialised after the listeners, so the keypad is
        // ready before any click can reach showKeyboardLayout.
        initFocus()
        initPopupWindow()
    }

    private fun initFocus() {
        // The navigator item's id is replaced with the call button's id, and its down focus points
        // there. In a meeting, its left focus reads back that same new id, so left also targets
        // R.id.sipCallOutButton.
        pageBean?.navigatorItemView?.itemView?.id = R.id.sipCallOutButton
        pageBean?.navigatorItemView?.itemView?.nextFocusDownId = R.id.sipCallOutButton
        val isInMeeting = DaggerGraph.user?.userInfo?.isInMeeting == true
        if (isInMeeting) {
            pageBean?.navigatorItemView?.itemView?.nextFocusLeftId = pageBean?.navigatorItemView?.itemView?.id ?: 0
        }
        // Makes the input focusable in both key and touch mode and focuses it, so keys and keypad
        // digits land there as soon as the page opens.
        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).isFocusable = true
        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).isFocusableInTouchMode = true
        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).requestFocus()
    }

    private fun initRecycleViewAdapter() {

        // The adapter reports row clicks back to this page. Stable ids let the list keep row
        // identity across setData and updateItemData.
        mSipCallHistoryAdapter = SipCallHistoryAdapter(context)
        mSipCallHistoryAdapter!!.setDelegate(this)
        mSipCallHistoryAdapter!!.setHasStableIds(true)
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).upScrollPosition = 2
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).canFocusToBottom(false)
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).setAdapter(mSipCallHistoryAdapter!!)
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).setHasFixedSize(true)
    }

    override fun setSipCallDelegate(delegate: SipCallDelegate) {
        mSipCallDelegate = delegate
    }

    override fun onSipCallHistoryLoading() {
        showFetchSipCallHistory()
    }

    /**
     * Ends the loading state and clears any error. An empty result shows the empty layout and
     * makes the list unfocusable, so D-pad navigation skips it. A non-empty result keeps the list
     * focusable. The list is made visible in both cases.
     */
    override fun onSipCallHistoryLoaded(sipCallHistoryRecords: ArrayList<CallHistoryRecord>) {
        AppLogger.infoWithTag(TAG, "onSipCallHistoryLoaded data size: ${sipCallHistoryRecords.size}")
        mSipCallHistoryAdapter?.setData(sipCallHistoryRecords)
        contentView.findViewById<AppCompatImageView>(R.id.sipCallHistoryLoadingView).visibility = View.GONE
        mRotationAnimator?.cancel()
        contentView.findViewById<NetworkErrorView>(R.id.sipCallNetworkErrorView)?.hide()
        if (sipCallHistoryRecords.isEmpty()) {
            contentView.findViewById<LinearLayout>(R.id.sipCallHistoryEmptyLayout)?.visibility = View.VISIBLE
            contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).isFocusable = false
        } else {
            contentView.findViewById<LinearLayout>(R.id.sipCallHistoryEmptyLayout)?.visibility = View.GONE
            contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).isFocusable = true
            // Waits 500 ms so rows have been laid out, then uses the first row's full height as
            // the list's scroll step. The step is skipped if no child exists yet.
            contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).postDelayed({
                // 计算列表中元素的高度
                if (contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).childCount == 0) {
                    return@postDelayed
                }
                val scrollInterval = getItemViewHeight()
                contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview)
                    .setScrollInterval(scrollInterval)
            }, 500)
        }
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).visibility = View.VISIBLE
    }

    /**
     * Callers must make sure the list has at least one child, because getChildAt(0) is used
     * directly. measure(0, 0) passes UNSPECIFIED for both sides, so the height is the row's
     * natural height. For example, a 60 px row with 8 px top and 8 px bottom margins gives 76.
     * Margins count as 0 when the params are not MarginLayoutParams.
     */
    private fun getItemViewHeight(): Int {
        val itemView = contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).getChildAt(0)
        itemView.measure(0, 0)
        val itemViewHeight = itemView.measuredHeight
        val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
        val marginTop = params?.topMargin ?: 0
        val marginBottom = params?.bottomMargin ?: 0

        AppLogger.verboseWithTag(TAG, "itemView height: $itemViewHeight marginTop: $marginTop marginBottom: $marginBottom")
        return itemViewHeight + marginTop + marginBottom
    }

    /**
     * A failed history request is always shown as the timeout text in the error view.
     */
    override fun onSipCallHistoryFail() {
        showNetworkErrorUI(context.getString(R.string.text_request_timeout))
    }

    override fun onSipHistoryUpdate(sipCalllHistory: CallHistoryRecord) {
        mSipCallHistoryAdapter?.updateItemData(sipCalllHistory)
    }

    /**
     * Moves focus to the input and sends it only a key-down for the code; no key-up is sent. This
     * path does not check MAX_INPUT_LENGTH.
     */
    override fun sendKeyEvent(keycode: Int) {
        val keyEvent = KeyEvent(KeyEvent.ACTION_DOWN, keycode)
        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).isFocusable = true
        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).requestFocus()
        contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).onKeyDown(keycode, keyEvent)
    }

    /**
     * Focuses the input first so the keypad edits its current cursor position. The popup drops
     * below the anchor, shifted left by a dimension resource.
     */
    private fun showKeyboardLayout(view: View) {
        if (mKeyboardPopWindow != null) {
            contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).isFocusable = true
            contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).isFocusableInTouchMode = true
            contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).requestFocus()
            mKeyboardPopWindow!!.showAsDropDown(view, -dimen(context, R.dimen.dimen_2131100343), 0)
        }
    }


    /**
     * The keypad never holds text itself. Each callback edits sipInputEditText directly, and
     * dismissing the keypad only closes the popup.
     */
    private fun initPopupWindow() {
        mKeyboardPopWindow = CommonPopupWindow(context)
        val sipNumberKeyboard = SipNumberInputView(context)
        sipNumberKeyboard.setOnOptionClickListener(object : SipNumberInputView.OnOptionClickListener {
            override fun onKeyboardDismiss() {
                mKeyboardPopWindow?.dismiss()
            }

            override fun onKeyboardDeleteClick() {
                contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).deleteEditText()
            }

            // Inserts at the cursor and moves the cursor one place right. For example, "1234" with
            // the cursor at 2 and number "5" becomes "12534" with the cursor at 3. Clicks are
            // ignored once the text has 50 characters.
            override fun onKeyboardNumberClick(number: String) {
                val inputContent = contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).text.toString()
                if (inputContent.length >= MAX_INPUT_LENGTH) {
                    return
                }
                val index = contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).selectionStart
                val firstPart = inputContent.substring(0, index)
                val lastPart = inputContent.substring(index)
                val content = firstPart + number + lastPart
                contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).setText(content)
                contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).setSelection(index + 1)
            }

            // Other keypad key-downs, such as hardware keys pressed while the popup has focus, are
            // replayed on the input.
            override fun onKeyboardKeyDown(keyEvent: KeyEvent) {
                contentView.findViewById<InputNumberEditText>(R.id.sipInputEditText).onKeyDown(keyEvent.keyCode, keyEvent)
            }
        })
        mKeyboardPopWindow?.setContentView(sipNumberKeyboard)
    }
    /**
     * Shows the loader and spins it one full turn per 1500 ms, linear and endless. The isRunning
     * check keeps repeated loading callbacks from restarting the spin.
     */
    private fun showFetchSipCallHistory() {
        contentView.findViewById<AppCompatImageView>(R.id.sipCallHistoryLoadingView).visibility = View.VISIBLE
        if(mRotationAnimator==null){
            mRotationAnimator = ObjectAnimator.ofFloat(contentView.findViewById<AppCompatImageView>(R.id.sipCallHistoryLoadingView), "rotation", 0f, 360f)
            mRotationAnimator!!.duration = 1500
            mRotationAnimator!!.repeatCount = ObjectAnimator.INFINITE
            mRotationAnimator!!.interpolator = LinearInterpolator()
        }
        if(mRotationAnimator!!.isRunning == false){
            mRotationAnimator?.start()
        }

    }
    /**
     * Hides the empty, loading and list states and shows the error view. Its text is set only when
     * content is non-empty. Focus then moves to its refresh button so a remote can retry at once.
     */
    private fun showNetworkErrorUI(content: String = "") {
        contentView.findViewById<LinearLayout>(R.id.sipCallHistoryEmptyLayout).visibility = View.GONE
        contentView.findViewById<AppCompatImageView>(R.id.sipCallHistoryLoadingView).visibility = View.GONE
        mRotationAnimator?.cancel()
        contentView.findViewById<ScrollCenterRecyclerView>(R.id.sipCallHistoryRecyclerview).visibility = View.GONE
        contentView.findViewById<NetworkErrorView>(R.id.sipCallNetworkErrorView).visibility = View.VISIBLE
        if (content.length > 0) {
            contentView.findViewById<NetworkErrorView>(R.id.sipCallNetworkErrorView).show(content)
        }
        contentView.findViewById<NetworkErrorView>(R.id.sipCallNetworkErrorView).findViewById<AppCompatButton>(R.id.btn_refresh).isFocusable = true
        contentView.findViewById<NetworkErrorView>(R.id.sipCallNetworkErrorView).findViewById<AppCompatButton>(R.id.btn_refresh).requestFocus()
    }

    /**
     * With isPrivatization, the first section lists private addresses and the second lists public
     * ones. Each row shows a "SIP" or "H.323" label in Pre and the address in After. Otherwise,
     * the first section lists the SIP private and public addresses and the second the H.323 ones,
     * with the address written into Pre and After left untouched. Rows are only ever made visible
     * here, so a row for an empty address keeps its layout visibility.
     */
    override fun showSipInfo(
        isPrivatization: Boolean,
        sipPrivateUri: String,
        sipPublicUri: String,
        h323PrivateUri: String,
        h323PublicUri: String
    ) {
        if(isPrivatization) {
            if((sipPrivateUri.length > 0) || (h323PrivateUri.length > 0)) {
                contentView.findViewById<TextView>(R.id.sipFirstTitle).text = context.getString(R.string.string_2131690745)
                if (sipPrivateUri.length > 0) {
                    contentView.findViewById<FrameLayout>(R.id.sipFirstInfoOneLayout).visibility = View.VISIBLE
                    contentView.findViewById<TextView>(R.id.sipFirstInfoOnePre).text = "SIP"
                    contentView.findViewById<TextView>(R.id.sipFirstInfoOneAfter).text = sipPrivateUri
                    contentView.findViewById<TextView>(R.id.sipFirstInfoOneAfter).visibility = View.VISIBLE
                }
                if (h323PrivateUri.length > 0) {
                    contentView.findViewById<FrameLayout>(R.id.sipFirstInfoTwoLayout).visibility = View.VISIBLE
                    contentView.findViewById<TextView>(R.id.sipFirstInfoTwoPre).text = "H.323"
                    contentView.findViewById<TextView>(R.id.sipFirstInfoTwoAfter).text = h323PrivateUri
                    contentView.findViewById<TextView>(R.id.sipFirstInfoTwoAfter).visibility = View.VISIBLE
                }
            }
            if((sipPublicUri.length > 0) || (h323PublicUri.length > 0)) {
                contentView.findViewById<TextView>(R.id.sipSecondTitle).text = context.getString(R.string.string_2131690797)
                if (sipPublicUri.length > 0) {
                    contentView.findViewById<FrameLayout>(R.id.sipSecondInfoOneLayout).visibility = View.VISIBLE
                    contentView.findViewById<TextView>(R.id.sipSecondInfoOnePre).text = "SIP"
                    contentView.findViewById<TextView>(R.id.sipSecondInfoOneAfter).text = sipPublicUri
                    contentView.findViewById<TextView>(R.id.sipSecondInfoOneAfter).visibility = View.VISIBLE
                }
                if (h323PublicUri.length > 0) {
                    contentView.findViewById<FrameLayout>(R.id.sipSecondInfoTwoLayout).visibility = View.VISIBLE
                    contentView.findViewById<TextView>(R.id.sipSecondInfoTwoPre).text = "H.323"
                    contentView.findViewById<TextView>(R.id.sipSecondInfoTwoAfter).text = h323PublicUri
                    contentView.findViewById<TextView>(R.id.sipSecondInfoTwoAfter).visibility = View.VISIBLE
                }
            }
        } else {
            // For example, sipPrivateUri "a" and an empty sipPublicUri set the first title and
            // show only row one, with "a" in its Pre field.
            if((sipPrivateUri.length > 0) || (sipPublicUri.length > 0)) {
                contentView.findViewById<TextView>(R.id.sipFirstTitle).text = context.getString(R.string.string_2131690848)
                if (sipPrivateUri.length > 0) {
                    contentView.findViewById<FrameLayout>(R.id.sipFirstInfoOneLayout).visibility = View.VISIBLE
                    contentView.findViewById<TextView>(R.id.sipFirstInfoOnePre).text = sipPrivateUri
                }
                if (sipPublicUri.length > 0) {
                    contentView.findViewById<FrameLayout>(R.id.sipFirstInfoTwoLayout).visibility = View.VISIBLE
                    contentView.findViewById<TextView>(R.id.sipFirstInfoTwoPre).text = sipPublicUri
                }
            }
            if((h323PrivateUri.length > 0) || (h323PublicUri.length > 0)) {
                contentView.findViewById<TextView>(R.id.sipSecondTitle).text = context.getString(R.string.string_2131690729)
                if (h323PrivateUri.length > 0) {
                    contentView.findViewById<FrameLayout>(R.id.sipSecondInfoOneLayout).visibility = View.VISIBLE
                    contentView.findViewById<TextView>(R.id.sipSecondInfoOnePre).text = h323PrivateUri
                }
                if (h323PublicUri.length > 0) {
                    contentView.findViewById<FrameLayout>(R.id.sipSecondInfoTwoLayout).visibility = View.VISIBLE
                    contentView.findViewById<TextView>(R.id.sipSecondInfoTwoPre).text = h323PublicUri
                }
            }
        }
    }

    /**
     * The entrance statistics event is posted only when the user is in a meeting.
     */
    override fun onShow() {
        super.onShow()
        if (DaggerGraph.user?.userInfo?.isInMeeting == true) {
            StatisticsSDKProxy.postEvent("mh_inMeeting_sipInviteEntrance")
        }
    }

    /**
     * Records without an endpoint are ignored. A missing name is passed as an empty string, and
     * the device id is passed as it stands.
     */
    override fun onItemClick(data: CallHistoryRecord) {
        data.endpoint?.let { it ->
            ActionLogger.i(TAG, "on item click", "deviceId:${it.thirdPartyDeviceId}", "name:${it.name}")
            StatisticsSDKProxy.postEvent("mh_inMeeting_sipInviteEntrance_clickRecord")
            mSipCallDelegate?.sipCallByHistory(it.thirdPartyDeviceId, it.name ?: "")
        }
    }

    companion object {
        /**
         * Within this class, the limit is checked only when the keypad inserts a digit.
         */
        const val MAX_INPUT_LENGTH = 50
        private const val TAG = "SipCallPage"
    }

}
