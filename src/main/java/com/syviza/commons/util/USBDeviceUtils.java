/*
 * Asks a system content provider whether a wireless display dongle is plugged in. A non-empty
 * device name other than the default name counts as plugged in.
 */
package com.syviza.commons.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.syviza.commons.constant.ISystemConstants;

public final class USBDeviceUtils {

    private USBDeviceUtils() {
    }

    /** True when the system's device provider names a plugged wireless display dongle. */
    public static boolean isWirelessDisplayEnabled(Context context) {
        try (Cursor cursor = context.getContentResolver().query(
                Uri.parse(ISystemConstants.LOCAL_WIRELESS_DISPLAY_INFO_URI), null, null, null, null)) {
            // No cursor or no rows means no dongle. Only the first row is read.
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            // getColumnIndex returns -1 for a missing column, and that is treated like a null
            // name.
            int index = cursor.getColumnIndex(ISystemConstants.WIRELESS_DISPLAY_NAME_KEY);
            String name = index < 0 ? null : cursor.getString(index);
            return name != null && !name.isEmpty() && !ISystemConstants.DEFAULT_USB_DEVICES_NAME.equals(name);
        } catch (Exception e) {
            return false;
        }
    }
}
