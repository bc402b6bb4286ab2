/*
 * A language-adapting dialog that shows upgrade progress or failure, built through its nested
 * Builder. The Builder inflates the upgrade layout up front and lets callers set text, icon
 * visibility and the progress drawable on those views. create then makes the dialog with that
 * layout as content and stops taps outside it from dismissing it. After that, the dialog's own
 * methods look views up by id to update text and progress and to swap between the upgrading and
 * failed layers.
 */
package com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.synevel.cyderia.R
import com.jalnovo.writing.ui.AutoAdaptLanguageDialog

/**
 * Describe:解决多语言问题
 */
class UpgradeDialog(context: Context, themeResId: Int) :
    AutoAdaptLanguageDialog(context, themeResId) {


    /**
     * Like the other dialog methods, this relies on create having set the upgrade layout as
     * content, because the view is looked up by id.
     */
    fun updateText(text: String) {
        findViewById<TextView>(R.id.tvUpgradeText).text = text
    }


    /**
     * This also switches to the upgrading layer. max is fixed at 100, so progress reads as a
     * percentage; for example, 45 fills 45% of the bar.
     */
    fun updateProgress(progress: Int) {
        showUpdateProgressView()
        findViewById<ProgressBar>(R.id.pbUpgrade).apply {
            max = 100
            setProgress(progress)
        }
    }


    fun setResultIconVisible(visible: Boolean) {
        if (visible) {
            findViewById<ImageView>(R.id.ivUpgradeResult).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivUpgradeResult).visibility = View.GONE
        }
    }

    /**
     * 更新失败
     */
    fun showFailedView() {
        // INVISIBLE rather than GONE keeps both layers' layout space, so switching between them
        // does not move the dialog's contents.
        findViewById<View>(R.id.ltUpgrading).visibility = View.INVISIBLE
        findViewById<View>(R.id.ltUpgradeFailed).visibility = View.VISIBLE
    }

    /**
     * 更新中
     */
    fun showUpdateProgressView() {
        findViewById<View>(R.id.ltUpgrading).visibility = View.VISIBLE
        findViewById<View>(R.id.ltUpgradeFailed).visibility = View.INVISIBLE
    }

    class Builder(val context: Context) {

        var mView: View? = null

        private var tvUpgradeText: TextView
        private var pbUpgrade: ProgressBar
        private var ivResultIcon: ImageView
        private val ltUpgrade: ConstraintLayout

        var mDialog: UpgradeDialog? = null

        var mThemeResId = R.style.UpgradeDialogStyle

        init {
            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A null parent leaves the view unattached and without parent layout params, and
            // create later hands it to the dialog as content.
            mView = inflater.inflate(R.layout.upgrade_apk_layout, null)
            tvUpgradeText = mView!!.findViewById(R.id.tvUpgradeText)
            pbUpgrade = mView!!.findViewById(R.id.pbUpgrade)
            ivResultIcon = mView!!.findViewById(R.id.ivUpgradeResult)
            ltUpgrade = mView!!.findViewById(R.id.ltUpgrade)
        }

        fun create(): UpgradeDialog {
            mDialog = UpgradeDialog(context, mThemeResId)
            mDialog!!.setContentView(mView!!)
            // This runs on every create, so it replaces any drawable set through
            // setProgressBarDrawable beforehand.
            setProgressBarDrawable(R.drawable.upgrade_progress_bar_color)
            mDialog!!.setCanceledOnTouchOutside(false) // 在外部不可以点击dismiss。
            return mDialog!!
        }

        fun setText(text: String): Builder {
            tvUpgradeText.text = text
            return this
        }

        fun setProgressBarDrawable(@DrawableRes drawable: Int): Builder {
            pbUpgrade.progressDrawable = mView?.resources?.getDrawable(drawable, null)
            return this
        }

        fun setResultIconVisible(visible: Boolean): Builder {
            if (visible) {
                ivResultIcon.visibility = View.VISIBLE
            } else {
                ivResultIcon.visibility = View.GONE
            }
            return this
        }

    }
}
