// Stand-in for WebRTC's SdpObserver (org.webrtc; the served stream-webrtc-android needs its native library).
package org.webrtc;

public interface SdpObserver {

    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
