/*
 * Wraps a Retrofit client for the UDI platform's HTTP API and turns each of its Rx calls into a
 * plain return value. initUdiEngine builds the OkHttp client and the Retrofit instance and stores
 * the generated IUdiSDKApi, which every other method needs, so it must run first. Each other
 * method logs its input, subscribes to one API call, copies the outcome into a local variable from
 * the success or error callback, and returns that variable. Update methods also pass errors to
 * CrashReportUtil, while query methods only log them.
 */
package com.evrebex.captain.fenranor.lib.udisdk

import android.annotation.SuppressLint

import com.evrebex.captain.fenranor.lib.SimpleHttpLoggingInterceptor
import com.evrebex.captain.fenranor.lib.udisdk.network.IUdiSDKApi
import com.evrebex.captain.fenranor.model.udisdk.BoundaryResponse
import com.evrebex.captain.fenranor.model.udisdk.EnableOption
import com.evrebex.captain.fenranor.model.udisdk.SyneVelCameraInfo
import com.evrebex.captain.fenranor.model.udisdk.MoveRequestBody
import com.evrebex.captain.fenranor.model.udisdk.PlatformModeOption
import com.evrebex.captain.fenranor.model.udisdk.ZoomRequestBody
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.obvenia.udi.sdk.UdiClient
import com.synevel.logger.AppLogger

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class UdiSDKEngineImpl : IUdiSDKEngine {

    companion object {
        private const val TAG = "UdiSDKEngineImpl"
    }

    /**
     * Null until initUdiEngine runs; every call method dereferences it with !!, so calling one
     * before initialisation throws NullPointerException.
     */
    private var mUdiSDKApi: IUdiSDKApi? = null

    override fun initUdiEngine() {
        // The client comes from UdiClient's own builder, with the logging interceptor added at
        // RELEASE level.
        val okHttpClient: OkHttpClient = UdiClient.createBuilder()
                .addInterceptor(SimpleHttpLoggingInterceptor().setLevel(SimpleHttpLoggingInterceptor.Level.RELEASE))
                .build()
        // All endpoint paths resolve against UdiClient.buildUrl("/"), Gson parses the bodies, and
        // the RxJava2 adapter lets IUdiSDKApi return Rx types.
        val mRetrofit = Retrofit.Builder()
                .baseUrl(UdiClient.buildUrl("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
        mUdiSDKApi = mRetrofit.create(IUdiSDKApi::class.java)
    }

    @SuppressLint("CheckResult")
    override fun updatePlatformEnable(enable: Boolean): Int {
        AppLogger.infoWithTag(TAG, "updatePlatformEnable enable: $enable")
        // Starts at -1, so the method returns 0 only if the success callback has run and -1 on
        // error.
        var resultCode = -1
        // RxJava2CallAdapterFactory.create() runs the request on the subscribing thread, so the
        // callbacks have finished writing resultCode before it is returned.
        mUdiSDKApi!!.updatePlatformEnable(EnableOption(enable))
                .subscribe({
                    AppLogger.infoWithTag(TAG, "result = true")
                    resultCode = 0
                }, {
                    AppLogger.debugWithTag(TAG, "error = $it")
                    resultCode = -1
                    CrashReportUtil.generateCustomLog(it)
                })
        return resultCode
    }

    @SuppressLint("CheckResult")
    override fun updatePlatformMode(info: PlatformModeOption): Int {
        AppLogger.infoWithTag(TAG, "updatePlatformMode info: $info")
        // Same contract as updatePlatformEnable: 0 when the success callback ran, otherwise -1.
        var resultCode = -1
        mUdiSDKApi!!.updatePlatformMode(info)
                .subscribe({
                    AppLogger.infoWithTag(TAG, "result = true")
                    resultCode = 0
                }, {
                    AppLogger.debugWithTag(TAG, "error = $it")
                    resultCode = -1
                    CrashReportUtil.generateCustomLog(it)
                })
        return resultCode
    }

    @SuppressLint("CheckResult")
    override fun updatePlatformZoom(info: ZoomRequestBody): BoundaryResponse? {
        AppLogger.infoWithTag(TAG, "updatePlatformZoom info: $info")
        // Stays null unless the success callback stores the server's BoundaryResponse, so null
        // means the call failed.
        var result: BoundaryResponse? = null
        mUdiSDKApi!!.updatePlatformZoom(info)
                .subscribe({
                    AppLogger.infoWithTag(TAG, "result = $it")
                    result = it
                }, {
                    AppLogger.debugWithTag(TAG, "error = $it")
                    result = null
                    CrashReportUtil.generateCustomLog(it)
                })
        return result
    }

    @SuppressLint("CheckResult")
    override fun updatePlatformMove(info: MoveRequestBody): BoundaryResponse? {
        AppLogger.infoWithTag(TAG, "updatePlatformMove info: $info")
        // Same flow as updatePlatformZoom: the BoundaryResponse on success, null on error.
        var result: BoundaryResponse? = null
        mUdiSDKApi!!.updatePlatformMove(info)
                .subscribe({
                    AppLogger.infoWithTag(TAG, "result = $it")
                    result = it
                }, {
                    AppLogger.debugWithTag(TAG, "error = $it")
                    result = null
                    CrashReportUtil.generateCustomLog(it)
                })
        return result
    }

    @SuppressLint("CheckResult")
    override fun getDeviceCapabilities(): ArrayList<String>? {
        AppLogger.infoWithTag(TAG, "getDeviceCapabilities")
        var result: ArrayList<String>? = null
        mUdiSDKApi!!.getDeviceCapabilities().subscribe({
            AppLogger.infoWithTag(TAG, "result = $it")
            // Only the capabilities list of the response is returned; the rest of the response
            // object is dropped.
            result = it.capabilities
        }, {
            // Unlike the update methods, query errors are only logged and not sent to
            // CrashReportUtil.
            AppLogger.errorWithTag(TAG, "error = $it")
            result = null
        })
        return result
    }

    @SuppressLint("CheckResult")
    override fun getSelectedCameraMode(): PlatformModeOption? {
        AppLogger.infoWithTag(TAG, "getSelectedCameraMode")
        var result: PlatformModeOption? = null
        // Returns the server's current PlatformModeOption, or null if the request failed.
        mUdiSDKApi!!.getSelectedCameraMode().subscribe({
            AppLogger.infoWithTag(TAG, "result = $it")
            result = it
        }, {
            AppLogger.errorWithTag(TAG, "error = $it")
            result = null
        })
        return result
    }

    @SuppressLint("CheckResult")
    override fun getSystemCameraInfo(): SyneVelCameraInfo? {
        AppLogger.infoWithTag(TAG, "getSystemCameraInfo")
        var result: SyneVelCameraInfo? = null
        // Returns the parsed SyneVelCameraInfo, or null when the request errors.
        mUdiSDKApi!!.getSystemCameraInfo().subscribe({
            AppLogger.infoWithTag(TAG, "result = $it")
            result = it
        }, {
            AppLogger.errorWithTag(TAG, "error = $it")
            result = null
        })
        return result
    }
}
