/*
 * Wraps the company REST interface built by BaseApi in blocking-style calls that return plain
 * values or report through callbacks. initCompanyEngine must run first, because every request
 * method dereferences the API with !!. setErrorHandler supplies the handler that is passed to
 * errorHandle on each failure. Each method except getCallContactStaffs subscribes to the request
 * Observable, writes the result or failure into a local variable from the subscribe callbacks, and
 * then returns or reports that local. The returned value therefore reflects the response only when
 * the Observable finishes during subscribe; otherwise the method returns its starting value, such
 * as null, false or -1.
 */
package com.evrebex.captain.fenranor.lib.company

import android.annotation.SuppressLint
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.BaseApi
import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset
import com.evrebex.captain.fenranor.lib.call.model.CompanyAssetQuery
import com.evrebex.captain.fenranor.lib.call.model.CompanyAssetResult
import com.evrebex.captain.fenranor.lib.call.model.UpdateAgreementVersionBody
import com.evrebex.captain.fenranor.lib.call.model.UpdateDeviceInfoBody
import com.evrebex.captain.fenranor.lib.call.model.toMap
import com.evrebex.captain.fenranor.lib.company.network.ICompanyApi
import com.evrebex.captain.fenranor.lib.errorHandle
import com.evrebex.captain.fenranor.service.app.joincompany.IJoinCompanyService
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactBook
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactStaffDepartment
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactStaffResult
import com.evrebex.captain.fenranor.ui.home.call.contacts.CallContactTerminalDepartment
import com.evrebex.captain.fenranor.utils.statistics.StatisticsConfigProxy
import com.synevel.logger.AppLogger
import io.reactivex.Observable

class CompanyEngineImpl : ICompanyEngine {

    companion object {
        private const val BEARER = "Bearer "
        private const val TAG = "CompanyEngineImpl"
    }

    /**
     * Null until initCompanyEngine runs, so calling any request method before that throws a
     * NullPointerException from the !! dereference.
     */
    private var mCompanyApi: ICompanyApi? = null

    /**
     * Optional handler passed to errorHandle in every failure branch; it stays null if
     * setErrorHandler is never called.
     */
    private var mErrorHandle: ((Int, ApiError) -> Unit)? = null

    override fun setErrorHandler(handlerError: (Int, ApiError) -> Unit) {
        mErrorHandle = handlerError
    }

    override fun initCompanyEngine(baseUrl: String, aliDnsIp: String) {
        // Replaces any earlier API instance, so calling this again sends later requests to the new
        // base URL and aliDnsIp.
        mCompanyApi = BaseApi(baseUrl, aliDnsIp).create(ICompanyApi::class.java)
    }

    @SuppressLint("CheckResult")
    override fun getAssetsDepartment(): ArrayList<CallContactTerminalDepartment>? {
        AppLogger.infoWithTag(TAG, "getAssetsDepartment")
        // Starts as null, so both a failure and a response that has not arrived when subscribe
        // returns give the caller null.
        var departmentList: ArrayList<CallContactTerminalDepartment>? = null
        mCompanyApi!!
            .getAssetsDepartment()
            .subscribe({ result ->
                AppLogger.verboseWithTag(TAG, "getAssetsDepartment result = $result")
                departmentList = result
            }, { throwable ->
                AppLogger.debugWithTag(TAG, "getAssetsDepartment error $throwable ")
                departmentList = null
                throwable.errorHandle(mErrorHandle)
            })
        return departmentList
    }

    @SuppressLint("CheckResult")
    override fun getCompanyAssets(query: CompanyAssetQuery): CompanyAssetResult? {
        // Same pattern as the department list: the query object is flattened with toMap into
        // request parameters, and null comes back on failure.
        var companyAssetResult: CompanyAssetResult? = null
        AppLogger.infoWithTag(TAG, "getCompanyAssets")
        mCompanyApi!!
            .getCompanyAssets(query.toMap())
            .subscribe({ result ->
                AppLogger.verboseWithTag(TAG, "getCompanyAssets result = $result ")
                companyAssetResult = result
            }, { throwable ->
                AppLogger.debugWithTag(TAG, "getCompanyAssets error $throwable ")
                companyAssetResult = null
                throwable.errorHandle(mErrorHandle)
            })
        return companyAssetResult
    }

