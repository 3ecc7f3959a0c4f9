// Stand-in for WebRTC's EglBase (org.webrtc; the served stream-webrtc-android needs its native library): the shared GL context that renderers draw with.
package org.webrtc;

public interface EglBase {

    interface Context {
    }

    static EglBase create() {
        return new EglBase() {
            private final Context context = new Context() {
            };

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
