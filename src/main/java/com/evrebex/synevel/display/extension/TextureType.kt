/*
 * Lists the slide background texture styles that SlideExtension stores, each carrying a private
 * string equal to its constant name.
 */
package com.evrebex.synevel.display.extension

enum class TextureType(private val value: String) {
    /**
     * 网格
     */
    Square("Square"),

    /**
     * 纯色
     */
    None("None"),

    /**
     * 横线
     */
    NarrowLine("NarrowLine"),

    /**
     * 竖线
     */
    Graph("Graph"),

    /**
     * 点状
     */
    Dot("Dot"),

    /**
     * 宽线
     */
    WideLine("WideLine"),

    /**
     * 田字格
     */
    Tianzige("Tianzige"),

    /**
     *  自定义
     */
    Custom("Custom"),
}
