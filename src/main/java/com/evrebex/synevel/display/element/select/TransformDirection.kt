package com.evrebex.synevel.display.element.select

/**
 * 此次变换的方向
 */
enum class TransformDirection(val value: String){
    // 方向-缩放-左上角
    DIRECTION_SCALE_LEFT_TOP("scale_left_top"),
    // 方向-缩放-左下角
    DIRECTION_SCALE_LEFT_BOTTOM("scale_left_bottom"),
    // 方向-缩放-右上角
    DIRECTION_SCALE_RIGHT_TOP("scale_right_top"),
    // 方向-缩放-右下角
    DIRECTION_SCALE_RIGHT_BOTTOM("scale_right_bottom"),
    // 方向-旋转-中心点
    DIRECTION_ROTATE_CENTER("rotate_center");
}
