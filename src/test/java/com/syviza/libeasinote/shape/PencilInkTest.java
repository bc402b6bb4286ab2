/*
 * Robolectric test of the dirty rectangle that a pressure-pen PencilInk returns when the pen
 * barely moves after its first segment.
 */
package com.syviza.libeasinote.shape;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PencilInkTest {

    @Test
    public void aSmallMoveAfterTheFirstPressureSegmentRedrawsOnlyAroundTheStart() {
        PencilInk ink = new PencilInk(Color.BLACK, 8f);
        ink.changeToPressurePen();
        ink.startStroke(100f, 500f, 4f);
        ink.continueStroke(120f, 520f, 4f);

        // A move under 3 px returns the dirty rect of the first segment, centred on the start.
        Rect dirty = ink.continueStroke(121f, 521f, 4f);
        // The expected rect reaches 4 px on each side of the start point (100, 500): 96 to 104
        // across and 496 to 504 down.
        assertEquals(new Rect(96, 496, 104, 504), dirty);
    }
}
