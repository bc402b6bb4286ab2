/*
 * Holds one element transform as plain mutable numbers (motion and translation offsets, per-axis
 * scale, rotation and pivot), starting at the identity: zero offsets, scale 1 and no rotation.
 */
package com.evrebex.synevel.display.element.select

/**
 *================================================
 *
 * 元素变换的数值
 *
 *================================================
 */
class TransformBean {
    var motionX: Float = 0f

    var motionY: Float = 0f

    var translationX: Float = 0f

    var translationY: Float = 0f

    var scaleX: Float = 1.0f

    var scaleY: Float = 1.0f

    var rotation: Float = 0f

    var pivotX: Float = 0f

    var pivotY: Float = 0f

    /**
     * Prints every field in declaration order, for logging.
     */
    override fun toString(): String {
        return "TransformBean toString motionX: $motionX, " +
                "motionY: $motionY, " +
                "translationX: $translationX, " +
                "translationY: $translationY, " +
                "scaleX: $scaleX, " +
                "scaleY: $scaleY, " +
                "rotation: $rotation, " +
                "pivotX: $pivotX, " +
                "pivotY: $pivotY"
    }

}
