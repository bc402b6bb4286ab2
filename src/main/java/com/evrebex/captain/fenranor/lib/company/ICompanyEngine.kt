/*
 * Declares the company-side engine the app uses for enterprise settings, asset and agreement
 * lookups, staff and terminal address-book data, and joining or leaving a company. It extends
 * IRequestEngine and is given a base URL and a DNS IP through initCompanyEngine. Most methods hand
 * back their result directly rather than as a stream. The two updates report back through
 * callbacks, and paged staff lookup is exposed as an Observable.
 */
package com.evrebex.captain.fenranor.lib.company

import androidx.annotation.Keep

import com.evrebex.captain.fenranor.lib.IRequestEngine
import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset
import com.evrebex.captain.fenranor.lib.call.model.CompanyAssetQuery
import com.evrebex.captain.fenranor.lib.call.model.CompanyAssetResult
import com.evrebex.captain.fenranor.service.app.joincompany.IJoinCompanyService
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactBook
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactStaffDepartment
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactStaffResult
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactTerminalDepartment

import io.reactivex.Observable

import java.util.ArrayList

/**
 * 描述: 企业信息获取
 */
interface ICompanyEngine : IRequestEngine {
    /**
     * 初始化
     */
    fun initCompanyEngine(baseUrl: String, aliDnsIp: String)

    /**
     * 企业设置接口
     */
    fun getEnterpriseSetting(): EnterpriseSettingResult?

    /**
     * 获取资产详情
     */
    fun getAssetDetail(): GetAssetResult

    /**
     * 根据设备id获取协议
     */
    fun getAgreementById(deviceId: String): GetAssetResult

    /**
     * 根据设备 id 更新协议版本
     */
    fun updateAgreementVersionById(deviceId: String, callback: (Boolean) -> Unit)

    /**
     * 根据设备 id 更新设备信息
     */
    fun updateDeviceNameById(deviceId: String, newName: String, callback: (code: Int, newDeviceName: String) -> Unit)

    /**
     * 获取企业资产
     */
    fun getCompanyAssets(query: CompanyAssetQuery): CompanyAssetResult?

    /**
     * 获取号码簿部门信息
     */
    fun getCallContactStaffDepartment(): ArrayList<CallContactStaffDepartment>?

    /**
     * 获取号码簿用户信息
     */
    fun getCallContactStaffs(
        departmentId: String,
        pageNo: Int,
        pageSize: Int
    ): Observable<CallContactStaffResult>

    /**
     * 获取终端资产部门信息
     */
    fun getAssetsDepartment(): ArrayList<CallContactTerminalDepartment>?

    /**
     * 申请加入企业
     */
    fun applyJoinCompanyByCompanyId(companyId: String): Int

    /**
     * 根据企业码获取公司信息
     */
    fun getCompanyInfoByCode(companyCode: String): IJoinCompanyService.CompanyInfoResult

    /**
     * 根据keyword搜索企业号码簿
     */
    fun searchCallContact(keyword: String, limit: String): CallContactBook?

    /**
     * 退出当前企业
     */
    fun quitCompany(): Boolean

    /**
     * Holds two display switches: whether the organisation tree is shown and whether the terminal
     * tree is shown. getEnterpriseSetting returns this type as nullable, so callers must handle a
     * missing result rather than assume both flags are present.
     */
    @Keep
    data class EnterpriseSettingResult constructor(
        val showOrgTree: Boolean,
        val showTerminalTree: Boolean
    )

    /**
     * Pairs a nullable asset with a separate error flag and is shared by getAssetDetail and
     * getAgreementById. Since both fields are independent, a null result on its own does not tell
     * a caller whether the request failed, so hasError must be read as well.
     */
    @Keep
    data class GetAssetResult constructor(
        val result: CompanyAsset?,
        val hasError: Boolean
    )

}
