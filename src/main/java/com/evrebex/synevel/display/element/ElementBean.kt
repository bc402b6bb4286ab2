/*
 * Base model for a board element that is not a view. It holds an id, position, size, selection
 * flag and rotation, and compares and hashes by id alone. Position and size round-trip through an
 * ElementSaveInfo via setSaveInfo and setElementSaveInfo.
 */
package com.evrebex.synevel.display.element

import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.ISavable
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfo
import java.util.UUID

abstract class ElementBean<T : SaveInfo> : ISavable<T>, Cloneable {

    /**
     * Each new bean gets a random id, and setSaveInfo replaces it with the saved one.
     */
    var id: String = UUID.randomUUID().toString()
    var x: Float = 0f
    var y: Float = 0f
    var width: Float = 0f
    var height: Float = 0f
    /**
     * 这个元素是否处于被选择中
     */
    var isSelected: Boolean = false
    /**
     * 这个元素在父控件中的位置（只在调用group中的元素的方法时才有意义）
     */
    var index: Int = -1
    /**
     * 这个元素相对于起点的旋转角度
     */
    var rotation: Float = 0f
    var selectedElementsID:ArrayList<String> ?= null

    /**
     * Hashing and equality both use only id, so two beans with the same id count as duplicates in
     * sets and maps.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ElementBean<T> {
        // The shallow copy keeps the same id, so the clone equals its source.
        return super.clone() as ElementBean<T>
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ElementBean<*>) {
            id == other.id
        } else false
    }


    /**
     * Save infos that are not ElementSaveInfo are ignored without any error.
     */
    override fun setSaveInfo(saveInfo: T) {
        if (saveInfo is ElementSaveInfo) {
            setElementBean(saveInfo)
        }
    }

    /**
     * 让该元素根据[saveInfo]初始化该元素
     */
    private fun setElementBean(saveInfo: ElementSaveInfo) {
        this.id = saveInfo.id
        this.x = saveInfo.x
        this.y = saveInfo.y
        this.width = saveInfo.width.toFloat()
        this.height = saveInfo.height.toFloat()
    }

    /**
     * 将自身转为可供保存的[saveInfo]
     */
    protected fun setElementSaveInfo(saveInfo: ElementSaveInfo) {
        saveInfo.id = id
        saveInfo.x = x
        saveInfo.y = y
        saveInfo.width = width.toDouble()
        saveInfo.height = height.toDouble()
    }

    /**
     * 打印SaveInfo转换异常
     */
    protected fun printSaveInfoConversionException(saveInfo: SaveInfo, type: Class<*>) {
        NLog.e("${saveInfo::class.java.simpleName}不是${type.simpleName}及其子类的类型")
    }
}
