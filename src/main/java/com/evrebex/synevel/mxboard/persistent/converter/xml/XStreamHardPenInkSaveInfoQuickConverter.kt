/*
 * Converts HardPenInkSaveInfo to and from an XStream hierarchical stream by hand. marshal writes
 * each field as a child node with a text value, and packs compound values into comma-separated
 * strings. unmarshal reads the children back by name, in any order, into a new instance. A child
 * it does not recognise is treated as an extension: its class is resolved through the mapper,
 * converted by the context and added to extensions. Names that fail are kept in unknownNodeList,
 * which persists across unmarshal calls on the same converter instance.
 */
package com.evrebex.synevel.mxboard.persistent.converter.xml

import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfoExtension
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Matrix
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Point
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.StylusPoint
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo
import com.thoughtworks.xstream.converters.ConversionException
import com.thoughtworks.xstream.converters.Converter
import com.thoughtworks.xstream.converters.MarshallingContext
import com.thoughtworks.xstream.converters.UnmarshallingContext
import com.thoughtworks.xstream.core.util.HierarchicalStreams
import com.thoughtworks.xstream.io.HierarchicalStreamReader
import com.thoughtworks.xstream.io.HierarchicalStreamWriter
import com.thoughtworks.xstream.mapper.CannotResolveClassException
import com.thoughtworks.xstream.mapper.Mapper
import kotlin.reflect.full.createInstance

/**
 * The mapper is used in both directions: serializedClass names extension nodes on write, and
 * readClassType resolves them on read.
 */
class XStreamHardPenInkSaveInfoQuickConverter(private val mapper: Mapper) : Converter {

    /**
     * An item that is not a HardPenInkSaveInfo writes nothing. The node order here does not matter
     * to unmarshal, which matches children by name.
     */
    override fun marshal(item: Any, writer: HierarchicalStreamWriter, context: MarshallingContext) {
        if (item is HardPenInkSaveInfo) {
            with(item) {
                writeNode(writer, Id, id)
                writeNode(writer, X, x.toString())
                writeNode(writer, Y, y.toString())
                writeNode(writer, Width, width.toString())
                writeNode(writer, Height, height.toString())
                writeNode(writer, Rotation, rotation.toString())
                // A null rotateOrigin writes no node, so reading leaves the new instance's
                // default. For example, x=1.5 and y=2.0 are written as "1.5,2.0".
                rotateOrigin?.let {
                    writeNode(writer, RotateOrigin, "${it.x},${it.y}")
                }
                showRotateOrigin?.let {
                    writeNode(writer, ShowRotateOrigin, it.toString())
                }
                writeNode(writer, IsLocked, this.isLocked.toString())
                writeNode(writer, CanClone, this.canClone.toString())
                writeNode(writer, HasMask, this.hasMask.toString())
                writeNode(writer, InkType, type)
                writeNode(writer, ForegroundColor, foreground)
                writeNode(writer, Thickness, thickness.toString())
                writeNode(writer, FitToCurve, fitToCurve.toString())
                stylusTipTransform?.let {
                    // The six values go in a fixed order that unmarshal reads back by index 0 to
                    // 5, so the two orders must stay identical.
                    val stylusTipTransformStr = "${it.m11},${it.m12},${it.m21},${it.m22},${it.offsetX},${it.offsetY}"
                    writeNode(writer, StylusTipTransform, stylusTipTransformStr)
                }
                // An empty containerId writes no node, so a read gives the default of the created
                // instance.
                containerId.takeIf { it.isNotEmpty() }?.let {
                    writeNode(writer, ContainerId, it)
                }
                // The Points wrapper is written even when there are no points. Each StylusPoint
                // child holds "x,y,p", for example "10.0,20.0,0.5".
                writer.startNode(Points)
                points.forEach {
                    val pointStr = "${it.x},${it.y},${it.p}"
                    writeNode(writer, StylusPoint, pointStr)
                }
                writer.endNode()
                //扩展属性序列化
                extensions?.forEach {
                    // The node name is the mapper's serialized name for the extension class, so
                    // reading resolves it through the same mapper.
                    val nodeName = mapper.serializedClass(it.javaClass)
                    writeNodeByConverter(writer, nodeName, it, context)
                }
            }
        }
    }

