/*
 * Shows the same keyboard view inside a fragment. On resume it sets EventHelper's
 * send-key-to-display flag to false and attaches the presenter. On pause it clears the typed text,
 * sets the flag back to true and detaches the presenter, so entered digits do not reappear when
 * the fragment resumes.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.keyboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.Lazy

import com.evrebex.captain.fenranor.dagger.BaseFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.utils.EventHelper

import kotlin.jvm.JvmField

class KeyboardFragment : BaseFragment() {
    private var mView: KeyboardWindowView? = null
    /**
     * Exposed as a plain JVM field for outside assignment; while it is null, resume and pause skip
     * attaching and detaching.
     */
    @JvmField
    var mKeyboardPresent: Lazy<IPresenter<IKeyboardWindowView>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = KeyboardWindowView(context, null)
        return mView
    }

    override fun onResume() {
        super.onResume()
        EventHelper.setIsSendKeyToDisplay(false)
        mKeyboardPresent?.let { it.get().onAttach(mView!!) }
    }

    override fun onPause() {
        super.onPause()
        mView?.clearText()
        EventHelper.setIsSendKeyToDisplay(true)
        mKeyboardPresent?.let { it.get().onDetach(mView!!) }
    }

    override fun getContext(): Context {
        return activity as Context
    }
}
