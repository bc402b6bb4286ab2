// Stand-in for the media engine vendor's WebRTC build (not served by any registry). A renderer
// is not rebuilt: this plain SurfaceView keeps the settings that the app makes (EGL context,
// clear colour, watermarks, sub-image generation) and draws no video.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

public class SurfaceViewRenderer extends SurfaceView {
    private EglBase.Context eglContext;
    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.RendererMipmapContext mipmapContext;
    private final float[] clearColor = {0f, 0f, 0f, 0f};
    private final Map<Integer, VideoRenderer.TextInfo> watermarks = new HashMap<>();

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        eglContext = sharedContext;
        rendererEvents = events;
    }

    public void release() {
        eglContext = null;
        rendererEvents = null;
        watermarks.clear();
    }

    public void setSurfaceClearColor(float r, float g, float b, float a) {
        clearColor[0] = r;
        clearColor[1] = g;
        clearColor[2] = b;
        clearColor[3] = a;
    }

    public void addWatermark(int id, VideoRenderer.TextInfo info) {
        watermarks.put(id, info);
    }

    public void closeWatermark(int id) {
        watermarks.remove(id);
    }

    public void enableSubImageGeneration(RendererCommon.RendererMipmapContext context) {
        mipmapContext = context;
    }

}
