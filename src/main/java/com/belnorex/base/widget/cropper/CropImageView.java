/*
 * A custom View that fits a bitmap inside itself with a margin. It keeps imageRect as the area
 * where the bitmap is drawn and crop as the selection, both in view coordinates. resetCrop
 * recomputes both rects whenever the bitmap, the ratio or the view size changes. Touch moves or
 * resizes crop and keeps it inside imageRect, and getCroppedImage maps crop back to bitmap pixels.
 */
package com.belnorex.base.widget.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 显示图片与可拖动、可拉角缩放的裁剪框（矩形或椭圆），可锁定宽高比
 */
public class CropImageView extends View {
    public enum CropShape {
        RECTANGLE, OVAL
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mask = new Path();
    private final RectF imageRect = new RectF();
    private final RectF crop = new RectF();
    /**
     * Scaled by density: the touch radius around corners, the smallest allowed crop side, and the
     * gap around the image.
     */
    private final float touchSlop, minSize, margin;
    private Bitmap bitmap;
    private CropShape shape = CropShape.RECTANGLE;
    private float aspect = 1f;
    private boolean fixAspect;
    // 拖动状态：-1 无，0~3 左上/右上/右下/左下角，4 整体移动
    private int dragging = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        margin = 16 * density;
        maskPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setCropShape(CropShape shape) {
        this.shape = shape;
        invalidate();
    }

    public void setAspectRatio(int aspectX, int aspectY, boolean fix) {
        // A non-positive aspectY falls back to 1:1; for example, 16 and 9 give about 1.78.
        aspect = aspectY > 0 ? (float) aspectX / aspectY : 1f;
        fixAspect = fix;
        resetCrop();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCrop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size fits the image again and discards the user's crop.
        resetCrop();
    }

    private void resetCrop() {
        // Width is 0 before the first layout; onSizeChanged calls this again once the size is
        // known.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        Matrix m = new Matrix();
        // CENTER keeps the bitmap's aspect ratio and centers it inside the box left after the
        // margin.
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(margin, margin, getWidth() - margin, getHeight() - margin), Matrix.ScaleToFit.CENTER);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(imageRect);
        // The first crop is 90% of the shown image, and with a locked ratio the longer side
        // shrinks. For example, a 900x600 image gives 810x540, and aspect 1 cuts the width to 540.
        float w = imageRect.width() * 0.9f, h = imageRect.height() * 0.9f;
        if (fixAspect) {
            if (w / h > aspect) {
                w = h * aspect;
            } else {
                h = w / aspect;
            }
        }
        crop.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2, imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        mask.reset();
        // EVEN_ODD makes the darkened area the image rect minus the crop shape.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(imageRect, Path.Direction.CW);
        if (shape == CropShape.OVAL) {
            mask.addOval(crop, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawOval(crop, borderPaint);
        } else {
            mask.addRect(crop, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
        }
        // The rectangular border is drawn for both shapes, so an oval crop also shows its bounding
        // box.
        canvas.drawRect(crop, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
                // A touch inside the crop starts a move. The corner checks that follow override
                // it, and the later corner wins when two are in reach.
                dragging = crop.contains(x, y) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    // Corner zones reach touchSlop past the crop, so a corner can be grabbed from
                    // just outside it.
                    if (Math.abs(x - corners[i][0]) < touchSlop && Math.abs(y - corners[i][1]) < touchSlop) {
                        dragging = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 4) {
                    // Clamps the step so the crop stays inside imageRect: with crop.left 10 px
                    // inside the image, a step of -30 moves only -10.
                    float dx = Math.max(imageRect.left - crop.left, Math.min(x - lastX, imageRect.right - crop.right));
                    float dy = Math.max(imageRect.top - crop.top, Math.min(y - lastY, imageRect.bottom - crop.bottom));
                    crop.offset(dx, dy);
                } else if (dragging >= 0) {
                    resizeCorner(dragging, x, y);
                }
                invalidate();
                break;
            default:
                // UP, CANCEL and any other action end the drag.
                dragging = -1;
                break;
        }
        // The last position is saved on every event, so the next MOVE delta is measured from it.
        lastX = x;
        lastY = y;
        // Always consumes the event so the rest of the gesture keeps coming here.
        return true;
    }

    /**
     * 拖动一个角，对角固定；锁定比例时以宽为准
     */
    private void resizeCorner(int corner, float x, float y) {
        // Corners 0 and 3 are on the left, and corners 0 and 1 are on the top.
        boolean left = corner == 0 || corner == 3, top = corner == 0 || corner == 1;
        // The opposite corner stays fixed.
        float fixedX = left ? crop.right : crop.left, fixedY = top ? crop.bottom : crop.top;
        // Room between the fixed corner and the image edge in the direction of the drag.
        float maxW = left ? fixedX - imageRect.left : imageRect.right - fixedX;
        float maxH = top ? fixedY - imageRect.top : imageRect.bottom - fixedY;
        // Size is the finger's distance from the fixed corner, held between minSize and the room;
        // taking the absolute value means crossing the fixed corner does not flip the box.
        float w = Math.max(minSize, Math.min(Math.abs(x - fixedX), maxW));
        float h = Math.max(minSize, Math.min(Math.abs(y - fixedY), maxH));
        if (fixAspect) {
            // For example, with aspect 2 and w 400, h becomes 200; if only 150 fits, h becomes 150
            // and w becomes 300.
            h = w / aspect;
            if (h > maxH) {
                h = maxH;
                w = h * aspect;
            }
        }
        crop.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY, left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }

    /**
     * 按原图像素裁出裁剪框内的部分
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.width() <= 0) {
            return null;
        }
        // imageRect keeps the bitmap's aspect ratio, so one factor converts both axes: a 2000-wide
        // bitmap shown 800 wide gives 2.5.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((crop.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((crop.top - imageRect.top) * scale));
        // Clips the size to the bitmap's edges.
        int w = Math.min(bitmap.getWidth() - x, Math.round(crop.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(crop.height() * scale));
        // Forces at least 1 px on each side, because createBitmap rejects a zero size.
        return Bitmap.createBitmap(bitmap, x, y, Math.max(w, 1), Math.max(h, 1));
    }
}
