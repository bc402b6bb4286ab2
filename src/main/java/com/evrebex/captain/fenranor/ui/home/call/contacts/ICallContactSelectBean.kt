/*
 * Describes one selectable contact row: its display name, an optional avatar, a unique id, a
 * numeric item type, and mutable check and enable flags.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

/**
 * 用户联系人数据实体，可能是来源于企业通讯录的的数据。
 */
interface ICallContactSelectBean {

    /**
     * Holds the codes 100 and 101. contactListItemType is a plain Int, so the compiler does not
     * limit it to these values.
     */
    enum class CallContactItemType(val value: Int) {
        Terminal(100), // 会议终端
        OrganizationStaff(101) // 组织人员
    }

    /**
     * 用户列表显示，名称。
     */
    val displayName: String;

    /**
     * 用户显示头像地址
     */
    val displayAvatar: String?

    /**
     * 用户唯一id。
     */
    val contactListID : String;

    /**
     * 列表项类型。
     */
    val contactListItemType: Int;

    /**
     * 列表项选择状态。
     */
    var itemCheckState: Boolean;

    /**
     * 列表项是否可选择。
     */
    var itemEnableState: Boolean;

}
