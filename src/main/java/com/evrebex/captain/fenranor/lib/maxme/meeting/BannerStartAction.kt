/*
 * Holds a parsed BannerResult and, when invoked with a banner observer, passes it to that
 * observer's onStartBanner.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.model.banner.BannerResult

internal class BannerStartAction(private val bannerResult: BannerResult) : (IMeetingEngine.IBannerInfoObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IBannerInfoObserver) {
        observer.onStartBanner(bannerResult)
    }
}
