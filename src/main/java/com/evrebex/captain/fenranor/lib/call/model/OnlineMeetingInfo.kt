/*
 * Pairs an optional in-meeting poster with a banner that must always be present.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.model.banner.BannerResult

@Keep
data class OnlineMeetingInfo(
    /** 会中海报内容 */
    val benefitInfo: MeetingBenefitsInfo?,
    val banner: BannerResult,
)
