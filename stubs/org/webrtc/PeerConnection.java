// Stand-in for WebRTC's PeerConnection (org.webrtc; the served stream-webrtc-android needs its native library): the media engine's connection to the remote end.
package org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Plays the offering side. createOffer describes what the constraints ask to receive (video,
 * audio) plus a section for the data channels; setting it as the local description gathers one
 * host candidate. Once the remote answer is set the connection counts as up: ICE goes CHECKING
 * then CONNECTED, the media that the answer sends arrive as one stream (its tracks carry no
 * frames), and the data channels open. getStats reports the data channels, the candidate pair and
 * local candidate once connected, and the received video with all counters at 0 (entry ids as
 * RtcClient reads them). Observers are called on the factory's signalling thread.
 */
public class PeerConnection {

    public enum TcpCandidatePolicy { ENABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE }

    public enum RtcpMuxPolicy { REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    /**
     * Real WebRTC also has a NEW gathering state. This stub has none and reports only GATHERING,
     * then COMPLETE, from setLocalDescription.
     */
    public enum IceGatheringState { GATHERING, COMPLETE }

    /**
     * Real WebRTC also has HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER and HAVE_REMOTE_PRANSWER. This
     * stub only ever plays the offering side, so it reaches none of them.
     */
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, CLOSED }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    private static final String CRLF = "\r\n";

    private final Observer observer;
    private final Executor signaling;
    private final VideoCodecInfo[] codecs;
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private volatile boolean closed;
    private volatile VideoTrack remoteVideo;

    PeerConnection(Observer observer, Executor signaling, VideoCodecInfo[] codecs) {
        this.observer = observer;
        this.signaling = signaling;
        this.codecs = codecs;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        synchronized (dataChannels) {
            DataChannel channel = new DataChannel(label, init.id >= 0 ? init.id : dataChannels.size(), signaling);
            dataChannels.add(channel);
            return channel;
        }
    }

    /** The data channels made on this connection, oldest first. */
    public List<DataChannel> getDataChannels() {
        synchronized (dataChannels) {
            return new ArrayList<>(dataChannels);
        }
    }

