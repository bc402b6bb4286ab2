package com.syviza.libeasinote.whiteboard.views;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the whiteboard's OpenGL layer (a renderer, not rebuilt here): a transparent GL
 * surface that redraws on request. Shapes are drawn by the canvas layer.
 */
public class BaseGLSurfaceView extends GLSurfaceView {
    private boolean mDrawShape;
    private CurrentPageProvider mBoardContent;

    public BaseGLSurfaceView(Context context) {
        this(context, null);
    }

    public BaseGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClearColor(0f, 0f, 0f, 0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setDrawShape(boolean drawShape) {
        mDrawShape = drawShape;
    }

    /** The page that the shapes would be drawn from. */
    public void setBoardContent(CurrentPageProvider boardContent) {
        mBoardContent = boardContent;
    }

    /** Nothing is held on the GPU here, so there is nothing to free. */
    public void releaseTextures() {
    }
}
