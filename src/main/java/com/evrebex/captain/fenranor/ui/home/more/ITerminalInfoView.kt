/*
 * View contract for terminal information. It shows registration, asset and service details,
 * renaming results and the join-company input.
 */
package com.evrebex.captain.fenranor.ui.home.more

import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset
import com.evrebex.captain.fenranor.ui.IView

interface ITerminalInfoView : IView {
    /**
     * companyAsset may be null, and the view must render without it.
     */
    fun showDeviceDetail(isDeviceRegistered: Boolean, companyAsset: CompanyAsset?)

    fun showServiceDetail(userBenefitValue: ICallEngine.UserBenefitValue)

    fun updateModifyName(code: Int, modifyName: String)

    /**
     * The view reports each entered name through this callback.
     */
    fun setTerminalNameUpdateCallback(callback: (name: String) -> Unit)

    /**
     * 清空加入企业输入的内容
     */
    fun clearJoinEnterpriseInputCode()
}
