// Stand-in for WebRTC's SurfaceViewRenderer (org.webrtc; the served stream-webrtc-android needs its native library): the view that shows the remote video.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Takes frames as a VideoSink and tells the RendererEvents given to init about the first frame and
 * every change of frame size. There is no GL here, so the frames are not drawn.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    private RendererCommon.RendererEvents events;
    private boolean initialized;
    private boolean firstFrame;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
        initialized = true;
        firstFrame = true;
        frameWidth = frameHeight = frameRotation = 0;
    }

    public void release() {
        initialized = false;
        events = null;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        requestLayout();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!initialized) {
            return;
        }
        RendererCommon.RendererEvents listener = events;
        if (firstFrame) {
            firstFrame = false;
            if (listener != null) {
                listener.onFirstFrameRendered();
            }
        }
        int w = frame.getRotatedWidth();
        int h = frame.getRotatedHeight();
        if (w != frameWidth || h != frameHeight || frame.getRotation() != frameRotation) {
            frameWidth = w;
            frameHeight = h;
            frameRotation = frame.getRotation();
            if (listener != null) {
                listener.onFrameResolutionChanged(w, h, frameRotation);
            }
        }
    }
}
