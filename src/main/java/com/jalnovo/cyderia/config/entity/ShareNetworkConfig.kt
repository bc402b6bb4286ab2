/*
 * ObjectBox entity kept at assignable id 1, so puts replace one row; null means unset.
 */
package com.jalnovo.cyderia.config.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ShareNetworkConfig(var isPublicNetwork: Boolean? = null) {
    @Id(assignable = true)
    var id: Long = 1
}
