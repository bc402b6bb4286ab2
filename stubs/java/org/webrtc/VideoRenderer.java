// Stand-in for the media engine vendor's WebRTC build (not served by any registry).
package org.webrtc;

public class VideoRenderer {
    /** A watermark text: colour as A, R, G, B (0-255), font size and text. */
    public static class TextInfo {
        public int A;
        public int R;
        public int G;
        public int B;
        public int FontSize;
        public String Text;
    }
}
