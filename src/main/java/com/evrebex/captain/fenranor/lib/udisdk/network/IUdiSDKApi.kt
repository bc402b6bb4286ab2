/*
 * Declares the HTTP endpoints for reading and driving the camera head, each returning an RxJava
 * Observable that makes its request only when subscribed. Every endpoint sends the same versioned
 * Accept header, so a change of API version means editing each annotation. Mode is read and
 * written with the same PlatformModeOption type. Move and zoom both answer with a
 * BoundaryResponse, so a caller can check the result after each step.
 */
package com.evrebex.captain.fenranor.lib.udisdk.network

import com.evrebex.captain.fenranor.model.udisdk.BoundaryResponse
import com.evrebex.captain.fenranor.model.udisdk.CapabilitiesResponse
import com.evrebex.captain.fenranor.model.udisdk.EnableOption
import com.evrebex.captain.fenranor.model.udisdk.SyneVelCameraInfo
import com.evrebex.captain.fenranor.model.udisdk.MoveRequestBody
import com.evrebex.captain.fenranor.model.udisdk.PlatformModeOption
import com.evrebex.captain.fenranor.model.udisdk.ZoomRequestBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Paths are relative and resolve against the base URL of whatever client instance creates this
 * interface. The Unit results of enable and mode carry no data, so only completion or error
 * matters to callers.
 */
interface IUdiSDKApi {

    /**
     * 获取当前系统摇头机状态
     */
    @Headers("Accept: application/json;version=1")
    @GET("v1/camera/cameraInformation")
    fun getSystemCameraInfo(): Observable<SyneVelCameraInfo>

    /**
     * 当前摇头机是否启用
     */
    @Headers("Accept: application/json;version=1")
    @POST("v1/camera/ptzSwitch/enabled")
    fun updatePlatformEnable(@Body info: EnableOption): Observable<Unit>

    /**
     * 修改摇头机模式（固定位置/跟踪）
     */
    @Headers("Accept: application/json;version=1")
    @POST("v1/camera/ptzMode")
    fun updatePlatformMode(@Body info: PlatformModeOption): Observable<Unit>

    /**
     * 移动摇头机，返回边界信息
     */
    @Headers("Accept: application/json;version=1")
    @POST("v1/camera/ptzMove")
    fun updatePlatformMove(@Body info: MoveRequestBody): Observable<BoundaryResponse>

    /**
     * 缩放摇头机，返回边界信息
     */
    @Headers("Accept: application/json;version=1")
    @POST("v1/camera/ptzProportion")
    fun updatePlatformZoom(@Body info: ZoomRequestBody): Observable<BoundaryResponse>

    /**
     * 获取摇头机模式
     */
    @GET("v1/camera/ptzMode")
    @Headers("Accept: application/json;version=1")
    fun getSelectedCameraMode(): Observable<PlatformModeOption>

    /**
     * 获取设备的摄像机能力信息
     */
    @Headers("Accept: application/json;version=1")
    @GET("v1/camera/deviceCapabilities")
    fun getDeviceCapabilities(): Observable<CapabilitiesResponse>
}
