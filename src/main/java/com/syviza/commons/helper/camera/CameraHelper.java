/*
 * Lists the cameras found in the video4linux sysfs tree and keeps track of which one is selected.
 * getCameras starts with the auto-switching entry, then walks the sorted bus-id entries from
 * getRawIds and reads each device's name file, keying the map by the part of the id before the
 * colon. The selection lives in a persistent system property. setSelectedCamera writes it under a
 * lock and broadcasts the new id only when it differs from the current value. getSelectedCamera
 * falls back to the auto mode id when the property is unset.
 */
package com.syviza.commons.helper.camera;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;

import com.syviza.commons.util.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class CameraHelper {

	public static final String ID_AUTO_SWITCHING_MODE = "auto";
	public static final String ID_BUILTIN_CAMERA_RIGHT = "1-1.6.5.3";
	public static final String ID_BUILTIN_CAMERA_LEFT = "1-1.6.1.3";

	public static final String ACTION_SELECTED_CAMERA_CHANGED = "com.evrebex.synevel.action.SELECTED_CAMERA_CHANGED";// 通知重新设置摄像头ID
	public static final String EXTRA_SELECTED_CAMERA = "SELECTED_CAMERA";

	private static final String TAG = "CameraHelper";

	// 存放系统属性
	private static final String SYSPROP_CAMERA_CHOSEN = "persist.sys.cvte.cam.id";

	/**
	 * 在系统中获取摄像头id时使用的路径：
	 * 
	 * <br/>
	 * /sys/class/video4linux/videoX（X为数字）
	 */
	private static final String SYSFS_PATH_VIDEO4LINUX = "/sys/class/video4linux";
	/**
	 * 添加的数据的子文件夹：device/driver <br/>
	 * 完整的路径为：
	 * /sys/class/video4linux/videoX/device/driver（X为数字）
	 */
	private static final String SYSFS_PATH_BUSIDS_SUB_PATH = "device/driver";

	/**
	 * Used only by setSelectedCamera, so that reading, comparing and writing the property and
	 * sending the broadcast happen as one step for threads in this process.
	 */
	private static final Object mLock = new Object();

	private CameraHelper() {
	}

	/**
	 * 获取所有的摄像头
	 * 
	 * @return
	 */
	public static LinkedHashMap<String, String> getCameras() {
		LinkedHashMap<String, String> ids = new LinkedHashMap<String, String>();
		// Auto mode is inserted first, so it stays the first entry in the map's insertion order
		// and is returned even when no device directory is found.
		ids.put(ID_AUTO_SWITCHING_MODE, "smart camera");

		File devicesDir = getDevicesDir();
		if (devicesDir == null) {
			return ids;
		}
		String[] rawIds = getRawIds();
		Log.e(TAG, "getCameras: rawIds = " + Arrays.toString(rawIds));
		for (String rawId : rawIds) {
			// getRawIds keeps only names that contain ':', so indexOf never returns -1 here; for
			// example "a:b" gives the key "a". Several interfaces can share one bus id, and the
			// containsKey check keeps only the first, which after sorting is the lowest name.
			String busId = rawId.substring(0, rawId.indexOf(":"));// 对应系统属性 persist.sys.cvte.cam.id
			if (!ids.containsKey(busId)) {
				File video4linux = new File(devicesDir, rawId + "/video4linux");
				if (isDir(video4linux)) {
					String[] device = video4linux.list();
					// A name is read only when exactly one entry lies under the interface's
					// video4linux directory; zero entries or several leave that bus id out of the
					// map.
					if (device != null && device.length == 1) {
						File deviceName = new File(video4linux, device[0] + "/name");
						if (deviceName.exists()) {
							String name = FileUtils.readTextFile(deviceName.getAbsolutePath());
							ids.put(busId, name);
						}
					}
				}
			}
		}
		return ids;
	}

	/**
	 * 获取设备目录
	 * 
	 * @return
	 */
	private static File getDevicesDir() {
		File video4linux = new File(SYSFS_PATH_VIDEO4LINUX);
		File[] devices = video4linux.listFiles();
		if (devices != null && devices.length > 0) {
			// The driver directory is taken from whichever entry listFiles returns first, and
			// File.listFiles guarantees no order. Null is returned when the class directory is
			// missing or empty.
			File firstDevice = devices[0];
			return new File(firstDevice, SYSFS_PATH_BUSIDS_SUB_PATH);
		} else {
			return null;
		}
	}

	/**
	 * 获取所有的摄像头ID
	 * 
	 * @return
	 */
	static String[] getRawIds() {
		File devicesDir = getDevicesDir();
		if (devicesDir == null) {
			return new String[0];
		}
		if (!isDir(devicesDir)) {
			Log.e(TAG, "getRawIds: !isDir");
			return new String[0];
		}
		Log.e(TAG, "getRawIds: isDir");
		String[] devices = devicesDir.list(new FilenameFilter() {
			public boolean accept(File dir, String filename) {
				return filename.contains(":");
			}
		});
		if (devices != null) {
			// Sorting gives getCameras a stable order for its map and decides which interface wins
			// when several share a bus id.
			Arrays.sort(devices);
		} else {
			Log.e(TAG, "devices is null ");
			devices = new String[0];
		}
		return devices;
	}

	private static boolean isDir(File file) {
		Log.e(TAG, "isDir: file.exists() = " + file.exists());
		Log.e(TAG, "isDir: file.isDirectory() = " + file.isDirectory());
		return file.exists() && file.isDirectory();
	}

	/**
	 * 设置选中的摄像头ID，并发送广播，通知相应进程
	 * 
	 * @param context
	 * @param id
	 */
	public static void setSelectedCamera(Context context, String id) {
		synchronized (mLock) {
			String previous = getSelectedCamera(context);
			// An unchanged id skips both the property write and the broadcast, so receivers are
			// notified only of real changes.
			if (!previous.equals(id)) {
				SystemProperties.set(SYSPROP_CAMERA_CHOSEN, id);
				// 发送广播，在相应进程收到广播后设置摄像头ID
				Intent intent = new Intent(ACTION_SELECTED_CAMERA_CHANGED);
				intent.putExtra(EXTRA_SELECTED_CAMERA, id);
				context.sendBroadcast(intent);
			}
		}
	}

	/**
	 * 获取选择的摄像头ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getSelectedCamera(Context context) {
		return SystemProperties.get(SYSPROP_CAMERA_CHOSEN, ID_AUTO_SWITCHING_MODE);
	}
}
