/*
 * Stand-in for libMaxMEJNI's engine calls (com.fenranor.maxme.nativeimp.ApiEngineJNI), see
 * MaxMEStandIn: init needs the RTC engine set up first, authenticate needs init, and the token and
 * names it is given are kept until uninit. With its options' log on, it writes its log (maxme.log)
 * in their log folder.
 */
package com.fenranor.maxme.shadows;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.fenranor.maxme.nativeimp.ApiEngineJNI", isInAndroidSdk = false)
public class ShadowApiEngineJNI {

    static Intent mediaProjectionData;

    @Implementation
    protected void initRtcEngine(Context context, @ClassName("org.webrtc.EglBase$Context") Object glContext,
            @ClassName("com.fenranor.maxme.MaxOption") Object options, boolean micPermission) {
        MaxMEStandIn.context = context;
        MaxMEStandIn.options = options;
        MaxMEStandIn.rtcInitialised = true;
        String logPath = (String) MaxMEStandIn.get(options, "getLogPath");
        log = (Boolean) MaxMEStandIn.get(options, "getBEnableLog") && logPath != null && !logPath.isEmpty()
                ? new File(logPath, "maxme.log") : null;
        log("rtc engine initialised, microphone permission " + micPermission);
    }

    /** The engine's log, in the folder its options name when they enable it, as the native engine writes it. */
    private static File log;

    private static void log(String line) {
        if (log == null) {
            return;
        }
        log.getParentFile().mkdirs();
        try (Writer out = new FileWriter(log, true)) {
            out.write(new Date() + " " + line + "\n");
        } catch (IOException e) {
            log = null;
        }
    }

    @Implementation
    protected void setEGLContext(@ClassName("org.webrtc.EglBase$Context") Object glContext) {
    }

    @Implementation
    protected void setMediaCodecContext(@ClassName("org.webrtc.EglBase$Context") Object encContext,
            @ClassName("org.webrtc.EglBase$Context") Object decContext) {
    }

    @Implementation
    protected boolean init(@ClassName("com.fenranor.maxme.MaxParameters") Object parameters) {
        if (!MaxMEStandIn.rtcInitialised) {
            return false;
        }
        MaxMEStandIn.server = (String) MaxMEStandIn.get(parameters, "getServer");
        MaxMEStandIn.metricsServer = (String) MaxMEStandIn.get(parameters, "getMetricsSvr");
        Object type = ((Map<?, ?>) MaxMEStandIn.get(parameters, "getHeaders")).get("x-platform-type");
        MaxMEStandIn.platformType = type == null ? "" : type.toString();
        String[] platform = String.valueOf(MaxMEStandIn.get(parameters, "getPlatform")).toLowerCase().split("_"); // e.g. platform_android_hub
        MaxMEStandIn.osType = platform.length == 3 ? platform[1] : "";
        log("init, server " + MaxMEStandIn.server);
        return !MaxMEStandIn.server.isEmpty();
    }

    @Implementation
    protected void setDNSConfig(Map<?, ?> configs) {
        MaxMEStandIn.dnsConfig = configs;
    }

    @Implementation
    protected Object authenticate(String token, String nickname) {
        return authenticate(token, nickname, "");
    }

    @Implementation
    protected Object authenticate(String token, String nickname, String deviceSn) {
        if (MaxMEStandIn.server.isEmpty()) {
            return MaxMEStandIn.ret(MaxMEStandIn.NOT_INITIALISED, "engine not initialised");
        }
        if (token.isEmpty()) {
            return MaxMEStandIn.ret(MaxMEStandIn.BAD_ARGUMENT, "empty token");
        }
        MaxMEStandIn.token = token;
        MaxMEStandIn.nickname = nickname;
        MaxMEStandIn.deviceSn = deviceSn;
        log("authenticated as " + nickname + ", device " + deviceSn);
        return MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected Object updateToken(String token) {
        if (!MaxMEStandIn.isAuthenticated()) {
            return MaxMEStandIn.ret(MaxMEStandIn.NOT_AUTHENTICATED, "not authenticated");
        }
        if (token.isEmpty()) {
            return MaxMEStandIn.ret(MaxMEStandIn.BAD_ARGUMENT, "empty token");
        }
        MaxMEStandIn.token = token;
        return MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected Object updateNicknameAndAvatar(String nickname, String avatar) {
        if (!MaxMEStandIn.isAuthenticated()) {
            return MaxMEStandIn.ret(MaxMEStandIn.NOT_AUTHENTICATED, "not authenticated");
        }
        MaxMEStandIn.nickname = nickname;
        MaxMEStandIn.avatar = avatar;
        return MaxMEStandIn.ret(MaxMEStandIn.OK, "");
    }

    @Implementation
    protected void uninit() {
        MaxMEStandIn.server = "";
        MaxMEStandIn.metricsServer = "";
        MaxMEStandIn.token = "";
    }

    @Implementation
    protected void deinitApiEngine() {
        uninit();
        MaxMEStandIn.rtcInitialised = false;
    }

    @Implementation
    protected Object getVersion() {
        Object version = MaxMEStandIn.create("com.fenranor.maxme.model.MaxVersionInfo");
        MaxMEStandIn.call(version, "setSdkVersion", String.class, "stand-in");
        return version;
    }

    @Implementation
    protected void setMediaProjectionPermissionResultData(Intent data) {
        mediaProjectionData = data;
    }

    /** After each test, as at the end of the app's process: the engine's state and the binding's init flag go. */
    @Resetter
    public static void reset() {
        MaxMEStandIn.reset();
        mediaProjectionData = null;
        log = null;
        try {
            Field inited = Class.forName("com.fenranor.maxme.nativeimp.ApiEngineJNI").getDeclaredField("mIsInited");
            inited.setAccessible(true);
            ((AtomicBoolean) inited.get(null)).set(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
