/*
 * Platform fragment base that injects itself with AndroidInjection right after the superclass
 * attaches it to an activity.
 */
package com.evrebex.captain.fenranor.dagger

import android.app.Activity
import android.app.Fragment
import dagger.android.AndroidInjection

abstract class DaggerFragment : Fragment() {
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        AndroidInjection.inject(this)
    }
}
