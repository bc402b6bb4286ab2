/*
 * Opens screens of a separate settings app in two ways. The pointTo* methods start one screen
 * directly through ActivityUtils. pointToHostSettingsItem instead sends a broadcast carrying the
 * package and class name, so that whichever receiver handles the action starts it. Both paths
 * build the class name the same way, fixed prefix plus a per-screen suffix, and both use the
 * context given to the constructor, the only state. Keeping a screen reachable from both paths
 * means adding its suffix constant, a pointTo* method, an enum value and a switch case.
 */
package com.syviza.commons.helper;

import android.content.Context;
import android.content.Intent;

import com.syviza.commons.util.ActivityUtils;

public class SettingsHelper {
	private static final String TAG = "SettingsHelper";
	private static final String SETTINGS_PACKAGE_NAME = "com.evrebex.synevel.settings";
	/**
	 * The class prefix differs from the package name on purpose. Each class is built as prefix
	 * plus suffix: "com.android.settings" + ".Settings$WifiSettingsActivity" gives
	 * "com.android.settings.Settings$WifiSettingsActivity", started inside package
	 * com.evrebex.synevel.settings.
	 */
	private static final String SETTINGS_CLASS_PREFIX = "com.android.settings";
	/**
	 * Each suffix begins with ".Settings$", so prefix plus suffix names a nested activity class;
	 * e.g. PRIVACY gives com.android.settings.Settings$PrivacySettingsActivity. Changing a suffix
	 * affects both the direct path and the broadcast path.
	 */
	private static final String CHILD_ITEM_DEVICE_NAME = ".Settings$DeviceNameSettingsActivity";
	private static final String CHILD_ITEM_THEME_SETTING = ".Settings$ThemeSettingsActivity";
	private static final String CHILD_ITEM_SOUND_BRIGHTNESS = ".Settings$SoundBrightSettingsActivity";
	private static final String CHILD_ITEM_ETH = ".Settings$CVTEEthernetSettingActivity";
	private static final String CHILD_ITEM_WIFI = ".Settings$WifiSettingsActivity";
	private static final String CHILD_ITEM_AP = ".Settings$WifiAPSettingsActivity";
	private static final String CHILD_ITEM_DATE_TIME = ".Settings$DateTimeSettingsActivity";
	private static final String CHILD_ITEM_LANGUAGE = ".Settings$LocalePickerActivity";
	private static final String CHILD_ITEM_BLUETOOTH = ".Settings$BluetoothSettingsActivity";
	private static final String CHILD_ITEM_SMARTPEN = ".Settings$SmartPenSettingsActivity";
	private static final String CHILD_ITEM_HDMIOUT = ".Settings$HDMIOutSettingsActivity";
	private static final String CHILD_ITEM_REMOTE = ".Settings$RemoteSettingsActivity";
	private static final String CHILD_ITEM_DISPLAY = ".Settings$DisplaySettingsActivity";
	private static final String CHILD_ITEM_STANDBY = ".Settings$StandbySettingsActivity";
	private static final String CHILD_ITEM_ON_OFF = ".Settings$ONOFFSettingsActivity";
	private static final String CHILD_ITEM_STORAGE = ".Settings$StorageSettingsActivity";
	private static final String CHILD_ITEM_RESET = ".Settings$ResetSettingsActivity";
	private static final String CHILD_ITEM_ABOUT = ".Settings$DeviceInfoSettingsActivity";
	private static final String CHILD_ITEM_DEVICE_MANAGE = ".Settings$DeviceManageSettingsActivity";
	private static final String CHILD_ITEM_MAIL_SERVICE = ".Settings$MailServiceSettingsActivity";
	private static final String CHILD_ITEM_PRIVACY = ".Settings$PrivacySettingsActivity";
	/**
	 * Set once by the constructor and never reassigned. Every start and broadcast goes through it,
	 * and a null context makes sendBroadcast throw NullPointerException.
	 */
	private Context mContext;

	/**
	 * Selects the screen for pointToHostSettingsItem. Only the switch there ties each value to its
	 * suffix, so the declaration order carries no meaning.
	 */
	public enum SETTING_ITEM {
		DEVICE_NAME,
		THEME_SETTING,
		SOUND_BRIGHTNESS,
		ETH,
		WIFI,
		AP,
		DATE_TIME,
		LANGUAGE,
		BLUETOOTH,
		SMARTPEN,
		HDMIOUT,
		REMOTE,
		DISPLAY,
		STANDBY,
		ON_OFF,
		STORAGE,
		RESET,
		ABOUT,
		DEVICE_MANAGE,
		MAIL_SERVICE,
		PRIVACY
	}

	/**
	 * The context is stored as given, with no check.
	 */
	public SettingsHelper(Context pContext) {
		mContext = pContext;
	}
	
