package com.evrebex.synevel.sideslip.common.utils;

import com.evrebex.synevel.rpc.common.utils.BaseJsonUtil;

/**
 * JSON of the side-slip beans and RPC parameters.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return BaseJsonUtil.serialize(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return BaseJsonUtil.deserialize(json, clazz);
    }
}
