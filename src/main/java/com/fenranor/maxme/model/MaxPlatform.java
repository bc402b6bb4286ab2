package com.fenranor.maxme.model;

/**
 * Codes 1 to 9 name a device platform; 0 is undefined.
 */
public enum MaxPlatform
{
	PLATFORM_UNDEFINE(0),     /// Undefined platform
	PLATFORM_ANDROID_MOBILE(1),   /// Android Mobile platform
	PLATFORM_ANDROID_PAD(2),  /// Android Pad platform
	PLATFORM_ANDROID_HUB(3),  /// Android Hub platform
	PLATFORM_WINDOWS_PC(4), /// Windows PC platform
	PLATFORM_WINDOWS_HUB(5),  /// Windows Hub platform
	PLATFORM_MAC_PC(6), /// Mac PC platform
	PLATFORM_IOS_MOBILE(7),   /// iOS Mobile platform
	PLATFORM_IOS_PAD(8),  /// iOS Pad platform
	PLATFORM_LINUX_HUB(9);    /// Linux Hub platform

	/**
	 * The stored code has no getter in this enum.
	 */
	private int value;

	MaxPlatform(int index)
	{
		value = index;
	}

	/**
	 * Codes 1 to 9 map to their constants; 0, negatives and anything above 9 return
	 * PLATFORM_UNDEFINE.
	 */
	public static MaxPlatform getEnum(int index) {
		switch (index) {
			case 1:
				return PLATFORM_ANDROID_MOBILE;
			case 2:
				return PLATFORM_ANDROID_PAD;
			case 3:
				return PLATFORM_ANDROID_HUB;
			case 4:
				return PLATFORM_WINDOWS_PC;
			case 5:
				return PLATFORM_WINDOWS_HUB;
			case 6:
				return PLATFORM_MAC_PC;
			case 7:
				return PLATFORM_IOS_MOBILE;
			case 8:
				return PLATFORM_IOS_PAD;
			case 9:
				return PLATFORM_LINUX_HUB;
			default:
				return PLATFORM_UNDEFINE;
		}
	}
}
