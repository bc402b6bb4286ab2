/*
 * Holds two contact-list switches, for the staff tree and the terminal tree, each in a
 * BehaviorSubject that starts at false, so callers can read the current value or subscribe to
 * changes; canRefreshOrganization is a plain flag with no stream.
 */
package com.evrebex.captain.fenranor.model.contacts

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

// 通讯录配置
class ContactsConfig {
    val showStaffOrgTreeObservable: Observable<Boolean>
        get() = showStaffOrgTreeSubject

    /**
     * Reads never hit null because the subject starts at false; every set emits, even when the
     * value is unchanged.
     */
    var enterpriseShowStaffOrgTree: Boolean
        get() = showStaffOrgTreeSubject.value!!
        set(showOrgTree) {
            showStaffOrgTreeSubject.onNext(showOrgTree)
        }

    val showTerminalOrgTreeObservable: Observable<Boolean>
        get() = showTerminalOrgTreeSubject

    var enterpriseShowTerminalOrgTree: Boolean
        get() = showTerminalOrgTreeSubject.value!!
        set(showOrgTree) {
            showTerminalOrgTreeSubject.onNext(showOrgTree)
        }

    /**
     * 是否可以刷新组织树
     */
    var canRefreshOrganization: Boolean = true

    // 是否显示企业下的员工组织架构树
    private val showStaffOrgTreeSubject = BehaviorSubject.createDefault(false)

    // 是否显示企业下的终端组织架构树
    private val showTerminalOrgTreeSubject = BehaviorSubject.createDefault(false)

    /**
     * Returns this same instance, so every holder shares one pair of subjects.
     */
    internal fun provideSelf(): ContactsConfig {
        return this
    }
}
