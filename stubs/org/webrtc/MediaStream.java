// Stand-in for WebRTC's MediaStream (org.webrtc; the served stream-webrtc-android needs its native library).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {

    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String id;

    MediaStream(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "[" + id + ":A=" + audioTracks.size() + ":V=" + videoTracks.size() + "]";
    }
}
