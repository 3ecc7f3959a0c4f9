/*
 * An image view whose display matrix is built from two parts: baseMatrix fits the drawable,
 * centred, into the view, and suppMatrix holds the user's zoom and pan on top of it. Pinch, drag
 * and double-tap gestures only change suppMatrix, then call apply, which moves the image back so
 * that it is centred or has no empty edge, and pushes base followed by supp to the view. Touch
 * interception by the parent is managed in layers: on touch down it is blocked only when zoomed
 * in, any multi-finger touch blocks it, and a horizontal drag that can no longer move the image
 * releases it so that the parent can page.
 */
package com.belnorex.base.widget.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放、拖动、双击放大/还原的 ImageView（居中适配显示），放大时拖到边缘再交给父布局（如 ViewPager）
 */
public class HolyImageView extends AppCompatImageView {
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    /**
     * Maps the drawable's intrinsic pixels into the view, centred. It is rebuilt whenever the
     * drawable or the view size changes.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds the user's zoom and pan. Its x scale is read as the zoom level, and 1 means fit to the
     * view.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    /**
     * A scratch buffer shared by getMaxScale and getScale, so each reading is used straight away.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public HolyImageView(Context context) {
        this(context, null);
    }

    public HolyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting zoom between 1 and the maximum, then scales by the ratio so
                // that the zoom ends exactly at the target. Example: zoom 2, factor 3, maximum 4
                // gives a target of 4 and a postScale of 2, centred on the pinch focus.
                float target = Math.max(1f, Math.min(scale * factor, getMaxScale()));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // Copied because getDisplayRect returns the shared rect field, which the next call
                // overwrites.
                RectF before = new RectF(getDisplayRect());
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                // 已到横向边缘拖不动时交还父布局翻页
                if (Math.abs(getDisplayRect().left - before.left) < 1 && Math.abs(dx) > Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // The 1.01 margin absorbs float error after zooming back to 1, so a double tap at
                // fit size always zooms in.
                float target = scale > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    private float getMaxScale() {
        // 至少放大到原图一像素对一像素
        baseMatrix.getValues(values);
        // The limit is 4, or 2 divided by the base scale if that is larger. Example: a base scale
        // of 0.25 gives a maximum of 8. The floor keeps the division finite when the base scale is
        // 0.
        return Math.max(4f, 2f / Math.max(values[Matrix.MSCALE_X], 0.0001f));
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Maps the drawable's intrinsic bounds through base and then supp. The result lives in a
     * shared field, so callers that need it after another call must copy it.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        rect.set(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * 限制平移：图小于视图时居中，大于时不露出空白
     */
    private void apply() {
        RectF r = getDisplayRect();
        float dx = 0, dy = 0;
        int w = getWidth(), h = getHeight();
        // Example for a 1000 px wide view: an image shown 600 px wide at left 100 gets dx = 200 -
        // 100 = 100 and is centred. An image 2000 px wide at left 50 gets dx = -50, so no gap
        // shows on the left.
        if (r.width() <= w) {
            dx = (w - r.width()) / 2 - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < w) {
            dx = w - r.right;
        }
        if (r.height() <= h) {
            dy = (h - r.height()) / 2 - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < h) {
            dy = h - r.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        // Before layout the width is 0, so baseMatrix stays identity until onSizeChanged calls
        // this again.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // During the superclass constructor this override can run before the fields are assigned,
        // so the matrices are reset only once the detectors exist.
        if (scaleDetector != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes the event so that the detectors receive the rest of the gesture.
        return true;
    }
}
