package com.evrebex.captain.fenranor.model.udisdk

import androidx.annotation.Keep

/**
 * 获取当前视野中的人是否超出边界数据
 */
@Keep
data class BoundaryResponse(val inBoundary:Boolean)
