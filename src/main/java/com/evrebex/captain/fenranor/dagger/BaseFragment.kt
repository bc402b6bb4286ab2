/*
 * Injects the fragment through Dagger's support injection on attach, before the superclass call,
 * except when the host activity has lost its graph component.
 */
package com.evrebex.captain.fenranor.dagger

import android.content.Context
import androidx.fragment.app.Fragment
import com.evrebex.captain.fenranor.ui.home.HomeActivity
import com.evrebex.captain.fenranor.ui.meeting.MeetingActivity
import com.synevel.logger.AppLogger
import dagger.android.support.AndroidSupportInjection

open class BaseFragment: Fragment() {
    override fun onAttach(context: Context) {
        var isRestart = false
        // A HomeActivity without DaggerGraph.user or a MeetingActivity without DaggerGraph.meeting
        // counts as restarted, so injection is skipped.
        if ((activity is HomeActivity && DaggerGraph.user == null) || (activity is MeetingActivity && DaggerGraph.meeting == null)) {
            isRestart = true
            AppLogger.info("activity isRestart = " + isRestart)
        }

        if (!isRestart)
            AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
