/*
 * Sends broadcasts that turn the backlight off or on or simulate a key press, and classifies the
 * build by substrings of the build version from PropertyHelper.
 */
package com.syviza.commons.helper;

import android.content.Context;
import android.content.Intent;

import com.syviza.commons.constant.PropertyHelper;

public class StatusHelper {

	/**
	 * 黑屏
	 */
	public void shutdownScreen(Context pContext) {
		// Both screen methods send the same action and differ only in the backlight extra.
		Intent localIntent = new Intent("android.intent.action.POWERKEYPRESS");
		localIntent.putExtra("extra_device_back_light", false);
		pContext.sendBroadcast(localIntent);
	}

	/**
	 * 亮屏
	 */
	public void wakeupScreen(Context pContext) {
		Intent localIntent = new Intent("android.intent.action.POWERKEYPRESS");
		localIntent.putExtra("extra_device_back_light", true);
		pContext.sendBroadcast(localIntent);
	}
	
	public static void sendKeyPad(Context mContext, int keyFlag) {
		// Key codes of zero or below are dropped without sending anything.
		if (keyFlag > 0) {
			Intent intentMainKey = new Intent("com.evrebex.renvivex.action.key_click");
			intentMainKey.putExtra("key_code", keyFlag);
			mContext.sendBroadcast(intentMainKey);
		}
	}

	public static boolean isReleaseVersion() {
		String buildVersion = PropertyHelper.getBuildVersion();
		// A version containing neither "master" nor "pre_release" counts as release.
		// isModuleScreenSaverEnable is simply the negation of this check.
		if (buildVersion.contains("master") || buildVersion.contains("pre_release")) {
			return false;
		}
		return true;
	}

	public static boolean isPreReleaseVersion() {
		return (PropertyHelper.getBuildVersion().contains("pre_release"));
	}

	public static boolean isMasterVersion() {
		return (PropertyHelper.getBuildVersion().contains("master"));
	}

	public static boolean isModuleScreenSaverEnable() {
		return (!isReleaseVersion());
	}
}
