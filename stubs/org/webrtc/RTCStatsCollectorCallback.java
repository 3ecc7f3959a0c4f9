// Stand-in for WebRTC's RTCStatsCollectorCallback (org.webrtc; the served stream-webrtc-android needs its native library).
package org.webrtc;

public interface RTCStatsCollectorCallback {

    void onStatsDelivered(RTCStatsReport report);
}
