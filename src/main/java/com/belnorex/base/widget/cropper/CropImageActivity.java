/*
 * Reads the crop options from the launching Intent, places a CropImageView above a two-button bar,
 * and loads the source image into it. decode samples the image down by powers of two until neither
 * side is over 2048, then rotates it by its EXIF orientation. crop writes the view's cropped
 * bitmap as a JPEG to a new cache file. finishWith sends back either RESULT_OK with a uri or the
 * error code with the exception; the cancel button sends RESULT_CANCELED.
 */
package com.belnorex.base.widget.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪页：显示 CropImageView，确定后把裁剪结果存为缓存目录下的 jpg 并返回其 file:// Uri
 */
public class CropImageActivity extends Activity {
    private static final int MAX_SIZE = 2048;
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cropImageView = new CropImageView(this);
        String shape = intent.getStringExtra(CropImage.EXTRA_SHAPE);
        // With no shape extra the crop is a rectangle; a name that does not match a constant makes
        // valueOf throw.
        cropImageView.setCropShape(shape == null ? CropImageView.CropShape.RECTANGLE : CropImageView.CropShape.valueOf(shape));
        // The defaults give a 1:1 ratio, which is locked only when the fix extra is true.
        cropImageView.setAspectRatio(intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1),
                intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // Density is truncated to an int, so 2.75 becomes 2 and the 56dp bar is 112 px tall.
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button("取消", v -> {
            setResult(RESULT_CANCELED);
            finish();
        }), new LinearLayout.LayoutParams(0, -1, 1));
        bar.addView(button("确定", v -> crop()), new LinearLayout.LayoutParams(0, -1, 1));
        FrameLayout.LayoutParams cropParams = new FrameLayout.LayoutParams(-1, -1);
        // The bottom margin keeps the crop view from lying under the button bar.
        cropParams.bottomMargin = 56 * dp;
        root.addView(cropImageView, cropParams);
        root.addView(bar, new FrameLayout.LayoutParams(-1, 56 * dp, Gravity.BOTTOM));
        setContentView(root);

        try {
            cropImageView.setImageBitmap(decode((Uri) intent.getParcelableExtra(CropImage.EXTRA_SOURCE)));
        } catch (Exception e) {
            // A load failure ends the activity right away with the error result.
            finishWith(null, e);
        }
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(listener);
        return tv;
    }

    /**
     * 采样解码到不超过 MAX_SIZE，并按 EXIF 方向转正
     */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and does not allocate pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // For example, with a 5000x3000 image, 5000/2 = 2500 is still too wide and 5000/4 = 1250
        // fits, so sample becomes 4.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            // A null bitmap means the stream could not be decoded as an image.
            throw new IOException("cannot decode " + uri);
        }
        int degrees = 0;
        // A third stream reads the EXIF data; any failure leaves the rotation at 0.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        } catch (Exception ignored) {
        }
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            // filter true smooths the rotated pixels; the rotated copy replaces the decoded
            // bitmap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    private void crop() {
        // A timestamped name gives each crop its own file in the cache directory.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap cropped = cropImageView.getCroppedImage();
            if (cropped == null) {
                throw new IOException("nothing to crop");
            }
            // Written as JPEG at quality 90.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            finishWith(Uri.fromFile(file), null);
        } catch (Exception e) {
            finishWith(null, e);
        }
    }

    private void finishWith(Uri uri, Exception error) {
        Intent data = new Intent();
        // Both extras are always written, so the reader gets null for whichever one is absent.
        data.putExtra(CropImage.EXTRA_RESULT_URI, uri);
        data.putExtra(CropImage.EXTRA_ERROR, error);
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }
}
