/*
 * Contract a banner view offers its presenter: start with a model, stop, and accept a delegate.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.banner

import com.evrebex.captain.fenranor.model.banner.BannerModel
import com.evrebex.captain.fenranor.ui.IView

interface IBanner : IView {

    fun setDelegate(delegate: BannerComponent)

    fun startBanner(bannerInfo: BannerModel)

    fun stopBanner()
}
