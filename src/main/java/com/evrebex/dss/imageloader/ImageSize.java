/*
 * Immutable pixel dimensions, used for source, stored and requested sizes in the cache's size
 * checks.
 */
package com.evrebex.dss.imageloader;

/**
 * ImageSize
 * define image size used in ImageLoader
 */
public class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Pixel count as an int, e.g. 4000x3000 gives 12,000,000.
     */
    public int getArea() {
        return width * height;
    }

    @Override
    public String toString() {
        return "image size(w, h): (" + width + ", " + height + ")";
    }
}
