/*
 * Callbacks for signaling-server traffic: connection and sign-in, the game lifecycle of start,
 * pause, resume and stop, remote SDP and ICE candidate exchange, channel close or error, and
 * numeric event codes that come with a message.
 */
package com.briteto.jyengine.ms;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * 信令服务器（MS）消息回调
 */
public interface SignalingEvents {
    void onConnectedToMS();

    void onSignInToMS();

    void onGameStart();

    void onGamePause();

    void onGameResume();

    void onGameStop();

    void onRemoteDescription(SessionDescription sdp);

    void onRemoteIceCandidate(IceCandidate candidate);

    void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

    void onChannelClose();

    void onChannelError(String description);

    void onGsEventCode(int code, String msg);
}
