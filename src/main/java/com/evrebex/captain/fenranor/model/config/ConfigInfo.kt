package com.evrebex.captain.fenranor.model.config

/**
 * 负责维护与 ConfigModel 对象（服务器地址/AppId/...）的数据读取
 */
class ConfigInfo(
        /**
         * 服务器相关配置
         */
        @get:ServerConfig
        val serverConfig: ConfigModel
)
