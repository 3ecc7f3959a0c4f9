// Stand-in for bither's NativeUtil (a copied JNI class over libjpeg, no artifact): compresses with android.graphics.
package net.bither.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class NativeUtil {

    private static final int QUALITY = 50;

    /**
     * Writes the bitmap as a JPEG to the file at targetPath, replacing what is there. A failure is
     * only logged; the caller then finds no file at targetPath.
     */
    public static void compressBitmap(Bitmap bitmap, String targetPath) {
        try (OutputStream os = new FileOutputStream(targetPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } catch (IOException e) {
            Log.e("NativeUtil", "compress to " + targetPath + " failed", e);
        }
    }
}
