/*
 * Logs the banner flag under the MeetingPresenter tag, then passes it unchanged to
 * toggleMeetingBannerFragment, so true shows the banner and false hides it.
 */
package com.evrebex.captain.fenranor.ui.meeting

import com.synevel.logger.AppLogger

class MeetingBannerObserver(private val view: IMeetingView) : (Boolean) -> Unit {
    override fun invoke(isShowMeetingBanner: Boolean) {
        AppLogger.verboseWithTag(
            "MeetingPresenter",
            "isShowMeetingBanner=$isShowMeetingBanner"
        )
        view.toggleMeetingBannerFragment(isShowMeetingBanner)
    }
}
