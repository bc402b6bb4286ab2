/*
 * Converts between objects and JSON with fastjson and turns service responses into typed objects.
 * For a null response, a non-success status, a JSON error or a null parse, parseResponse falls
 * back to an instance made by the type's no-argument constructor. parseBooleanResponse builds on
 * it.
 */
package com.renvivex.sdk.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.internal.model.SDKResponse;
import com.renvivex.sdk.internal.response.common.RespBooleanResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ParseUtil {

    public static String getClassName(SDKParsable object) {
        return object.getClass().getName();
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // Empty or null text returns null without calling the parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return JSON.parseObject(json, cls);
    }

    public static <T> T parseResponse(SDKResponse sdkResponse, Class<T> cls) {
        if (sdkResponse == null) {
            return createEmptyInstance(cls);
        }

        if (sdkResponse.getStatus() != SDKResponse.Status.SUCCESS) {
            LogUtil.error("ParseUtil", "Response error! [ " + sdkResponse.getStatus() + " ]");
            return createEmptyInstance(cls);
        }

        T object;
        try {
            object = JSON.parseObject(sdkResponse.getParamsJson(), cls);
        } catch (JSONException e) {
            LogUtil.logThrowable("ParseUtil", e);
            return createEmptyInstance(cls);
        }
        if (object == null) {
            return createEmptyInstance(cls);
        }

        return object;
    }

    /**
     * Java 反射创建类的实例
     */
    private static <T> T createEmptyInstance(Class<T> cls) {
        // Any no-argument constructor may be used, private included, because access is forced. If
        // the type has none, or construction throws, the error is logged and null is returned, so
        // parseResponse can still return null.
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            if (ctor == null) {
                return null;
            }

            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (IllegalAccessException e) {
            LogUtil.logThrowable("ParseUtil", e);
            return null;
        } catch (NoSuchMethodException e) {
            LogUtil.logThrowable("ParseUtil", e);
            return null;
        } catch (InvocationTargetException e) {
            LogUtil.logThrowable("ParseUtil", e);
            return null;
        } catch (InstantiationException e) {
            LogUtil.logThrowable("ParseUtil", e);
            return null;
        }
    }

    /**
     * False for a null response. Otherwise the result is read from whatever parseResponse returns,
     * which may be the default instance, and a null there also gives false.
     */
    public static boolean parseBooleanResponse(SDKResponse response) {
        if (response == null) {
            return false;
        }

        RespBooleanResult result = ParseUtil.parseResponse(response, RespBooleanResult.class);
        return result != null && result.getResult();
    }
}
