package com.fenranor.maxme.model;

// MaxViewSettings  渲染设置

public class MaxViewSetting
{
	public String sessionId = ""; // 会议ID
	/**
	 * Defaults to content share, not PATTERN_VIEW.
	 */
	public MaxMediaPattern viewState = MaxMediaPattern.PATTERN_CONTENT_SHARE; // 视图状态
	public boolean enableWatermark = false;	// 是否启用水印
	public String endpointId = ""; // 设备用户名（用户自定义）
	public String userId = ""; // 用户ID
	public String nickName = ""; // 用户昵称
};
