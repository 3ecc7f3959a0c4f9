// Stand-in for WebRTC's VideoEncoderFactory (org.webrtc; the served stream-webrtc-android needs its native library).
package org.webrtc;

public interface VideoEncoderFactory {

    VideoCodecInfo[] getSupportedCodecs();
}
