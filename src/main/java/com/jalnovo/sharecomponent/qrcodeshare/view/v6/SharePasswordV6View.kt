/*
 * A ConstraintLayout that shows a password entry panel with an on-screen numeric keypad and passes
 * the typed password to the presenter when the user confirms. Construction inflates the layout,
 * wires the confirm and cancel buttons, and builds the keypad grid. start must be called
 * afterwards to supply the presenter; until then confirm and cancel only hide the panel and report
 * analytics. Keypad taps come back through NumberKeyboardAdapter's listener, which appends to,
 * clears or trims tvSharePassword. A TextWatcher on that field sets the confirm button's enabled
 * state and the field's text styling, and the public setters re-theme the panel.
 */
package com.jalnovo.sharecomponent.qrcodeshare.view.v6

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnovo.libcommon.util.dp2px
import com.jalnovo.cyderia.common.ui.GirdSpacesItemDecoration
import com.jalnovo.sharecomponent.R
import com.jalnovo.sharecomponent.qrcodeshare.IQrCodeShareContract
import com.jalnovo.sharecomponent.qrcodeshare.analytics.AnalyticsUtil
import com.jalnovo.sharecomponent.qrcodeshare.view.NumberKeyboardAdapter
import com.jalnovo.sharecomponent.qrcodeshare.view.base.ISharePasswordView

