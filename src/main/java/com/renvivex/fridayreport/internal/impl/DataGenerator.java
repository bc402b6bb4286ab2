/*
 * Builds the JSON request body and the HTTP headers used to upload events. The body's "$cp" object
 * merges user, device, application and network fields with the configured common properties. "$sp"
 * wraps the supplied event strings as an array, and "$tp" is an empty object. Device and
 * application fields are computed once and kept in static maps until release clears them. User and
 * network fields are rebuilt on every request.
 */
package com.renvivex.fridayreport.internal.impl;

import android.content.Context;
import android.text.TextUtils;

import com.renvivex.fridayreport.AnalyzeConfig;
import com.renvivex.fridayreport.internal.ContextHelper;
import com.renvivex.fridayreport.util.AppUtil;
import com.renvivex.fridayreport.util.DeviceUtil;
import com.renvivex.fridayreport.util.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;

public class DataGenerator {
    private static final String COOKIE_CONTENT_SESSION = "sessionId=1";

    /**
     * Static maps reused across calls; the getters return them directly, and createCPObject copies
     * their entries at once.
     */
    private static HashMap<String, String> sUserInfo = new HashMap<>();
    private static HashMap<String, String> sDeviceInfo = new HashMap<>();
    private static HashMap<String, String> sNetworkInfo = new HashMap<>();
    private static HashMap<String, String> sApplicationInfo = new HashMap<>();

    private DataGenerator() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Each string in spList must be complete JSON object text, or the JSONObject constructor
     * throws and no body is built. An empty list gives an empty "$sp" array.
     */
    public static JSONObject createRequestObjects(List<String> spList) throws JSONException {
        final HashMap<String, Object> data = new HashMap<>();
        JSONObject cp = createCPObject(ContextHelper.getApplicationContext());
        ArrayList<JSONObject> spJsonList = new ArrayList<>(spList.size());
        for (String item : spList) {
            JSONObject itemJson = new JSONObject(item);
            spJsonList.add(itemJson);
        }
        JSONArray sp = new JSONArray(spJsonList);
        data.put("$cp", cp);
        data.put("$sp", sp);
        data.put("$tp", new JSONObject());
        return new JSONObject(data);
    }

    /**
     * Entries from getHeadParams are added last, so a configured header with the same name
     * replaces any of the four built-in ones. X-Friday-Time is the current time in epoch
     * milliseconds.
     */
    public static Map<String, String> createHeaderMap() {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("X-Friday-Appid", AnalyzeConfig.getAppKey());
        headerParams.put("X-Friday-Time", Long.toString(System.currentTimeMillis()));
        headerParams.put("X-Friday-Ver", "1.2.6");
        headerParams.put("Cookie", createCookieContent());
        headerParams.putAll(AnalyzeConfig.getHeadParams());

        return headerParams;
    }

    /**
     * Later putAll calls win on duplicate keys. Common properties therefore override every
     * built-in field, and network fields override application, device and user ones.
     */
    private static JSONObject createCPObject(Context context) {
        final HashMap<String, Object> data = new HashMap<>();
        data.putAll(getUserInfo(context));
        data.putAll(getDeviceInfo(context));
        data.putAll(getApplicationInfo(context));
        data.putAll(getNetworkInfo(context));
        data.putAll(AnalyzeConfig.getCommonProps());
        return new JSONObject(data);
    }

    /**
     * Cleared and refilled on each call, so a changed device id or user tid is picked up. In
     * user-only mode $tid is the user tid, or an empty string when none is set; otherwise it
     * equals the device id.
     */
    private static Map<String, String> getUserInfo(Context context) {
        sUserInfo.clear();
        String deviceId = AnalyzeConfig.getDeviceId();
        sUserInfo.put("device_id", deviceId);
        sUserInfo.put("deviceid_md5", MD5.calculateMD5Hex(deviceId));
        if (AnalyzeConfig.isOnlyUser()) {
            String userTid = AnalyzeConfig.getUserTid();
            sUserInfo.put("$tid", (TextUtils.isEmpty(userTid) ? "" : userTid));
        } else {
            sUserInfo.put("$tid", deviceId);
        }
        return sUserInfo;
    }

