/*
 * Shows a very large image as a Drawable whose intrinsic size is the source image's size. init
 * runs on one executor shared by all instances: it opens the loader, picks a power-of-two sample
 * so that a single base bitmap roughly fits the view, and hands the result to the main thread.
 * That handoff sets the bounds, calls InitCallback and invalidates. draw always stretches the base
 * bitmap over the bounds. When the canvas matrix shows a zoom finer than the base sample, draw
 * also walks the grid of visible tiles, draws the cached ones and requests the missing ones.
 * Requests are deduplicated in pending, decoded on the executor, stored in a LruCache and followed
 * by a redraw.
 */
package com.belnorex.base.widget.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 大图 Drawable：先按视图大小解码一张缩略底图，放大后只按当前缩放解码可见区域的图块（512px），
 * 图块解码在后台线程，缓存在 LruCache 中。固有宽高即原图宽高。
 */
public class TileDrawable extends Drawable {
    /**
     * Tile edge in decoded pixels. In source pixels a tile covers TILE multiplied by the sample.
     */
    private static final int TILE = 512;
    /**
     * Static and single-threaded, so decodes from all instances queue one behind another.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface InitCallback {
        void onInit();
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * The limit is in bytes, because sizeOf returns the byte count: an eighth of the maximum heap.
     * A 512×512 RGB_565 tile counts 524,288 bytes.
     */
    private final LruCache<String, Bitmap> tiles = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Keys of tiles whose decode is in flight, so a tile that stays missing over several frames is
     * decoded only once.
     */
    private final Set<String> pending = new HashSet<>();
    private final Rect clip = new Rect();
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private HugeImageRegionLoader loader;
    private InitCallback initCallback;
    /**
     * Stays empty until init completes, and the intrinsic size is -1 until then.
     */
    private Rect image = new Rect();
    private Bitmap base;
    /**
     * The sample of the base bitmap. Tiles are drawn only at finer samples.
     */
    private int baseSample = 1;

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    /**
     * 在后台打开大图并解码底图，完成后在主线程回调 InitCallback
     *
     * @param viewSize 显示区域大小，决定底图的采样率
     */
    public void init(HugeImageRegionLoader loader, Point viewSize) {
        this.loader = loader;
        EXECUTOR.execute(() -> {
            try {
                Rect size = loader.open();
                int sample = 1;
                // 视图还没测量时按屏幕大小
                DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                int w = viewSize.x > 0 ? viewSize.x : dm.widthPixels, h = viewSize.y > 0 ? viewSize.y : dm.heightPixels;
                // Doubles the sample while halving it again would still cover the view in either
                // direction. Example: 4000×3000 in a 1080×1920 view gives 2000 ≥ 1080, so 2; at 4,
                // 1000 and 750 are both too small, so the sample stays 2 and the base is
                // 2000×1500.
                while (size.width() / (sample * 2) >= w || size.height() / (sample * 2) >= h) {
                    sample *= 2;
                }
                Bitmap bitmap = loader.decode(size, sample);
                int finalSample = sample;
                MAIN.post(() -> {
                    image = size;
                    base = bitmap;
                    baseSample = finalSample;
                    // Bounds equal to the source size make canvas coordinates match source pixels,
                    // so the view's matrix alone sets the zoom.
                    setBounds(0, 0, size.width(), size.height());
                    if (initCallback != null) {
                        initCallback.onInit();
                    }
                    invalidateSelf();
                });
            } catch (Exception e) {
                // A failed open or decode leaves base null, so draw keeps drawing nothing and the
                // callback never runs.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        if (base == null) {
            return;
        }
        Rect bounds = getBounds();
        canvas.drawBitmap(base, null, bounds, paint);
        // 当前缩放：画布矩阵把原图像素映射到屏幕像素
        canvas.getMatrix(matrix);
        matrix.getValues(values);
        // The hypotenuse of scale x and skew y gives the x scale even under rotation. Multiplying
        // by bounds width over image width turns it into screen pixels per source pixel.
        float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y])
                * bounds.width() / Math.max(image.width(), 1);
        int sample = 1;
        // Picks the largest power of two not above 1/scale. Example: at scale 0.3, 1/scale is
        // 3.33, so the sample is 2.
        while (sample * 2 <= 1 / scale) {
            sample *= 2;
        }
        // With a base sample of 2, tiles are used only once the zoom exceeds 0.5 and the sample
        // drops to 1. An empty clip also skips tiles.
        if (sample >= baseSample || !canvas.getClipBounds(clip)) {
            return;
        }
        // 画布坐标是 bounds 坐标，换算到原图坐标
        float toImage = (float) image.width() / bounds.width();
        int tileSize = TILE * sample;
        // left and top are already tile indices, while right and bottom stay in source pixels,
        // because the loops compare col * tileSize and row * tileSize against them.
        int left = (int) ((clip.left - bounds.left) * toImage) / tileSize;
        int top = (int) ((clip.top - bounds.top) * toImage) / tileSize;
        int right = (int) ((clip.right - bounds.left) * toImage);
        int bottom = (int) ((clip.bottom - bounds.top) * toImage);
        for (int row = Math.max(top, 0); row * tileSize < Math.min(bottom, image.height()); row++) {
            for (int col = Math.max(left, 0); col * tileSize < Math.min(right, image.width()); col++) {
                // Edge tiles are cut to the image size, so the last row and column may be smaller
                // than tileSize.
                src.set(col * tileSize, row * tileSize, Math.min((col + 1) * tileSize, image.width()),
                        Math.min((row + 1) * tileSize, image.height()));
                // The key includes the sample, so tiles for different zoom levels live side by
                // side in the cache.
                String key = sample + "/" + col + "/" + row;
                Bitmap tile = tiles.get(key);
                if (tile == null) {
                    request(key, new Rect(src), sample);
                    continue;
                }
                // Right and bottom are rounded up, so neighbouring tiles overlap by at most a
                // pixel instead of leaving seams.
                dst.set(bounds.left + (int) (src.left / toImage), bounds.top + (int) (src.top / toImage),
                        bounds.left + (int) Math.ceil(src.right / toImage), bounds.top + (int) Math.ceil(src.bottom / toImage));
                canvas.drawBitmap(tile, null, dst, paint);
            }
        }
    }

    private void request(String key, Rect region, int sample) {
        if (!pending.add(key)) {
            return;
        }
        // Captured in a local, so the queued decode uses the loader that was current when it was
        // requested.
        HugeImageRegionLoader l = loader;
        EXECUTOR.execute(() -> {
            Bitmap tile = l.decode(region, sample);
            MAIN.post(() -> {
                // The key is removed even when decode returns null, so a failed tile is requested
                // again on a later draw.
                pending.remove(key);
                if (tile != null) {
                    tiles.put(key, tile);
                    invalidateSelf();
                }
            });
        });
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable convention for having no intrinsic size, used until init has set the
        // image.
        return image.width() > 0 ? image.width() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return image.height() > 0 ? image.height() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, since the base and the tiles may not cover every pixel.
        return PixelFormat.TRANSLUCENT;
    }
}
