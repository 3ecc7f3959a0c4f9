// Stand-in for WebRTC's DefaultVideoDecoderFactory (org.webrtc; the served stream-webrtc-android needs its native library): hardware with software fallback.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return VideoCodecInfo.standard();
    }
}
