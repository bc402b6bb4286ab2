/*
 * Activity base for screens that host fragments, pairing a lazily injected presenter with this
 * activity cast to V. onCreate checks whether DaggerGraph holds the session data the concrete
 * activity needs. If the data is missing, it skips injection, still completes creation and
 * launches DashboardActivity in a new, cleared task. Presenter attach and detach follow onResume
 * and onPause and do nothing while mInternal is uninitialized.
 */
package com.evrebex.captain.fenranor.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.BaseActivity
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.dashboard.DashboardActivity
import com.evrebex.captain.fenranor.ui.home.HomeActivity
import com.evrebex.captain.fenranor.ui.meeting.MeetingActivity
import com.evrebex.captain.fenranor.ui.waitingroom.WaitingRoomActivity
import com.synevel.logger.AppLogger
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * 包含 Fragment 的 Activity 基类。
 *
 * 若所需数据为空，则跳过注入并跳转到 [DashboardActivity] 重新启动应用。
 */
abstract class PresenterBaseFragmentActivity<out V : IView> : BaseActivity(), IView.IProvider<V> {
    companion object {
        private const val TAG = "PresenterBaseFragmentAc"
    }

    @Inject
    lateinit internal var mInternal: Lazy<IPresenter<@UnsafeVariance V>>

    // 尚未注入时返回 null
    protected val mPresenter: IPresenter<@UnsafeVariance V>?
        get() = if (::mInternal.isInitialized) mInternal.get() else null


    // 将当前 Activity 直接类型转换为 V 对象。
    override fun getView(): V {
        return this as V
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var isRestart = false

        // Waiting room and home screens need DaggerGraph.user, and the meeting screen needs
        // DaggerGraph.meeting; because && binds tighter than ||, any other subclass is always
        // injected.
        if ((this is WaitingRoomActivity || this is HomeActivity) && DaggerGraph.user == null
            || this is MeetingActivity && DaggerGraph.meeting == null) {
            AppLogger.info("activity isRestart = $isRestart")
            isRestart = true
        }
        if (!isRestart) {
            // Injection comes before super.onCreate so that injected members exist before any
            // fragments are restored.
            AndroidInjection.inject(this)
        }

        super.onCreate(savedInstanceState)

        if (isRestart) {
            AppLogger.infoWithTag(TAG, "restart app")
            val intent = Intent(this, DashboardActivity::class.java)
            // CLEAR_TASK combined with NEW_TASK removes every activity in the current task,
            // including this one, before the dashboard starts.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

    }

    // 界面可见回调
    override fun onResume() {
        super.onResume()
        mPresenter?.onAttach(getView())
    }

    // 界面失去焦点回调
    override fun onPause() {
        super.onPause()
        mPresenter?.onDetach(getView())
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return super.dispatchKeyEvent(event)
    }

}
