/*
 * Holds string constants that serve as event codes for whiteboard actions, plus one property key,
 * all inside an object extending EventDefine.EventCode.
 */
package com.synevel.remoteboard.utils.statistics

import com.renvivex.fridayreport.EventDefine

object WhiteboardEventDefine : EventDefine.EventCode() {

    const val EVENT_WHITEBOARD_CLICK_ADD_PAGE = "mh_inMeeting_whiteboard_write_addPage"
    const val EVENT_WHITEBOARD_CLICK_PEN = "mh_inMeeting_whiteboard_write"
    const val EVENT_WHITEBOARD_SLIDE_CLEAR = "mh_inMeeting_whiteboard_write_eraseAll"
    const val EVENT_WHITEBOARD_CLICK_ERASER = "mh_inMeeting_whiteboard_write_erase"
    const val EVENT_WHITEBOARD_CLICK_SELECT = "mh_inMeeting_whiteboard_write_multiSelect"
    const val EVENT_WHITEBOARD_SELECT_PEN_COLOR = "mh_inMeeting_whiteboard_write_palette"

    const val PROPERTY_EVENT_RESULT = "event_result"
}
