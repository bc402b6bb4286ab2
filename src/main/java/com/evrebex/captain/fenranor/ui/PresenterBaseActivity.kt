package com.evrebex.captain.fenranor.ui

import dagger.Lazy
import com.evrebex.captain.fenranor.dagger.BaseActivity
import javax.inject.Inject

/**
 * 支持 MVP 模式的 Activity 基类。
 *
 * 一个 Activity 对应一个 Presenter 对象，同时一个 Presenter 对象和一个
 * [IView] 接口关联。
 */
abstract class PresenterBaseActivity<out V : IView> : BaseActivity(), IView.IProvider<V> {
    @Inject
    lateinit internal var mPresenter: Lazy<IPresenter<@UnsafeVariance V>>

    protected val presenter: IPresenter<@UnsafeVariance V>
        get() = mPresenter.get() as IPresenter<V>

    // 将当前 Activity 直接类型转换为 V 对象。
    override fun getView(): V {
        // Unchecked cast: a subclass must itself implement V.
        return this as V
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(getView())
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach(getView())
    }
}
