/*
 * Defines the contract through which the call contact page gets its configuration, limits and
 * network state, and through which it hands off searches, organization loads, company join
 * requests and calls. Two members have defaults that let everything through.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import com.evrebex.captain.fenranor.lib.call.model.CallMemberInfo
import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandNodeBean

interface CallContactDelegate {

    /**
     * 多方呼叫顶部提示文本
     */
    fun getLimitTip(): String

    /**
     * 云通话更新配置
     */
    fun updateContactConfig()

    /**
     * 是否开启了组织树查询
     */
    fun isShowStaffOrgTree(): Boolean

    /**
     * true: 支持显示设备组织树
     */
    fun isShowTerminalOrgTree(): Boolean

    /**
     * true: 私有化
     */
    fun isPrivatization(): Boolean

    /**
     * 是否加入云会议
     */
    fun isJoinCompany(): Boolean

    /**
     * 请求云通话[keyword] 的查询结果
     */
    fun requestSearchCallContact(keyword: String)

    /**
     * 清空所有通话记录
     */
    fun clearCallRecords()

    /**
     * 加入云会议
     */
    fun applyJoinCompany(companyCode: String)

    /**
     * 请求云通话组织结构
     */
    fun requestOrgDatas()

    /**
     * 更新组织结构
     */
    fun updateRefreshOrganization(update: Boolean)

    /**
     * 判断是否允许多选
     * true 表示可选
     * @param checkData 选中条目
     * @param checkState 选中状态
     * @param selectedCount 选中总数
     */
    fun isAllowCheckMoreItem(checkData: TreeExpandNodeBean, checkState: Boolean, selectedCount: Int): Boolean {
        // By default every check is allowed whatever the selected count is. The page's limit tip
        // therefore appears only when an implementation overrides this.
        return true
    }


    /**
     * By default this reports online. The page blocks search, refresh, join and call when this is
     * not true.
     */
    fun isNetworkAvailable(): Boolean {
        return true
    }

    val terminalNum: String

    val terminalCount: Int

    fun checkAndJoinMeeting(callUsers: MutableList<CallMemberInfo>)
}
