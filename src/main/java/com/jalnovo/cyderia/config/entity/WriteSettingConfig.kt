/*
 * ObjectBox entity of writing-feature toggles, where only the brush is on by default.
 */
package com.jalnovo.cyderia.config.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class WriteSettingConfig(
    var enableWriteBrush: Boolean = true,
    var enableSmartChart: Boolean = false,
    var enableSmartText: Boolean = false,
    var enableThinPen: Boolean = false
) {
    /**
     * Assignable id 1 makes repeated puts overwrite a single row.
     */
    @Id(assignable = true)
    var id: Long = 1
}
