/*
 * Wraps one WebRTC peer connection that offers to receive audio and video and carries an
 * unordered, no-retransmit data channel, built from settings in the shared JyConfig singleton
 * (application, EGL context, codec flags, TURN servers). The constructor builds the factory, the
 * connection, the channel and the offer constraints in that order. createOffer passes the local
 * description through SDPObserver, which sets it and reports it to RtcEvents. Remote ICE
 * candidates wait in a queue on a single-thread executor until the remote description is applied,
 * then go straight to the connection. Connection events, channel messages and condensed stats are
 * forwarded to the RtcEvents listener, which removeCallback detaches.
 */
package com.briteto.jyengine.rtc;

import android.app.Application;

import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.JyConfig;
import com.briteto.jyengine.bs.httpEntity.TurnEntity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoTrack;

public class RtcClient {
    /**
     * The first description created by createOffer; SDPObserver keeps only this one and reports it
     * once it has been set as the local description.
     */
    private SessionDescription localSdp = null;
    private MediaConstraints sdpMediaConstraints;
    private PeerConnection mPeerConnection;
    /**
     * One observer serves both create and set calls, so onSetSuccess tells local from remote by
     * checking whether a remote description exists yet.
     */
    private final SDPObserver sdpObserver = new SDPObserver();
    private DataChannel local_dc = null;
    /**
     * Becomes null after removeCallback, so every forward below checks it before calling.
     */
    private RtcEvents m_events;
    /**
     * A single thread runs both addRemoteIceCandidate and the post-set work in onSetSuccess, so
     * the candidate queue is only touched from that thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Non-null until the remote description is applied; drainCandidates then sets it to null for
     * good, and from then on candidates go directly to the connection.
     */
    private LinkedList<IceCandidate> queuedRemoteCandidates = new LinkedList<>();
    PeerConnectionFactory mFactory;
    /**
     * Set in onAddStream; close uses it to detach the shared remote renderer.
     */
    VideoTrack mVideoTrack;
    public Application mApplication;
    public EglBase mEglBase;

    /**
     * Order matters: initPeerConnection reads the fields initPara sets, and initDataChannel needs
     * the connection; the channel exists before any offer, so it is negotiated in that offer.
     */
    public RtcClient(RtcEvents events) {
        this.m_events = events;
        initPara();
        initPeerConnection();
        initDataChannel();
        createMediaConstraintsInternal();
    }

    /**
     * Stops forwarding only; the connection, channel and callbacks stay alive until close.
     */
    public void removeCallback() {
        this.m_events = null;
    }

    /**
     * Copies the shared EGL base and application from JyConfig; initPeerConnection and close rely
     * on these fields.
     */
    public void initPara() {
        mEglBase = JyConfig.getInstance().mEglBase;
        mApplication = JyConfig.getInstance().mApplication;
        LogUtil.d("mApplication: " + mApplication);
    }

