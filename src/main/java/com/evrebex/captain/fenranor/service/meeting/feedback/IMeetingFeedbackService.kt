/*
 * Declares the meeting service contract for submitting user feedback and for generating and
 * uploading an audio analysis file.
 */
package com.evrebex.captain.fenranor.service.meeting.feedback

import com.evrebex.captain.fenranor.model.feedback.FeedbackCommitInfo
import com.evrebex.captain.fenranor.service.IService

interface IMeetingFeedbackService: IService {
    /**
     * 提交反馈信息
     * @param info 提交的反馈信息
     */
    fun commitFeedbackInfo(info: FeedbackCommitInfo)

    /**
     * 生成并上传音频分析文件
     */
    fun uploadAudioAnalyzeFile()
}
