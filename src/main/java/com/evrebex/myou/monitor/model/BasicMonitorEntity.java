/*
 * Base for monitoring records: each holds a type tag, service address, status code, error message,
 * time cost and a creation timestamp, and subclasses turn these into a JSONObject keyed by the
 * shared constants declared here.
 */
package com.evrebex.myou.monitor.model;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public abstract class BasicMonitorEntity {
    static final String TYPE = "monitor_type";
    static final String SERVICE_ADDRESS = "service_address";
    static final String STATUS_CODE = "status_code";
    static final String ERROR_MESSAGE = "error_message";
    static final String TIME_COST = "time_cost";
    static final String DATE_TIME = "date_time";
    static final String HTTP_METHOD = "http_method";

    String type;
    String serviceAddress;
    int statusCode;
    String errorMessage;
    int timeCost;
    String dateTime;

    /**
     * One formatter is shared by every instance; SimpleDateFormat is not thread-safe, so each
     * format call is made under the class lock.
     */
    private static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public BasicMonitorEntity(String mType, String mServiceAddress, int mStatusCode, String mErrorMessage, int mTimeCost) {
        this.type = mType;
        this.serviceAddress = mServiceAddress;
        this.statusCode = mStatusCode;
        //避免插入null字段
        this.errorMessage = mErrorMessage == null ? "" : mErrorMessage;
        this.timeCost = mTimeCost;
        // The timestamp is the moment of construction, formatted in the default time zone.
        Date date = new Date();
        synchronized (BasicMonitorEntity.class) {
            this.dateTime = sSimpleDateFormat.format(date);
        }
    }

    /*
    * Parse java model to JSONObject
     */
    public abstract JSONObject parseToJSONObject();
}
