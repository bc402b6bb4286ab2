/*
 * Stores one server string in a file named SharingQRCodeServer at the root of external storage and
 * reads it back as text. Both methods synchronize on the class, so a read and a write in this
 * process don't interleave. A missing file, a directory at that path, or a read error all give an
 * empty string.
 */
package com.syviza.commons.helper;

import android.os.Environment;
import android.os.FileUtils;
import android.util.Log;

import com.syviza.commons.util.log.LogHelper;

import java.io.File;
import java.io.IOException;

public class SharingQRCodeHelper {
	private static final String TAG = "SharingQRCodeHelper";
	private static final String QR_CODE_SERVER_CONFIG_PATH =
											Environment.getExternalStorageDirectory()
					+ File.separator + "SharingQRCodeServer";

	public static synchronized String getQRCodeServer() {
		File localFile = new File(QR_CODE_SERVER_CONFIG_PATH);
		if (!localFile.exists() || localFile.isDirectory()) {
			return "";
		}
		try {
			return FileUtils.readTextFile(localFile, 0, null);
		} catch (IOException localException) {
			Log.w(TAG, "getQRCodeServer: ", localException);
		}
		return "";
	}

	/**
	 * A write error is logged and turned into false, never thrown.
	 */
	public static synchronized boolean setQRCodeServer(String pServer) {
		String str = QR_CODE_SERVER_CONFIG_PATH;
		LogHelper.d(TAG, "setQRCodeServerPort: QR_CODE_SERVER_CONFIG_PATH = " + str);
		try {
			FileUtils.stringToFile(str, pServer);
			return true;
		} catch (IOException localException) {
			Log.w(TAG, "setRQCodeServer: ", localException);
		}
		return false;
	}
}
