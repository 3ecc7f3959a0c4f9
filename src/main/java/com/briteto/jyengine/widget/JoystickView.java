/*
 * Draws a translucent round base with a smaller knob on top and moves the knob with the finger,
 * clamping it to a circle inside the view. Touch handling stores the knob offset from the view
 * centre and divides it by the travel radius to report a normalized position. It fires the
 * vibration callback only when the knob first reaches the rim. Knob size and travel are recomputed
 * from the current width and height on each use, so they follow layout changes.
 */
package com.briteto.jyengine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 虚拟摇杆：底盘加摇杆头。拖动时回调 onPosition(x, y)，x、y 为 -1~1（向右、向下为正），松手回中并回调 (0, 0)；
 * 摇杆头推到边缘时回调一次 onVibrator。
 */
public class JoystickView extends View {
    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float knobX = 0, knobY = 0;  // 相对中心的偏移（像素）
    /**
     * Whether the previous touch event left the knob on the rim; used to fire onVibrator only once
     * per arrival there.
     */
    private boolean atEdge = false;
    private OnJoystickListener listener;

    public interface OnJoystickListener {
        void onPosition(float x, float y);

        void onVibrator();
    }

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaint.setColor(0x55FFFFFF);
        knobPaint.setColor(0xAAFFFFFF);
    }

    public void setOnJoystickListener(OnJoystickListener listener) {
        this.listener = listener;
    }

    /**
     * Knob radius is one sixth of the shorter side.
     */
    private float knobRadius() {
        return Math.min(getWidth(), getHeight()) / 6f;
    }

    /**
     * Travel radius keeps the knob inside the base: half the shorter side minus the knob radius,
     * but at least 1 so later divisions never divide by zero. For a 300x300 view the knob radius
     * is 50 and travel is 100.
     */
    private float range() {
        return Math.max(1f, Math.min(getWidth(), getHeight()) / 2f - knobRadius());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The base fills the largest circle that fits centred in the view.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), basePaint);
        canvas.drawCircle(cx + knobX, cy + knobY, knobRadius(), knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                float r = range();
                double dist = Math.sqrt(dx * dx + dy * dy);
                // Example in a 300x300 view: a touch at (330,150) gives dx 180, which is beyond
                // travel 100, so it is scaled back along the same direction to dx 100 and reported
                // as x 1.
                boolean edge = dist >= r;
                if (edge) {
                    dx = (float) (dx * r / dist);
                    dy = (float) (dy * r / dist);
                }
                knobX = dx;
                knobY = dy;
                // Vibrates only when the knob moves from inside to the rim, not on every event
                // while it is held there.
                if (edge && !atEdge && listener != null) {
                    listener.onVibrator();
                }
                atEdge = edge;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = 0;
                knobY = 0;
                atEdge = false;
                break;
            // Other actions, such as extra pointers, are consumed without moving the knob, calling
            // back or redrawing.
            default:
                return true;
        }
        if (listener != null) {
            // Dividing by travel makes each axis span -1 to 1 at the rim; a diagonal rim point
            // gives about 0.71 on each axis.
            listener.onPosition(knobX / range(), knobY / range());
        }
        invalidate();
        return true;
    }
}
