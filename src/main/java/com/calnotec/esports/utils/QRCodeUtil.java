/*
 * Renders text as a QR code with zxing, optionally stamps a logo in the centre, and writes the
 * result as a JPEG file. The bit matrix is turned pixel by pixel into an ARGB bitmap, which is
 * then compressed straight to the given path.
 */
package com.calnotec.esports.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片(zxing core 生成)
 */
public class QRCodeUtil {

    /**
     * 把 content 生成 widthPix x heightPix 的二维码, logoBm 不为空时画在正中(占 1/5 宽), 存成 jpg 到 filePath。
     * 成功返回 true; content 为空或出错返回 false
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest error-correction level, so the code can still be read when
            // the centre is covered by the logo. MARGIN 1 keeps a one-module quiet border.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Set modules become opaque black and unset ones opaque white. The row-major
                    // index y * widthPix + x matches the layout that createBitmap expects.
                    pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, widthPix, heightPix, Bitmap.Config.ARGB_8888);
            if (logoBm != null) {
                // A bitmap made from a pixel array is immutable, and Canvas needs a mutable one,
                // hence the copy.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The scale makes the logo one fifth of the code width. For example, with widthPix
                // 500 and a logo 200 pixels wide, scale is 0.5.
                float scale = widthPix / 5f / logoBm.getWidth();
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(scale, scale, widthPix / 2f, heightPix / 2f);
                // The logo is centred in unscaled coordinates and the canvas is scaled about the
                // centre, so it stays centred. In the example, 150..350 shrinks to 200..300, which
                // is 100 pixels or one fifth.
                canvas.drawBitmap(logoBm, (widthPix - logoBm.getWidth()) / 2f, (heightPix - logoBm.getHeight()) / 2f, null);
            }
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
