/*
 * Marks an intent with a boolean remote flag and a start-type string, wraps it as an activity
 * PendingIntent, and later reads both extras back from a PendingIntent to recover the enum type.
 * The writer and the two readers share the extra keys and the string constants below. Each enum
 * value round-trips only while the strings written here match the ones compared when reading.
 */
package com.syviza.commons.helper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class RemoteNotificationHelper {
	public enum IntentType {
		Activity,
		Broadcast,
		Service,
		OpenPcApp,
		Null
	}
	/**
	 * Each string equals its enum constant's name. Readers compare these strings, not ordinals, so
	 * renaming a constant here changes what old intents decode to.
	 */
	private static final String ACTIVITY = "Activity";
	private static final String BROADCAST = "Broadcast";
	private static final String SERVICE = "Service";
    private static final String OPEN_PC_APP = "OpenPcApp";
	private static final String NULL = "Null";

	public static final String IS_REMOTE_PENDING_INTENT = "remote.intent";
	public static final String START_TYPE = "start.type";

	/**
	 * Tags the caller's intent in place with the remote flag and a start-type string. It always
	 * wraps the intent as an activity PendingIntent, whatever the type, with request code 0,
	 * replacing the extras of any matching PendingIntent.
	 */
	public static PendingIntent createRemotePendingIntent(Intent pIntent,
                                                          IntentType pIntentType, Context pContext) {
		pIntent.putExtra(IS_REMOTE_PENDING_INTENT, true);
		switch (pIntentType) {
		case Activity:
			pIntent.putExtra(START_TYPE, ACTIVITY);
			break;
		case Broadcast:
			pIntent.putExtra(START_TYPE, BROADCAST);
			break;
		case Service:
			pIntent.putExtra(START_TYPE, SERVICE);
			break;
		case OpenPcApp:
			pIntent.putExtra(START_TYPE, OPEN_PC_APP);
			break;
		default:
			pIntent.putExtra(START_TYPE, NULL);
			break;
		}
		
		return PendingIntent.getActivity(pContext, 0, pIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * False when the flag extra is absent. Only the flag is checked, not the start type.
	 */
	public static boolean isRemotePendingIntent(PendingIntent pPendingIntent) {
		Intent localIntent = pPendingIntent.getIntent();
		return localIntent.getBooleanExtra(IS_REMOTE_PENDING_INTENT,
				false);
	}

	public static IntentType getRemotePendingIntentType(
			PendingIntent pPendingIntent) {
		Intent localIntent = pPendingIntent.getIntent();
		boolean isRemoteAction = localIntent.getBooleanExtra(
				IS_REMOTE_PENDING_INTENT, false);
		// The flag is checked first, so an intent with a start type but no flag still gives Null.
		if (!isRemoteAction) {
			return IntentType.Null;
		} else {
			String REMOTE_START_TYPE = localIntent.getStringExtra(START_TYPE);
			if (ACTIVITY.equals(REMOTE_START_TYPE)) {
				return IntentType.Activity;
			} else if (BROADCAST.equals(REMOTE_START_TYPE)) {
				return IntentType.Broadcast;
			} else if (SERVICE.equals(REMOTE_START_TYPE)) {
				return IntentType.Service;
			} else if (OPEN_PC_APP.equals(REMOTE_START_TYPE)) {
				return IntentType.OpenPcApp;
			} else {
				// An absent or unknown start type gives Null, and so does the stored "Null" string
				// written for IntentType.Null.
				return IntentType.Null;
			}
		}
	}

}
