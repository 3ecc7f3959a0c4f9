/*
 * Clips an image view's normal drawing to a circle or a rounded rectangle. The shape is chosen
 * from the radius and isCircle attributes, which are read once in the constructor. The clip path
 * is rebuilt on each size change, and onDraw wraps the superclass drawing in that clip. Because
 * the clip is applied to the canvas, it holds for whatever drawable is set. With no circle and a
 * radius of 0, the path stays empty and drawing is left unclipped.
 */
package com.belnorex.base.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belnorex.base.R;

/**
 * 圆角（radius）或圆形（isCircle）裁剪的 ImageView，对任何 Drawable（含 Glide 加载的）都生效
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private float radius;
    private boolean isCircle;

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // Read only here; changing the look later needs a new instance or new attributes.
        radius = a.getDimension(R.styleable.RoundImageView_radius, 0);
        isCircle = a.getBoolean(R.styleable.RoundImageView_isCircle, false);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        if (isCircle) {
            // The circle fits the shorter side. Example: a 200×100 view gets centre (100, 50) and
            // radius 50, so the sides beyond that are clipped.
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else if (radius > 0) {
            rect.set(0, 0, w, h);
            // When isCircle is set, radius is ignored.
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With an empty path the extra save and clip are skipped.
        if (clip.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Restoring to the saved count removes the clip, so drawing done after onDraw is not cut
        // off.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
