package com.jalnovo.collaboration.api.bean

/**
 * 参会人类型
 *  HOST：主持人
 *  TEMP_HOST：临时主持人
 *  JOINER：与会人
 */
enum class RoleType {
    /**
     * Declaration order fixes the ordinals; reordering changes ordinal and compareTo results.
     */
    HOST, TEMP_HOST, JOINER
}
