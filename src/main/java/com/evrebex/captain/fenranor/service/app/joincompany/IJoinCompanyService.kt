/*
 * Declares a service for joining a company by code and for quitting one.
 */
package com.evrebex.captain.fenranor.service.app.joincompany

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.service.IService

interface IJoinCompanyService : IService {

    @Keep
    data class CompanyInfo(
        val code: String, val name: String, val companyId: String
    )

    /**
     * companyInfo is nullable, so a result may carry only resultCode.
     */
    @Keep
    data class CompanyInfoResult(
        var resultCode: Int, var companyInfo: CompanyInfo?
    )

    /**
     * 申请加入企业
     * */
    fun applyJoinCompany(companyCode: String)

    /**
     * 退出企业
     * */
    fun quitCompany()

}
