/*
 * Robolectric shadow that makes SurfaceView.getHolder return a holder backed by a real Surface
 * over a SurfaceTexture. Code under test can then get a surface, lock a canvas, draw and post as
 * it would on screen. Each shadow instance creates its own holder, and all three canvas calls go
 * straight to that one Surface.
 */
package com.synevel.remoteboard.note.remote.sdk;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** Test helper: gives a SurfaceView the live surface that a screen would, which the host lacks. */
@Implements(SurfaceView.class)
public class ShadowBoardSurface extends ShadowSurfaceView {
    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
        private final Surface surface = new Surface(new SurfaceTexture(0));

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            // A null dirty rect asks Surface to lock the whole surface.
            return surface.lockCanvas(null);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return surface.lockCanvas(dirty);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            surface.unlockCanvasAndPost(canvas);
        }
    }
}
