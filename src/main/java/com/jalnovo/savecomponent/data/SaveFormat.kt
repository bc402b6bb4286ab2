/*
 * Pairs each save format with its file extension and display name.
 */
package com.jalnovo.savecomponent.data

/**
 * 保存格式
 */
enum class SaveFormat(var value: String, var formatName: String) {
    MHB(".mhb", "MHB"),
    PDF(".pdf", "PDF"),
    PNG(".png", "PNG")
}
