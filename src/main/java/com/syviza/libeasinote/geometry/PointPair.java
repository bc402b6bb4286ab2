/*
 * Holds the left and right edge points beside one point of a stroke line; toString concatenates
 * both point strings.
 */
package com.syviza.libeasinote.geometry;

/**
 * 定义两点组成的一个二维点对，用于记录线段所对应的左右两个点
 */
public class PointPair {
    //线的左点
    public EdgePoint left;
    //线的右点
    public EdgePoint right;

    public PointPair(EdgePoint pointL, EdgePoint pointR) {
        left = pointL;
        right = pointR;
    }

    @Override
    public String toString() {
        return this.left.toString() + this.right.toString();
    }
}
