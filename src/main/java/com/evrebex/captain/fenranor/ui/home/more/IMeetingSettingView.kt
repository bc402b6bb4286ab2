/*
 * A single view callback that shows or hides the recording clarity test hint.
 */
package com.evrebex.captain.fenranor.ui.home.more

import com.evrebex.captain.fenranor.ui.IView

interface IMeetingSettingView : IView {

    /**
     * 显示或隐藏录取测试提示
     */
    fun onRecordClarityVisibleStatusChanged(visible: Boolean)
}
