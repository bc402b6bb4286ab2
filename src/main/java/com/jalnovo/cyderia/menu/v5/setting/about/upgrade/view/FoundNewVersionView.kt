/*
 * A panel that inflates the new-version layout into itself, shows a version name with its update
 * description, and forwards taps on its update button to an UpgradeVersionPresenter given through
 * init. Inflation and button wiring happen in the constructor, so callers are left with only init,
 * showView and hideView. Taps before init are ignored.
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

class FoundNewVersionView @JvmOverloads constructor(mContext:Context,mAttrs:AttributeSet? = null,defStyleAttr:Int = 0) :
        ConstraintLayout(mContext,mAttrs,defStyleAttr),View.OnClickListener {


    private var mPresenter: UpgradeVersionPresenter? = null

    private lateinit var mView:View

    private lateinit var btnUpdateNow: Button


    init {
        mView = LayoutInflater.from(mContext).inflate(R.layout.new_version_layout,this)
        // The order matters: initListener uses the lateinit btnUpdateNow that initView assigns.
        initView()
        initListener()
    }

    fun init(presenter: UpgradeVersionPresenter) {
        mPresenter = presenter
    }

    /**
     * initListener
     */
    private fun initListener() {
         btnUpdateNow.setOnClickListener(this)
    }

    /**
     * initView
     */
    private fun initView() {
       btnUpdateNow = mView.findViewById(R.id.btnUpdateNow)
    }

    fun showView(versionName: String,updateDesc: String) {
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNewVersionNum).text = versionName
        findViewById<TextView>(R.id.tvDescContent).text = updateDesc
    }

    fun hideView() {
        visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // Only btnUpdateNow has this listener, so any other id, or a null view, falls through and
        // does nothing.
        when (v?.id) {
            R.id.btnUpdateNow -> {
                 mPresenter?.updateNewVersionNow()
            }
        }
    }
}
