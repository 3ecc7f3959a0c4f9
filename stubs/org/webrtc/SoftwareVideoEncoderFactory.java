// Stand-in for WebRTC's SoftwareVideoEncoderFactory (org.webrtc; the served stream-webrtc-android needs its native library).
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return VideoCodecInfo.standard();
    }
}