    public void initPeerConnection() {
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(mApplication).createInitializationOptions();
        // Process-wide native initialisation, done before the factory is built.
        PeerConnectionFactory.initialize(initializationOptions);
        // RtcDebug chooses between info-level native WebRTC logging and none.
        if (JyConfig.getInstance().RtcDebug) {
            Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);
        } else {
            Logging.enableLogToDebugOutput(Logging.Severity.LS_NONE);
        }
        VideoEncoderFactory encoderFactory;
        VideoDecoderFactory decoderFactory;
        // Hardware path: the encoder factory shares the EGL context, with Intel VP8 off and H.264
        // High profile on, and the codecs it offers are logged.
        if (JyConfig.getInstance().isDecoderHwAcc()) {
            encoderFactory = new DefaultVideoEncoderFactory(mEglBase.getEglBaseContext(),false,true);
            VideoCodecInfo[] array = encoderFactory.getSupportedCodecs();
            for (VideoCodecInfo videoCodecInfo : array) {
                LogUtil.d("name = " + videoCodecInfo.name);
            }
            // Legacy rendering builds the decoder factory without a shared EGL context; otherwise
            // decoders share the context used for rendering.
            if (JyConfig.getInstance().isRenderLegacy()) {
                decoderFactory = new DefaultVideoDecoderFactory(null);
            } else {
                decoderFactory = new DefaultVideoDecoderFactory(mEglBase.getEglBaseContext());
            }
        } else {
            encoderFactory = new SoftwareVideoEncoderFactory();
            decoderFactory = new SoftwareVideoDecoderFactory();
        }
        mFactory = PeerConnectionFactory.builder().setVideoDecoderFactory(decoderFactory).
                setVideoEncoderFactory(encoderFactory).
                createPeerConnectionFactory();
        // One ICE server per configured TURN entry, each with its own user and password; an empty
        // list leaves only host candidates.
        List<PeerConnection.IceServer> iceServer = new ArrayList<>();
        for (int i = 0; i < JyConfig.getInstance().turns.size(); i++) {
            TurnEntity turnEntity = JyConfig.getInstance().turns.get(i);
            iceServer.add(PeerConnection.IceServer.builder(turnEntity.getTurn_url()).
                    setUsername(turnEntity.getTurn_user()).setPassword(turnEntity.getTurn_password()).
                    createIceServer());
        }

        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServer);
        // TCP candidates are allowed, all media is bundled on one transport with RTCP muxed onto
        // it, and gathering continues after the first round so network changes yield new
        // candidates.
        rtcConfiguration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;
        rtcConfiguration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfiguration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfiguration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        MediaConstraints pcConstraints = new MediaConstraints();
        PeerConnectionObserver pcObserver = new PeerConnectionObserver();
        // All connection events go to PeerConnectionObserver, which forwards them to m_events.
        mPeerConnection = mFactory.createPeerConnection(rtcConfiguration, pcObserver);
    }

    /**
     * The channel is unordered with zero retransmits, so a lost message is dropped rather than
     * resent; -1 leaves the retransmit time and stream id unset, and negotiated false announces
     * the channel in-band to the remote side.
     */
    public void initDataChannel() {
        DataChannel.Init init = new DataChannel.Init();
        init.ordered = false;
        init.negotiated = false;
        init.maxRetransmits = 0;
        init.maxRetransmitTimeMs = -1;
        init.id = -1;
        local_dc = mPeerConnection.createDataChannel("GeekPlayXop", init);
        DCObserver observer = new DCObserver();
        local_dc.registerObserver(observer);
    }

    /**
     * Used by createOffer so the offer asks to receive audio and video even though no local tracks
     * are added.
     */
    void createMediaConstraintsInternal() {
        // Create SDP constraints.
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
    }

    /**
     * Returns false when the channel is missing or not OPEN, otherwise the library's send result;
     * the bytes go as a binary message and the whole payload is logged.
     */
    public boolean sendDataChannel(byte[] data) {
        if (local_dc == null || !local_dc.state().equals(DataChannel.State.OPEN)) {
            return false;
        }
        LogUtil.i("OpSendData: " + Arrays.toString(data));
        ByteBuffer buffer = ByteBuffer.wrap(data);
        DataChannel.Buffer sendBuf = new DataChannel.Buffer(buffer, true);
        return local_dc.send(sendBuf);
    }

    /**
     * Channel and connection are disposed before the factory that created them; each field is
     * nulled, so a second call skips those steps.
     */
    public void close() {
        if (local_dc != null) {
            local_dc.dispose();
            local_dc = null;
        }
        if (mPeerConnection != null) {
            mPeerConnection.dispose();
            mPeerConnection = null;
        }
        LogUtil.d("Closing audio source.");
        LogUtil.d("Closing video source.");
        // The remote renderer sink is removed only when a video track arrived and legacy rendering
        // is off.
        if (mVideoTrack != null) {
            if (!JyConfig.getInstance().isRenderLegacy()) {
                mVideoTrack.removeSink(JyConfig.getInstance().mRemoteRenderer);
            }
        }
        LogUtil.d("Closing peer connection mFactory.");
        if (mFactory != null) {
            mFactory.dispose();
            mFactory = null;
        }
        // Releases the EGL base shared through JyConfig; this field is not nulled.
        if (mEglBase != null) {
            mEglBase.release();
        }
        PeerConnectionFactory.stopInternalTracingCapture();
        PeerConnectionFactory.shutdownInternalTracer();
    }

    // dc send
    public void sendDataChannel(String data) {
        // Unlike the byte-array overload this reports nothing: it does nothing when the channel is
        // missing or not OPEN, and sends the string's bytes in the platform default charset as a
        // text message.
        if (local_dc == null) {
            return;
        }
        if (local_dc.state().equals(DataChannel.State.OPEN)) {
            LogUtil.d("sendToPeer_dc string: ");
            ByteBuffer buffer = ByteBuffer.wrap(data.getBytes());
            DataChannel.Buffer sendBuf = new DataChannel.Buffer(buffer, false);
            local_dc.send(sendBuf);
        }
    }

    /**
     * The result arrives in SDPObserver; there is no null check, so this must run before close.
     */
    public void createOffer() {
        mPeerConnection.createOffer(sdpObserver, sdpMediaConstraints);
    }

    public PeerConnection getPeerConnection() {
        return mPeerConnection;
    }

    /**
     * On success onSetSuccess sees a remote description and drains the queued candidates.
     */
    public void setRemoteDescription(final SessionDescription sessionDescription) {
        if (mPeerConnection != null) {
            mPeerConnection.setRemoteDescription(sdpObserver, sessionDescription);
        }
    }

    /**
     * Moves every payload type whose rtpmap names codec to the front of the first matching m-line,
     * e.g. "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98" with "a=rtpmap:98 H264/90000" and codec "H264"
     * becomes "... SAVPF 98 96 97". Any failure returns the input unchanged; success rejoins every
     * line with CRLF after each, the last included.
     */
    public static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        final String[] lines = sdpDescription.split("\r\n");
        final int mLineIndex = findMediaDescriptionLine(isAudio, lines);
        if (mLineIndex == -1) {
            LogUtil.w("No mediaDescription line, so can't prefer " + codec);
            return sdpDescription;
        }
        // A list with all the payload types with name |codec|, stored as strings.
        final List<String> codecPayloadTypes = new ArrayList<>();
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        final String pattern = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        final Pattern p = Pattern.compile(pattern);
        for (final String line : lines) {
            final Matcher m = p.matcher(line);
            if (m.matches()) {
                codecPayloadTypes.add(m.group(1));
            }
        }
        if (codecPayloadTypes.isEmpty()) {
            LogUtil.w("No payload types with name " + codec);
            return sdpDescription;
        }

        final String newMLine = movePayloadTypesToFront(codecPayloadTypes, lines[mLineIndex]);
        if (newMLine == null) {
            return sdpDescription;
        }

        LogUtil.w("Change media description from: " + lines[mLineIndex] + " to " + newMLine);
        lines[mLineIndex] = newMLine;
        return joinString(Arrays.asList(lines), "\r\n", true /* delimiterAtEnd */);
    }

    /**
     * Returns the index of the first "m=audio " or "m=video " line, or -1 if there is none.
     */
    private static int findMediaDescriptionLine(boolean isAudio, String[] sdpLines) {
        String mediaDescription = isAudio ? "m=audio " : "m=video ";
        for (int i = 0; i < sdpLines.length; ++i) {
            if (sdpLines[i].startsWith(mediaDescription)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Splits on single spaces and needs more than three parts (media, port, proto and at least one
     * format), else returns null. Every occurrence of a preferred type is removed from the rest,
     * and preferred types keep their rtpmap order even if one was absent from this line.
     */
    private static String movePayloadTypesToFront(List<String> preferredPayloadTypes, String mLine) {
        // The format of the media description line should be: m=<media> <port> <proto> <fmt> ...
        final List<String> origLineParts = Arrays.asList(mLine.split(" "));
        if (origLineParts.size() <= 3) {
            LogUtil.e("Wrong SDP media description format: " + mLine);
            return null;
        }
        final List<String> header = origLineParts.subList(0, 3);
        final List<String> unpreferredPayloadTypes = new ArrayList<>(origLineParts.subList(3, origLineParts.size()));
        unpreferredPayloadTypes.removeAll(preferredPayloadTypes);
        // Reconstruct the line with |preferredPayloadTypes| moved to the beginning of the payload
        // types.
        final List<String> newLineParts = new ArrayList<>();
        newLineParts.addAll(header);
        newLineParts.addAll(preferredPayloadTypes);
        newLineParts.addAll(unpreferredPayloadTypes);
        return joinString(newLineParts, " ", false /* delimiterAtEnd */);
    }

    /**
     * Returns "" for an empty input even when delimiterAtEnd is set; ["a","b"] with "," and true
     * gives "a,b,".
     */
    private static String joinString(Iterable<? extends CharSequence> s, String delimiter, boolean delimiterAtEnd) {
        Iterator<? extends CharSequence> iter = s.iterator();
        if (!iter.hasNext()) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(iter.next());
        while (iter.hasNext()) {
            buffer.append(delimiter).append(iter.next());
        }
        if (delimiterAtEnd) {
            buffer.append(delimiter);
        }
        return buffer.toString();
    }

    /**
     * Asynchronous: the report is condensed in the callback and sent to onRtcQos; with no
     * connection nothing is delivered.
     */
    public void getStats() {
        if (mPeerConnection == null) {
            return;
        }
        mPeerConnection.getStats(new RTCStatsCollectorCallback() {
            @Override
            public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
                Map<String,RTCStats> map = rtcStatsReport.getStatsMap();
                Map<String,String> qosData = new HashMap<>();
                for (Map.Entry<String,RTCStats> entry : map.entrySet()) {
                    Map<String ,Object> memberMap = entry.getValue().getMembers();
                    Map<String ,String> memberMap2 = new HashMap<>();
                    for (Map.Entry<String ,Object> entry2: memberMap.entrySet()) {
                        // Each member value becomes a string by concatenation, so a null value
                        // becomes "null".
                        memberMap2.put(entry2.getKey(),""+entry2.getValue());
                    }
                    // Report entries are matched by substring of their id, and a later matching
                    // entry overwrites keys written by an earlier one, so with several candidate
                    // pairs Rtt comes from whichever is visited last.
                    if (entry.getKey().contains("RTCDataChannel")) {
                        qosData.put("DcState",memberMap2.get("state"));
                        qosData.put("DcMsgSent",memberMap2.get("messagesSent"));
                        qosData.put("DcByteSent",memberMap2.get("bytesSent"));
                    }
                    if (entry.getKey().contains("RTCIceCandidatePair")) {
                        // Seconds to whole milliseconds, e.g. 0.0425 gives 42; a missing or
                        // unparsable value gives 0.
                        String rttStr = memberMap2.get("currentRoundTripTime");
                        int rtt = 0;
                        if (rttStr != null) {
                            try{
                                float rttf = Float.parseFloat(rttStr);
                                rtt = (int) (rttf * 1000.0F);
                            } catch (NumberFormatException e) {
                            }
                        }
                        qosData.put("Rtt", ""+rtt);
                    }
                    // The isRemote member decides whether the candidate fills the remote or the
                    // local address fields; only local candidates supply networkType.
                    if (entry.getKey().contains("RTCIceCandidate_")) {
                        if (memberMap2.get("isRemote").contains("true")) {
                            qosData.put("RemoteAddress", memberMap2.get("ip")+":"+memberMap2.get("port"));
                            qosData.put("RemoteCandidateType", memberMap2.get("candidateType"));
                        } else {
                            qosData.put("LocalAddress", memberMap2.get("ip")+":"+memberMap2.get("port"));
                            qosData.put("LocalCandidateType", memberMap2.get("candidateType"));
                            qosData.put("networkType", memberMap2.get("networkType"));
                        }
                    }
                    if (entry.getKey().contains("RTCCodec_video_Inbound")) {
                        qosData.put("CodecName",memberMap2.get("mimeType"));
                    }
                    if (entry.getKey().contains("RTCInboundRTPVideoStream")) {
                        String isRemote = memberMap2.get("isRemote");
                        // Inbound video entries count when isRemote is absent or false; members
                        // missing from an entry are stored as null values in qosData.
                        if (isRemote == null || isRemote.contains("false")) {
                            qosData.put("packetsLost", memberMap2.get("packetsLost"));
                            qosData.put("packetsReceived", memberMap2.get("packetsReceived"));
                            qosData.put("fractionLost", memberMap2.get("fractionLost"));
                            qosData.put("pliCount", memberMap2.get("pliCount"));
                            qosData.put("nackCount", memberMap2.get("nackCount"));
                            qosData.put("bytesReceived", memberMap2.get("bytesReceived"));
                            qosData.put("codecImplementationName", memberMap2.get("codecImplementationName"));
                            qosData.put("DecodeMs", memberMap2.get("DecodeMs"));
                            qosData.put("CurrentDelayMs", memberMap2.get("CurrentDelayMs"));
                            qosData.put("TargetDelayMs", memberMap2.get("TargetDelayMs"));
                            qosData.put("JitterBufferMs", memberMap2.get("JitterBufferMs"));
                            qosData.put("RenderDelayMs", memberMap2.get("RenderDelayMs"));
                            qosData.put("first_frame_received_to_decoded_ms", memberMap2.get("first_frame_received_to_decoded_ms"));
                        }
                    }
                    if (entry.getKey().contains("RTCMediaStreamTrack_receiver")) {
                        // Only receiver tracks whose kind is video contribute frame size and frame
                        // counts.
                        if (memberMap2.get("kind").contains("video")) {
                            qosData.put("FrameWidthReceived", memberMap2.get("frameWidth"));
                            qosData.put("FrameHeightReceived", memberMap2.get("frameHeight"));
                            qosData.put("framesReceived", memberMap2.get("framesReceived"));
                            qosData.put("framesDropped", memberMap2.get("framesDropped"));
                            qosData.put("framesDecoded", memberMap2.get("framesDecoded"));
                            qosData.put("totalFramesDuration", memberMap2.get("totalFramesDuration"));
                        }
                    }
                }
                // The map is delivered even when no entry matched.
                if (m_events != null) {
                    m_events.onRtcQos(qosData);
                }
            }

        });
    }

    /**
     * Runs on the executor from onSetSuccess; it adds every queued candidate and then nulls the
     * queue, so only the first call after the remote description does any work.
     */
    private void drainCandidates() {
        LogUtil.d("drainCandidates: ");
        if (queuedRemoteCandidates != null) {
            for (IceCandidate candidate : queuedRemoteCandidates) {
                LogUtil.d("Add " + queuedRemoteCandidates.size() + " remote candidates");
                mPeerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * Queued work on the executor: before the remote description is set, candidates are held,
     * because the connection needs that description before it can use them. Once close has nulled
     * the connection, candidates are dropped.
     */
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (mPeerConnection != null) {
                    if (queuedRemoteCandidates != null) {
                        queuedRemoteCandidates.add(candidate);
                    } else {
                        mPeerConnection.addIceCandidate(candidate);
                    }
                }
            }
        });
    }

    private class DCObserver implements DataChannel.Observer {
        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            LogUtil.d("Incomming file on DataChannel");
            // Stream the incomming file into a byte buffer.
            ByteBuffer data = buffer.data;
            // Copies capacity() bytes starting at the buffer's current position; text and binary
            // messages alike are forwarded as raw bytes.
            final byte[] bytes = new byte[data.capacity()];
            data.get(bytes);
            if (!buffer.binary) {
                LogUtil.d("[localDC]Text file is : " + new String(bytes));
            } else {
                LogUtil.d("[localDC]Received binary file ! :)");
            }
            if (m_events != null) {
                m_events.onDataChannelMsg(bytes);
            }
        }

        @Override
        public void onStateChange() {
            // close nulls local_dc, so a late state change after close returns early.
            if (local_dc == null) {
                return;
            }
            LogUtil.d("[localDC]onStateChange: " + local_dc.label() + ": " + local_dc.state());
            if (local_dc.state().equals(DataChannel.State.OPEN)) {
            } else if (local_dc.state().equals(DataChannel.State.CONNECTING)) {
            } else {
            }
        }

        @Override
        public void onBufferedAmountChange(long previousAmount) {
            LogUtil.d("[localDC]onBufferedAmountChange:" + previousAmount);
        }
    }

    private class SDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // A second created description is ignored and never set, so localSdp stays the first
            // one.
            if (localSdp != null) {
                LogUtil.w("Multiple SDP create.");
                return;
            }
            localSdp = sdp;
            if (mPeerConnection == null) {
                return;
            }
            mPeerConnection.setLocalDescription(sdpObserver, sdp);
        }

        @Override
        public void onSetSuccess() {
            // Moves the follow-up onto the executor, so draining shares the thread that queues
            // candidates.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("[SdpObserver]onSetSuccess: ");
                    if (mPeerConnection == null) {
                        return;
                    }
                    // In the offer flow the local description is set before any answer, so a
                    // missing remote description means the local set just succeeded.
                    if (mPeerConnection.getRemoteDescription() == null) {
                        LogUtil.d("Local SDP set succesfully");
                        if (m_events != null) {
                            m_events.onLocalDescription(localSdp);
                        }
                    } else {
                        LogUtil.d("Remote SDP set succesfully");
                        drainCandidates();
                    }
                }
            });
        }

        @Override
        public void onCreateFailure(String error) {
            LogUtil.w("[SdpObserver]onCreateFailure: ");
        }

        @Override
        public void onSetFailure(String error) {
            LogUtil.w("[SdpObserver]onSetFailure: " + error);
        }
    }

    private class PeerConnectionObserver implements PeerConnection.Observer {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            LogUtil.d("onSignalingChange: " + signalingState);
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
            LogUtil.d("onIceConnectionChange: " + newState);
            if (m_events != null) {
                m_events.onIceConnectionChange(newState);
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            LogUtil.d("onIceConnectionReceivingChange: " + receiving);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            LogUtil.d("onIceGatheringChange: " + newState);

        }

        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            LogUtil.d("onIceCandidate: " + candidate);
            if (m_events != null) {
                m_events.onIceCandidate(candidate);
            }
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            if (m_events != null) {
                m_events.onIceCandidatesRemoved(candidates);
            }
        }

        @Override
        public void onAddStream(final MediaStream stream) {
            LogUtil.d("onAddStream: " + stream);
            for (AudioTrack track : stream.audioTracks) {
                track.setEnabled(true);
            }
            if (stream.videoTracks != null && stream.videoTracks.size() == 1) {
                mVideoTrack = stream.videoTracks.get(0);
                mVideoTrack.setEnabled(true);
                if (m_events != null) {
                    m_events.onAddStream(mVideoTrack);
                }
            }
            if (stream.audioTracks.size() == 1) {
                LogUtil.d("onAddStream: AudioTrack");
                stream.audioTracks.get(0).setEnabled(true);
            }
        }

        @Override
        public void onRemoveStream(final MediaStream stream) {
            LogUtil.d("onRemoveStream: " + stream);
        }

        @Override
        public void onDataChannel(final DataChannel dc) {
            LogUtil.d("onDataChannel: " + dc);
        }

        @Override
        public void onRenegotiationNeeded() {
            LogUtil.d("onRenegotiationNeeded");
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            LogUtil.d("onAddTrack");
        }
    }

    private static final PeerConnection.IceServer FALLBACK_STUN_SERVER =
            PeerConnection.IceServer.builder("stun:stun1.l.google.com:19302").createIceServer();
}
