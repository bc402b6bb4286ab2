package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.error.JOIN_PASSWORD_ERROR
import com.evrebex.captain.fenranor.utils.error.JOIN_PASSWORD_LIMIT

/**
 * 入会密码输入框：已输入过密码再次要求时提示密码错误或次数超限，确认时把非空密码交给回调。
 */
class PasswordDialog(
    context: Context,
    private val errorCode: Int,
    private val hasEnterPassword: Boolean,
    private val onPassword: (String) -> Unit
) : BaseDialog(context) {

    private val mView: View = LayoutInflater.from(context).inflate(R.layout.dialog_password, null)

    init {
        setCancelable(true)
        val errorTextView = mView.findViewById<TextView>(R.id.passwordErrorTextView)
        val errorText = when {
            errorCode == JOIN_PASSWORD_LIMIT -> context.getString(R.string.tip_password_limit)
            hasEnterPassword && errorCode == JOIN_PASSWORD_ERROR -> context.getString(R.string.tip_password_error)
            else -> ""
        }
        errorTextView.text = errorText
        errorTextView.visibility = if (errorText.isEmpty()) View.GONE else View.VISIBLE
        val editText = mView.findViewById<EditText>(R.id.passwordEditText)
        mView.findViewById<Button>(R.id.passwordConfirmButton).setOnClickListener {
            val password = editText.text.toString()
            if (password.isNotEmpty()) {
                dismissDialog()
                onPassword(password)
            }
        }
        mView.findViewById<Button>(R.id.passwordCancelButton).setOnClickListener { dismissDialog() }
    }

    override fun getView(): View = mView

    fun show() {
        showDialog(mView)
    }

    fun dismiss() {
        dismissDialog()
    }
}
