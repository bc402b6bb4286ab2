/*
 * Keeps an unknown state apart from an explicit refusal to agree.
 */
package com.evrebex.captain.fenranor.model.userinfo

/**
 * 用户协议阅读状态
 * 未知/未同意/同意
 */
enum class AgreementReadStateType {
    UN_KNOWN,
    UN_AGREE,
    AGREED
}
