/*
 * Holds one event type string as a parsable model, with a plain getter and setter.
 */
package com.renvivex.sdk.internal.model;

public class SDKEventType implements SDKParsable {
    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
