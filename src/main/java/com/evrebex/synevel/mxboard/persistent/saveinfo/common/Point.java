/*
 * Plain point of two doubles, with getters, setters and a clone. The class annotations mark it as
 * a complex type and name its converter, and the fields carry no aliases of their own.
 */
package com.evrebex.synevel.mxboard.persistent.saveinfo.common;

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType;
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter;
import com.evrebex.synevel.mxboard.persistent.converter.PointConverter;

/**
 * 点: saved as "x,y".
 */
@SaveInfoComplexType
@SaveInfoConverter(converter = PointConverter.class)
public class Point implements Cloneable {
    private double x;
    private double y;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    @Override
    public Point clone() {
        // clone builds a new Point and copies both fields instead of calling Object.clone, so it
        // never throws CloneNotSupportedException, and a subclass calling it would still get a
        // plain Point back.
        Point clone = new Point();
        clone.x = x;
        clone.y = y;
        return clone;
    }
}
