package com.synevel.screenshare.api.utils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the receiver service's JSON messages with Gson.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * A JSON array read as a list; clazz is the array type, e.g. Sender[].class.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T[]> clazz) {
        return Arrays.asList(GSON.fromJson(json, clazz));
    }
}
