/*
 * A settings panel that inflates the already-newest layout into itself, shows a version name and
 * passes taps on its re-check button to an UpgradeVersionPresenter. The constructor inflates the
 * layout and wires the button. init then supplies the presenter, and showView and hideView switch
 * the panel on and off. Until init runs, taps do nothing.
 */
package com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.UpgradeVersionPresenter

class AlreadyNewestVersionView @JvmOverloads constructor(mContext: Context, mAttrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(mContext, mAttrs, defStyleAttr), View.OnClickListener {

        private var mPresenter: UpgradeVersionPresenter? = null

        private lateinit var mView: View

        private lateinit var btnRetryCheck: Button


        init {
            // With this as root, inflate attaches the layout to this view and returns the view
            // itself, so mView is this panel.
            mView = LayoutInflater.from(mContext).inflate(R.layout.already_version_newest,this)
            // initView must run first, because initListener reads the lateinit btnRetryCheck and
            // would throw if it were still unassigned.
            initView()
            initListener()
        }

        fun initView() {
            btnRetryCheck = mView.findViewById(R.id.btnReCheck)
        }

        fun initListener() {
            btnRetryCheck.setOnClickListener(this)
        }

        fun init(presenter: UpgradeVersionPresenter) {
            mPresenter = presenter
        }

        fun showView(versionName: String) {
            visibility = View.VISIBLE

            findViewById<TextView>(R.id.tvNewestVersionNum).text = versionName
        }

        fun hideView() {
            visibility = View.GONE
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.btnReCheck -> {
                   mPresenter?.reCheckVersion()
                }
            }
        }
}
