/*
 * Defines the shape type names as string constants inside an annotation that tags String fields,
 * parameters and types as holding one of them. Retention is SOURCE, so the tag leaves nothing at
 * runtime and no value is checked. Only the strings themselves are compared and passed around.
 */
package com.evrebex.synevel.display.element.shape

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * These targets let properties such as shapeType and parameters such as the factory's shapeType
 * carry the tag.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class ShapeType() {
    /**
     * Constant names and values do not always match: PARALLELOGRAM holds "Rhomboid" and Five_STAR
     * holds "Star", so compare against the constants, not their names.
     */
    companion object {
        /**
         * 矩形
         */
        const val RECTANGLE = "Rectangle"

        /**
         * 圆角矩形
         */
        const val ROUND_RECTANGLE = "RoundRectangle"

        /**
         * 平行四边形
         */
        const val PARALLELOGRAM = "Rhomboid"

        /**
         * 菱形
         */
        const val RHOMBUS = "Rhombus"

        /**
         * 直线
         */
        const val LINE = "Line"

        /**
         * 虚线
         */
        const val DASH_LINE = "DashLine"

        /**
         * 单箭头
         */
        const val LINE_ARROW_END = "LineArrowEnd"

        /**
         * 双箭头
         */
        const val LINE_ARROW_START_END = "LineArrowStartEnd"

        /**
         * 等边三角形
         */
        const val TRIANGLE = "Triangle"

        /**
         * 不等边三角形
         */
        const val RIGHT_TRIANGLE = "RightTriangle"

        /**
         * 梯形
         */
        const val RIGHT_TRAPEZOID = "RightTrapezoid"

        /**
         * 等腰梯形
         */
        const val TRAPEZOID = "Trapezoid"

        /**
         * 五边形
         */
        const val PENTAGON = "Pentagon"

        /**
         * 正方形
         */
        const val SQUARE = "Square"

        /**
         * 正六边形
         */
        const val HEXAGON = "Hexagon"

        /**
         * 四角星
         */
        const val Four_STAR = "FourPointedStar"

        /**
         * 五角星
         */
        const val Five_STAR = "Star"

        /**
         * 六角星
         */
        const val SIX_STAR = "SixPointedStar"

        /**
         * 环形
         */
        const val POLYGON = "Polygon"

        /**
         * 扇形
         */
        const val FAN = "Fan"

        /**
         * 圆形
         */
        const val CIRCLE = "Circle"

        /**
         * 椭圆
         */
        const val ELLIPSE = "Ellipse"

        /**
         * 自由图形
         */
        const val FreeShape = "FreeShape"
    }
}
