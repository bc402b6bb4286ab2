package com.evrebex.myou.analyze;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.network.json.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyzeUploadRequestTest {

    /**
     * The upload is a POST of plain JSON to the analyze endpoint: the app and device header, the
     * events grouped by type, and one launch entry per session.
     */
    @Test
    public void uploadRequestCarriesHeaderEventsAndLaunches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> values = new HashMap<>();
        values.put("button", "save");
        ArrayList<Event> events = new ArrayList<>();
        events.add(new AnalyzeEvent("2026-12-14 10:00:00", "click", values, "session-1"));
        Map<String, List<Event>> typedEvents = new HashMap<>();
        typedEvents.put(AnalyzeEvent.class.getName(), events);
        Set<StringBuilder> sessions = new LinkedHashSet<>();
        sessions.add(new StringBuilder("session-1"));
        Set<StringBuilder> datetimes = new LinkedHashSet<>();
        datetimes.add(new StringBuilder("2026-12-14 09:59:00"));

        JsonObjectRequest request = AnalyzeRequestFactory.createUploadRequest(context, typedEvents, sessions, datetimes);

        assertEquals(1, request.getMethod());
        assertEquals(AnalyzeConfig.plainUrl, request.getUrl());
        assertEquals("android_app", request.getHeader().get("x-mengyou-api"));
        JSONObject body = new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
        JSONObject header = body.getJSONObject("header");
        assertEquals(context.getPackageName(), header.getString("package_name"));
        assertEquals("Android", header.getString("os"));
        JSONObject click = body.getJSONObject("body").getJSONArray("event").getJSONObject(0);
        assertEquals("click", click.getString("event_id"));
        assertEquals("save", click.getJSONObject("event_value").getString("button"));
        JSONArray launch = body.getJSONArray("launch");
        assertEquals("session-1", launch.getJSONObject(0).getString("session_id"));
        assertEquals("2026-12-14 09:59:00", launch.getJSONObject(0).getString("datetime"));
    }
}
