/*
 * Shows an email-sending panel for the whiteboard inside one of the system menu levels. When the
 * view is created, the email view is set up with the tool board's picture data provider and a
 * whiteboard subject prefix, given a show/hide listener, and shown in the Send state. When the
 * email view hides, the listener closes the menu level that matches this fragment's container id.
 * Re-showing the fragment re-shows the email view, and destroying the fragment's view releases it.
 */
package com.jalnovo.cyderia.menu.v5.file.mail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrebex.synevel.cyderia.R
import com.jalnovo.mailcomponent.EmailContract
import com.jalnovo.mailcomponent.EmailView
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.menu.v5.file.SystemFileFragment

class SystemFileEmailFragment : BaseFragment() {

    companion object {
        private const val TAG = "SystemFileEmailFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.file_email_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 配置信息
        (view.findViewById<View>(R.id.emailView) as EmailContract.View).init(getToolBoardView()!!.picDataProvider, EmailView.EmailConfigBean(getString(R.string.email_subject_prefix_whiteboard)))


        // The listener is attached before show() at the end of this method, so its callbacks are
        // in place for that first display.
        view.findViewById<EmailView>(R.id.emailView).onShowListener = (object : EmailView.OnShowListener {
            override fun onShow() {
                // If the fragment is hidden at the moment the email view reports it is shown, the
                // email view is hidden again, so it stays in step with its fragment.
                if (isHidden) {
                    view.findViewById<EmailView>(R.id.emailView).hide()
                }
            }

            // Close the menu level this fragment is shown in
            override fun onHide() {
                // The id is the fragment's container id. At the first level both menu levels are
                // hidden through the tool board. At the second level only that level is hidden,
                // and the SystemFileFragment at the first level has its selected button cleared.
                if (id == R.id.system1stLevelMenu) {
                    getToolBoardView()?.hideMenu(arrayListOf(R.id.system1stLevelMenu, R.id.system2ndLevelMenu))
                } else if (id == R.id.system2ndLevelMenu) {
                    getMenuOperate()?.hideMenu(R.id.system2ndLevelMenu)
                    val fragment = getMenuOperate()?.getMenu(SystemFileFragment::class.java, R.id.system1stLevelMenu)
                    fragment?.clearSelectButton()
                }
            }
        })
        view.findViewById<EmailView>(R.id.emailView).show(EmailContract.EmailState.Send)
    }


    override fun onDestroyView() {
        // This runs before super so that the view can still be looked up.
        view?.findViewById<EmailView>(R.id.emailView)?.release()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to visible re-shows the email view; becoming hidden does nothing here.
        if (!hidden) {
            (view?.findViewById<View>(R.id.emailView) as EmailContract.View?)?.show()
        }
    }
}
