package com.renvivex.fridayreport.internal.bean;

import org.json.JSONObject;

/**
 * 事件基类
 */
public interface IBaseEvent {

    /**
     * 把事件转为JSON字符串
     */
    String parseToJSONStr();

    /**
     * 把事件转为JSON对象
     */
    JSONObject parseToJSONObject();
}
