// Stand-in for WebRTC's DefaultVideoEncoderFactory (org.webrtc; the served stream-webrtc-android needs its native library): hardware with software fallback.
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return VideoCodecInfo.standard();
    }
}
