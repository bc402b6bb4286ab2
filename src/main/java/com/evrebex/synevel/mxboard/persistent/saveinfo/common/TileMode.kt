/*
 * Lists bitmap tiling choices, each carrying its own name as its type string.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

/**
 * 位图平铺样式
 * @param type 平铺种类标识
 */
enum class TileMode(val type : String) {
    None("None"),
    FlipX("FlipX"),
    FlipY("FlipY"),
    FlipXY("FlipXY"),
    Tile("Tile")

}
