// Stand-in for WebRTC's RtpReceiver (org.webrtc; the served stream-webrtc-android needs its native library): receives one remote track.
package org.webrtc;

public class RtpReceiver {

    RtpReceiver(MediaStreamTrack track) {
    }
}
