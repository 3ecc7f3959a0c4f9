// Stand-in for WebRTC's AudioTrack (org.webrtc; the served stream-webrtc-android needs its native library): the game's sound, which the stand-in engine does not play.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    AudioTrack(String id) {
        super(id);
    }
}