class SharePasswordV6View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(
    context, attrs, defStyleAttr
), ISharePasswordView, View.OnClickListener {

    /**
     * Stays null until start runs, and every call through it uses ?., so presenter calls are
     * skipped before then.
     */
    private var mPresenter: IQrCodeShareContract.Presenter? = null
    private var mView: IQrCodeShareContract.View? = null
    private var mPasswordKeyboardAdapter: NumberKeyboardAdapter? = null
    /**
     * Filled in initPasswordKeyBoard during init, so it is set before any public method can run.
     * setKeyboardIcon later overwrites keys 9 and 11 and then notifies the adapter.
     */
    private lateinit var mKeyBoardMap: MutableMap<Int, Any>

    init {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById lookups in initView depend on this call running first.
        LayoutInflater.from(context).inflate(R.layout.v6_qr_code_share_password_layout, this)
        initView()
    }

    override fun start(view: IQrCodeShareContract.View, presenter: IQrCodeShareContract.Presenter) {
        this.mPresenter = presenter
        this.mView = view
    }

    private fun initView() {
        findViewById<TextView>(R.id.btnPasswordConfirm).setOnClickListener(this)
        findViewById<TextView>(R.id.btnPasswordCancel).setOnClickListener(this)
        // Sets the starting state: confirm is disabled while the field holds no text.
        findViewById<TextView>(R.id.btnPasswordConfirm).isEnabled = findViewById<TextView>(R.id.tvSharePassword).getText().isNotEmpty()
        val passwordChangeListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.btnPasswordConfirm).isEnabled = count > 0
                // Non-empty text uses 0.6 letter spacing at 10.67 sp. An empty field, which shows
                // the hint, goes back to no spacing at 8 sp. The one-argument setTextSize is in
                // sp.
                if (!TextUtils.isEmpty(s)) {
                    findViewById<TextView>(R.id.tvSharePassword).setLetterSpacing(0.6f)
                    findViewById<TextView>(R.id.tvSharePassword).setTextSize(10.67f)
                } else {
                    findViewById<TextView>(R.id.tvSharePassword).setLetterSpacing(0.0f)
                    findViewById<TextView>(R.id.tvSharePassword).setTextSize(8f)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        };
        findViewById<TextView>(R.id.tvSharePassword).addTextChangedListener(passwordChangeListener)
        initPasswordKeyBoard()
    }

    companion object {
        private val TAG = "SharePasswordView"
        private const val mColumnCount = 3
        private const val topSpace = 16.0f
        private const val rightSpace = 16.0f
    }

    private fun initPasswordKeyBoard() {
        // LinkedHashMap keeps insertion order, so keys 0..11 are iterated in grid order.
        mKeyBoardMap = LinkedHashMap()
        // Positions 0..8 hold digits 1..9, 9 is clear, 10 is digit 0, 11 is delete
        for (i in 0..11) {
            if (i <= 8) {
                // Position i shows i + 1, so position 0 is 1 and position 8 is 9.
                mKeyBoardMap[i] = (i + 1)
            }
            if (i == 10) {
                mKeyBoardMap[i] = (0)
            }
            if (i == 9) {
                // The !! throws if the drawable resource cannot be loaded.
                mKeyBoardMap[i] = (
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.icon_clear, null
                    )!!
                )
            }
            if (i == 11) {
                mKeyBoardMap[i] = (
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.icon_delete, null
                    )!!
                )
            }
        }
        mPasswordKeyboardAdapter = NumberKeyboardAdapter(mKeyBoardMap)
        // Twelve entries in 3 columns give 4 rows: 1-3, 4-6, 7-9, then clear, 0, delete.
        val layoutManager = GridLayoutManager(this.context, mColumnCount, RecyclerView.VERTICAL, false)
        // The dp value is converted to pixels and truncated to Int for the item decoration.
        val top = topSpace.dp2px().toInt()
        Log.d(TAG, "top space is $top");
        val right_space = rightSpace.dp2px().toInt()
        // columnCount is the literal 3 rather than mColumnCount, so change both together.
        val itemDecoration = GirdSpacesItemDecoration(spaceRight = right_space, spaceTop = top, columnCount = 3)
        findViewById<RecyclerView>(R.id.rvPasswordKeyboard).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvPasswordKeyboard).addItemDecoration(itemDecoration)
        findViewById<RecyclerView>(R.id.rvPasswordKeyboard).adapter = mPasswordKeyboardAdapter
        mPasswordKeyboardAdapter?.setKeyboardListener(object : NumberKeyboardAdapter.OnNumberKeyboardListener {
            // Appends the tapped digit to the current text. No length limit is applied here.
            override fun onNumberClicked(number: String) {
                findViewById<TextView>(R.id.tvSharePassword).text = findViewById<TextView>(R.id.tvSharePassword).getText().toString() + number
            }

            override fun onClearClicked() {
                // Setting empty text fires the TextWatcher, which restores the empty-field
                // styling.
                findViewById<TextView>(R.id.tvSharePassword).text = ""
            }

            override fun onDeleteClicked() {
                if (findViewById<TextView>(R.id.tvSharePassword).getText().isNotEmpty()) {
                    // dropLast(1) removes the final character, so "123" becomes "12".
                    val text = findViewById<TextView>(R.id.tvSharePassword).getText().dropLast(1)
                    findViewById<TextView>(R.id.tvSharePassword).text = text
                }
            }
        })
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.btnPasswordConfirm) {
            // Read the text before hiding. hideView only changes visibility, so the text is still
            // present. The presenter then gets sureEditPassword before closePasswordSetting.
            val password = findViewById<TextView>(R.id.tvSharePassword).text.toString()
            hideView()
            mPresenter?.sureEditPassword(password)
            mPresenter?.closePasswordSetting()
            AnalyticsUtil.reportClickShareFileEncryptedChangePasswordOk()
        } else if (id == R.id.btnPasswordCancel) {
            hideView()
            mPresenter?.closePasswordSetting()
            AnalyticsUtil.reportClickShareFileEncryptedChangePasswordCancel()
        } else {
            // Any other clicked view is cast to TextView, which throws ClassCastException for
            // other view types. Its label is appended to the password.
            val token = "" + findViewById<TextView>(R.id.tvSharePassword).text + (view as TextView).text
            findViewById<TextView>(R.id.tvSharePassword).text = token
        }
    }

    fun hideView() {
        visibility = View.GONE
    }

    fun showView() {
        visibility = View.VISIBLE
        // Each show starts from an empty field. This also fires the watcher, which resets the
        // styling and the confirm state.
        findViewById<TextView>(R.id.tvSharePassword).text = ""
    }

    fun setWindowBackground(background: Int) {
        // background is a drawable resource id applied to the panel's root layout.
        findViewById<ConstraintLayout>(R.id.ltPasswordRoot).setBackgroundResource(background)
    }

    fun setKeyboardButtonBackground(background: Int, textColor: Int) {
        // The adapter is created during init, so this null check only guards the !! that follows.
        if (mPasswordKeyboardAdapter != null) {
            mPasswordKeyboardAdapter!!.setButtonBackground(background, textColor)
        }
    }

    /**
     * Set the cancel button background
     */
    fun setCancelButtonBackground(background: Int, textColor: Int) {
        // textColor is a color resource id resolved to a ColorStateList, so pressed and disabled
        // states can use their own colors.
        val colorStateList = AppCompatResources.getColorStateList(context, textColor)
        findViewById<TextView>(R.id.btnPasswordCancel).setBackgroundResource(background)
        findViewById<TextView>(R.id.btnPasswordCancel).setTextColor(colorStateList)
    }

    /**
     * Set the confirm button background
     */
    fun setSureButtonBackground(background: Int, textColor: Int) {
        val colorStateList = AppCompatResources.getColorStateList(context, textColor)
        findViewById<TextView>(R.id.btnPasswordConfirm).setBackgroundResource(background)
        findViewById<TextView>(R.id.btnPasswordConfirm).setTextColor(colorStateList)
    }

    fun setTitleTextSize(textSize: Float) {
        // COMPLEX_UNIT_PX means textSize is in raw pixels, unlike the sp sizes used for the input
        // field.
        findViewById<TextView>(R.id.tvSharePasswordTitle).setTextSize(COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.tvSharePasswordTitle).gravity
    }

    fun setKeyboardIcon(deleteIcon: Int, clearIcon: Int) {
        // Keys 9 and 11 are the clear and delete cells in the grid order. notifyDataSetChanged
        // redraws the keypad with the new icons.
        mKeyBoardMap[9] = (ResourcesCompat.getDrawable(this.resources, clearIcon, null)!!)
        mKeyBoardMap[11] = (ResourcesCompat.getDrawable(this.resources, deleteIcon, null)!!)
        mPasswordKeyboardAdapter?.notifyDataSetChanged()
    }

    fun setInputTextColor(inputTextHintColor: Int, inputTextColor: Int) {
        // Both arguments are packed color ints, not resource ids as in the button setters.
        findViewById<TextView>(R.id.tvSharePassword).setHintTextColor(inputTextHintColor)
        findViewById<TextView>(R.id.tvSharePassword).setTextColor(inputTextColor)
    }

    fun setTitleTextColor(windowTextColor: Int) {
        // windowTextColor is a packed color int applied to the title only.
        findViewById<TextView>(R.id.tvSharePasswordTitle).setTextColor(windowTextColor)
    }
}
