package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.synevel.cyderia.R

/**
 * Shows a message that fills the given count into a string resource, with a single button that
 * logs and dismisses the dialog. The button is made focusable and asks for focus during
 * construction, so key navigation starts on it. Nothing appears until show() is called.
 */
class RemainNumDialog (context: Context, num : Int) : BaseDialog(context){
    private val mView: View = LayoutInflater.from(context).inflate(R.layout.dialog_remain_count,null)

    init {
        mView.findViewById<TextView>(R.id.text).text = context.getString(R.string.shortcut_max_count_hint, num)
        mView.findViewById<Button>(R.id.button).apply {
            isFocusable = true
            requestFocus()
            setOnClickListener {
                ActionLogger.i(TAG, "known button")
                dismissDialog()
            }
        }
    }

    fun show(){
        showDialog(mView)
    }
    companion object {
        private const val TAG = ""
    }
}
