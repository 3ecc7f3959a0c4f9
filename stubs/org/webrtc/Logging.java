// Stand-in for WebRTC's Logging (org.webrtc; the served stream-webrtc-android needs its native library): the engine's log level.
package org.webrtc;

public class Logging {

    public enum Severity { LS_INFO, LS_NONE }

    private static volatile Severity level = Severity.LS_NONE;

    public static void enableLogToDebugOutput(Severity severity) {
        level = severity;
    }
}
