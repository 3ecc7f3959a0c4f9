// Stand-in for WebRTC's VideoFrame (org.webrtc; the served stream-webrtc-android needs its native library): one decoded picture.
package org.webrtc;

public class VideoFrame {

    private final int width;
    private final int height;
    private final int rotation;
    private final long timestampNs;

    /**
     * Takes width and height directly, with no pixel buffer; unlike WebRTC, a rotation that is not
     * a multiple of 90 is accepted.
     */
    public VideoFrame(int width, int height, int rotation, long timestampNs) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }
}
