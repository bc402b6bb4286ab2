/*
 * Builds OkHttp clients that reach the service either through LocalSocketFactory with LoopbackDns
 * or through Binder, and adds token and invoker headers to requests. init or initWithCallback
 * stores the token and package name in static fields, picks the transport and may bind a
 * BinderClient. createBuilder reads that choice, so init must run before any builder is made.
 * TokenInterceptor reads the same static fields each time a request is sent.
 */
package com.obvenia.udi.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.obvenia.sdk.httpd.binder.BinderClient;
import com.obvenia.udi.sdk.binder.BinderInterceptor;
import com.obvenia.udi.sdk.localsocket.LocalSocketFactory;
import com.obvenia.udi.sdk.localsocket.LoopbackDns;

public class UdiClient {
    private static BuilderCustomizer customizer;

    private static String token;
    private static String packageName;
    private static ConnectCallback connectCallback;
    private static UdiStartMonitor startMonitor;
    static boolean initialized = false;
    private static Map<?, Set<String>> tagMap = new HashMap<>();
    private static boolean started = false;
    /**
     * Set by initWithCallback; until then createBuilder takes the default socket path.
     */
    private static boolean useBinder = false;
    /**
     * Created at most once, on the first init that chooses Binder, and shared by every builder
     * that createBinderBuilder makes afterwards.
     */
    private static BinderClient binderClient;

    public static OkHttpClient.Builder createBuilder() {
        if(useBinder) {
            return createBinderBuilder();
        }
        return createDefaultBuilder();
    }

    public static OkHttpClient.Builder createDefaultBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .socketFactory(new LocalSocketFactory())
                .dns(new LoopbackDns())
                .addInterceptor(new TokenInterceptor());
        if (customizer != null) {
            builder = customizer.customize(builder);
        }
        return builder;
    }

    private static OkHttpClient.Builder createBinderBuilder() {
        // Unlike the default builder, this sets no loopback DNS. BinderInterceptor is added after
        // TokenInterceptor, so it sees the token headers and returns the response itself.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .socketFactory(new LocalSocketFactory())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new BinderInterceptor(binderClient));
        if (customizer != null) {
            builder = customizer.customize(builder);
        }
        return builder;
    }

    /**
     * 用于构建一个调用 UDI 接口的请求 Url
     */
    public static String buildUrl(String path) {
        // Adds the slash only when it is missing, so "v1/info" and "/v1/info" give the same URL.
        if (!path.startsWith("/")) {
            return "http://udi.obvenia.com/" + path;
        }
        return "http://udi.obvenia.com" + path;
    }

    /**
     * 初始化 SDK 调用 UDI 的口令
     */
    public static void init(Context context, String udiToken) {
        initWithCallback(context, udiToken, null);
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name counts as not installed. NameNotFoundException is caught, so a
        // missing package also returns false.
        if (packageName == null || packageName.isEmpty()) return false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    /**
     * 初始化 SDK 调用 UDI 的口令，并指定事件监听
     */
    public static void initWithCallback(Context context, String udiToken, ConnectCallback sseConnectCallback) {
        token = udiToken;
        packageName = context.getPackageName();
        connectCallback = sseConnectCallback;
        // Decided again on every init call, so a later init can switch the transport for builders
        // made after it.
        useBinder = shouldUseBinder();
        if (useBinder) {
            // Binds to the first of two service packages that is installed, checked in this order.
            // If neither is installed, the client is still created but never bound.
            if (binderClient == null) {
                binderClient = new BinderClient(context.getApplicationContext());
                if (isPackageInstalled(context, "com.renvivex.mcuservice")) {
                    binderClient.bind("udi.obvenia.com", "com.renvivex.mcuservice");
                } else if (isPackageInstalled(context, "com.obvenia.udi.server")) {
                    binderClient.bind("udi.obvenia.com", "com.obvenia.udi.server");
                }
            }
        }
        // Only the first init registers the start receiver, so repeated init calls do not register
        // it twice.
        if (startMonitor == null) startMonitor = new UdiStartMonitor(context);
    }

    // Binder transport is used when enabled by a system property or when the service is registered.
    private static boolean shouldUseBinder() {
        // Checks two boolean system properties first; because || short-circuits, the service
        // registry lookup runs only when both properties are false.
        return SystemPropertyReader.getBoolean("udi.httpd.binder.enable", false)
                || SystemPropertyReader.getBoolean("persist.sys.udi.binder.enable", false)
                || getBinderService("udi.obvenia.com") != null;
    }

    private static IBinder getBinderService(String name) {
        try {
            // ServiceManager is a hidden platform class reached by reflection. Any failure is
            // logged and treated as no service.
            Class<?> smClass = Class.forName("android.os.ServiceManager");
            Method getService = smClass.getMethod("getService", String.class);
            return (IBinder) getService.invoke(null, name);
        } catch (Exception e) {
            Log.d("BinderSocketDns", "getService failed", e);
            return null;
        }
    }

    /**
     * 创建 udiClient 的回调函数，便于加入其他的定制操作
     */
    public interface BuilderCustomizer {
        OkHttpClient.Builder customize(OkHttpClient.Builder builder);
    }

    static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // An invoker header set by the caller is kept; otherwise this app's package name is
            // used.
            String invoker = request.header("invoker");
            if (invoker == null) {
                invoker = packageName;
            }
            // Without a token the request passes through unchanged, so no invoker header is added
            // either. addHeader appends the token, while header replaces any existing invoker
            // value.
            if (token != null) {
                request = request.newBuilder()
                        .addHeader("token", token)
                        .header("invoker", invoker)
                        .build();
            }
            return chain.proceed(request);
        }
    }
}
