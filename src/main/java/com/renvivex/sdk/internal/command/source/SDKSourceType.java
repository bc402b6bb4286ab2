/*
 * Lists the source operations: fetching all, available or visible source lists, setting visibility
 * and hide-when-no-signal behaviour, and reading a source id.
 */
package com.renvivex.sdk.internal.command.source;

import com.renvivex.sdk.internal.model.SDKParsable;

public enum SDKSourceType implements SDKParsable {

    /**
     * 获取设置全部的Source
     */
    GET_ALL_SOURCE_MODEL_LIST,
    /**
     * 获取可用的Source
     */
    GET_AVAILABLE_SOURCE_MODEL_LIST,
    /**
     * 获取可见的Source
     */
    GET_VISIBLE_SOURCE_MODEL_LIST,
    /**
     * 设置Source是否可见
     */
    SET_SOURCE_VISIBLE,
    /**
     * 设置当Source没有信号时是否隐藏
     */
    SET_SOURCE_HIDE_WHEN_NO_SIGNAL,
    /**
     * 获取Source id
     */
    GET_SOURCE_ID;

}
