/*
 * Gson-mapped description of how to launch a small tool: the target package, class, action and
 * categories, plus a type code that is START_ACTIVITY or START_SERVICE.
 */
package com.jalnovo.cyderia.menu.v5.smalltools.widget

import com.google.gson.annotations.SerializedName

class AppIntent {
    @SerializedName("packageName")
    var packageName: String? = null

    @SerializedName("action")
    var action: String? = null

    /**
     * Defaults to 0, which equals START_ACTIVITY when the JSON omits the type.
     */
    @SerializedName("type")
    var type: Int = 0

    @SerializedName("className")
    var className: String? = null

    @SerializedName("categories")
    var categories: MutableList<String?>? = null

    /**
     * Prints every field except categories, and the numeric type is quoted like the strings.
     */
    override fun toString(): String {
        return "AppIntent{" +
                "packageName='" + packageName + '\'' +
                ", className='" + className + '\'' +
                ", type='" + type + '\'' +
                ", action='" + action + '\'' +
                '}'
    }

    companion object {
        /**
         * 表示启动一个Activity
         */
        const val START_ACTIVITY: Int = 0

        /**
         * 表示启动一个Service
         */
        const val START_SERVICE: Int = 1
    }
}
