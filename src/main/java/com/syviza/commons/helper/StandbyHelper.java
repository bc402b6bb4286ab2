/*
 * Keeps two stored standby times through PropertyHelper, one for the screensaver and one for
 * sleep, and writes the system screen_off_timeout setting from them. setStandByTime stores the new
 * time for the chosen mode, then writes whichever of the new time and the other mode's stored time
 * applies. getStandByMode derives the current mode from the same stored values.
 */
package com.syviza.commons.helper;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.syviza.commons.constant.PropertyHelper;

public class StandbyHelper {
	public static final String TAG = "StandbyHelper";
			
	public static enum STANDBY_MODE {
		SLEEP,
		SCREENSAVER,
		NONE
	}

	public static void setStandByTime(Context pContext, int pStandByTime, STANDBY_MODE pSTANDBY_mode) {
		int mScreenSaveTime = PropertyHelper.getScreenSaveTime();
		int mSleepTime =  PropertyHelper.getSleepTime();
		
		int Time;
		// Example: screensaver on, stored sleep 600000, new screensaver time 300000 gives Time
		// 300000; a new time of 900000 gives 600000. With the screensaver off, the sleep time is
		// always written.
		if (STANDBY_MODE.SCREENSAVER == pSTANDBY_mode) {
			PropertyHelper.setScreenSaveTime(pStandByTime);
			if (PropertyHelper.isScreensaver() && pStandByTime < mSleepTime) {
				Time = pStandByTime;
			}else{
				Time = mSleepTime;
			}
		}else {
			 PropertyHelper.setSleepTime(pStandByTime);
			 if (PropertyHelper.isScreensaver()) {
				 if (mScreenSaveTime > 0 && pStandByTime > mScreenSaveTime && mScreenSaveTime > 0) {
					 Time = mScreenSaveTime;
				 }else {
					 Time = pStandByTime;
				 }

			 }else {
				 Time = pStandByTime;
			 }
		}
		
		Log.i(TAG, "setStandByTime: 设置系统计时数据库Time=" + Time);
		Settings.System.putInt(pContext.getContentResolver(), "screen_off_timeout", Time);
	}
	
	public static STANDBY_MODE getStandByMode() {
		int mScreenSaveTime = PropertyHelper.getScreenSaveTime();
		int mSleepTime =  PropertyHelper.getSleepTime();
		if (PropertyHelper.isScreensaver() && mScreenSaveTime > 0 && mScreenSaveTime < mSleepTime) {
			return STANDBY_MODE.SCREENSAVER;
		}else if (mSleepTime != Integer.MAX_VALUE) {
			return STANDBY_MODE.SLEEP;
		}else {
			return STANDBY_MODE.NONE;
		}
	}
}
