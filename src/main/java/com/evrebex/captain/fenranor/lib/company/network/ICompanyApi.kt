/*
 * Declares the Retrofit endpoints for company settings, assets, departments, staff pages,
 * address-book search and company membership. Each method sends Accept:
 * application/json;version=1, and its relative path is resolved against the base URL of the
 * Retrofit instance that builds it. Results come back as RxJava streams: a Completable for the
 * agreement-version PATCH, and an Observable for every other call, with Observable<Unit> where
 * only success matters. All paths sit under eims/api except the keyword search, which uses
 * statistics/api. Parameter defaults only apply to Kotlin callers. Retrofit leaves out a null
 * @Query or @Header, so getCallContactStaffs with no paging values sends neither pageNo nor
 * pageSize.
 */
package com.evrebex.captain.fenranor.lib.company.network

import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset
import com.evrebex.captain.fenranor.lib.call.model.CompanyAssetResult
import com.evrebex.captain.fenranor.lib.call.model.UpdateAgreementVersionBody
import com.evrebex.captain.fenranor.lib.call.model.UpdateDeviceInfoBody
import com.evrebex.captain.fenranor.service.app.joincompany.IJoinCompanyService
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactBook
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactStaffDepartment
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactStaffResult
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactTerminalDepartment

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 描述: 企业相关网络请求API
 */
interface ICompanyApi {

    /**
     * 获取企业设置
     */
    @GET("eims/api/user/settings")
    @Headers("Accept: application/json;version=1")
    fun getEnterpriseSetting(): Observable<ICallEngine.EnterpriseSettingResponse>

    /**
     * 获取当前终端资产详情
     */
    @GET("eims/api/user/assets")
    @Headers("Accept: application/json;version=1")
    fun getAssetDetail(@Header("Authorization") bearerToken: String? = "", @Query("assetType") assetType: Int = 0): Observable<CompanyAsset>

    /**
     * 根据 id 号获取当前终端资产详情
     */
    @GET("eims/api/user/assets/{id}")
    @Headers("Accept: application/json;version=1")
    fun getAgreementById(
        @Path("id") id: String,
        @Query("assetType") assetType: Int = 0
    ): Observable<CompanyAsset>

    /**
     * 根据 id 号更新协议的版本
     */
    @PATCH("eims/api/user/assets/{id}")
    @Headers("Accept: application/json;version=1")
    fun updateAgreementVersionById(
        @Path("id") id: String,
        @Body body: UpdateAgreementVersionBody
    ): Completable

    /**
     * Uses the same PATCH eims/api/user/assets/{id} path as updateAgreementVersionById, so only
     * the JSON produced from UpdateDeviceInfoBody sets this request apart. Unlike that method, it
     * returns an Observable of the updated CompanyAsset instead of a Completable. This lets the
     * caller read back the device record as the server stored it, rather than only learning that
     * the call succeeded.
     */
    @PATCH("eims/api/user/assets/{id}")
    @Headers("Accept: application/json;version=1")
    fun updateDeviceNameById(
        @Path("id") id: String,
        @Body body: UpdateDeviceInfoBody
    ): Observable<CompanyAsset>


    /**
     * 获取企业资产
     */
    @GET("eims/api/user/assets/pages")
    @Headers("Accept: application/json;version=1")
    fun getCompanyAssets(@QueryMap companyAssets: Map<String, String>): Observable<CompanyAssetResult>

    /**
     * 获取部门信息
     */
    @GET("eims/api/user/departments")
    @Headers("Accept: application/json;version=1")
    fun getCallContactStaffDepartment(): Observable<ArrayList<CallContactStaffDepartment>>

    /**
     * 获取用户信息
     */
    @GET("eims/api/user/departments/{departmentId}/staffs")
    @Headers("Accept: application/json;version=1")
    fun getCallContactStaffs(
        @Path("departmentId") departmentId: String,
        @Query("pageNo") pageNo: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): Observable<CallContactStaffResult>

    /**
     * 获取终端资产部门信息
     */
    @GET("eims/api/v2/user/device-asset-groups/list")
    @Headers("Accept: application/json;version=1")
    fun getAssetsDepartment(): Observable<ArrayList<CallContactTerminalDepartment>>

    /**
     * 申请加入企业
     */
    @POST("eims/api/user/companies/{companyId}/actions/apply-join")
    @Headers("Accept: application/json;version=1")
    fun applyJoinCompanyByCompanyId(@Path("companyId") companyId: String = ""): Observable<Unit>

    /**
     * 根据企业码获取公司信息
     */
    @GET("eims/api/user/companies/actions/by-code")
    @Headers("Accept: application/json;version=1")
    fun getCompanyInfoByCode(@Query("code") companyCode: String = ""): Observable<IJoinCompanyService.CompanyInfo>

    /**
     * 根据keyword搜索企业号码簿
     */
    @GET("statistics/api/v1/user/addressbooks")
    @Headers("Accept: application/json;version=1")
    fun searchCallContact(@Query("keyword") keyword: String = "", @Query("limit") limit: String = ""): Observable<CallContactBook>

    /**
     * 退出当前企业
     */
    @POST("eims/api/v2/user/devices/actions/quit-company")
    @Headers("Accept: application/json;version=1")
    fun quitCompany(): Observable<Unit>

}
