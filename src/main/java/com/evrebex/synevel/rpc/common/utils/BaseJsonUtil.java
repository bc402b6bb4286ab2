/*
 * Wraps one shared Gson instance that turns objects into JSON strings and parses them back into a
 * given class.
 */
package com.evrebex.synevel.rpc.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Turns the RPC beans to JSON and back.
 */
public class BaseJsonUtil {
    /**
     * Gson is thread-safe, so this single static instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static String serialize(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Malformed JSON throws JsonSyntaxException, and a null json argument returns null.
     */
    public static <T> T deserialize(String json, Class<T> clazz) throws JsonSyntaxException {
        return GSON.fromJson(json, clazz);
    }
}
