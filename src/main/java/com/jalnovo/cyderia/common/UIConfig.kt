package com.jalnovo.cyderia.common

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

  /**
    * @Desc 自定义Side UI配置信息
    */
@Parcelize
data class UIConfig (
    val isV6UI: Boolean
    ):Parcelable
