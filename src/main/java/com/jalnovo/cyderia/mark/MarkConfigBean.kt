package com.jalnovo.cyderia.mark

import com.jalnovo.cyderia.common.FeatureEnableConfig
import com.jalnovo.cyderia.common.PenConfigBean
import com.jalnovo.cyderia.common.ShareConfigBean
import com.jalnovo.cyderia.common.UIConfig

/**
 * 批注模块的配置信息
 */
class MarkConfigBean(
    val shareConfigBean: ShareConfigBean,
    val featureEnableConfig: FeatureEnableConfig,
    val penConfigBean: PenConfigBean,
    val uiConfig: UIConfig
)