    private static String createCookieContent() {
        return COOKIE_CONTENT_SESSION;
    }

    /**
     * Filled only while the map is empty, so these values are read once until release clears the
     * map. The locale array is read as country at index 0 and language at index 1.
     */
    private static Map<String, String> getDeviceInfo(Context context) {
        if (sDeviceInfo.size() == 0) {
            Map<String, String> buildInfo = DeviceUtil.getBuildInfo();
            sDeviceInfo.put("device_model", buildInfo.get("device_model"));
            sDeviceInfo.put("os", buildInfo.get("os"));
            sDeviceInfo.put("os_version", buildInfo.get("os_version"));
            sDeviceInfo.put("device_board", buildInfo.get("device_board"));
            sDeviceInfo.put("device_brand", buildInfo.get("device_brand"));
            sDeviceInfo.put("device_manutime", buildInfo.get("device_manutime"));
            sDeviceInfo.put("device_manuid", buildInfo.get("device_manuid"));
            sDeviceInfo.put("device_name", buildInfo.get("device_name"));

            int timezone = DeviceUtil.getTimeZone(context);
            String timezoneStr = Integer.toString(timezone);
            // A plus sign is added only for positive offsets: 8 becomes "+8", while 0 stays "0"
            // and -5 stays "-5".
            timezoneStr = (timezone > 0 ? "+" + timezoneStr : timezoneStr);
            sDeviceInfo.put("timezone", timezoneStr);
            sDeviceInfo.put("cpu", DeviceUtil.getCpuInfo());
            sDeviceInfo.put("res", DeviceUtil.getScreenResolution(context));
            String[] localeInfo = DeviceUtil.getLocaleInfo(context);
            sDeviceInfo.put("country", localeInfo[0]);
            sDeviceInfo.put("language", localeInfo[1]);
        }

        return sDeviceInfo;
    }

    /**
     * Rebuilt on every call, unlike device info. Empty access entries are stored as empty strings,
     * so both access keys are present in every result.
     */
    private static HashMap<String, String> getNetworkInfo(Context context) {
        sNetworkInfo.clear();
        sNetworkInfo.put("mc", AnalyzeConfig.getDeviceMac());
        sNetworkInfo.put("carrier", DeviceUtil.getCarrier(context));
        String[] accessInfo = DeviceUtil.getNetworkAccessInfo(context);
        sNetworkInfo.put("access", (TextUtils.isEmpty(accessInfo[0]) ? "" : accessInfo[0]));
        sNetworkInfo.put("access_subtype", (TextUtils.isEmpty(accessInfo[1]) ? "" : accessInfo[1]));
        return sNetworkInfo;
    }

    /**
     * Cached like device info. The three custom keys are added only when configured, so an absent
     * value leaves the key out of this map instead of storing null.
     */
    private static HashMap<String, String> getApplicationInfo(Context context) {
        if (sApplicationInfo.size() == 0) {
            sApplicationInfo.clear();
            sApplicationInfo.put("version_code", String.valueOf(AppUtil.getVersionCode(context)));
            sApplicationInfo.put("package_name", context.getPackageName());
            sApplicationInfo.put("app_version", AppUtil.getVersionName(context));
            sApplicationInfo.put("sdk_type", "Android");

            String flavor = AnalyzeConfig.getFlavor();
            if (flavor != null) {
                sApplicationInfo.put("flavor", flavor);
            }
            String osVersion = AnalyzeConfig.getCustomOSVersion();
            if (osVersion != null) {
                sApplicationInfo.put("custom_os_version", osVersion);
            }
            String deviceModel = AnalyzeConfig.getCustomDeviceModel();
            if (deviceModel != null) {
                sApplicationInfo.put("custom_device_model", deviceModel);
            }
        }
        return sApplicationInfo;
    }

    /**
     * Empties all four caches, so the next request recomputes device and application info from
     * scratch.
     */
    public static void release() {
        if(null!=sDeviceInfo){
            sDeviceInfo.clear();
        }
        if(null!=sNetworkInfo){
            sNetworkInfo.clear();
        }
        if(null!=sApplicationInfo){
            sApplicationInfo.clear();
        }
        if(null!=sUserInfo){
            sUserInfo.clear();
        }
    }
}
