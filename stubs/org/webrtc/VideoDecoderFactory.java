// Stand-in for WebRTC's VideoDecoderFactory (org.webrtc; the served stream-webrtc-android needs its native library).
package org.webrtc;

public interface VideoDecoderFactory {

    VideoCodecInfo[] getSupportedCodecs();
}
