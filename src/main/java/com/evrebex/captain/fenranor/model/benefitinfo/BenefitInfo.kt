/*
 * Holds benefit-expiry state: plain mutable fields for error codes, dialog type and admin contact,
 * plus an expiry message kept in a BehaviorSubject that starts as "". benefitExpireObservable
 * hands out the subject without distinctUntilChanged, so every setBenefitExpireMessage call is
 * emitted, repeats included.
 */
package com.evrebex.captain.fenranor.model.benefitinfo

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * 权益信息，从Model层来
 */
class BenefitInfo {
    // 权益失效的提示信息
    private val mBenefitExpireMessageSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    // 是否展示管理员信息
    var showAdmin: Boolean = false
    // 权益错误码
    var benefitErrorCode: Int = 0
    // 权益失效的时候用于展示弹窗的时机
    var benefitExpireCode: Int = 0
    // 权益失效弹窗提示信息的ID
    var benefitExpireMessageType: Int = 0
    // 管理员姓名
    var adminName: String = ""
    // 管理员手机号
    var adminMobile: String = ""
    /**
     * Stays OTHER until a caller assigns CREATE or JOIN.
     */
    var benefitExpireType: BenefitDialogType = BenefitDialogType.OTHER

    /**
     * 获取权益信息
     */
    internal fun provideSelf(): BenefitInfo {
        return this
    }

    /**
     * 获取权益过期的提示信息Observable
     */
    val benefitExpireObservable: Observable<String>
        get() = mBenefitExpireMessageSubject

    /**
     * 获取权益过期的提示信息
     */
    val benefitExpireMessage: String
        get() = mBenefitExpireMessageSubject.value!!

    /**
     * 设置权益过期的提示信息
     */
    fun setBenefitExpireMessage(value: String) {
        // New subscribers to benefitExpireObservable get this value first.
        mBenefitExpireMessageSubject.onNext(value)
    }
}
