/*
 * A FrameLayout that shows a password entry panel with a three-column on-screen number keypad,
 * confirm and cancel buttons and an optional back icon. Keypad callbacks from the adapter append
 * to, clear or trim the text of tvSharePassword. A text watcher on that field turns the confirm
 * button on or off and restyles the input. Confirm and cancel hide the panel and report to the
 * presenter passed to start(). Until start() is called, clicks only hide the panel and send
 * analytics.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnovo.cyderia.common.ui.GirdSpacesItemDecoration
import com.jalnovo.libcommon.util.dp2px
import com.jalnovo.sharecomponent.R
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.analytics.AnalyticsUtil
import com.jalnovo.sharecomponent.qrcodeshare.view.base.ISharePasswordView
import kotlinx.android.synthetic.main.qr_code_share_password_layout.view.*

class SharePasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ISharePasswordView,
    View.OnClickListener {
    // Null until start(). Every use goes through ?., so presenter calls are skipped, not failed,
    // before then.
    private var mPresenter: IQrCodeShareContract.Presenter? = null
    private var mView: IQrCodeShareContract.View? = null
    private var mPasswordKeyboardAdapter: NumberKeyboardAdapter? = null
    // Maps a keypad position to an Int digit or a Drawable icon. It is filled during init, so
    // setKeyboardIcon can rely on it after construction. The adapter is built from this same map
    // object.
    private lateinit var mKeyBoardMap: MutableMap<Int, Any>

    init {
        // Inflates with this view as parent so the synthetic view references used in initView
        // resolve. It must run before initView.
        LayoutInflater.from(context).inflate(R.layout.qr_code_share_password_layout, this)
        initView()
    }

    override fun start(view: IQrCodeShareContract.View, presenter: IQrCodeShareContract.Presenter) {
        mPresenter = presenter
        mView = view
    }

    private fun initView() {
        btnPasswordConfirm.setOnClickListener(this)
        btnPasswordCancel.setOnClickListener(this)
        ivBackIcon.setOnClickListener(this)
        // Sets the first state of the confirm button, because the watcher only fires on later
        // changes.
        btnPasswordConfirm.isEnabled = tvSharePassword.text.isNotEmpty()
        tvSharePassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit here goes through setText, which replaces the whole text, so count is
                // the new length. Example: "12" then delete becomes setText("1"), count 1,
                // enabled; clear becomes setText(""), count 0, disabled.
                btnPasswordConfirm.isEnabled = count > 0
                // Empty input shows the hint with no letter spacing at 8sp; any entered digits get
                // wider spacing at 10.67sp.
                if (!TextUtils.isEmpty(s)) {
                    tvSharePassword.letterSpacing = 0.6F
                    tvSharePassword.setTextSize(10.67f)
                } else {
                    tvSharePassword.letterSpacing = 0F
                    tvSharePassword.setTextSize(8f)
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        initPasswordKeyBoard()
    }

    private fun initPasswordKeyBoard() {
        // Positions 0..8 hold digits 1..9, 9 is clear, 10 is digit 0, 11 is delete
        mKeyBoardMap = LinkedHashMap()
        // Example: i=0 maps to 1 and i=8 maps to 9. 9 is the clear icon, 10 is 0 and 11 is the
        // delete icon, giving 12 keys.
        for (i in 0..11) {
            if (i <= 8) {
                mKeyBoardMap.put(i, i + 1)
            }
            if (i == 10) {
                mKeyBoardMap[i] = 0
            }
            if (i == 9) {
                mKeyBoardMap[i] = ResourcesCompat.getDrawable(resources, R.drawable.icon_clear, null)!!
            }
            if (i == 11) {
                mKeyBoardMap[i] = ResourcesCompat.getDrawable(resources, R.drawable.icon_delete, null)!!
            }
        }
        mPasswordKeyboardAdapter = NumberKeyboardAdapter(mKeyBoardMap)

        // Three columns turn the 12 keys into four rows, with clear and delete flanking 0 on the
        // last row.
        val gridLayoutManager = GridLayoutManager(context, mColumnCount, RecyclerView.VERTICAL, false)
        // The 16dp spacing constants are converted to pixels and truncated to Int for the item
        // decoration.
        val topSpaceOfPx = dp2px(topSpace).toInt()
        Log.d(TAG, "top space is $topSpaceOfPx")
        val rightSpaceOfPx = dp2px(rightSpace).toInt()
        val spaceItemDecoration = GirdSpacesItemDecoration(
            0, rightSpaceOfPx, topSpaceOfPx, 0,
            mColumnCount
        )
        rvPasswordKeyboard.layoutManager = gridLayoutManager
        rvPasswordKeyboard.addItemDecoration(spaceItemDecoration)
        rvPasswordKeyboard.setAdapter(mPasswordKeyboardAdapter)
        mPasswordKeyboardAdapter?.setKeyboardListener(object :
            NumberKeyboardAdapter.OnNumberKeyboardListener {
            override fun onNumberClicked(number: String) {
                // Appends the pressed digit's string; nothing here limits the length.
                tvSharePassword.setText(tvSharePassword.text.toString() + number)
            }

            override fun onClearClicked() {
                tvSharePassword.setText("")
            }

            override fun onDeleteClicked() {
                // Deleting from empty text is ignored, so the watcher is not fired for a no-op.
                if (tvSharePassword.text.isNotEmpty()) {
                    tvSharePassword.setText(tvSharePassword.text.dropLast(1))
                }
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPasswordConfirm -> {
                // The password is read before hideView. The presenter is then given the value and
                // told to close the setting, in that order, before the click is reported.
                val password = tvSharePassword.text.toString()
                hideView()
                mPresenter?.sureEditPassword(password)
                mPresenter?.closePasswordSetting()
                AnalyticsUtil.reportClickShareFileEncryptedChangePasswordOk()
            }
            R.id.btnPasswordCancel -> {
                hideView()
                mPresenter?.closePasswordSetting()
                AnalyticsUtil.reportClickShareFileEncryptedChangePasswordCancel()
            }
            R.id.ivBackIcon -> {
                // Clicks on the back icon are acted on only while it is VISIBLE;
                // showBackIcon(false) makes it INVISIBLE.
                if (ivBackIcon.visibility == View.VISIBLE) {
                    mPresenter?.closePasswordSetting()
                }
            }
            else -> {
                // Any other view routed to this listener must be a TextView, and its text is
                // appended to the input. A view of another type throws ClassCastException at the
                // cast.
                val finalString = "" + tvSharePassword.text + (view as TextView).text
                tvSharePassword.setText(finalString)
            }
        }
    }

    fun hideView() {
        this.visibility = GONE
    }

    fun showView() {
        this.visibility = VISIBLE
        // Clearing the text fires the watcher, so reopening also disables confirm and resets the
        // input style.
        tvSharePassword.setText("")
    }

    fun showBackIcon(isVisible: Boolean) {
        if (isVisible) {
            ivBackIcon.setImageResource(R.drawable.icon_back)
            ivBackIcon.visibility = View.VISIBLE
            titleDownLine.visibility = View.VISIBLE
        } else {
            ivBackIcon.setImageDrawable(null)
            // INVISIBLE keeps the icon's space in the title, so the title layout does not shift.
            ivBackIcon.visibility = View.INVISIBLE
        }
    }

    fun setWindowBackground(headBg: Int, contentBg: Int) {
        ltSharePasswordTitle.setBackgroundResource(headBg)
        ltPasswordContent.setBackgroundResource(contentBg)
    }

    fun setKeyboardButtonBackground(background: Int, textColor: Int) {
        mPasswordKeyboardAdapter?.setButtonBackground(background, textColor)
    }

    fun setCancelButtonBackground(background: Int, textColor: Int) {
        // textColor is a color state list resource id, so the button text can differ by state,
        // such as disabled.
        val colorList = AppCompatResources.getColorStateList(context, textColor)
        btnPasswordCancel.setBackgroundResource(background)
        btnPasswordCancel.setTextColor(colorList)
    }

    fun setSureButtonBackground(background: Int, textColor: Int) {
        val colorList = AppCompatResources.getColorStateList(context, textColor)
        btnPasswordConfirm.setBackgroundResource(background)
        btnPasswordConfirm.setTextColor(colorList)
    }

    fun setTitleTextSize(textSize: Float) {
        // The size is in raw pixels, unlike the sp units used for the input field.
        tvSharePasswordTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvSharePasswordTitle.gravity
    }

    fun setKeyboardIcon(deleteIcon: Int, clearIcon: Int) {
        // Replaces the icons at the clear (9) and delete (11) positions, then asks the adapter to
        // rebind its rows.
        mKeyBoardMap[9] = ResourcesCompat.getDrawable(resources, clearIcon, null)!!
        mKeyBoardMap[11] = ResourcesCompat.getDrawable(resources, deleteIcon, null)!!
        mPasswordKeyboardAdapter?.notifyDataSetChanged()
    }

    fun setInputTextColor(inputTextHintColor: Int, inputTextColor: Int) {
        // Both arguments are color ints, not resource ids as in the button setters.
        tvSharePassword.setHintTextColor(inputTextHintColor)
        tvSharePassword.setTextColor(inputTextColor)
    }

    fun setTitleTextColor(windowTextColor: Int) {
        tvSharePasswordTitle.setTextColor(windowTextColor)
    }

    companion object {
        private const val TAG = "SharePasswordView"
        /**
         * Keypad spacing in dp, converted to pixels in initPasswordKeyBoard.
         */
        private const val rightSpace = 16f
        private const val topSpace = 16f
        private const val mColumnCount = 3
    }
}
