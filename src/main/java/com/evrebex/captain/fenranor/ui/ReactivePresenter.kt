/*
 * Presenter base that delegates binding to a ReactiveBinder instance. On attach it logs, calls
 * init and then the subclass's onBind to subscribe. On detach it calls unbind before onUnbind, so
 * subclass cleanup runs after the bindings are released.
 */
package com.evrebex.captain.fenranor.ui

import com.evrebex.captain.fenranor.utils.rx.IReactiveBinder
import com.evrebex.captain.fenranor.utils.rx.ReactiveBinder
import com.synevel.logger.AppLogger

/**
 *
 * 响应式的 Presenter 基类，在 onAttach 时初始化绑定，在 onDetach 时解除绑定。
 *
 * 此类添加了 [IReactiveBinder] 接口，具体请查看此类。
 */
abstract class ReactivePresenter<in T : IView> : IPresenter<T>, IReactiveBinder by ReactiveBinder() {
    companion object {
        private const val TAG = "ReactivePresenter"
    }

    override fun onAttach(view: T) {
        AppLogger.logWithTag(TAG, "$this is attached to $view")
        init()
        onBind(view)
    }

    override fun onDetach(view: T) {
        AppLogger.logWithTag(TAG, "$this is detach")
        unbind()
        onUnbind(view)
    }

    /**
     * 解除绑定后调用，可在此进行清理
     */
    abstract fun onUnbind(view: T)


    /**
     * 在这里进行数据流订阅
     */
    abstract fun onBind(view: T)
}
