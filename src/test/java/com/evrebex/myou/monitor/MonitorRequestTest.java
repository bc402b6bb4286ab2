package com.evrebex.myou.monitor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.network.json.JsonObjectRequest;

import com.evrebex.myou.MengYouConfig;
import com.evrebex.myou.monitor.model.BasicMonitorEntity;
import com.evrebex.myou.monitor.model.HttpMonitorEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorRequestTest {

    /**
     * A monitored HTTP call is posted to the monitor endpoint under the monitor app key, with its
     * method upper-cased; an entity whose JSON form is null is left out of the list.
     */
    @Test
    public void monitorRequestListsEntitiesUnderAppKey() throws Exception {
        MengYouConfig.setMonitorAppKey("monitor-key");
        ArrayList<BasicMonitorEntity> entities = new ArrayList<>();
        entities.add(new HttpMonitorEntity("/api/v1/update", 500, "server error", 120, "post"));
        entities.add(null);

        JsonObjectRequest request = MonitorRequestSender.createRequest(RuntimeEnvironment.getApplication(), entities);

        assertEquals(MonitorRequestSender.monitorUrl, request.getUrl());
        JSONObject body = new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
        assertEquals("monitor-key", body.getString("appkey"));
        assertEquals("android_app", body.getString("platform"));
        assertEquals(1, body.getJSONArray("monitor_list").length());
        JSONObject call = body.getJSONArray("monitor_list").getJSONObject(0);
        assertEquals("http", call.getString("monitor_type"));
        assertEquals("POST", call.getString("http_method"));
        assertEquals(500, call.getInt("status_code"));
    }
}
