/*
 * Declares the contacts and device operations of the contacts service. All but getUserBenefits
 * return nothing and deliver results through shared model objects, while getAssetDetail and
 * updateDeviceInfo also report through callbacks.
 */
package com.evrebex.captain.fenranor.service.user.contacts

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.PSTNNode
import com.evrebex.captain.fenranor.lib.call.model.ReproNode
import com.evrebex.captain.fenranor.model.deviceinfo.ReportCheckResultPayload
import com.evrebex.captain.fenranor.service.IService
import java.util.concurrent.Future

interface IContactsService : IService {

    fun getCallContactStaffs()

    fun getCallContactStaffDepartment()

    /**
     * 搜索联系人
     */
    fun searchCallContact(keyword: String, maxResultCount: Int)

    fun cleanHistoryRecord()

    fun getJoinHistoryRecord()

    @Keep
    data class ThirdPartyGatewayInfo(
        val sipNodes: HashMap<String, ReproNode>,
        var ptsnNodes: ArrayList<PSTNNode>? = ArrayList()
    )

    fun getSipInfo(meetingId: String)

    fun getControlQRCode()

    /**
     * 获取用户权益
     * @return [ICallEngine.GetUserBenefitResult]
     */
    fun getUserBenefits(type: String): Future<ICallEngine.GetUserBenefitResult>?

    /**
     * 获取企业设置
     */
    fun getEnterpriseSetting()

    fun requestContactsUpdate()

    fun uploadDeviceCheckResult(
        jobId: String,
        jobDetailId: String,
        checkResult: ReportCheckResultPayload
    )

    /**
     * newName defaults to an empty string, and the callback receives a result code and the
     * resulting name.
     */
    fun updateDeviceInfo(newName: String = "", updateCallback: (Int, String) -> Unit)

    /**
     * 获取资产详情
     */
    fun getAssetDetail(callback: (Boolean) -> Unit)
}
