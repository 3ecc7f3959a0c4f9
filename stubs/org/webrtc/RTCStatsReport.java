// Stand-in for WebRTC's RTCStatsReport (org.webrtc; the served stream-webrtc-android needs its native library).
package org.webrtc;

import java.util.Map;

public class RTCStatsReport {

    private final Map<String, RTCStats> stats;

    RTCStatsReport(long timestampUs, Map<String, RTCStats> stats) {
        this.stats = stats;
    }

    /** Entries by id. */
    public Map<String, RTCStats> getStatsMap() {
        return stats;
    }
}
