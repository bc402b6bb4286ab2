/*
 * Holds the SDK's shared constants: the request timeout of 10 * 1000 = 10000 ms, the retry count,
 * the cache and crash directory names, the response field keys and the report and proxy endpoints.
 * The two endpoints are mutable statics, and AnalyzeConfig.setUpPostURLAndProxyURL can replace
 * them at runtime.
 */
package com.renvivex.fridayreport;

public class Define {

    public static final int CODE_SUCCESS = 0;

    public static final String UTILITY_CLASS = "Utility class";

    /**
     * http请求超时
     */
    public static final int TIMEOUT_MS = 10 * 1000;
    /**
     * http请求重试次数
     */
    public static final int NUM_RETRY = 1;

    public static String POST_URL = "http://report.example/friday/agent/api/app/v2/report";
    /** 代理地址 */
    public static String POST_PROXY_URL = "http://proxy.example/buz/strategy/ip";

    /**
     * 缓存根目录
     */
    public static final String DEFAULT_CACHE_DIR = "friday_cache";

    /**
     * 崩溃信息目录
     */
    public static final String DEFAULT_CRASH_DIR = "friday_crash";

    // Http Response
    public static final String RESPONSE_CODE = "code";
    public static final String RESPONSE_MESSAGE = "message";

    private Define() {
        throw new IllegalAccessError(UTILITY_CLASS);
    }

}
