/*
 * Integer codes giving the reason a member is offline, kept from shrinking by @Keep.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

/**
 * 离线原因
 */
@Keep
class AbsentReason {
  companion object {
    /**
     * Codes run from -1 to 9 with no gaps; IN_MEETING is the only negative one, and UN_KNOW takes
     * the highest value.
     */
    const val UN_KNOW = 9                        //未定
    const val IN_MEETING = -1                    //忙线中
    const val CALLING = 0                        //呼叫对方中
    const val CALL_REJECT = 1                    //对方拒绝
    const val CALL_TIMEOUT = 2                   //未应答
    const val MEETING_ASK_FOR_LEAVE = 3          //会议请假
    const val MEETING_LOCK = 4                   //会议锁定
    const val MEETING_JOIN_FAIL = 5              //入会失败
    const val CALL_BUSYING = 6                   //呼叫失败-忙线
    const val MEETING_ALREADY_QUIT = 7           //入会失败,由于您已经执行过退出会议操作
    const val CALL_CANCEL = 8                    //呼叫取消
  }
}
