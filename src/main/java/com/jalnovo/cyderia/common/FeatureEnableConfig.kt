package com.jalnovo.cyderia.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 定制：
 *
 * [enableMail] 邮箱发送
 * [enablePrint] 打印
 * [enableQrShare] 扫码分享
 */
@Parcelize
data class FeatureEnableConfig(
    var enableMail: Boolean,
    var enablePrint: Boolean,
    var enableQrShare: Boolean = true
) : Parcelable