	/**
	 * Each pointTo* method follows this pattern: fixed package, prefix plus its own suffix,
	 * started directly rather than by broadcast. What happens when the activity can't be found is
	 * decided inside ActivityUtils.
	 */
	public void pointToDeviceName() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_DEVICE_NAME);
	}

	public void pointToThemeSetting() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_THEME_SETTING);
	}

	public void pointToSoundBrightness() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_SOUND_BRIGHTNESS);
	}

	public void pointToEthernet() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_ETH);
	}

	public void pointToWIFI() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_WIFI);
	}

	public void pointToAP() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_AP);
	}

	public void pointToDateTime() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_DATE_TIME);
	}

	public void pointToLanguage() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_LANGUAGE);
	}

	public void pointToBluetooth() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_BLUETOOTH);
	}

	public void pointToSmartPen() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_SMARTPEN);
	}

	public void pointToHDMIOut() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_HDMIOUT);
	}

	public void pointToRemote() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_REMOTE);
	}

	public void pointToDisplayMode() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_DISPLAY);
	}

	public void pointToStandbyMode() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_STANDBY);
	}

	public void pointToONOFF() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_ON_OFF);
	}

	public void pointToStorage() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_STORAGE);
	}

	public void pointToReset() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_RESET);
	}

	public void pointToAbout() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_ABOUT);
	}

	public void pointToDeviceManage() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_DEVICE_MANAGE);
	}

	public void pointToMailService() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_MAIL_SERVICE);
	}

	public void pointToPrivacy() {
		ActivityUtils.startAppByActivity(mContext, SETTINGS_PACKAGE_NAME,
										 SETTINGS_CLASS_PREFIX + CHILD_ITEM_PRIVACY);
	}

	/**
	 * Unlike the pointTo* methods, this starts nothing itself; it only broadcasts the package and
	 * class name for a receiver of the action to act on. A null argument throws
	 * NullPointerException at the switch.
	 */
	public void pointToHostSettingsItem(SETTING_ITEM pSetting_item) {
		switch (pSetting_item) {
			case DEVICE_NAME:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_DEVICE_NAME);
			break;
			case THEME_SETTING:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_THEME_SETTING);
			break;
			case SOUND_BRIGHTNESS:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_SOUND_BRIGHTNESS);
			break;
			case ETH:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_ETH);
			break;
			case WIFI:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_WIFI);
			break;
			case AP:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_AP);
			break;
			case DATE_TIME:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_DATE_TIME);
			break;
			case LANGUAGE:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_LANGUAGE);
			break;
			case BLUETOOTH:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_BLUETOOTH);
			break;
			case SMARTPEN:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_SMARTPEN);
			break;
			case HDMIOUT:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_HDMIOUT);
			break;
			case REMOTE:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_REMOTE);
			break;
			case DISPLAY:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_DISPLAY);
			break;
			case STANDBY:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_STANDBY);
			break;
			case ON_OFF:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_ON_OFF);
			break;
			case STORAGE:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_STORAGE);
			break;
			case RESET:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_RESET);
			break;
			case ABOUT:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_ABOUT);
			break;
			case DEVICE_MANAGE:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_DEVICE_MANAGE);
			break;
			case MAIL_SERVICE:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_MAIL_SERVICE);
				break;
			case PRIVACY:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_PRIVACY);
				break;
			// Every current enum value has its own case, so this branch runs only for a value
			// added without a case, which is then sent to the theme screen instead.
			default:
				sendBroadCastToStartSettings(SETTINGS_PACKAGE_NAME, SETTINGS_CLASS_PREFIX + CHILD_ITEM_THEME_SETTING);
			break;
		}
	}

	/**
	 * Builds an implicit broadcast with no target component, so any receiver registered for the
	 * action gets the two string extras.
	 */
	private void sendBroadCastToStartSettings(String pSettings_package_name, String pClass_name) {
		// Action and extra keys are plain strings local to this method. The receiver must use
		// exactly the same strings, or it never sees the broadcast or reads the extras as null.
		final String ACTION_POINT_TO_SETTING = "com.evrebex.synevel.ACTION_POINT_TO_SETTINGS";
		final String SETTING_PACKAGE_NAME = "settings.package.name";
		final String SETTING_CLASS_NAME = "settings.class.name";
		Intent localIntent = new Intent();
		localIntent.setAction(ACTION_POINT_TO_SETTING);
		localIntent.putExtra(SETTING_PACKAGE_NAME, pSettings_package_name);
		localIntent.putExtra(SETTING_CLASS_NAME, pClass_name);
		// Returns right after sending; nothing reports whether a receiver started the screen.
		mContext.sendBroadcast(localIntent);
	}
}
