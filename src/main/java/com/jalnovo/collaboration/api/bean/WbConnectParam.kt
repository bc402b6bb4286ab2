package com.jalnovo.collaboration.api.bean

/**
 * 连接协同白板数据通道的参数：本端 uid、房间 id 与 uuid、服务地址，以及可选的自动重连信息
 */
data class WbConnectParam(
    val uid: String,
    val roomId: String,
    val roomUuid: String,
    val address: String,
    val autoConnectInfo: AutoConnectInfo? = null
)
