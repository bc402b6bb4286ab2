/*
 * Turns any event object into a parsable payload by storing its fastjson JSON text next to its
 * runtime class, so the two together describe both the content and the concrete type of the event.
 */
package com.renvivex.sdk.internal.command.common;

import com.alibaba.fastjson.JSON;
import com.renvivex.sdk.internal.model.SDKParsable;

public class CmdPostEvent implements SDKParsable {

    private String eventJson;
    private Class<?> eventType;

    private CmdPostEvent() {
    }

    public CmdPostEvent(Object event) {
        this();
        this.eventJson = JSON.toJSONString(event);
        // getClass records the runtime subclass, not the declared Object type; a null event throws
        // NullPointerException here.
        this.eventType = event.getClass();
    }

    public String getEventJson() {
        return eventJson;
    }

    public void setEventJson(String eventJson) {
        this.eventJson = eventJson;
    }

    public Class<?> getEventType() {
        return eventType;
    }

    public void setEventType(Class<?> eventType) {
        this.eventType = eventType;
    }
}
