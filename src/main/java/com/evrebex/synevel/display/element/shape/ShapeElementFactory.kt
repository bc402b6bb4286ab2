/*
 * Builds a new shape element for each supported shape type, with one helper per type and a
 * dispatcher keyed by the ShapeType string. Most helpers only call a constructor. The four line
 * helpers also set lineType and shapeType, because LineShapeElement and LineArrowShapeElement each
 * serve two types. createShapeElement maps a type string to the matching element and returns null
 * for any string it has no branch for, so callers must handle null.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.LineType

class ShapeElementFactory {
    companion object {
        fun createRectangleShapeElement(context: Context): RectangleShapeElement {
            return RectangleShapeElement(context)
        }

        fun createRoundRectangleShapeElement(context: Context): RoundRectangleShapeElement {
            return RoundRectangleShapeElement(context)
        }

        /**
         * Sets the Normal line type and the LINE tag. The dashed line uses the same class and
         * differs only in these two fields.
         */
        fun createLineShapeElement(context: Context): LineShapeElement {
            return LineShapeElement(context).apply {
                lineType = LineType.Normal
                shapeType = ShapeType.LINE
            }
        }

        /**
         * Uses the same class as the plain line; only the Dash line type and the DASH_LINE tag set
         * it apart.
         */
        fun createDashLineShapeElement(context: Context): LineShapeElement {
            return LineShapeElement(context).apply {
                lineType = LineType.Dash
                shapeType = ShapeType.DASH_LINE
            }
        }

        /**
         * Puts an arrow at the end only. The next helper builds the same class with DoubleArrow
         * and LINE_ARROW_START_END.
         */
        fun createLineArrowEndShapeElement(context: Context): LineArrowShapeElement {
            return LineArrowShapeElement(context).apply {
                lineType = LineType.EndArrow
                shapeType = ShapeType.LINE_ARROW_END
            }
        }

        fun createLineStartEndShapeElement(context: Context): LineArrowShapeElement {
            return LineArrowShapeElement(context).apply {
                lineType = LineType.DoubleArrow
                shapeType = ShapeType.LINE_ARROW_START_END
            }
        }

        fun createEquilateralTriangleShapeElement(context: Context): TriangleShapeElement {
            return TriangleShapeElement(context)
        }

        fun createRightTriangleShapeElement(context: Context): RightTriangleShapeElement {
            return RightTriangleShapeElement(context)
        }

        fun createRightTrapezoidShapeElement(context: Context): RightTrapezoidShapeElement {
            return RightTrapezoidShapeElement(context)
        }

        fun createTrapezoidShapeElement(context: Context): TrapezoidShapeElement {
            return TrapezoidShapeElement(context)
        }

        fun createSquareShapeElement(context: Context): SquareShapeElement {
            return SquareShapeElement(context)
        }

        fun createPentagonShapeElement(context: Context): PentagonShapeElement {
            return PentagonShapeElement(context)
        }

        fun createHexagonShapeElement(context: Context): HexagonShapeElement {
            return HexagonShapeElement(context)
        }

        fun createFourStarShapeElement(context: Context): FourStarShapeElement {
            return FourStarShapeElement(context)
        }

        fun createFiveStarShapeElement(context: Context): FiveStarShapeElement {
            return FiveStarShapeElement(context)
        }

        fun createSixStarShapeElement(context: Context): SixStarShapeElement {
            return SixStarShapeElement(context)
        }

        fun createFanShapeElement(context: Context): FanShapeElement {
            return FanShapeElement(context)
        }

        fun createCircleShapeElement(context: Context): CircleShapeElement {
            return CircleShapeElement(context)
        }

        fun createParallelogramShapeElement(context: Context): ParallelogramShapeElement {
            return ParallelogramShapeElement(context)
        }

        fun createRhombusShapeElement(context: Context): RhombusShapeElement {
            return RhombusShapeElement(context)
        }

        fun createEllipseShapeElement(context: Context): EllipseShapeElement {
            return EllipseShapeElement(context)
        }

        fun createShapeElement(@ShapeType shapeType: String, context: Context): ShapeElement<*>? {
            return when(shapeType) {
                ShapeType.RECTANGLE -> createRectangleShapeElement(context)
                ShapeType.ROUND_RECTANGLE -> createRoundRectangleShapeElement(context)
                ShapeType.LINE -> createLineShapeElement(context)
                ShapeType.DASH_LINE -> createDashLineShapeElement(context)
                ShapeType.LINE_ARROW_END -> createLineArrowEndShapeElement(context)
                ShapeType.LINE_ARROW_START_END -> createLineStartEndShapeElement(context)
                ShapeType.TRIANGLE -> createEquilateralTriangleShapeElement(context)
                ShapeType.RIGHT_TRIANGLE -> createRightTriangleShapeElement(context)
                ShapeType.RIGHT_TRAPEZOID -> createRightTrapezoidShapeElement(context)
                ShapeType.TRAPEZOID -> createTrapezoidShapeElement(context)
                ShapeType.SQUARE -> createSquareShapeElement(context)
                ShapeType.PENTAGON -> createPentagonShapeElement(context)
                ShapeType.HEXAGON -> createHexagonShapeElement(context)
                ShapeType.Four_STAR -> createFourStarShapeElement(context)
                ShapeType.Five_STAR -> createFiveStarShapeElement(context)
                ShapeType.SIX_STAR -> createSixStarShapeElement(context)
                ShapeType.FAN -> createFanShapeElement(context)
                ShapeType.CIRCLE -> createCircleShapeElement(context)
                ShapeType.ELLIPSE -> createEllipseShapeElement(context)
                // Free shapes have no helper and are built directly as CustomShapeElement.
                ShapeType.FreeShape -> CustomShapeElement(context)
                // These two call the constructors directly, which gives the same result as
                // createRhombusShapeElement and createParallelogramShapeElement.
                ShapeType.RHOMBUS -> RhombusShapeElement(context)
                ShapeType.PARALLELOGRAM -> ParallelogramShapeElement(context)
                else -> null
            }
        }
    }
}
