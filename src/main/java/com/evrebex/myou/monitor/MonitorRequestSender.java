/*
 * Sends monitor entities to the monitor endpoint as one JSON POST. sendEntitiesAsync copies the
 * list, then posts a task to BackgroundWorker that builds the request and adds it to the
 * RequestQueue. The request body carries the monitor app key, a fixed platform name and the
 * entities as a JSON array.
 */
package com.evrebex.myou.monitor;

import com.android.volley.DefaultRetryPolicy;
import app.network.RequestQueue;
import app.network.Response.ErrorListener;
import app.network.Response.Listener;
import app.network.json.JsonObjectRequest;
import app.utils.ErrorFormatter;
import app.utils.Logger;

import android.content.Context;

import com.evrebex.myou.BackgroundWorker;
import com.evrebex.myou.MengYouConfig;
import com.evrebex.myou.analyze.MengYouAnalyzeAgent;
import com.evrebex.myou.monitor.model.BasicMonitorEntity;
import com.evrebex.util.http.error.ResponseError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorRequestSender {

	/**
	 * Built once when the class loads, from the host name at that moment.
	 */
	static final String monitorUrl = "http://" + MengYouConfig.getHostName() + "/api/v1/monitor";

	/**
	 * Null entities, and entities whose parseToJSONObject returns null, are skipped.
	 * parseToJSONObject is called twice for each one that is kept.
	 */
	static JSONArray toJsonArray(ArrayList<BasicMonitorEntity> entities) {
		JSONArray jsonArray = new JSONArray();
		if (entities != null) {
			for (BasicMonitorEntity basicMonitorEntity : entities) {
				if (basicMonitorEntity != null && basicMonitorEntity.parseToJSONObject() != null)
					jsonArray.put(basicMonitorEntity.parseToJSONObject());
			}
		}
		return jsonArray;
	}

	static JSONObject buildRequestBody(Context context, ArrayList<BasicMonitorEntity> entities) {
		JSONObject requestBody = new JSONObject();
		try {
			String appKey = MengYouConfig.getMonitorAppKey(context);
			requestBody.put("appkey", appKey);
			requestBody.put("platform", "android_app");
			requestBody.put("monitor_list", toJsonArray(entities));
		} catch (JSONException e) {
			Logger.logError("Parse json object exception");
		}

		return requestBody;
	}

	static void sendSingleEntity(Context context, BasicMonitorEntity entity) {
		ArrayList<BasicMonitorEntity> entities = new ArrayList<BasicMonitorEntity>();
		entities.add(entity);
		sendEntitiesAsync(context, entities);
	}

	/**
	 * On success the given list is cleared. sendEntitiesAsync passes its own copy, so the caller's
	 * list is not affected. The retry policy allows up to two attempts with 10 seconds each.
	 */
	static JsonObjectRequest createRequest(final Context context , final ArrayList<BasicMonitorEntity> entities) {
		// 1 = POST
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				1, monitorUrl, buildRequestBody(context, entities),
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						/** 发送成功清空entities对象 */
						if (entities != null) {
							entities.clear();
						}
						Logger.logInfo("http success");
					}
				},
				new ErrorListener() {
					@Override
					public void onErrorResponse(ResponseError error) {
						Logger.logError("http error: " + error);
					}
				}) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=" + getParamsEncoding();
			}

		};
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1,
				1.0f));
		return jsonObjectRequest;
	}

	static void sendEntitiesAsync(final Context context,
			final ArrayList<BasicMonitorEntity> entities) {
		if (entities != null && entities.size() > 0) {
			// Copying decouples the queued send from later changes to the caller's list, and from
			// the clear that runs on success.
			final ArrayList<BasicMonitorEntity> snapshot = new ArrayList<BasicMonitorEntity>(entities);
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// Failures while building or queueing the request are handled inside run: they
					// are logged and also reported through MengYouAnalyzeAgent.onError.
					try {
						RequestQueue.getInstance().add(
								createRequest(context, snapshot));
					} catch (Exception e) {
						Logger.logError("调用sendMonitorEntitiesToServer" + " 线程接口出错");
						Logger.logError(ErrorFormatter.format(e));
						MengYouAnalyzeAgent.onError(ErrorFormatter.format(e));
					}
				}
			};
			BackgroundWorker.getInstance().post(runnable);
		}
	}

}
