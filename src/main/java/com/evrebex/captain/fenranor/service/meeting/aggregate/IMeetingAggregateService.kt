/*
 * Declares the meeting aggregate operations: loading the aggregate, signing in a device for a
 * meeting, and submitting a vote selection.
 */
package com.evrebex.captain.fenranor.service.meeting.aggregate

import com.evrebex.captain.fenranor.model.meeting.VoteSelection
import com.evrebex.captain.fenranor.service.IService

/**
 * 类描述：用户云会议信息聚合服务接口
 */
interface IMeetingAggregateService : IService {

    fun getMeetingAggregate()

    fun deviceSign(meetingId: String,signId: String)

    fun commitVote(meetingId: String,voteId: String,voteSelection: VoteSelection)

}
