// Stand-in for the media engine vendor's WebRTC build (not served by any registry): no EGL
// display is opened; each EglBase only holds a context object that shares its parent's.
package org.webrtc;

public class EglBase {
    public static class Context {
        private final Context sharedContext;

        Context(Context sharedContext) {
            this.sharedContext = sharedContext;
        }

        public Context getSharedContext() {
            return sharedContext;
        }
    }

    private final Context eglBaseContext;

    private EglBase(Context sharedContext) {
        eglBaseContext = new Context(sharedContext);
    }

    public static EglBase create() {
        return new EglBase(null);
    }

    public static EglBase create(Context sharedContext) {
        return new EglBase(sharedContext);
    }

    public Context getEglBaseContext() {
        return eglBaseContext;
    }
}