    @SuppressLint("CheckResult")
    override fun getAssetDetail(): ICompanyEngine.GetAssetResult {
        var assetDetail: CompanyAsset? = null
        // The flag lets callers tell a failed request (true) apart from a call whose result was
        // simply not set (false with a null asset).
        var getAssetError = false
        AppLogger.infoWithTag(TAG, "getAssetDetail")
        mCompanyApi!!
            .getAssetDetail()
            .subscribe({ result ->
                AppLogger.verboseWithTag(TAG, "getAssetDetail result = $result ")
                assetDetail = result
                // Caches the asset on the shared device info from the app graph, so other code can
                // read it without another request.
                val deviceInfo = DaggerGraph.app.deviceInfo
                deviceInfo.companyAssets = result
                // Registers the company id as a common statistics property; a null companyId is
                // stored as an empty string.
                StatisticsConfigProxy.addCommonProps("company_id", assetDetail?.companyId ?: "")
            }, { throwable ->
                AppLogger.debugWithTag(TAG, "getAssetDetail error $throwable ")
                // On failure the property is overwritten with an empty string, so an id set by an
                // earlier successful call does not remain.
                StatisticsConfigProxy.addCommonProps("company_id", "")
                assetDetail = null
                getAssetError = true
                throwable.errorHandle(mErrorHandle)
            })
        return ICompanyEngine.GetAssetResult(assetDetail, getAssetError)
    }

    @SuppressLint("CheckResult")
    override fun updateDeviceNameById(deviceId: String, newName: String, callback: (Int, String) -> Unit) {
        AppLogger.infoWithTag(TAG, "updateDeviceNameById deviceId: $deviceId deviceName: $newName")
        // An empty name short-circuits: the callback gets code 100101 with an empty string and no
        // request is sent.
        if (newName.isEmpty()) {
            callback.invoke(100101, "")
            return
        }
        val updateDeviceNameBody = UpdateDeviceInfoBody(newName, 0)
        mCompanyApi!!
            .updateDeviceNameById(deviceId, updateDeviceNameBody)
            .subscribe({ result ->
                AppLogger.verboseWithTag(TAG, "updateDevice device name version succeed :$result")
                // Success reports code 100102 with the name the server sends back; if details or
                // name is null, the callback is not invoked at all.
                result.details?.name?.let { name ->
                    callback.invoke(100102, name)
                }
            }, { throwable ->
                AppLogger.debugWithTag(TAG, "updateDevice device name failed: $throwable")
                // The extra lambda receives the error code from errorHandle and passes it to the
                // caller with an empty name.
                throwable.errorHandle(mErrorHandle, { code, _ ->
                    callback.invoke(code, "")
                })
            })
    }

    @SuppressLint("CheckResult")
    override fun getEnterpriseSetting(): ICompanyEngine.EnterpriseSettingResult? {
        AppLogger.infoWithTag(TAG, "getEnterpriseSetting")
        var enterpriseSettingResult: ICompanyEngine.EnterpriseSettingResult? = null
        mCompanyApi!!
            .getEnterpriseSetting()
            .subscribe({ result ->
                val showStaffOrg = result.orgTreePrivacy?.showOrgTreePrivacy?.contains("terminal") ?: false
                val showTerminalOrgPrivacy = result.orgTreePrivacy?.showOrgTreePrivacy?.contains("terminal_device")
                        ?: false
                AppLogger.infoWithTag(TAG, "getEnterpriseSetting result = $result")
                enterpriseSettingResult = ICompanyEngine.EnterpriseSettingResult(showStaffOrg, showTerminalOrgPrivacy)
            }, { throwable ->
                AppLogger.debugWithTag(TAG, "getEnterpriseSetting error $throwable ")
                enterpriseSettingResult = null
                throwable.errorHandle(mErrorHandle)
            })
        // Null means either the request failed or no result was set before subscribe returned;
        // callers cannot tell these apart.
        return enterpriseSettingResult
    }

    @SuppressLint("CheckResult")
    override fun searchCallContact(keyword: String, limit: String): CallContactBook? {
        AppLogger.infoWithTag(TAG, "searchCallContact")
        var searchResult: CallContactBook? = null
        mCompanyApi!!
            .searchCallContact(keyword, limit)
            .subscribe({ result ->
                AppLogger.verboseWithTag(TAG, "searchCallContact result = $result")
                // The contact book is returned as received; keyword and limit are forwarded
                // unchanged to the API.
                searchResult = result
            }, { throwable ->
                AppLogger.debugWithTag(TAG, "searchCallContact error $throwable ")
                searchResult = null
                throwable.errorHandle(mErrorHandle)
            })
        return searchResult
    }

    @SuppressLint("CheckResult")
    override fun getCallContactStaffDepartment(): ArrayList<CallContactStaffDepartment>? {
        AppLogger.infoWithTag(TAG, "getCallContactStaffDepartment")
        var departmentList: ArrayList<CallContactStaffDepartment>? = null
        mCompanyApi!!
            .getCallContactStaffDepartment()
            .subscribe({ result ->
                AppLogger.verboseWithTag(TAG, "getCallContactStaffDepartment result = $result")
                departmentList = result
            }, { throwable ->
                AppLogger.debugWithTag(TAG, "getCallContactStaffDepartment error $throwable ")
                departmentList = null
                throwable.errorHandle(mErrorHandle)
            })
        return departmentList
    }

