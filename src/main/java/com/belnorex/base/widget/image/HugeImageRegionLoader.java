/*
 * Decodes parts of a large image from a content Uri at a chosen power-of-two downsampling, through
 * one BitmapRegionDecoder. open creates the decoder on its first call and returns the image's full
 * size; decode returns null until then. Both methods are synchronized on the loader, so creating
 * and decoding never overlap.
 */
package com.belnorex.base.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 按区域、按采样率解码大图（BitmapRegionDecoder），供 TileDrawable 分块绘制
 */
public class HugeImageRegionLoader {
    private final Context context;
    private final Uri uri;
    private BitmapRegionDecoder decoder;

    public HugeImageRegionLoader(Context context, Uri uri) {
        // Keeps the application context, so a loader that lives on does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    /**
     * 打开图片，返回原图宽高；在后台线程调用
     */
    synchronized Rect open() throws IOException {
        if (decoder == null) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    // The content resolver can return null instead of throwing, so that case is
                    // turned into an IOException.
                    throw new IOException("cannot open " + uri);
                }
                decoder = BitmapRegionDecoder.newInstance(in, false);
            }
        }
        // Later calls reuse the existing decoder and only report its size again.
        return new Rect(0, 0, decoder.getWidth(), decoder.getHeight());
    }

    /**
     * 解码原图中 region 区域，sampleSize 为 2 的幂
     */
    synchronized Bitmap decode(Rect region, int sampleSize) {
        if (decoder == null || decoder.isRecycled()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each side is divided by sampleSize. Example: a 1024×1024 region at 2 decodes to 512×512.
        options.inSampleSize = sampleSize;
        // RGB_565 uses 2 bytes per pixel and has no alpha, which halves the memory used by each
        // tile.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return decoder.decodeRegion(region, options);
    }
}
