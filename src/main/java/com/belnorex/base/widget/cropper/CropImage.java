/*
 * Builds the Intent for CropImageActivity from chained options and unpacks the Intent it returns.
 * The extra keys are package-visible so CropImageActivity can read the options and write the
 * result uri or the error back under the same names.
 */
package com.belnorex.base.widget.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 裁剪入口：CropImage.activity(uri)...start(activity) 打开 CropImageActivity，
 * 结果以请求码 203 回到调用方的 onActivityResult，用 getActivityResult(data) 读取。
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /**
     * Result code that CropImageActivity sets when loading or cropping fails.
     */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_SHAPE = "crop_shape";
    static final String EXTRA_FIX_ASPECT = "crop_fix_aspect";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_RESULT_URI = "crop_result_uri";
    static final String EXTRA_ERROR = "crop_error";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * 取裁剪结果；没有结果（如用户取消）时为 null
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        // An OK result carries a uri and a null error; an error result carries the exception and a
        // null uri. The activity's cancel button sends no data, so that case returns null above.
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent();

        private ActivityBuilder(Uri source) {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            // Stored by enum name; CropImageActivity rebuilds it with valueOf.
            intent.putExtra(EXTRA_SHAPE, shape.name());
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fix) {
            intent.putExtra(EXTRA_FIX_ASPECT, fix);
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            // Setting a ratio also locks it; a later setFixAspectRatio(false) unlocks it again.
            intent.putExtra(EXTRA_FIX_ASPECT, true);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            // The result comes back to this activity's onActivityResult with request code 203.
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /**
         * 裁剪后图片（缓存目录下的 jpg 文件）的 file:// Uri
         */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
