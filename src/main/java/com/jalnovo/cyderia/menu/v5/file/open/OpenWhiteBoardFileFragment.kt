/*
 * Asks the user what to do when a file is opened while the current file is unsaved. There are
 * three buttons: cancel, open without saving, and save the current file. Each button forwards its
 * click to a listener supplied from outside. The listener field is read when a button is clicked,
 * so clicks do nothing until the listener has been set.
 */
package com.jalnovo.cyderia.menu.v5.file.open

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment

class OpenWhiteBoardFileFragment : BaseFragment() {

    companion object {
        const val TAG = "OpenWhiteBoardFileFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_open_borad_file, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * This field stays null until the setter is called, and until then the button clicks are
     * ignored.
     */
    private var mOnCurFileNotSavedListener: OnCurFileNotSavedListener? = null

    /**
     * This depends on the fragment's view, so it only wires the buttons once onCreateView has
     * returned a view; earlier calls find nothing.
     */
    fun initView() {
        view?.findViewById<Button>(R.id.btnCancelOpenFile)?.setOnClickListener {
            mOnCurFileNotSavedListener?.cancelFileOpened();
        };
        view?.findViewById<Button>(R.id.btnStraightOpenFile)?.setOnClickListener {
            mOnCurFileNotSavedListener?.openNewFileStraightly();
        };
        view?.findViewById<Button>(R.id.btnSaveCurrentFile)?.setOnClickListener {
            mOnCurFileNotSavedListener?.saveCurrentFile();
        }
    }

    /**
     * There is one callback per button.
     */
    interface OnCurFileNotSavedListener {
        fun cancelFileOpened()
        fun openNewFileStraightly()
        fun saveCurrentFile()
    }

    /**
     * This replaces any earlier listener. It may be called before or after the view exists.
     */
    fun setOnCurFileNotSavedListener(mOnCurFileNotSavedListener: OnCurFileNotSavedListener) {
        this.mOnCurFileNotSavedListener = mOnCurFileNotSavedListener;
    }

}
