/*
 * Static entry point for checking, downloading and installing app updates. update, silentUpdate
 * and forceUpdate first check connectivity, and the first two also honour the wifi-only flag.
 * doCheckUpdate then builds a query URL from app, device and policy values plus any caller extras
 * and hands it to UpdateChecker. Its callback reports a numeric status to the registered
 * MengYouUpdateListener and, depending on the mode, opens UpdateDialogActivity, starts
 * DownLoadService or trims the cache. Setters store preferences through UpdateUtils, while the
 * extra parameters, the listener and the wifi flag live in static fields shared by every caller.
 */
package com.evrebex.myou.update;

import app.utils.AppUtil2;
import app.utils.DeviceInfo;
import app.utils.ErrorFormatter;
import app.utils.FileMd5Verifier;
import app.utils.Logger;
import app.utils.NetworkUtil2;
import app.utils.PolicyConfig;
import app.utils.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evrebex.mortar.DownloadManager;
import com.evrebex.myou.MengYouConfig;
import com.evrebex.myou.update.model.MengYouError;
import com.evrebex.myou.update.model.Update;
import com.evrebex.myou.update.network.UpdateChecker;
import com.evrebex.myou.update.ui.UpdateDialogActivity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 更新接口类，将更新相关的功能都暴露出来，方便外部调用
 */
public class MengYouUpdateAgent {
    /**
     * Caller-supplied query parameters appended to every update request; addUpdateParam keeps each
     * key at most once by removing earlier entries first.
     */
    private static final List<BasicNameValuePair> updateParams = new LinkedList<BasicNameValuePair>();
    /**
     * Receives every status from the checks; it stays null until setUpdateListener is called, and
     * each use checks it for null.
     */
    private static MengYouUpdateListener updateListener;
    /**
     * Defaults to true, so update and silentUpdate stop with status 2 off wifi until
     * setUpdateOnlyWifi(false) is called; forceUpdate never reads it.
     */
    private static boolean wifiOnly = true;

    /**
     * 表明当前检查更新的模式：正常模式和静默模式受仅wifi设置的限制；
     * 强制模式忽略wifi状态，也不检查是否忽略了该版本；
     * 静默模式在后台直接下载更新包
     */
    public static enum UpdateMode {
        /**
         * Only SILENT goes straight to DownLoadService. NORMAL and FORCE both save the policy id
         * and show the dialog when auto-popup is on, and they differ only in the ignored-version
         * check.
         */
        NORMAL, SILENT, FORCE
    }

    static {
        // Runs once when the class loads, so logging is on until setLog(false) is called.
        setLog(true);
    }

    /**
     * 检查更新的主要逻辑
     *
     * @param context
     * @param mode 检查更新的模式，主要区别可以查看UpdateMode的注释
     */
    private static void doCheckUpdate(final Context context,
                                      final UpdateMode mode) {
        // Fills the three lookup values from MengYouConfig's app key, the running package's name
        // and its installed version code, then runs the full check.
        doCheckUpdate(context, mode, MengYouConfig.getAppKey(context),
                context.getPackageName(),
                String.valueOf(AppUtil2.getVersionCode(context)));
    }

    /**
     * 检查更新的主要逻辑
     *
     * @param context
     * @param mode 检查更新模式
     * @param appKey 指定检查更新所使用的appkey
     * @param packageName 指定检查更新使用的包名，更新请求会以此appkey和此包名查找更新信息
     * @param versionCode  指定检查更新使用的版本号，更新请求会以此版本号和以上两个参数查找是否有新的更新内容
     */
    private static void doCheckUpdate(final Context context,
                                      final UpdateMode mode, String appKey, String packageName,
                                      String versionCode) {
        // All three lookup values must be non-empty; a null or empty one only logs and returns,
        // with no listener callback. So forceUpdate(ctx, "key", null, null) sends no request.
        if (context == null || mode == null || TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(packageName)
                || TextUtils.isEmpty(versionCode)) {
            Logger.logError("param in doCheckUpdate is empty");
            return;
        }
        // Stores the package name and version code being checked through UpdateUtils before any
        // request is made.
        UpdateUtils.saveAppInfo(context, packageName, versionCode);
        // Query order is the four fixed keys, then the optional device and policy keys, then
        // caller extras. A caller extra with a built-in key's name is added as a second entry, not
        // a replacement.
        List<BasicNameValuePair> urlParams = new LinkedList<BasicNameValuePair>();
        urlParams.add(new BasicNameValuePair("appKey",
                appKey));
        urlParams.add(new BasicNameValuePair("packageName",
                packageName));
        urlParams.add(new BasicNameValuePair("versionCode",
                versionCode));
        urlParams.add(new BasicNameValuePair("platform",
                "android_app"));

        String mac = MengYouConfig.getDeviceMac(context);
        // Only colon-separated MACs of six hex pairs pass, such as 0A:1b:2C:3d:4E:5f;
        // dash-separated or empty values leave deviceMac out.
        if (!TextUtils.isEmpty(mac) && mac.matches("^([0-9a-fA-F]{2}[:]){5}([0-9a-fA-F]{2})$")) {
            urlParams.add(new BasicNameValuePair("deviceMac",
                    mac));
        }

        String deviceId = ((DeviceInfo) null).getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            urlParams.add(new BasicNameValuePair("deviceId",
                    deviceId));
        }