    @SuppressLint("CheckResult")
    override fun getCallContactStaffs(departmentId: String, pageNo: Int, pageSize: Int): Observable<CallContactStaffResult> {
        AppLogger.verboseWithTag(TAG, "getCallContactStaffs departmentId: $departmentId, pageNo: $pageNo, pageSize: $pageSize")
        // Unlike the other queries, the Observable is returned unsubscribed, so the request runs
        // only when the caller subscribes, and errors are not routed to the error handler here.
        return mCompanyApi!!.getCallContactStaffs(departmentId, pageNo, pageSize)
    }

    @SuppressLint("CheckResult")
    override fun getAgreementById(deviceId: String): ICompanyEngine.GetAssetResult {
        var assetDetail: CompanyAsset? = null
        // Uses the same result shape as getAssetDetail, but a success here does not update device
        // info or statistics.
        var getAgreementVersionError = false
        AppLogger.infoWithTag(TAG, "getAgreementById deviceId:$deviceId")
        mCompanyApi!!
            .getAgreementById(deviceId)
            .subscribe({ result ->
                AppLogger.verboseWithTag(TAG, "getAgreementById result = $result ")
                assetDetail = result
            }, { throwable ->
                AppLogger.debugWithTag(TAG, "getAgreementById error $throwable ")
                assetDetail = null
                getAgreementVersionError = true
                throwable.errorHandle(mErrorHandle)
            })
        return ICompanyEngine.GetAssetResult(assetDetail, getAgreementVersionError)
    }

    @SuppressLint("CheckResult")
    override fun updateAgreementVersionById(deviceId: String, callback: (Boolean) -> Unit) {
        AppLogger.infoWithTag(TAG, "updateAgreementVersionById deviceId:$deviceId")
        // The request body is fixed; only deviceId changes between calls.
        val updateAgreementVersionBody = UpdateAgreementVersionBody(0, 3, 3)
        // Starts true and only the error branch sets it to false, so the callback reports true
        // unless the failure arrived before subscribe returned.
        var updateResult = true
        mCompanyApi!!
            .updateAgreementVersionById(deviceId, updateAgreementVersionBody)
            .subscribe({
                AppLogger.verboseWithTag(TAG, "update agreement version succeed.")
            }, { throwable ->
                updateResult = false
                AppLogger.debugWithTag(TAG, "update agreement version failed: $throwable")
                throwable.errorHandle(mErrorHandle)
            })
        // Invoked exactly once, after subscribe returns, rather than from inside the Rx callbacks.
        callback(updateResult)
    }

    @SuppressLint("CheckResult")
    override fun getCompanyInfoByCode(companyCode: String): IJoinCompanyService.CompanyInfoResult {
        // Result code -1 means no answer; a success sets 0 and stores the info, and a failure
        // copies the code from errorHandle. The same object is returned, so assignments made later
        // by the callbacks still show up on it.
        val result = IJoinCompanyService.CompanyInfoResult(-1, null)
        AppLogger.verboseWithTag(TAG, "getCompanyInfoByCode companyCode:$companyCode")
        mCompanyApi!!
            .getCompanyInfoByCode(companyCode)
            .subscribe({ info ->
                result.resultCode = 0
                result.companyInfo = info
            }, { throwable ->
                AppLogger.debugWithTag(TAG, "getCompanyInfoByCode error $throwable ")
                throwable.errorHandle(mErrorHandle, { code, _ ->
                    result.resultCode = code
                })
            })
        return result
    }

    @SuppressLint("CheckResult")
    override fun applyJoinCompanyByCompanyId(companyId: String): Int {
        // Same code scheme: -1 until a callback runs, 0 on success, otherwise the code that
        // errorHandle reports.
        var resultCode = -1
        AppLogger.infoWithTag(TAG, "applyJoinCompanyByCompanyId companyId:$companyId")
        mCompanyApi!!
            .applyJoinCompanyByCompanyId(companyId)
            .subscribe({
                AppLogger.verboseWithTag(TAG, "result: $it")
                resultCode = 0
            }, { throwable ->
                AppLogger.debugWithTag(TAG, "applyJoinCompanyByCompanyId error $throwable ")
                throwable.errorHandle(mErrorHandle, { code, _ ->
                    resultCode = code
                })
            })

        return resultCode
    }

    @SuppressLint("CheckResult")
    override fun quitCompany(): Boolean {
        AppLogger.infoWithTag(TAG, "quitCompany")
        // Defaults to false, and the error branch also writes false, so only a successful response
        // turns it true.
        var result = false
        mCompanyApi!!
            .quitCompany()
            .subscribe({
                AppLogger.infoWithTag(TAG, "quit company success")
                result = true
            }, { throwable ->
                AppLogger.errorWithTag(TAG, "quit company error $throwable ")
                throwable.errorHandle(mErrorHandle, { _, _ ->
                    result = false
                })
            })
        return result
    }

}
