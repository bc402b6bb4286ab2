/*
 * ObjectBox entity holding one pen's type, stroke colour and stroke thickness.
 */
package com.jalnovo.cyderia.config.entity

import android.graphics.Color
import com.evrebex.dss.extension.dp2px
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class PenSettingConfig(
    var type: String = "",
    var strokeColor: Int = Color.WHITE,
    var strokeThickness: Float = 5f.dp2px()
) {
    /**
     * Id 0 lets ObjectBox assign a new id on the first put.
     */
    @Id
    var id: Long = 0
}
