/*
 * Holds three pen stroke thicknesses and a default thickness index, parcelable so it can travel in
 * Android bundles.
 */
package com.jalnovo.cyderia.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PenConfigBean(
    var defaultThicknessIndex: Int = 1,
    var thicknessS: Float = 1.3333f,
    var thicknessM: Float = 2.0f,
    var thicknessL: Float = 2.6666f
) : Parcelable