        // The policy id sent here is the one stored by PolicyConfig.savePolicyId in an earlier
        // callback below.
        String policyid = PolicyConfig.loadPolicyId(context);
        Logger.logInfo("policyId =" + policyid);
        if (!TextUtils.isEmpty(policyid)) {
            urlParams.add(new BasicNameValuePair("policyId",
                    policyid));
        }
        if (!TextUtils.isEmpty("1.0.9")) {
            urlParams.add(new BasicNameValuePair("sdkVersion", "1.0.9"));
        }

        // 添加外部的参数
        urlParams.addAll(updateParams);
        URL url = null;
        try {
            url = URIUtils.createURI("http",
                    MengYouConfig.getHostName(), -1, "/api/v1/update/",
                    URLEncodedUtils.format(urlParams, "utf-8"),
                    null).toURL();
            Logger.logInfo("url =" + url);
        } catch (URISyntaxException e1) {
            // A bad URI ends the check after printing the stack trace; the listener is not told.
            e1.printStackTrace();
            return;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        UpdateChecker updateChecker = new UpdateChecker(
                new UpdateChecker.UpdateListener() {

                    @Override
                    public void onError(final MengYouError error) {
                        Logger.logError("onErrorResponse "
                                + error.code + ":" + error.message);
                        if (updateListener != null) {
                            int status = -1;
                            // Errors are mapped in this order. Code 101 gives 10; any code from
                            // 500 to 599 gives 11 through integer division (503/100 is 5).
                            // Otherwise, a message of exactly IOException gives 13, and everything
                            // else, such as 404, gives 14.
                            if (error.code == 101) {
                                status = 10;
                            } else if (error.code / 100 == 5) {// 服务器错误
                                status = 11;
                            } else if ("IOException"
                                    .equals(error.message)) {// 网络错误
                                status = 13;
                            } else {
                                status = 14;
                            }
                            updateListener.onUpdateReturned(status, null);
                        }
                    }

                    @Override
                    public void onUpdate(Update update) {
                        // With an update, status 0 goes to the listener before the mode branch
                        // runs; without one, status 1 is sent and the cache may be trimmed.
                        if (update.hasUpdate) {
                            Log.i("updater", "update.policId=" + update.policyId);
                            // 1、非强制检查更新模式下，检查是否忽略了这个版本
                            // 2、如果不是非强制更新或者有忽略就当作没更新
                            if (mode != UpdateMode.FORCE
                                    && update.versionCode == UpdateUtils
                                    .getIgnoreVersion(context)) {
                                // Status 7 and the saving of the policy id both sit inside this
                                // null check, so with no listener registered an ignored version
                                // returns without storing the policy id.
                                if (updateListener != null) {
                                    Logger.logDebug("ignore");
                                    updateListener.onUpdateReturned(7, update);
                                    PolicyConfig.savePolicyId(context, update.policyId);
                                }
                                return;
                            }

                            if (updateListener != null) {
                                updateListener.onUpdateReturned(0, update);
                            }
                            switch (mode) {
                                case NORMAL:
                                    // 显示更新的弹框，之后再执行下载操作
                                    PolicyConfig.savePolicyId(context, update.policyId);
                                    // With auto-popup off, only the policy id is saved; the app
                                    // can show the dialog later through showUpdateDialog.
                                    if (UpdateUtils.isUpdateAutoPopup(context)) {
                                        showUpdateDialog(context, update);
                                    }
                                    break;
                                case SILENT:
                                    // 进行静默更新
                                    Intent it = new Intent(context,
                                            DownLoadService.class);
                                    // DownLoadService receives the Update and type 1;
                                    // startDownload sends the same Update extra without a type.
                                    it.putExtra("update",
                                            update);
                                    it.putExtra("type", 1);
                                    PolicyConfig.savePolicyId(context, update.policyId);
                                    context.startService(it);
                                    break;
                                case FORCE:
                                    PolicyConfig.savePolicyId(context, update.policyId);
                                    if (UpdateUtils.isUpdateAutoPopup(context)) {
                                        showUpdateDialog(context, update);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            if (updateListener != null) {
                                updateListener.onUpdateReturned(1, update);
                            }

                            // Trimming happens only when no update is available and MengYouConfig
                            // allows it; CacheCleaner.trimCache then cuts down to half the limit.
                            if (MengYouConfig.getClearCacheWhenNoUpdate()) {
                                CacheCleaner.trimCache(context);
                            }
                        }
                    }

                    @Override
                    public void onTimeout() {
                        // A timeout carries status 3 and no Update object.
                        if (updateListener != null) {
                            updateListener.onUpdateReturned(3, null);
                        }
                    }
                });
        // Results reach the caller only through the callbacks above; doCheckUpdate itself returns
        // nothing.
        updateChecker.checkUpdate(url);
    }

    /**
     * 设置外部的更新请求时候附带的参数
     *
     * @param key 参数key值
     * @param value 参数value
     */
    public static void addUpdateParam(String key, String value) {
        // Replaces any earlier value for the same key, so adding a,1 and then a,2 leaves only a=2.
        // A null key or value logs an error and changes nothing.
        if (key != null && value != null) {
            try {
                removeUpdateParam(key);
                updateParams.add(new BasicNameValuePair(key, value));
            } catch (Exception e) {
                Logger.logError("\u8c03\u7528addUpdateParam \u63a5\u53e3\u51fa\u9519");
                Logger.logError(ErrorFormatter.format(e));
            }
        } else {
            Logger.logError("updateParams is null");
        }
    }

    /**
     * 清理下载的更新缓存文件
     *
     * @param context
     */
    public static void clearCache(Context context) {
        if (context == null) {
            Logger.logError("context in clearCache is null");
            return;
        }

        // Deletion runs on CacheCleaner's own thread, so this returns before the files are gone.
        CacheCleaner.clearAllCache(context);
    }

    /**
     * 强制更新，不会受用户的版本忽略设置的影响，也不会检查wifi状态<br>
     *
     * @param context
     */
    public static void forceUpdate(Context context) {
        // Null appKey, packageName and versionCode select the configured defaults.
        forceUpdate(context, null, null, null);
    }

    /**
     * 强制更新，不会受用户的版本忽略设置的影响，也不会检查wifi状态<br>
     * 同时此方法还允许有一个自定义的appkey、packagename和versionCode去查找更新
     *
     * @param context
     * @param appKey  指定检查更新所使用的appkey，默认为配置中的appKey；当此值和versionCode，packageName为空则使用默认的配置
     * @param packageName 指定检查更新使用的包名，更新请求会以appKey和此包名查找更新信息
     * @param versionCode 指定检查更新使用的版本号，更新请求会以此版本号和以上两个参数查找是否有新的更新内容
     */
    public static void forceUpdate(Context context, String appKey,
                                   String packageName, String versionCode) {
        Logger.logInfo("start to force update");
        if (context == null) {
            Logger.logError("context is null");
            return;
        }
        try {
            // Only connectivity is checked here; unlike update and silentUpdate, the wifi-only
            // flag is ignored. No network sends onUpdateError(4).
            if (!NetworkUtil2.isNetworkAvailable(context)) {
                // 通知网络不可用
                if (updateListener != null) {
                    updateListener.onUpdateError(4);
                }

                Log.d("MengYouUpdateAgent", "not available return");
                return;
            }
            // 执行一次更新的检查
            if (appKey != null || packageName != null || versionCode != null) {
                // Any non-null value selects the explicit overload, which then needs all three
                // values to be non-empty.
                doCheckUpdate(context, UpdateMode.FORCE, appKey, packageName,
                        versionCode);
            } else {
                doCheckUpdate(context, UpdateMode.FORCE);
            }

            Log.d("MengYouUpdateAgent", "finish forceUpdate");
        } catch (Exception e) {
            Logger.logError("\u8c03\u7528forceUpdate \u63a5\u53e3\u51fa\u9519");
            Logger.logError(ErrorFormatter.format(e));
        }
    }

    /**
     * 获取当前设置的忽略更新版本号，出错时返回-1
     *
     * @param context
     * @return 忽略的版本号，出错时为-1
     */
    public static int getIgnoreVersion(Context context) {
        if (context == null) {
            Logger.logError("context is null");
            return -1;
        }

        // Stays -1 if UpdateUtils throws; that exception is swallowed without logging.
        int result = -1;
        try {
            result = UpdateUtils.getIgnoreVersion(context);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 获取已经下载好的更新包（文件）
     *
     * @param context
     * @param update 有更新的Update实体类
     * @return 下载的更新包，如果没有下载好则自动返回为null,如果context和update是null则一样会返回null
     */
    public static File getUpdateDownloaded(Context context, Update update) {
        String errorResult = null;
        if (context != null && update != null) {
            try {
                // 在下载目录中查找MD5一致的更新包
                File path = new File(UpdateUtils.getDownloadPath(context));
                // listFiles gives null for a missing or unreadable directory; that case and an
                // empty one fall through to the not-found log and return null.
                File[] files = path.listFiles();

                if (files != null && files.length > 0) {
                    for (File file : files) {
                        // The first file whose MD5 matches update.fileMd5 wins; file names play no
                        // part.
                        if (FileMd5Verifier.verify(update.fileMd5, file)) {
                            return file;
                        }
                    }
                }

                Logger.logError("\u627e\u4e0d\u5230\u66f4\u65b0\u5305 ");
                return null;
            } catch (Exception e) {
                Logger.logError("\u8c03\u7528getUpdateDownloaded \u63a5\u53e3\u51fa\u9519");
                errorResult = ErrorFormatter.format(e);
            }
        } else {
            errorResult = "context or update is null";
        }

        Logger.logError(errorResult);
        return null;
    }

    /**
     * 删除特定的参数值
     *
     * @param key 准备删除的key值
     */
    public static void removeUpdateParam(String key) {
        if (key == null) {
            Logger.logError("the key that you want to remove is null");
            return;
        }

        // Matches are collected first and removed afterwards, because removing from the LinkedList
        // inside the for-each loop would throw ConcurrentModificationException. Every entry with
        // the key goes, not just the first.
        List<BasicNameValuePair> removeParams = new LinkedList<BasicNameValuePair>();
        for (BasicNameValuePair name : updateParams) {
            if (key.equals(name.getName())) {
                removeParams.add(name);
            }
        }

        updateParams.removeAll(removeParams);
    }

    /**
     * 设置缓存文件的大小上限，超过了则进行相应清理，清理到设置值的一半
     *
     * @param context
     * @param cacheSize 缓存最大值
     */
    public static void setCacheSize(Context context, long cacheSize) {
        if (context == null) {
            Logger.logError("context is null");
            return;
        }

        // trimCache compares the measured directory size against UpdateUtils.getCacheSize and
        // trims down to half of it.
        UpdateUtils.setCacheSize(context, cacheSize);
    }

    /**
     * 下载完成后，是否自动安装
     *
     * @param context
     * @param autoInstall 是否自动安装，true表示自动安装，false表示进行非自动安装
     */
    public static void setDownloadAutoInstall(Context context,
                                              boolean autoInstall) {
        if (context == null) {
            Logger.logError("setDownloadAutoInstall:context is null ");
            return;
        }

        try {
            UpdateUtils.setDownloadAutoInstall(context, autoInstall);
        } catch (Exception e) {
            Logger.logError("\u8c03\u7528setDownloadAutoInstall \u63a5\u53e3\u51fa\u9519");
            Logger.logError(ErrorFormatter.format(e));
        }

    }

    /**
     * 更新下载过程的回调处理
     *
     * @param listener
     */
    public static void setDownloadListener(MengYouDownloadListener listener) {
        // Null is rejected, so a registered download listener cannot be cleared through this
        // method.
        if (listener == null) {
            Logger.logError("MengYouDownloadListener is null");
            return;
        }

        DownloadListenerHolder.setDownloadListener(listener);
    }

    /**
     * 设置更新包的下载路径
     *
     * @param context
     * @param path
     */
    public static void setDownloadPath(Context context, String path) {
        if (context == null || path == null) {
            Logger.logError("context or the path set to download path is null");
            return;
        }

        // The path is not checked for existence; CacheCleaner and getUpdateDownloaded locate the
        // directory through UpdateUtils.getDownloadPath.
        UpdateUtils.setDownloadPath(context, path);
    }

    /**
     * 设置忽略更新的版本号
     *
     * @param context
     * @param versionCode 当前忽略的版本号
     */
    public static void setIgnoreVersion(Context context, int versionCode) {
        // Zero and negative version codes are rejected. doCheckUpdate compares update.versionCode
        // with UpdateUtils.getIgnoreVersion, so outside FORCE mode a match is reported as status
        // 7.
        if (context == null || versionCode <= 0) {
            Logger.logError("context is null or versionCode <= 0");
            return;
        }

        try {
            UpdateUtils.setIgnoreVersion(context, versionCode);
        } catch (Exception e) {
            Logger.logError("\u8c03\u7528setIgnoreVersion \u63a5\u53e3\u51fa\u9519");
            Logger.logError(ErrorFormatter.format(e));
        }
    }

    /**
     * 设置是否开启日志打印
     *
     * @param enable 是否开启日志
     */
    public static void setLog(boolean enable) {
        Logger.setEnabled(enable);
    }

    /**
     * 设置是否显示Toast提示
     *
     * @param toast true表示显示；false表示不显示
     */
    public static void setToast(boolean toast) {
        ToastUtils.setEnabled(toast);
    }

    /**
     * 是否自动弹出更新框，如果设置为false，可以使用showUpdateDialog手动显示弹框
     *
     * @param context
     * @param autoPopup true表示是会有自动弹出更新界面；false表示不会自动弹出
     */
    public static void setUpdateAutoPopup(Context context, boolean autoPopup) {
        if (context == null) {
            Logger.logError("context is null");
            return;
        }

        try {
            UpdateUtils.setUpdateAutoPopup(context, autoPopup);
        } catch (Exception e) {
            Logger.logError("\u8c03\u7528setUpdateAutoPopup \u63a5\u53e3\u51fa\u9519");
            Logger.logError(ErrorFormatter.format(e));
        }
    }

    /**
     * 设置检查更新结果的回调
     *
     * @param updateListener
     */
    public static void setUpdateListener(MengYouUpdateListener updateListener) {
        // Null is refused, so this cannot unregister a listener. The parameter shadows the static
        // field, which is why the assignment is qualified with the class name.
        if (updateListener == null) {
            Logger.logError("MengYouUpdateListener is null");
            return;
        }

        MengYouUpdateAgent.updateListener = updateListener;
    }

    /**
     * 请求更新是否只在WIFI网络下有效
     *
     * @param value
     */
    public static void setUpdateOnlyWifi(boolean value) {
        wifiOnly = value;
    }

    /**
     * 显示更新弹框，用户确认后下载更新包
     *
     * @param context
     * @param update 有更新的update实体类
     */
    public static void showUpdateDialog(Context context, Update update) {
        // Requires an Update whose hasUpdate is true; anything else only logs.
        if (context == null || update == null || !update.hasUpdate) {
            Logger.logError("there's not update or context or update is null");
            return;
        }

        try {
            Intent intent = new Intent(context, UpdateDialogActivity.class);
            intent.putExtra("update", update);
            // NEW_TASK lets the activity start from a non-Activity context such as an Application
            // or Service. CLEAR_TOP closes activities above an existing UpdateDialogActivity in
            // that task rather than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logError("\u8c03\u7528showUpdateDialog \u63a5\u53e3\u51fa\u9519");
            Logger.logError(ErrorFormatter.format(e));
        }
    }

    /**
     * 静默更新，在后台直接下载，无下载确认对话框
     *
     * @param context 应用环境
     */
    public static void silentUpdate(Context context) {
        // Null lookup values select the configured defaults.
        silentUpdate(context, null, null, null);
    }

    /**
     * 静默更新，可以根据指定的appKey、packageName、versionCode检查更新
     *
     * @param context      应用环境
     * @param appKey       该应用appKey
     * @param packageName  存储包名
     * @param versionCode  当前版本
     */
    public static void silentUpdate(Context context, String appKey,
                                    String packageName, String versionCode) {
        Logger.logInfo("start to silent update");
        if (context == null) {
            Logger.logError("context is null");
            return;
        } else {
            try {
                // Unlike update, this method is not synchronized. No network gives
                // onUpdateError(4), and being off wifi while wifiOnly is set gives
                // onUpdateError(2).
                if (!NetworkUtil2.isNetworkAvailable(context)) {
                    // 通知网络不可用
                    if (updateListener != null) {
                        updateListener.onUpdateError(4);
                    }

                    return;
                }

                if (!NetworkUtil2.isWifiConnected(context) && wifiOnly) {
                    if (updateListener != null) {
                        updateListener.onUpdateError(2);
                    }
                    return;
                }

                if (appKey != null || packageName != null || versionCode != null) {
                    doCheckUpdate(context, UpdateMode.SILENT, appKey, packageName, versionCode);
                } else {
                    doCheckUpdate(context, UpdateMode.SILENT);
                }

                return;
            } catch (Exception e) {
                Logger.logError("\u8c03\u7528forceUpdate \u63a5\u53e3\u51fa\u9519");
                Logger.logError(ErrorFormatter.format(e));
            }
        }
    }

    /**
     * 手动启动更新下载
     *
     * @param context
     * @param update  包含更新包等信息的实体类
     */
    public static void startDownload(Context context, Update update) {
        // The DownloadManager reset runs before the argument checks, so it happens even when the
        // call is rejected.
        DownloadManager.reset();
        if (context == null || update == null || !update.hasUpdate) {
            Logger.logError("context or update is null or has not update");
            return;
        }

        try {
            Intent it = new Intent(context, DownLoadService.class);
            it.putExtra("update", update);
            context.startService(it);
        } catch (Exception e) {
            Logger.logError("\u8c03\u7528startDownload \u63a5\u53e3\u51fa\u9519");
            Logger.logError(ErrorFormatter.format(e));
        }
    }

    /**
     * 下载更新更新包后，手动启动安装引导界面
     *
     * @param context
     * @param file
     */
    public static void startInstall(Context context, File file) {
        if (context == null || file == null) {
            Logger.logError("context is null or file is null");
            return;
        }

        try {
            // AppUtil2 builds the install intent for the file; any failure to start it is caught
            // and logged.
            context.startActivity(AppUtil2.getInstallIntent(context, file));
        } catch (Exception e) {
            Logger.logError("\u8c03\u7528getUpdateDownloaded \u63a5\u53e3\u51fa\u9519");
            Logger.logError(ErrorFormatter.format(e));
        }
    }

    /**
     * 手动启动检查更新模块进行更新检查
     *
     * @param context
     */
    public static synchronized void update(Context context) {
        // Synchronized on the class, like the four-argument overload it calls; Java locks are
        // reentrant, so the nested call does not block.
        update(context, null, null, null);
    }

    /**
     * 检查更新，可以指定appKey、packakgeName和versionCode，
     * 如果三个都设置为空，那么取的就是默认的值
     *
     * @param context
     * @param appKey  指定检查更新所使用的appkey，默认为配置中的appKey；当此值和versionCode，packageName为空则使用默认值
     * @param packageName 指定检查更新使用的包名，更新请求会以appkey和此包名查找更新信息
     * @param versionCode 指定检查更新使用的版本号，更新请求会以此版本号和以上两个参数查找是否有新的更新内容
     */
    public static synchronized void update(Context context, String appKey,
                                           String packageName, String versionCode) {
        Logger.logInfo("start to update");
        if (context == null) {
            Logger.logError("context is null");
            return;
        }
        try {
            if (!NetworkUtil2.isNetworkAvailable(context)) {
                // 通知网络不可用
                if (updateListener != null) {
                    updateListener.onUpdateError(4);
                }
                return;
            }

            String result = null;
            // The check runs on wifi, or on any network once wifiOnly is false; otherwise the
            // listener gets onUpdateError(2).
            if (NetworkUtil2.isWifiConnected(context) || !wifiOnly) {
                if (appKey != null || packageName != null || versionCode != null) {
                    doCheckUpdate(context, UpdateMode.NORMAL, appKey,
                            packageName, versionCode);
                } else {
                    doCheckUpdate(context, UpdateMode.NORMAL);
                }
                // result only feeds the debug log below.
                result = "wifi";
            } else {
                Logger.logError("Wifi is not connected");
                if (updateListener != null) {
                    updateListener.onUpdateError(2);
                }
                result = "not wifi";
            }

            Log.d("MengYouUpdateAgent", result);
        } catch (Exception e) {
            Logger.logError("\u8c03\u7528update \u63a5\u53e3\u51fa\u9519");
            Logger.logError(ErrorFormatter.format(e));
        }
    }
}
