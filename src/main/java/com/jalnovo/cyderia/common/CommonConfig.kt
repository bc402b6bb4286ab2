/*
 * Holds the single string key named for the whiteboard config bean.
 */
package com.jalnovo.cyderia.common

const val COMMON_CONFIG_BEAN_KEY = "whiteboard_config_bean"
