package com.synevel.screenshare.api.utils;

import com.evrebex.synevel.rpc.common.utils.BaseJsonUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the receiver service's JSON messages with Gson.
 */
public class GsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return BaseJsonUtil.deserialize(json, clazz);
    }

    /**
     * A JSON array read as a list; clazz is the array type, e.g. Sender[].class.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T[]> clazz) {
        return Arrays.asList(BaseJsonUtil.deserialize(json, clazz));
    }
}
