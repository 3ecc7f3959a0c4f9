// Stand-in for WebRTC's VideoSink (org.webrtc; the served stream-webrtc-android needs its native library).
package org.webrtc;

public interface VideoSink {

    void onFrame(VideoFrame frame);
}
