// Stand-in for WebRTC's RtpReceiver (org.webrtc; the served stream-webrtc-android needs its native library): receives one remote track.
package org.webrtc;

public class RtpReceiver {

    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
