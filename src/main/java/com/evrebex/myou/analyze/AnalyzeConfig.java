/*
 * Holds package-wide analytics settings: whether uploads are encrypted, the session continuation
 * window and an enabled flag. It also defines the two upload URLs, which differ only in the
 * encrypt query value.
 */
package com.evrebex.myou.analyze;

import app.utils.Logger;

import com.evrebex.myou.MengYouConfig;

/**
 * 统计配置
 */
public class AnalyzeConfig {

    //true:加密数据，false:不加数据
    static boolean encrypt;
    /**
     * Defaults to 30000 ms. setContinueSessionMillis rejects zero or negative values and keeps the
     * previous value.
     */
    static long continueSessionMillis;
    static boolean enabled;

    /**
     * Both URLs are built once at class load from getHostName, so a later change to the TV setting
     * does not affect them.
     */
    static final String encryptUrl = "http://" + MengYouConfig.getHostName() + "/api/v1/analyze?encrypt=1";
    static final String plainUrl = "http://" + MengYouConfig.getHostName() + "/api/v1/analyze?encrypt=0";

    static {
        continueSessionMillis = 30000;
        enabled = true;
        encrypt = false;
    }

    /**
     * 是否对上传上去的数据加密
     *
     * @param enabled
     */
    public static void enableEncrypt(boolean enabled) {
        AnalyzeConfig.encrypt = enabled;
    }

    /**
     * 是否对上传上去的数据加密
     */
    public static boolean isEncrypt() {
        return encrypt;
    }

    /**
     * 设置SessionContinueMillis
     *
     * @param milliseconds
     */
    public static void setContinueSessionMillis(long milliseconds) {
        if (milliseconds <= 0) {
            Logger.logError("ContinueSessionMillis <= 0");
            return;
        }
        AnalyzeConfig.continueSessionMillis = milliseconds;
    }

}
