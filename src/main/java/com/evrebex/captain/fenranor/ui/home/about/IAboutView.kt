/*
 * Methods AboutPresenter calls to show version, layout, update callback and checking/downloading
 * state.
 */
package com.evrebex.captain.fenranor.ui.home.about

import com.evrebex.captain.fenranor.ui.IView

interface IAboutView:IView {

    fun setSdkVersion(sdkVersion: String)

    fun initView(isPrivatization: Boolean)

    fun checkUpdateAction(cb:()->Unit)

    fun updateCheckingState(isChecking: Boolean, isDownloading: Boolean)

}
