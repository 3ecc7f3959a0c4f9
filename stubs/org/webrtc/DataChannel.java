// Stand-in for WebRTC's DataChannel (org.webrtc; the served stream-webrtc-android needs its native library): a message channel to the remote end.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Opens when its peer connection connects. What is sent while open is kept, in order, for the
 * remote end (getSentData). Observer calls arrive on the connection's signalling thread.
 */
public class DataChannel {

    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSED }

    private final String label;
    private final int id;
    private final Executor signaling;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;
    private final List<byte[]> sent = new ArrayList<>();
    private long bytesSent;
    private long messagesReceived;

    DataChannel(String label, int id, Executor signaling) {
        this.label = label;
        this.id = id;
        this.signaling = signaling;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public String label() {
        return label;
    }

    public int id() {
        return id;
    }

    public State state() {
        return state;
    }

    /** False unless the channel is open. */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        synchronized (sent) {
            sent.add(bytes);
            bytesSent += bytes.length;
        }
        return true;
    }

    /** The messages sent so far, oldest first. */
    public List<byte[]> getSentData() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    public void dispose() {
        state = State.CLOSED;
        observer = null;
    }

    void setState(final State newState) {
        state = newState;
        signaling.execute(() -> {
            Observer o = observer;
            if (o != null) {
                o.onStateChange();
            }
        });
    }

    /** Members of this channel's statistics entry. */
    java.util.Map<String, Object> stats() {
        java.util.Map<String, Object> members = new java.util.HashMap<>();
        members.put("label", label);
        members.put("state", state.name().toLowerCase(java.util.Locale.US));
        synchronized (sent) {
            members.put("messagesSent", (long) sent.size());
            members.put("bytesSent", bytesSent);
        }
        members.put("messagesReceived", messagesReceived);
        return members;
    }
}
