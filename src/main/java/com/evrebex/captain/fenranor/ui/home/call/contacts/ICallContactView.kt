/*
 * Defines the callbacks a contact-calling screen implements. These cover search results and search
 * states, enterprise join results, call limits and failures, and showing or hiding the contacts,
 * no-company and network-error layouts. They also cover loaded organization data, updates to
 * single items, meeting-creation progress, and a query for the current selection. Item-level
 * updates use a target id with check and enable flags, matching the mutable state fields in
 * ICallContactSelectBean.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import com.evrebex.captain.fenranor.model.contacts.CompanyAsset
import com.evrebex.captain.fenranor.model.contacts.OrganizationMember
import com.evrebex.captain.fenranor.model.contacts.OrganizationTerminal
import com.evrebex.captain.fenranor.ui.IView

interface ICallContactView : IView {
    /**
     * 显示搜索布局，搜索联系人结果。
     * @param contactInfo 搜索到的联系人结果列表，不需要进行底层转换。
     */
    fun showContactSearchLayout(contactInfo: List<ICallContactSelectBean>)

    /**
     * Takes the same list type as showContactSearchLayout, so both receive results that are
     * already converted.
     */
    fun updateContactSearchData(contactInfoList: List<ICallContactSelectBean>);

    /**
     * 搜索界面加载中
     */
    fun onSearchLoading()

    /**
     * 无搜索结果
     */
    fun onSearchLoadFail()

    fun onCallDelegateCallback(delegate: CallContactDelegate)

    fun clearJoinEnterpriseInputCode()

    fun onJoinResult(success: Boolean)

    fun onCallAboveLimit(num: Int)

    fun onCallFail(msg: String)

    /**
     * 更新联系人UI
     * @param visible 是否展示
     */
    fun updateContactsUIVisible(visible: Boolean)

    /**
     *  更新无企业布局UI
     *  @param visible 是否展示
     */
    fun updateNoCompanyLayoutUIVisible(visible: Boolean)

    /**
     *  更新网络异常布局
     *  @param visible 是否展示
     */
    fun updateNetworkErrorUIVisible(visible: Boolean)

    /**
     *  init企业布局
     *  @param organizationTerminal 终端资产/组织
     */
    fun onContactsLoaded(organizationTerminal: OrganizationTerminal)

    /**
     *  init组织成员
     *  @param organization 组织
     */
    fun onContactsOrganizationLoaded(organization: OrganizationMember)

    /**
     * 更新组织成员选择情况
     */
    fun onOrganizationMemberUpdate(targetId: String, checkState: Boolean, enableState: Boolean)

    /**
     *  更新企业UI
     *  @param contact 终端资产/组织
     */
    fun onContactUpdate(contact: CompanyAsset)

    /**
     *  更新组织loading情况
     *  @param visible 是否更新展示
     */
    fun updateOrgLoadingVisible(visible: Boolean)

    /**
     * 隐藏会议创建状态
     */
    fun hideCreatingMeeting()

    /**
     * 显示会议创建状态
     */
    fun showCreatingMeeting()

    /**
     * Returns the selection as ICallContactSelectBean items, the same type used for search
     * results.
     */
    fun getSelectedItem(): List<ICallContactSelectBean>
}
