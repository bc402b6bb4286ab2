package com.fenranor.maxme.model;

public class MaxLiveStatus
{
	/**
	 * Starts null, not LIVE_STATE_UNDEF, until a value is assigned.
	 */
	public MaxLiveState liveState;  // 直播状态
	public String liveId; // 直播ID
	public String liveCode; // 观众码
	public String liveUrl; // 直播端观看链接
	public String operatorUuid; // 联席主持ID
};
