/*
 * Immutable small-tool entry made through a fluent Builder; the constructor is private, so every
 * instance comes from Builder.build, which copies the builder's current values once.
 */
package com.jalnovo.cyderia.menu.v5.smalltools.widget

import android.graphics.drawable.Drawable

class WidgetItem private constructor(builder: Builder) {
    /**
     * 小工具的 id
     */
    val id: String?

    /**
     * 小工具展示的名字
     */
    val name: String?

    /**
     * 小工具的展示图标
     */
    val drawable: Drawable?

    /**
     * 小工具的打开方式
     */
    val appIntent: AppIntent?

    /**
     * 埋点上传的名字
     */
    val analyzeName: String?

    init {
        // Values are read at construction, so later changes to the builder do not affect this
        // item.
        this.id = builder.id
        this.name = builder.name
        this.drawable = builder.drawable
        this.appIntent = builder.appIntent
        this.analyzeName = builder.analyzeName
    }

    /**
     * Each setter stores its value and returns the same builder so calls chain; fields never set
     * stay null, and calling build again after more changes yields a separate item with the new
     * values.
     */
    class Builder {
        var id: String? = null
        var name: String? = null
        var analyzeName: String? = null
        var drawable: Drawable? = null
        var appIntent: AppIntent? = null

        fun id(id: String): Builder {
            this.id = id
            return this
        }

        fun name(name: String): Builder {
            this.name = name
            return this
        }

        fun analyzeName(analyzeName: String): Builder {
            this.analyzeName = analyzeName
            return this
        }

        fun drawable(drawable: Drawable): Builder {
            this.drawable = drawable
            return this
        }

        fun appIntent(appIntent: AppIntent): Builder {
            this.appIntent = appIntent
            return this
        }

        fun build(): WidgetItem {
            return WidgetItem(this)
        }
    }
}
