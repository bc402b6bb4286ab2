/*
 * Fragment base that injects a lazily created presenter, attaches it to the view from
 * getViewToAttach on resume and detaches it on pause. Injection is skipped when the host
 * activity's required DaggerGraph data is null. In that case mInternal stays uninitialized,
 * mPresenter yields null and both lifecycle calls do nothing.
 */
package com.evrebex.captain.fenranor.ui

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.ui.home.HomeActivity
import com.evrebex.captain.fenranor.ui.meeting.MeetingActivity
import com.synevel.logger.AppLogger
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class PresenterBaseFragment<in V : IView> : Fragment() {
    @Inject
    lateinit internal var mInternal: Lazy<IPresenter<@UnsafeVariance V>>

    // 尚未注入时返回 null
    protected val mPresenter: IPresenter<V>?
        get() = if (::mInternal.isInitialized) mInternal.get() else null

    // 根据所属 activity 的数据状态决定是否进行依赖注入。
    override fun onAttach(context: Context) {

        // 若所属 activity 对应的数据为空，则跳过注入
        var isRestart = false
        // Example: with a HomeActivity host and DaggerGraph.user null, isRestart becomes true and
        // AndroidSupportInjection.inject is never called.
        if (activity is HomeActivity && DaggerGraph.user == null
            || activity is MeetingActivity && DaggerGraph.meeting == null
        ) {
            isRestart = true
            AppLogger.info("activity isRestart = $isRestart")
        }

        if (!isRestart) {
            AndroidSupportInjection.inject(this)
        }

        super.onAttach(context)

    }

    // 界面可见回调
    override fun onResume() {
        super.onResume()
        mPresenter?.onAttach(getViewToAttach())
    }

    // 界面失去焦点回调
    override fun onPause() {
        super.onPause()
        mPresenter?.onDetach(getViewToAttach())
    }

    protected abstract fun getViewToAttach(): @UnsafeVariance V
}
