/*
 * A panel that inflates the auto-upgrade layout into itself and only toggles its own visibility.
 */
package com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.synevel.cyderia.R

class AutoUpgradeView @JvmOverloads constructor(mContext: Context, mAttrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(mContext, mAttrs, defStyleAttr) {

    private var mView: View?

    init {
        mView = LayoutInflater.from(mContext).inflate(R.layout.auto_upgrade_layout,this)
    }

    fun showView() {
        visibility = View.VISIBLE
    }

    fun hideView() {
        // INVISIBLE, unlike GONE in the sibling panels, keeps the space this panel takes in the
        // parent layout.
        visibility = View.INVISIBLE
    }
}
