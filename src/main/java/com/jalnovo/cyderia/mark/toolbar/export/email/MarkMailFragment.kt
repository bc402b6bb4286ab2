/*
 * Inflates the mail layout and hands its EmailView the mark presenter's picture source, a
 * mark-specific subject prefix and the page selection. The EmailView is shown again on each unhide
 * and released when the view is destroyed.
 */
package com.jalnovo.cyderia.mark.toolbar.export.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.toolbar.BaseFragment
import com.jalnovo.mailcomponent.EmailView

/**
 * 批注导出菜单的邮件页
 */
class MarkMailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_export_email_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EmailView>(R.id.emailView).init(
            markPresenter.picDataProvider,
            EmailView.EmailConfigBean(getString(R.string.email_subject_prefix_mark)),
            markPresenter.mPageSelectManager
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // onHiddenChanged does not fire on the first add, only on later hide and show changes,
            // so this runs each time the menu returns to this page.
            view?.findViewById<EmailView>(R.id.emailView)?.show(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment's view is still set during onDestroyView, so the lookup can reach the
        // EmailView to release it.
        view?.findViewById<EmailView>(R.id.emailView)?.release()
    }
}