    public void createOffer(final SdpObserver sdpObserver, final MediaConstraints constraints) {
        signaling.execute(() -> {
            if (closed) {
                sdpObserver.onCreateFailure("closed");
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, offer(constraints)));
        });
    }

    public void setLocalDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        signaling.execute(() -> {
            // WebRTC also accepts a local answer after a remote offer, but this stub refuses any
            // local description that is not an offer.
            if (closed || sdp == null || sdp.type != SessionDescription.Type.OFFER) {
                sdpObserver.onSetFailure(closed ? "closed" : "only a local offer can be set");
                return;
            }
            localDescription = sdp;
            changeSignaling(SignalingState.HAVE_LOCAL_OFFER);
            sdpObserver.onSetSuccess();
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            // One fixed loopback host candidate stands in for gathering. WebRTC gathers candidates
            // from the device's interfaces and the configured ICE servers, and this stub ignores
            // the configuration.
            observer.onIceCandidate(new IceCandidate(firstMid(sdp.description), 0,
                    "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        });
    }

    public void setRemoteDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        signaling.execute(() -> {
            // Setting the answer connects at once, without the ICE connectivity checks and DTLS
            // handshake that WebRTC runs. Candidates passed to addIceCandidate are stored but
            // never used.
            if (closed || sdp == null || sdp.type != SessionDescription.Type.ANSWER || localDescription == null) {
                sdpObserver.onSetFailure(closed ? "closed" : "only an answer to the local offer can be set");
                return;
            }
            remoteDescription = sdp;
            changeSignaling(SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            connect(sdp.description);
        });
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** False while no remote description is set. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (closed || remoteDescription == null) {
            return false;
        }
        synchronized (remoteCandidates) {
            remoteCandidates.add(candidate);
        }
        return true;
    }

    public void getStats(final RTCStatsCollectorCallback callback) {
        signaling.execute(() -> {
            long now = System.currentTimeMillis() * 1000;
            Map<String, RTCStats> stats = new LinkedHashMap<>();
            for (DataChannel channel : getDataChannels()) {
                String id = "RTCDataChannel_" + channel.id();
                stats.put(id, new RTCStats(now, "data-channel", id, channel.stats()));
            }
            // The candidate pair and local candidate are fixed values with a round-trip time of 0,
            // where WebRTC reports measured ones.
            if (iceConnectionState == IceConnectionState.CONNECTED) {
                Map<String, Object> pair = new LinkedHashMap<>();
                pair.put("state", "succeeded");
                pair.put("currentRoundTripTime", 0.0);
                String id = "RTCIceCandidatePair_1_1";
                stats.put(id, new RTCStats(now, "candidate-pair", id, pair));
                Map<String, Object> local = new LinkedHashMap<>();
                local.put("isRemote", false);
                local.put("ip", "127.0.0.1");
                local.put("port", 9);
                local.put("candidateType", "host");
                local.put("networkType", "ethernet");
                stats.put("RTCIceCandidate_1", new RTCStats(now, "local-candidate", "RTCIceCandidate_1", local));
            }
            if (remoteVideo != null) {
                // the remote video as received so far: no packets, no frames, no decoder yet
                Map<String, Object> inbound = new LinkedHashMap<>();
                inbound.put("isRemote", false);
                for (String counter : Arrays.asList("packetsLost", "packetsReceived", "bytesReceived", "pliCount", "nackCount")) {
                    inbound.put(counter, 0L);
                }
                inbound.put("fractionLost", 0.0);
                inbound.put("codecImplementationName", "unknown");
                stats.put("RTCInboundRTPVideoStream_1", new RTCStats(now, "inbound-rtp", "RTCInboundRTPVideoStream_1", inbound));
                Map<String, Object> track = new LinkedHashMap<>();
                track.put("kind", "video");
                track.put("trackIdentifier", remoteVideo.id());
                for (String counter : Arrays.asList("framesReceived", "framesDecoded", "framesDropped")) {
                    track.put(counter, 0L);
                }
                track.put("totalFramesDuration", 0.0);
                stats.put("RTCMediaStreamTrack_receiver_1", new RTCStats(now, "track", "RTCMediaStreamTrack_receiver_1", track));
            }
            callback.onStatsDelivered(new RTCStatsReport(now, stats));
        });
    }

    /** Ends the connection without telling the observer; the data channels close. */
    public void dispose() {
        closed = true;
        signalingState = SignalingState.CLOSED;
        iceConnectionState = IceConnectionState.CLOSED;
        for (DataChannel channel : getDataChannels()) {
            channel.dispose();
        }
    }

    private void changeSignaling(SignalingState state) {
        if (signalingState != state) {
            signalingState = state;
            observer.onSignalingChange(state);
        }
    }

    private void connect(String answer) {
        iceConnectionState = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        iceConnectionState = IceConnectionState.CONNECTED;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onIceConnectionReceivingChange(true);
        MediaStream stream = new MediaStream("remote");
        if (answer.contains("m=video")) {
            remoteVideo = new VideoTrack("remote-video");
            stream.videoTracks.add(remoteVideo);
        }
        if (answer.contains("m=audio")) {
            stream.audioTracks.add(new AudioTrack("remote-audio"));
        }
        if (!stream.videoTracks.isEmpty() || !stream.audioTracks.isEmpty()) {
            observer.onAddStream(stream);
            List<MediaStreamTrack> tracks = new ArrayList<>(stream.videoTracks);
            tracks.addAll(stream.audioTracks);
            for (MediaStreamTrack track : tracks) {
                observer.onAddTrack(new RtpReceiver(track), new MediaStream[]{stream});
            }
        }
        for (DataChannel channel : getDataChannels()) {
            channel.setState(DataChannel.State.OPEN);
        }
    }

    private String offer(MediaConstraints constraints) {
        List<String> sections = new ArrayList<>();
        if ("true".equals(constraints == null ? null : constraints.get("OfferToReceiveVideo"))) {
            StringBuilder payloads = new StringBuilder();
            StringBuilder maps = new StringBuilder();
            for (int i = 0; i < codecs.length; i++) {
                int pt = 96 + 2 * i;
                payloads.append(' ').append(pt);
                maps.append("a=rtpmap:").append(pt).append(' ').append(codecs[i].name).append("/90000").append(CRLF);
            }
            // This offer lacks the ice-ufrag, ice-pwd, fingerprint and setup lines that a WebRTC
            // offer carries. Video payload types step by two from 96, so three codecs get 96, 98
            // and 100, with no RTX entries.
            sections.add("m=video 9 UDP/TLS/RTP/SAVPF" + payloads + CRLF + "%MID%" + "a=recvonly" + CRLF + maps);
        }
        if ("true".equals(constraints == null ? null : constraints.get("OfferToReceiveAudio"))) {
            sections.add("m=audio 9 UDP/TLS/RTP/SAVPF 111" + CRLF + "%MID%" + "a=recvonly" + CRLF
                    + "a=rtpmap:111 opus/48000/2" + CRLF);
        }
        if (!getDataChannels().isEmpty()) {
            sections.add("m=application 9 UDP/DTLS/SCTP webrtc-datachannel" + CRLF + "%MID%" + "a=sctp-port:5000" + CRLF);
        }
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0").append(CRLF)
                .append("o=- ").append(Math.abs(System.nanoTime())).append(" 2 IN IP4 127.0.0.1").append(CRLF)
                .append("s=-").append(CRLF).append("t=0 0").append(CRLF);
        StringBuilder bundle = new StringBuilder("a=group:BUNDLE");
        for (int i = 0; i < sections.size(); i++) {
            bundle.append(' ').append(i);
        }
        sdp.append(bundle).append(CRLF);
        for (int i = 0; i < sections.size(); i++) {
            sdp.append(sections.get(i).replace("%MID%", "c=IN IP4 0.0.0.0" + CRLF + "a=mid:" + i + CRLF));
        }
        return sdp.toString();
    }

    private static String firstMid(String sdp) {
        for (String line : Arrays.asList(sdp.split(CRLF))) {
            if (line.startsWith("a=mid:")) {
                return line.substring("a=mid:".length());
            }
        }
        return "0";
    }
}
