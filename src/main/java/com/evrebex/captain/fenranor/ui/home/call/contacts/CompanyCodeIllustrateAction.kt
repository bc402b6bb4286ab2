package com.evrebex.captain.fenranor.ui.home.call.contacts

import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy

/**
 * 请输入企业云会议项目人员帐号页面，显示统计事件
 */
private val CompanyCodeIllustrateAction = {

    StatisticsSDKProxy.postEvent("mh_address_companyCode_illustrate")
}
