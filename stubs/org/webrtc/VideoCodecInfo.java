// Stand-in for WebRTC's VideoCodecInfo (org.webrtc; the served stream-webrtc-android needs its native library).
package org.webrtc;

import java.util.Collections;
import java.util.Map;

public class VideoCodecInfo {

    public final String name;
    public final Map<String, String> params;

    public VideoCodecInfo(String name, Map<String, String> params) {
        this.name = name;
        this.params = params == null ? Collections.<String, String>emptyMap() : params;
    }

    /** The codecs that the stand-in engine offers: VP8, VP9 and H264. */
    static VideoCodecInfo[] standard() {
        return new VideoCodecInfo[]{new VideoCodecInfo("VP8", null), new VideoCodecInfo("VP9", null),
                new VideoCodecInfo("H264", null)};
    }
}
