/*
 * Gives fragments lazy access to the presenter of their host MarkActivity. The presenter is cached
 * after the first lookup that finds one.
 */
package com.jalnovo.cyderia.mark.toolbar

import androidx.fragment.app.Fragment
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.mark.MarkActivity
import com.jalnovo.cyderia.mark.MarkContract

open class BaseFragment : Fragment() {

    private var mMarkPresenter: MarkContract.Presenter? = null

    val markPresenter: MarkContract.Presenter
        get() {
            if (mMarkPresenter == null) {
                mMarkPresenter = markActivity?.markPresenter
            }
            // This throws when no presenter was found, for example when the host is not a
            // MarkActivity. The cache stays null in that case, so the next access tries the lookup
            // again.
            return mMarkPresenter!!
        }

    val markActivity: MarkActivity?
        get() {
            return if (activity is MarkActivity) {
                activity as MarkActivity
            } else {
                NLog.d("BaseFragment", "activity: $activity")
                null
            }
        }

}
