/*
 * Callbacks a feedback view uses to submit the chosen problems and contact details, check for an
 * in-flight submission, and close the window.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.feedback

interface IMeetingFeedbackDelegate {
    /**
     * 提交反馈信息
     */
    fun commitInfo(mProblemList: List<String>, connectWay: String, hasCheckAudioUpload: Boolean = false, isUploadLog: Boolean = true)

    /**
     * 正在提交
     */
    fun isCommitting(): Boolean

    /**
     * 关闭反馈窗口
     */
    fun onCloseWindow()

}
