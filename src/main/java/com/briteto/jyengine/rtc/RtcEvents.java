/*
 * Callbacks raised by the RTC client: the local SDP and ICE candidates to send out, ICE connection
 * state changes, an incoming video track, peer-connection errors, raw data-channel bytes, and a
 * QoS report given as string key/value pairs.
 */
package com.briteto.jyengine.rtc;

import java.util.Map;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

/**
 * RtcClient 的回调
 */
public interface RtcEvents {
    void onLocalDescription(SessionDescription sdp);

    void onIceCandidate(IceCandidate candidate);

    void onIceCandidatesRemoved(IceCandidate[] candidates);

    void onIceConnectionChange(PeerConnection.IceConnectionState newState);

    void onAddStream(VideoTrack videoTrack);

    void onPeerConnectionError(String description);

    void onDataChannelMsg(byte[] buffer);

    void onRtcQos(Map<String, String> qosReport);
}
