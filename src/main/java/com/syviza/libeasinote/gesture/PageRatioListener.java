/*
 * Declares two callbacks that each hand an implementer a float scale value.
 */
package com.syviza.libeasinote.gesture;

public interface PageRatioListener {
    void onPageRatioChanged(final float scale);
    void showPageRatio(final float scale);

}
