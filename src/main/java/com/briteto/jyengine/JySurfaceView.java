/*
 * Subclasses the WebRTC SurfaceViewRenderer, passes frames, layout and measuring straight to the
 * parent, and adds jySetScaleType to map its own three-value ScaleType onto
 * RendererCommon.ScalingType.
 */
package com.briteto.jyengine;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class JySurfaceView extends SurfaceViewRenderer {

    public JySurfaceView(Context context) {
        super(context);
    }

    public JySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These overrides only call the parent, so removing them would not change behaviour.
     */
    @Override
    public void onFrame(VideoFrame frame) {
        super.onFrame(frame);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public enum ScaleType {
        ASPECT_FIT,  // 完整显示，等比例拉伸至中心，可能有空隙（不会溢出）
        ASPECT_FILL, // 充满，等比例拉伸至边缘，可能有溢出
        ASPECT_BALANCED, // 介于完整显示与充满之间
    }

    /**
     * Maps each value one-to-one, e.g. ASPECT_FILL becomes SCALE_ASPECT_FILL; a null argument
     * throws NullPointerException at the switch.
     */
    public void jySetScaleType(ScaleType scale) {
        switch (scale) {
            case ASPECT_FIT:
                setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                break;
            case ASPECT_FILL:
                setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                break;
            case ASPECT_BALANCED:
                setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                break;
        }
    }
}
