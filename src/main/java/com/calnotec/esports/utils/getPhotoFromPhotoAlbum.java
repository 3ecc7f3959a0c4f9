/*
 * Converts a picked image Uri into a filesystem path. It handles the file and content schemes and
 * returns null for anything else or when no path is found.
 */
package com.calnotec.esports.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 相册/选图 Uri 转文件路径
 */
public class getPhotoFromPhotoAlbum {

    /**
     * file:// 返回其路径; content:// 从媒体库查 _data; 查不到返回 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor and tolerates a null one. A provider without
            // the _data column makes getColumnIndexOrThrow throw; that is caught and the method
            // returns null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
