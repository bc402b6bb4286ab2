/*
 * Parcelable bundle of share, feature, pen and UI settings; @Parcelize generates its Parcel
 * reading and writing code.
 */
package com.jalnovo.cyderia.common

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommonConfigBean(
    val shareConfigBean: ShareConfigBean,
    val featureEnableConfig: FeatureEnableConfig,
    val penConfigBean: PenConfigBean,
    val uiConfig: UIConfig
) : Parcelable
