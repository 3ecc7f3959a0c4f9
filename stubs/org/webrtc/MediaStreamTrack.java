// Stand-in for WebRTC's MediaStreamTrack (org.webrtc; the served stream-webrtc-android needs its native library): one audio or video track.
package org.webrtc;

public abstract class MediaStreamTrack {

    private final String id;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean setEnabled(boolean enable) {
        return true;
    }
}
