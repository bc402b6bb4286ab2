/*
 * Stand-in for the MaxME media engine's native library (libMaxMEJNI) under Robolectric, not the
 * engine: the Shadow*JNI classes beside it answer the native methods of com.fenranor.maxme.nativeimp
 * and keep here what the app handed them. There is no media: no devices, no calls; a room only
 * while a test serves meetings (serveMeetings), else there is no meeting media server.
 * Robolectric takes them through @Config(shadows = ..., instrumentedPackages =
 * "com.fenranor.maxme.nativeimp"); instrumenting that package also makes System.loadLibrary a no-op
 * and gives every native method without a shadow here an empty answer.
 * The app's classes are named as strings, so this compiles before they do.
 */
package com.fenranor.maxme.shadows;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MaxMEStandIn {

    public static final int OK = 0;
    public static final int NOT_INITIALISED = -1;
    public static final int NOT_AUTHENTICATED = -2;
    public static final int BAD_ARGUMENT = -3;
    public static final int NO_DEVICE = -4;
    public static final int NO_SERVER = -5;

    static Context context;
    static Object options;
    static boolean rtcInitialised;
    static String server = "";
    static String metricsServer = "";
    static Map<?, ?> dnsConfig;
    static String token = "";
    static String nickname = "";
    static String avatar = "";
    static String deviceSn = "";
    static final Map<String, Object> configuration = new HashMap<>();
    static final Map<String, Object> observers = new HashMap<>();
    static boolean meetingServer;
    /** The com.fenranor.maxme.model.MaxRoomInfo of the room joined, or null. */
    static Object room;

    private MaxMEStandIn() {
    }

    public static boolean isAuthenticated() {
        return !token.isEmpty();
    }

    /** A meeting media server's stand-in is there until the reset: joins enter their rooms. */
    public static void serveMeetings() {
        meetingServer = true;
    }

    /** The meeting media server's stand-in stops: joins are refused again. */
    public static void stopServingMeetings() {
        meetingServer = false;
    }

    public static String server() {
        return server;
    }

    public static void reset() {
        context = null;
        options = null;
        rtcInitialised = false;
        server = "";
        metricsServer = "";
        dnsConfig = null;
        token = "";
        nickname = "";
        avatar = "";
        deviceSn = "";
        configuration.clear();
        observers.clear();
        meetingServer = false;
        room = null;
    }

    /** A com.fenranor.maxme.model.MaxRet with the given code and message. */
    static Object ret(int code, String msg) {
        Object ret = create("com.fenranor.maxme.model.MaxRet");
        call(ret, "setCode", int.class, code);
        call(ret, "setMsg", String.class, msg);
        return ret;
    }

    static Object create(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object target, String getter) {
        try {
            return target.getClass().getMethod(getter).invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void call(Object target, String setter, Class<?> type, Object value) {
        try {
            target.getClass().getMethod(setter, type).invoke(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
