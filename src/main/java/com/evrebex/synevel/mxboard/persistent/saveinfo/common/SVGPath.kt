/*
 * Keeps a path as SVG-style text, rebuilding an Android Path from it on demand and reading key
 * points from it; setPathDataByListPoint writes the M…L…z form that getKeyPoints parses.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common

import android.graphics.Path
import android.graphics.PointF
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoContract
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.converter.SVGPathConverter
import androidx.core.graphics.PathParser

@SaveInfoContract("Path")
@SaveInfoConverter(SVGPathConverter::class)
class SVGPath (
    // 路径的字符串
    var pathData: String = ""
): Cloneable {

    private val TAG = "SVGPath"
    /**
     * Rebuilt on every access, so it always matches the current pathData.
     */
    val path: Path
        get() {
            return PathParser.createPathFromPathData(pathData)
        }

    /**
     * 获取关键点坐标
     * 只解析 "Mx,yLx,y x,y ...z" 形式的路径
     */
    fun getKeyPoints(): List<PointF> {
        if (pathData.isEmpty()) return emptyList()

        val keyPointF = ArrayList<PointF>()
        // Exactly one L is required: M10,20L30,40 50,60z splits into M10,20 and 30,40 50,60z,
        // while text with no L or several yields an empty list.
        val dataSet = pathData.split("L")
        if (dataSet.size != 2) return emptyList()

        val moveString = dataSet[0].substringAfter("M")
        val result = moveString.split(",")
        if (result.size != 2) return emptyList()

        val movePoint = PointF()
        // Unparsable coordinates are logged and left at 0, yet the point is still added.
        try {
            movePoint.x = result[0].toFloat()
            movePoint.y = result[1].toFloat()
        } catch (e: NumberFormatException) {
            NLog.e(TAG, "getKeyPoints: ${e.message}, result[0] = ${result[0]}, result[1] = ${result[1]}")
        }
        keyPointF.add(movePoint)

        val line = dataSet[1].split("z")
        if (line[0].isEmpty()) return emptyList()

        // Space-separated pairs without exactly one comma are skipped; the example yields 30,40
        // and 50,60 after the move point 10,20.
        val points = line[0].split(" ")
        points.forEach {
            val xy = it.split(",")
            if (xy.size != 2) return@forEach
            val point = PointF()
            try {
                point.x = xy[0].toFloat()
                point.y = xy[1].toFloat()
            } catch (e: NumberFormatException) {
                NLog.e(TAG, "getKeyPoints: ${e.message}, xy[0] = ${xy[0]}, xy[1] = ${xy[1]}")
            }
            keyPointF.add(point)
        }
        return keyPointF
    }


    fun setPathDataByListPoint(list: List<PointF>) {
        // Each point is written as x,y via Float.toString, and the first point appears both after
        // M and as the first line point: [(1,2),(3,4)] gives M1.0,2.0L1.0,2.0 3.0,4.0z, and an
        // empty list leaves pathData unchanged.
        for (i in 0 .. list.size-1){
            if (i == 0){
                pathData = "M" + list[i].x + "," + list[i].y + "L"
            }
            if (i == list.size - 1){
                pathData += (list[i].x.toString() + "," + list[i].y + "z")
            }else{
                pathData += (list[i].x.toString() + "," + list[i].y + " ")
            }
        }
    }

    public override fun clone(): SVGPath {
        return try {
            // 尝试调用 super.clone()
            super.clone() as SVGPath
        } catch (e: CloneNotSupportedException) {
            // 克隆失败时手动创建新对象返回
            SVGPath(pathData)
        }
    }
}
