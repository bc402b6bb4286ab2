/*
 * Inflates the exit-save layout and wires its exit, cancel and confirm buttons to lambdas supplied
 * by the caller. Each setter dereferences view with a double bang, so it can only be called after
 * onCreateView has returned a view. Each call replaces that button's previous click listener.
 * Cancel is not part of IExitView, so callers need this concrete type to set it.
 */
package com.jalnovo.cyderia.mark.toolbar.exit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.toolbar.BaseFragment

open class MarkExitFragment : BaseFragment(), IExitView {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mark_exit_save_layout, container, false)
    }

    override fun setExitListener(listener: (View) -> Unit) {
        view!!.findViewById<TextView>(R.id.btnExit).setOnClickListener {
            listener.invoke(it)
        }
    }

    fun setCancelListener(listener: (View) -> Unit) {
        view!!.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            listener.invoke(it)
        }
    }

    override fun setConfirmListener(listener: (View) -> Unit) {
        view!!.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            listener.invoke(it)
        }
    }

}
