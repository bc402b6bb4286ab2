/*
 * Hosts a launcher fragment in one container and opens the feedback or server page on top of it
 * when the launcher reports an option key. The launcher is looked up by tag before a new one is
 * created, so after recreation the restored instance is reused instead of a second one being
 * added. The option callback is attached every time onCreate runs.
 */
package com.evrebex.captain.fenranor.ui.dashboard

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.PresenterBaseFragmentActivity
import com.evrebex.captain.fenranor.ui.home.AFContactViewModel
import com.evrebex.captain.fenranor.ui.home.more.MoreFeedbackFragment
import com.evrebex.captain.fenranor.ui.home.more.ServerFragment
import com.evrebex.captain.fenranor.utils.ScreenUtils

/**
 * 启动页（应用入口）：显示 [LauncherFragment]，登录成功后由它跳转到首页；
 * 登录失败页上的“意见反馈”“服务器配置”在本页打开对应页面。
 */
class DashboardActivity : PresenterBaseFragmentActivity<IDashboardView>(), IDashboardView {

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.init(this)
        setContentView(R.layout.activity_dashboard)
        val launcher = supportFragmentManager.findFragmentByTag(TAG_LAUNCHER) as? LauncherFragment
            ?: LauncherFragment().also {
                // commitNow attaches the fragment synchronously, so it is already in the manager
                // before the callback is set and before any later lookup by tag.
                supportFragmentManager.beginTransaction()
                    .add(R.id.dashboardFragmentContainer, it, TAG_LAUNCHER)
                    .commitNow()
            }
        // Set on every onCreate so a restored launcher calls back into the current activity.
        launcher.setOnOptionClickCallback { showOptionPage(it) }
    }

    /**
     * 按 [AFContactViewModel] 的页面 key 打开页面，返回键回到启动页
     */
    private fun showOptionPage(key: String) {
        // Keys other than these two return early, and nothing is shown.
        val fragment: Fragment = when (key) {
            AFContactViewModel.KEY_MORE_FEEDBACK -> MoreFeedbackFragment()
            AFContactViewModel.KEY_MORE_SERVICE -> ServerFragment()
            else -> return
        }
        // add, not replace, keeps the launcher underneath; pressing back pops this entry and the
        // launcher shows again.
        supportFragmentManager.beginTransaction()
            .add(R.id.dashboardFragmentContainer, fragment, key)
            .addToBackStack(key)
            .commit()
    }

    companion object {
        private const val TAG_LAUNCHER = "LauncherFragment"
    }
}
