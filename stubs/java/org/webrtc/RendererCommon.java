// Stand-in for the media engine vendor's WebRTC build (not served by any registry).
package org.webrtc;

public class RendererCommon {
    /** Frame callbacks of a renderer; this stand-in draws no frames, so it makes none. */
    public interface RendererEvents {
    }

    /** Size of the sub-images (mipmaps) that a renderer generates from its frames. */
    public static class RendererMipmapContext {
        public final boolean enable;
        public final int width;
        public final int height;

        public RendererMipmapContext(boolean enable, int width, int height) {
            this.enable = enable;
            this.width = width;
            this.height = height;
        }
    }
}
