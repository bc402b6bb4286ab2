/*
 * Contract for cached events: a JSON form for upload and a type label.
 */
package com.evrebex.myou.analyze;

import org.json.JSONObject;

public interface Event {
    JSONObject toJson();
    String getEventType();
}
