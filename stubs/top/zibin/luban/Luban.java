// Stand-in for Luban (top.zibin:Luban, not served): compresses picture files with android.graphics.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Luban.with(context).setTargetDir(dir).load(list).get() compresses each picture of the list
 * (a path String, a file: or content: Uri, or a File) into a JPEG in the target directory and
 * returns the new files in the same order. It blocks, so callers run it off the main thread.
 */
public class Luban {

    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final String targetDir;
    private final List<Object> sources;

    private Luban(Builder builder) {
        this.context = builder.context;
        this.targetDir = builder.targetDir;
        this.sources = builder.sources;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String targetDir;
        private final List<Object> sources = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        /**
         * Every picture is re-encoded here, and no EXIF orientation is applied. Real Luban's get()
         * returns the original file unchanged for a picture under its ignoreBy size (100 KB by
         * default), and it rotates JPEGs by their EXIF orientation before compressing.
         */
        public List<File> get() throws IOException {
            return new Luban(this).compressAll();
        }
    }

    private List<File> compressAll() throws IOException {
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            File out = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
            compress(sources.get(i), out);
            files.add(out);
        }
        return files;
    }

    private void compress(Object source, File out) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
    }

    private Bitmap decode(Object source, BitmapFactory.Options options) throws IOException {
        try (InputStream in = open(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private InputStream open(Object source) throws IOException {
        if (source instanceof File) {
            return new java.io.FileInputStream((File) source);
        }
        Uri uri = source instanceof Uri ? (Uri) source : Uri.parse(String.valueOf(source));
        if (uri.getScheme() == null) {
            return new java.io.FileInputStream(String.valueOf(source));
        }
        if ("file".equals(uri.getScheme())) {
            return new java.io.FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