    override fun unmarshal(reader: HierarchicalStreamReader, context: UnmarshallingContext): Any {
        // createInstance needs a constructor that can be called with no arguments, otherwise it
        // throws before any node is read.
        val data =  HardPenInkSaveInfo::class.createInstance()
        // Each branch reads the value while the reader sits on the child. The reader is moved back
        // up at the end of every iteration, except for skipped names, which move up themselves
        // before continue.
        while (reader.hasMoreChildren()) {
            reader.moveDown()
            val handled = when(reader.nodeName) {
                Id -> {
                    data.id = reader.value
                    true
                }
                X -> {
                    // Only the extension path is wrapped in try, so a number that fails to parse
                    // here propagates out of unmarshal.
                    data.x = reader.value.toFloat()
                    true
                }
                Y -> {
                    data.y = reader.value.toFloat()
                    true
                }
                Width -> {
                    data.width = reader.value.toDouble()
                    true
                }
                Height -> {
                    data.height = reader.value.toDouble()
                    true
                }
                Rotation -> {
                    data.rotation = reader.value.toDouble()
                    true
                }
                RotateOrigin -> {
                    data.rotateOrigin = Point().apply {
                        // At least two comma-separated parts are required; fewer throws an index
                        // exception, and extra parts are ignored.
                        val rotateOriginList = reader.value.split(",")
                        x = rotateOriginList[0].toDouble()
                        y = rotateOriginList[1].toDouble()
                    }
                    true
                }
                ShowRotateOrigin -> {
                    // toBoolean is true only for "true" in any letter case; any other text,
                    // including an empty value, gives false.
                    data.showRotateOrigin = reader.value.toBoolean()
                    true
                }
                IsLocked -> {
                    data.isLocked = reader.value.toBoolean()
                    true
                }
                CanClone -> {
                    data.canClone = reader.value.toBoolean()
                    true
                }
                HasMask -> {
                    data.hasMask = reader.value.toBoolean()
                    true
                }
                InkType -> {
                    data.type = reader.value
                    true
                }
                ForegroundColor -> {
                    data.foreground = reader.value
                    true
                }
                Thickness -> {
                    data.thickness = reader.value.toFloat()
                    true
                }
                FitToCurve -> {
                    data.fitToCurve = reader.value.toBoolean()
                    true
                }
                StylusTipTransform -> {
                    data.stylusTipTransform = Matrix().apply {
                        val stylusTipTransformList = reader.value.split(",")
                        m11 = stylusTipTransformList[0].toDouble()
                        m12 = stylusTipTransformList[1].toDouble()
                        m21 = stylusTipTransformList[2].toDouble()
                        m22 = stylusTipTransformList[3].toDouble()
                        offsetX = stylusTipTransformList[4].toDouble()
                        offsetY = stylusTipTransformList[5].toDouble()
                    }
                    true
                }
                ContainerId -> {
                    data.containerId = reader.value
                    true
                }
                Points -> {
                    // Every child of Points is read as a point, whatever its name, and its value
                    // is split into three floats. After the loop the reader is still on Points,
                    // and the outer moveUp leaves it.
                    while (reader.hasMoreChildren()) {
                        reader.moveDown()
                        val pointList = reader.value.split(",")
                        // Points are appended to the instance's list, so a second Points node adds
                        // its points after the first ones.
                        data.points.add(StylusPoint().apply {
                            x = pointList[0].toFloat()
                            y = pointList[1].toFloat()
                            p = pointList[2].toFloat()
                        })
                        reader.moveUp()
                    }
                    true
                }
                else -> false
            }

            // 处理未知节点（扩展）
            if (!handled) {
                // A cached name is skipped without trying to resolve its class again.
                if (unknownNodeList.contains(reader.nodeName)) {
                    reader.moveUp()
                    continue
                }
                var stored = false
                try {
                    // 获取类型
                    val elementClazz = HierarchicalStreams.readClassType(reader, mapper)
                    if (SaveInfoExtension::class.java.isAssignableFrom(elementClazz)) {
                        // A new instance of the resolved class is created, which needs a
                        // no-argument constructor, and is passed to convertAnother along with the
                        // class.
                        val element = elementClazz.newInstance()
                        val value = context.convertAnother(element, elementClazz) as SaveInfoExtension
                        // The list is created lazily, so extensions stays null when no extension
                        // node converts.
                        if (data.extensions == null) {
                            data.extensions = ArrayList()
                        }
                        data.extensions?.add(value)
                        stored = true
                    }
                } catch (e: ConversionException) {
                    NLog.e(TAG, "HardPenInkSaveInfoQuickConverter CannotResolveClassException: ${e.message}")
                } catch (e: RuntimeException) {
                    NLog.e(TAG, "HardPenInkSaveInfoQuickConverter RuntimeException: ${e.message}")
                }finally {
                    // The name is recorded when conversion failed or the class was not a
                    // SaveInfoExtension. Any later node with that name is then skipped, in
                    // this call and in later calls on this converter instance.
                    if (!stored) {
                        unknownNodeList.add(reader.nodeName)
                    }
                }
            }
            // The reader returns to the parent after every handled, stored or failed node, so the
            // next hasMoreChildren sees the next sibling.
            reader.moveUp()
        }
        return data
    }

