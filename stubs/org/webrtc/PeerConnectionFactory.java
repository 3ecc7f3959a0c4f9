// Stand-in for WebRTC's PeerConnectionFactory (org.webrtc; the served stream-webrtc-android needs its native library): makes peer connections; no native library loads.
package org.webrtc;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Each factory has one signalling thread on which its connections call their observers, in order.
 */
public class PeerConnectionFactory {

    public static class InitializationOptions {
        private InitializationOptions() {
        }

        public static Builder builder(Context applicationContext) {
            return new Builder();
        }

        public static class Builder {
            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    public static class Builder {
        private VideoDecoderFactory decoderFactory;

        private Builder() {
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory encoderFactory) {
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory decoderFactory) {
            this.decoderFactory = decoderFactory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(decoderFactory != null ? decoderFactory.getSupportedCodecs() : VideoCodecInfo.standard());
        }
    }

    private static volatile boolean initialized;

    private final VideoCodecInfo[] codecs;
    private final ExecutorService signalingThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "signaling_thread");
        t.setDaemon(true);
        return t;
    });

    private PeerConnectionFactory(VideoCodecInfo[] codecs) {
        this.codecs = codecs;
    }

    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return new PeerConnection(observer, task -> {
            try {
                signalingThread.execute(task);
            } catch (RejectedExecutionException disposed) {
                // the factory is gone, so nothing more is reported
            }
        }, codecs);
    }

    /** Stops the signalling thread once what is queued on it has run. */
    public void dispose() {
        signalingThread.shutdown();
    }

    public static void stopInternalTracingCapture() {
    }

    public static void shutdownInternalTracer() {
    }
}
