/*
 * Holds a cached view setting and passes it to each meeting observer's onViewSettingUpdate when it
 * is replayed.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

internal class ViewSettingUpdateAction(
    private val viewSetting: IMeetingEngine.ViewSetting
) : (IMeetingEngine.IMeetingObserver) -> Unit {
    override fun invoke(observer: IMeetingEngine.IMeetingObserver) {
        observer.onViewSettingUpdate(viewSetting)
    }
}
