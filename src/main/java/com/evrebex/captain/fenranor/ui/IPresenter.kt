package com.evrebex.captain.fenranor.ui

/**
 * 表示层，主要用于处理业务逻辑和 api 调用等…
 * 需要将此类对象注入到 [Activity] 或 [Fragment] 对象中（这样可以通过调用
 * Activity 或 Fragment 方法访问外部资源)。
 */
interface IPresenter<in T : IView> {
    /**
     * 当 [Activity] 或 [Fragment] 对象的生命周期到达 onResume 时调用，此时外部资源还没失效。
     *   可以通过此方法访问外部资源进行初始化操作，如获取控件对象。
     */
    fun onAttach(view: T)

    /**
     * 当 [Activity] 或 [Fragment] 对象的生命周期到达 onPause 时调用，此时外部资源刚好失效。
     *  可以进行一些清理操作。
     */
    fun onDetach(view: T)
}
