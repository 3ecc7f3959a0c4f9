package com.briteto.jyengine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * WebRTC's native library can't load on a JVM. These Robolectric shadows replace the native calls RtcClient makes
 * (tests run with instrumentedPackages = "org.webrtc"): a peer connection that makes an offer, takes the answer,
 * reports ICE CONNECTED once the answer is set, and an open data channel that records what is sent.
 */
public class FakeWebRtc {
    public static final List<byte[]> sent = new ArrayList<>();
    static PeerConnection.Observer observer;

    @Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
    public static class ShadowFactory {
        @Implementation
        protected static void initialize(PeerConnectionFactory.InitializationOptions options) {
        }

        @Implementation
        protected static void checkInitializeHasBeenCalled() {
        }

        @Implementation
        protected PeerConnection createPeerConnection(PeerConnection.RTCConfiguration config, PeerConnection.Observer obs) {
            observer = obs;
            return ReflectionHelpers.callConstructor(PeerConnection.class, ClassParameter.from(long.class, 1L));
        }

        @Implementation
        protected void dispose() {
        }

        @Implementation
        protected static void stopInternalTracingCapture() {
        }

        @Implementation
        protected static void shutdownInternalTracer() {
        }
    }

    @Implements(value = PeerConnectionFactory.Builder.class, isInAndroidSdk = false)
    public static class ShadowFactoryBuilder {
        @Implementation
        protected PeerConnectionFactory createPeerConnectionFactory() {
            return ReflectionHelpers.callConstructor(PeerConnectionFactory.class, ClassParameter.from(long.class, 1L));
        }
    }

    @Implements(value = Logging.class, isInAndroidSdk = false)
    public static class ShadowLogging {
        @Implementation
        protected static void enableLogToDebugOutput(Logging.Severity severity) {
        }
    }

    @Implements(value = PeerConnection.class, isInAndroidSdk = false)
    public static class ShadowPeerConnection {
        private SessionDescription remote;

        @Implementation
        protected DataChannel createDataChannel(String label, DataChannel.Init init) {
            return new DataChannel(2L);
        }

        @Implementation
        protected void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER,
                    "v=0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96 98\r\na=setup:actpass\r\na=rtpmap:96 VP8/90000\r\na=rtpmap:98 H264/90000\r\n"));
        }

        @Implementation
        protected void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
            sdpObserver.onSetSuccess();
        }

        @Implementation
        protected void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
            remote = sdp;
            sdpObserver.onSetSuccess();
            observer.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED);
        }

        @Implementation
        protected SessionDescription getRemoteDescription() {
            return remote;
        }

        @Implementation
        protected boolean addIceCandidate(IceCandidate candidate) {
            return true;
        }

        @Implementation
        protected void getStats(RTCStatsCollectorCallback callback) {
        }

        @Implementation
        protected void dispose() {
        }
    }

    @Implements(value = DataChannel.class, isInAndroidSdk = false)
    public static class ShadowDataChannel {
        @Implementation
        protected void registerObserver(DataChannel.Observer o) {
        }

        @Implementation
        protected DataChannel.State state() {
            return DataChannel.State.OPEN;
        }

        @Implementation
        protected boolean send(DataChannel.Buffer buffer) {
            ByteBuffer data = buffer.data;
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            synchronized (sent) {
                sent.add(bytes);
            }
            return true;
        }

        @Implementation
        protected void dispose() {
        }
    }
}
