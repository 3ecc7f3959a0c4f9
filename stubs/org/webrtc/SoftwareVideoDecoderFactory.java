// Stand-in for WebRTC's SoftwareVideoDecoderFactory (org.webrtc; the served stream-webrtc-android needs its native library).
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return VideoCodecInfo.standard();
    }
}
