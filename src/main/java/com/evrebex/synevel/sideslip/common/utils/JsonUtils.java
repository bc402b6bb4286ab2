package com.evrebex.synevel.sideslip.common.utils;

import com.google.gson.Gson;

/**
 * JSON of the side-slip beans and RPC parameters.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
