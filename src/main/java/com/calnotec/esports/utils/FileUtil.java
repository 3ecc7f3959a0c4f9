/*
 * Handles the app's image files: a directory for generated QR images, decoding base64 text into a
 * Bitmap, and saving a Bitmap as a full-quality JPEG into the shared Pictures area. The three
 * methods share no state and can be called in any order. Every failure path returns null or false
 * instead of throwing.
 */
package com.calnotec.esports.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 文件工具: 二维码图片目录, base64 图片, 存图到相册
 */
public class FileUtil {

    /**
     * 二维码图片的存放目录(应用私有的 code 目录), 不存在时建好
     */
    public static String getCodeFilePath(Context context) {
        // getExternalFilesDir returns null when external storage is not available, so the internal
        // files directory is used instead. Either location is private to the app.
        File dir = context.getExternalFilesDir("code");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "code");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * base64 数据(不含 "data:image/...;base64," 前缀)转图片, 解不了返回 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            // DEFAULT flags accept line breaks in the input. Malformed base64 throws and reaches
            // the catch, while bytes that are not a decodable image make decodeByteArray return
            // null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把图片存成 jpg 放进相册的 Pictures/dirName 下, 成功返回 true
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String dirName) {
        if (bitmap == null) {
            return false;
        }
        // The name is the current time in milliseconds, so each save normally gets a distinct
        // file.
        String fileName = System.currentTimeMillis() + ".jpg";
        try {
            // From Android 10 the image goes through MediaStore with a relative path, which needs
            // no direct file access and indexes the entry on insert. Older versions fall through
            // to a plain file write followed by a media scan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dirName);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // A null stream counts as failure, and the quality of 100 keeps full JPEG
                    // quality. The try-with-resources closes the stream before the result is
                    // returned.
                    return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
            // The directory is created on first use. If it is missing and cannot be made, the
            // method gives up before opening any file.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, fileName);
            boolean ok;
            try (FileOutputStream out = new FileOutputStream(file)) {
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // 通知相册扫描新图
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            // The scan is requested even when compress returned false. The caller only sees the
            // compress result.
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
