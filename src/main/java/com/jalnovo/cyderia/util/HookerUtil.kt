/*
 * Inflates a layout after resolving its file path by hand, so that a portrait layout file can be
 * swapped for its landscape one depending on DeviceUtil.isVerticalRotation. inflateAdaptRotate
 * drives the flow. It first fills a TypedValue through the reflective
 * AssetManager.getResourceValue and rewrites the path if needed. It then opens that path through
 * the reflective Resources.loadXmlResourceParser and inflates from the parser. The order matters,
 * because the parser is loaded from the value.string and value.assetCookie set by the first step.
 */
package com.jalnovo.cyderia.util

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.evrebex.dss.util.DeviceUtil
import com.evrebex.synevel.log.NLog

object HookerUtil {

    private const val TAG = "LayoutInflaterHook"

    /**
     * attachToRoot defaults to true exactly when a root is given. A TypedValue passed in by the
     * caller is overwritten in place.
     */
    fun inflateAdaptRotate(
        inflater: LayoutInflater,
        @LayoutRes resource: Int,
        typedValue: TypedValue? = null,
        root: ViewGroup? = null,
        attachToRoot: Boolean = (root != null)
    ): View {
        val context = inflater.context
        val value = typedValue ?: TypedValue()
        context.assets.getResourceValueAdaptRotate(resource, value, context)
        // Parses whatever path value.string holds at this point, including any landscape rewrite.
        val parser = context.resources.loadXmlResourceParser(resource, value, "layout")
        // use closes the parser after inflation, even if inflate throws.
        return parser.use { parser ->
            inflater.inflate(parser, root, attachToRoot)
        }
    }

    /**
     * Resolves the resource path via reflection and, when the screen is not a rotated
     * portrait, swaps the "layout-port" path for "layout-land".
     */
    fun AssetManager.getResourceValueAdaptRotate(
        resourceId: Int,
        value: TypedValue,
        context: Context
    ) {
        val method =
            AssetManager::class.java.getDeclaredMethod(
                "getResourceValue",
                Int::class.java,
                Int::class.java,
                TypedValue::class.java,
                Boolean::class.java
            )
        method.isAccessible = true
        // A false return means the id did not resolve, and it is turned into NotFoundException
        // below.
        val result = method.invoke(this, resourceId, 0, value, true) as Boolean
        if (result) {
            if (!DeviceUtil.isVerticalRotation(context)) {
                if (value.string.contains("layout-port")) {
                    // Replaces every occurrence; for example, res/layout-port-v21/a.xml becomes
                    // res/layout-land-v21/a.xml.
                    value.string = "layout-port".toRegex().replace(value.string, "layout-land")
                    NLog.d(TAG, "非旋转竖屏，使用横布局")
                }
            }
        } else {
            throw Resources.NotFoundException("Resource ID #0x" + Integer.toHexString(resourceId))
        }
    }

    private fun Resources.loadXmlResourceParser(id: Int, value: TypedValue, type: String): XmlResourceParser {
        val resourcesClsName = Resources::class.java.superclass
        Log.d(TAG, "hookAssetManager: resourcesClsName = ${resourcesClsName?.simpleName}")
        val loadXmlResourceParserMethod =
            Resources::class.java.getDeclaredMethod(
                "loadXmlResourceParser",
                String::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java
            )
        loadXmlResourceParserMethod.isAccessible = true
        // Only a string value is a file path that can be parsed; any other value type throws
        // below.
        if (value.type == TypedValue.TYPE_STRING) {
            return loadXmlResourceParserMethod.invoke(
                this,
                value.string, id, value.assetCookie, type
            ) as XmlResourceParser
        }
        throw Resources.NotFoundException("Resource ID #0x${Integer.toHexString(id)} type #0x${Integer.toHexString(value.type)}" + " is not valid")
    }
}
