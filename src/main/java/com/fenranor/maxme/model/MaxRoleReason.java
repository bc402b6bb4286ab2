/*
 * Maps integer codes, starting at 1, to reasons for a role change.
 */
package com.fenranor.maxme.model;

public enum MaxRoleReason
{
	// 默认参数   ROLE_AUTO主持人主动退出或其他主动方式退出
	REASON_AUTO(1),
	// 主持人委托变更
	REASON_MANUAL_TRANSFER(2),
	// 主持人指定变更
	REASON_MANUAL_SET(3);

	private int value;

	MaxRoleReason(int index)
	{
		this.value = index;
	}

	/**
	 * Codes 1, 0 and any unmatched value give REASON_AUTO.
	 */
	public static MaxRoleReason getEnum(int index)
	{
		switch (index)
		{
			case 2:
				return REASON_MANUAL_TRANSFER;
			case 3:
				return REASON_MANUAL_SET;
			default:
				return REASON_AUTO;
		}
	}
}