    /**
     * Only the exact class is accepted; null and subclasses are rejected.
     */
    override fun canConvert(type: Class<*>?): Boolean {
        type ?: return false
        if (type == HardPenInkSaveInfo::class.java) {
            return true
        }
        return false
    }

    /**
     * Writes one leaf element holding a text value.
     */
    private fun writeNode(writer: HierarchicalStreamWriter, nodeName: String, nodeValue: String) {
        writer.startNode(nodeName)
        writer.setValue(nodeValue)
        writer.endNode()
    }

    /**
     * The node is opened before conversion and closed in finally, so a CannotResolveClassException
     * leaves an empty element instead of an unbalanced stream. Other exceptions still propagate,
     * after the node is closed.
     */
    private fun writeNodeByConverter(
        writer: HierarchicalStreamWriter,
        nodeName: String,
        item: Any,
        context: MarshallingContext
    ) {
        writer.startNode(nodeName)
        try {
            context.convertAnother(item)
        } catch (e: CannotResolveClassException) {
            NLog.e(
                TAG, "writeNodeByConverter CannotResolveClassException: item-type = ${item::class.java.name}" +
                        ", converter-type = HardPenInkSaveInfoQuickConverter"
            )
        } finally {
            writer.endNode()
        }
    }

    /**
     * The constants are node names used both when writing and when reading. Changing one stops
     * data written under the old name from reading back into that field; that node would then go
     * through the extension path.
     */
    companion object {
        private const val TAG = "HardPenInKConverter"
        private const val Id = "Id"
        private const val X = "X"
        private const val Y = "Y"
        private const val Width = "Width"
        private const val Height = "Height"
        private const val Rotation = "Rotation"
        private const val RotateOrigin = "RotateOrigin"
        private const val ShowRotateOrigin = "showRotateOrigin"
        private const val IsLocked = "IsLocked"
        private const val CanClone = "CanClone"
        private const val HasMask = "HasMask"
        private const val InkType = "InkType"
        private const val ForegroundColor = "ForegroundColor"
        private const val Thickness = "Thickness"
        private const val FitToCurve = "FitToCurve"
        private const val StylusTipTransform = "StylusTipTransform"
        private const val ContainerId = "ContainerId"
        private const val Points = "Points"
        private const val StylusPoint = "StylusPoint"
    }

    /**
     * 未知节点名（扩展字段）
     */
    private val unknownNodeList = mutableListOf<String>()
}
