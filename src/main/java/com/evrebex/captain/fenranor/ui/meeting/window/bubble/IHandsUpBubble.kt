/*
 * View contract the presenter drives: its text, and the delegate for user actions.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.bubble

import com.evrebex.captain.fenranor.ui.IView

interface IHandsUpBubble:IView{

    /**
     * 设置提示语
     */
    fun setText(content:String)

    /**
     * 设置委托
     */
    fun setDelegate(delegate: IHandsUpBubbleDelegate)
}
