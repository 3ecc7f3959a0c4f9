// Stand-in for WebRTC's RTCStats (org.webrtc; the served stream-webrtc-android needs its native library): one entry of a statistics report.
package org.webrtc;

import java.util.Map;

public class RTCStats {

    private final Map<String, Object> members;

    RTCStats(long timestampUs, String type, String id, Map<String, Object> members) {
        this.members = members;
    }

    public Map<String, Object> getMembers() {
        return members;
    }
}
