/*
 * Builds the POST request that uploads batched analytics events. createUploadRequest sets the
 * cipher keys, picks the encrypted or plain URL, and passes the JSON from buildRequestJson. That
 * JSON joins a header of device, app, network and custom fields, a body of events grouped by type,
 * and a launch list of earlier session ids and start times. Device and app fields are read once
 * and kept in static caches for the process, while network fields are re-read on every request.
 * Custom params sit in a static map set through the public setters.
 */
package com.evrebex.myou.analyze;

import com.android.volley.DefaultRetryPolicy;
import app.network.Response.ErrorListener;
import app.network.Response.Listener;
import app.network.json.JsonObjectRequest;
import app.utils.AppUtil2;
import app.sdk.utils.CryptoUtil;
import app.utils.DeviceInfo;
import app.utils.FileMd5Verifier;
import app.utils.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.evrebex.myou.MengYouConfig;
import com.evrebex.myou.PrefsHelper;
import com.evrebex.util.http.error.ResponseError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyzeRequestFactory {

	/**
	 * Filled only while empty and never cleared once filled, so device fields keep the values read
	 * on the first request of the process.
	 */
	private static HashMap<String, String> deviceInfoCache = new HashMap<String, String>();
	/**
	 * Cleared and refilled on every getNetworkInfo call, unlike the other two caches.
	 */
	private static HashMap<String, String> networkInfoCache = new HashMap<String, String>();
	private static HashMap<String, String> appInfoCache = new HashMap<String, String>();
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * Static, so a value set once is sent in every later header for the life of the process.
	 */
	private static Map<String, String> customParams = new HashMap<String, String>();

	/**
	 * Rewrites characters by offset, subtracting 'A' and adding 'a', which lowercases a character
	 * only if it is an uppercase ASCII letter. With seven or more characters it changes indexes 1,
	 * 5 and 6 and puts '0' at index 4, leaving 0, 2 and 3 as they are. Shorter input changes
	 * indexes 1 to 4, so input under five characters throws StringIndexOutOfBoundsException.
	 */
	private static String scrambleKey(String keyAndroid) {
		StringBuilder sb = new StringBuilder(keyAndroid);
		if (keyAndroid.length() >= 7) {
			sb.setCharAt(1, (char) (sb.charAt(1) - 'A' + 'a'));
			sb.setCharAt(4, '0');
			sb.setCharAt(5, (char) (sb.charAt(5) - 'A' + 'a'));
			sb.setCharAt(6, (char) (sb.charAt(6) - 'A' + 'a'));
		} else {
			for (int i = 1; i <= 4; i++)
				sb.setCharAt(i, (char) (sb.charAt(i) - 'A' + 'a'));	
		}
		return sb.toString();
	}

	/**
	 * Pairs the two sets by iteration order and stops when the shorter runs out. With three
	 * session ids and two datetimes, at most two launch entries are produced.
	 */
	private static JSONArray buildLaunchInfo(Context context,
			Set<StringBuilder> sessionSet, Set<StringBuilder> datetimeSet) {
		JSONArray launchs = new JSONArray();
		PrefsHelper.getPreferences(context);
		Iterator<StringBuilder> sessionIter = sessionSet.iterator();
		Iterator<StringBuilder> datetimeIter = datetimeSet.iterator();
		while (sessionIter.hasNext() && datetimeIter.hasNext()) {
			String sessionIdStr = sessionIter.next().toString();
			String datetimeStr = datetimeIter.next().toString();
			// A pair is dropped if either side holds the "empty" placeholder.
			if ("empty".equals(sessionIdStr) || "empty".equals(datetimeStr)) {
				continue;
			}

			JSONObject launchObj = new JSONObject();
			try {
				// The object is added before it is filled, but the array keeps the reference, so
				// the fields set next still appear in the output.
				launchs.put(launchObj);
				launchObj.put("session_id", sessionIdStr);
				launchObj.put("datetime", datetimeStr);
			} catch (JSONException e) {
				Logger.logError("Parse json object exception");
			}
		}
		return launchs;
	}

	private static JSONArray buildBodyArray(ArrayList<Event> list) {
		JSONArray bodyArray = new JSONArray();
		for (Event event : list) {
			bodyArray.put(event.toJson());
		}
		return bodyArray;
	}

	/**
	 * Merge order matters: later putAll calls overwrite earlier keys, so custom params, merged
	 * last, replace built-in keys of the same name.
	 */
	private static JSONObject buildHeader(Context context) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.putAll(getDeviceInfo(context));
		hashMap.putAll(getAppInfo(context));
		hashMap.putAll(getNetworkInfo(context));
		if (customParams != null && !customParams.isEmpty()) {
			hashMap.putAll(customParams);
		}
		return new JSONObject(hashMap);
	}

	/**
	 * Always builds the plain request and its encrypted "data" wrapper, then returns one of them
	 * according to AnalyzeConfig.isEncrypt(). If a JSONException is thrown partway, the partly
	 * filled object is returned.
	 */
	private static JSONObject buildRequestJson(Context context,
			Map<String, List<Event>> typedEvents, Set<StringBuilder> sessionSet,
			Set<StringBuilder> datetimeSet) {
		JSONObject request = new JSONObject();
		JSONObject result = new JSONObject();
		try {
			request.put("header", buildHeader(context));
			request.put("body", buildBody(typedEvents));
			request.put("launch", buildLaunchInfo(context, sessionSet,
					datetimeSet));

			/** 对数据进行加密 */
			String encryptStr = CryptoUtil.encrypt(request.toString());
			result.put("data", encryptStr);

		} catch (JSONException e) {
			Logger.logError("Parse json object exception");
		}
		if (AnalyzeConfig.isEncrypt()) {
			Logger.logDebug("http send:"
					+ result.toString());
			return result;
		} else {
			Logger.logDebug("http send:"
					+ request.toString());
			return request;
		}

	}

	/**
	 * Each non-empty list becomes a JSON array keyed by the event type of its first event, not by
	 * the map key. Two lists whose first events share a type overwrite each other, and the later
	 * one in iteration order wins.
	 */
	private static JSONObject buildBody(Map<String, List<Event>> typedEvents) {
		if (typedEvents == null) {
			return new JSONObject();
		}

		JSONObject body = new JSONObject();
		try {
			for (Map.Entry<String, List<Event>> events : typedEvents.entrySet()) {

				// The cast requires every value to be an ArrayList. Any other List type throws
				// ClassCastException, which the JSONException handler does not catch.
				ArrayList<Event> eventArray = (ArrayList<Event>) events
						.getValue();
				if (eventArray != null && eventArray.size() > 0) {
					body.put(eventArray.get(0).getEventType(),
							buildBodyArray(eventArray));
				}
			}
		} catch (JSONException e) {
			Logger.logError("Parse json object exception");
		}

		return body;
	}

	/**
	 * 自定义发送的Http请求内容的Key-Value
	 **/
	public static void putCustomParam(String key, String value) {
		// The map is created lazily in case it was set to null.
		if (customParams == null) {
			customParams = new HashMap<String, String>();
		}
		customParams.put(key, value);
	}

	static JsonObjectRequest createUploadRequest(Context context,
			final Map<String, List<Event>> typedEvents,
			final Set<StringBuilder> sessionSet,
			final Set<StringBuilder> datetimeSet) {
		// The keys must be set before buildRequestJson runs, because that method calls
		// CryptoUtil.encrypt.
		CryptoUtil.setAndroidKey(scrambleKey("ANDROID"));
		CryptoUtil.setFeKey(scrambleKey("FEJMP"));
		String urlStr = null;
		if (AnalyzeConfig.isEncrypt()) {
			urlStr = AnalyzeConfig.encryptUrl;
		} else {
			urlStr = AnalyzeConfig.plainUrl;
		}
		// 1 = POST
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, urlStr,
				buildRequestJson(context, typedEvents, sessionSet, datetimeSet),
				new Listener<JSONObject>() {

					// Success responses are ignored. Only failures reach the log.
					@Override
					public void onResponse(JSONObject response) {

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(ResponseError error) {
						Logger.logError("http error: " + error);
					}
				}) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=" + getParamsEncoding();
			}

			// Adds one fixed header marking the client as the Android app.
			@Override
			public Map<String, String> getHeader() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("x-mengyou-api", "android_app");
				return params;
			}
		};
		// 10000 ms timeout, one retry and a backoff multiplier of 1.0, so there are up to two
		// attempts and each waits 10 seconds.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
				1, 1.0f));
		return jsonObjectRequest;
	}

	private static HashMap<String, String> getAppInfo(Context context) {
		// Computed once per process. buildHeader copies this map with putAll, so callers never
		// change the cache.
		if (appInfoCache.size() == 0) {
			appInfoCache.clear();
			appInfoCache.put("appkey", MengYouConfig.getAppKey(context));
			appInfoCache.put("version_code",
					String.valueOf(AppUtil2.getVersionCode(context)));
			appInfoCache.put("package_name", context.getPackageName());
			appInfoCache.put("app_version", AppUtil2.getVersionName(context));
			appInfoCache.put("sdk_type", "Android");
			appInfoCache.put("sdk_version", "1.0.10");
		}
		return appInfoCache;
	}

	public static void setCustomDeviceModel(String deviceModel) {
		if (customParams == null) {
			customParams = new HashMap<String, String>();
		}
		customParams.put("custom_device_model", deviceModel);
	}

	private static HashMap<String, String> getDeviceInfo(Context context) {
		if (deviceInfoCache.size() == 0) {
			deviceInfoCache.clear();
			HashMap<String, String> deviceInfoMap = DeviceInfo
					.getDeviceInfoMap();
			deviceInfoCache.put("device_model",
					deviceInfoMap.get("device_model"));
			deviceInfoCache.put("os", deviceInfoMap.get("os"));
			deviceInfoCache.put("os_version", deviceInfoMap.get("os_version"));
			deviceInfoCache.put("device_board",
					deviceInfoMap.get("device_board"));
			deviceInfoCache.put("device_brand",
					deviceInfoMap.get("device_brand"));
			deviceInfoCache.put("device_manutime",
					deviceInfoMap.get("device_manutime"));
			deviceInfoCache.put("device_manuid",
					deviceInfoMap.get("device_manuid"));
			deviceInfoCache.put("device_name", deviceInfoMap.get("device_name"));
			// A positive offset gets an explicit sign: 8 becomes "+8", while -5 stays "-5" and 0
			// stays "0".
			int timeZoneOffset = DeviceInfo.getTimezoneOffset(context);
			String tzOffsetStr = timeZoneOffset + "";
			if (timeZoneOffset > 0) {
				tzOffsetStr = "+" + tzOffsetStr;
			}
			deviceInfoCache.put("timezone", tzOffsetStr);
			deviceInfoCache.put("cpu", DeviceInfo.getCpu());

			String deviceId = MengYouConfig.getDeviceId(context);
			deviceInfoCache.put("device_id", deviceId);
			deviceInfoCache.put("resolution",
					DeviceInfo.getResolution(context));
			deviceInfoCache.put("deviceid_md5",
					FileMd5Verifier.md5(deviceId));
			// The returned array holds the country at index 0 and the language at index 1.
			String[] countryAndLa = DeviceInfo.getCountryLanguage(context);
			deviceInfoCache.put("country", countryAndLa[0]);
			deviceInfoCache.put("language", countryAndLa[1]);
		}
		return deviceInfoCache;
	}

	public static void setCustomOsVersion(String osVersion) {
		if (customParams == null) {
			customParams = new HashMap<String, String>();
		}
		customParams.put("custom_os_version", osVersion);
	}

	/**
	 * An empty or null access type or subtype is stored as "". The carrier is stored as returned.
	 */
	private static HashMap<String, String> getNetworkInfo(Context context) {
		networkInfoCache.clear();
		networkInfoCache.put("mc", MengYouConfig.getDeviceMac(context));
		String carrier = DeviceInfo.getCarrier(context);
		networkInfoCache.put("carrier", carrier);
		String[] accessInfo = DeviceInfo.getAccessInfo(context);
		String access = accessInfo[0];
		String accessSubType = accessInfo[1];
		if (TextUtils.isEmpty(access))
			access = "";
		networkInfoCache.put("access", access);
		if (TextUtils.isEmpty(accessSubType))
			accessSubType = "";
		networkInfoCache.put("access_subtype", accessSubType);
		return networkInfoCache;
	}

}
