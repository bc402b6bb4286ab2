/*
 * Marker view type the meeting settings presenter attaches to.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting

import com.evrebex.captain.fenranor.ui.IView

interface ISettingView : IView
