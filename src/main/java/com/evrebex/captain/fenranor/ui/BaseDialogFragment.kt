/*
 * Base dialog fragment that injects itself before creation, applies a popup theme, and on start
 * dims the background and sets the window animations. show finds the activity's support fragment
 * manager and passes it to showAllowingStateLoss. That method ignores instances that are already
 * added, sets DialogFragment's private shown flags by reflection, and adds itself in a transaction
 * committed with state loss allowed.
 */
package com.evrebex.captain.fenranor.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.MyAndroidInjection
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger

/**
 * 所有 DialogFragment 基类
 *
 * 此类初始化了弹窗动画样式和背景透明度，后续子类需要对动画样式和背景透明度
 * 进行调整可以重写[onStart]
 */
open class BaseDialogFragment : DialogFragment() {

    private val TAG = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        MyAndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_PopupWindow)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        // The attributes are copied out, edited and written back as a whole; if there is no dialog
        // or window, every step is skipped.
        val params = window?.attributes
        params?.dimAmount = 0.4f
        params?.windowAnimations = R.style.AnimPopupWindow
        window?.attributes = params
    }

    /**
     * 状态改变后也能正常显示弹窗
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        if (isAdded) {
            AppLogger.infoWithTag(TAG, "showAllowingStateLoss fragment is added")
            return
        }

        try {
            // These writes match what DialogFragment.show sets, because the transaction below
            // bypasses show; if they fail, the error is only reported and the fragment is still
            // added.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)

            val onShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            onShownByMe.isAccessible = true
            onShownByMe.set(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReportUtil.generateCustomLog(e)

        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * activity stateLoss后也能正常显示弹窗
     */
    fun show(activity: FragmentActivity?, tag: String = this::class.java.simpleName) {

        if (activity == null) {
            AppLogger.infoWithTag(TAG, "show activity is null")
            return
        }
        val fm = activity.supportFragmentManager
        showAllowingStateLoss(fm, tag)
    }

    /**
     * 弹窗是否正在显示中
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }
}
