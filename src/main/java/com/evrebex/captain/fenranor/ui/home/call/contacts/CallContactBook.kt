package com.evrebex.captain.fenranor.ui.home.call.contacts

import androidx.annotation.Keep
import com.evrebex.captain.fenranor.model.contacts.CompanyAsset

/**
 * 通讯录数据模型
 */
@Keep
data class CallContactBook(
    val staffs: List<SearchCallContactStaff>?,
    val devices: List<CompanyAsset>?
)
