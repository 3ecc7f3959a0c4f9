/*
 * Bound Service that downloads one file over HTTP to update.apk on a background thread. Binding
 * starts the download with the url from the bind Intent. The returned LocalBinder hands the client
 * the service so it can set a listener. The worker thread reports response, progress, success or
 * error by posting to the main looper, where the listener field is read. Progress can also go out
 * as a broadcast limited to this app.
 */
package com.belnorex.base.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包的 Service: 绑定后在后台线程下载 url, 进度和结果在主线程回调 {@link UpdateProgressListener}
 */
public class UpdateService extends Service {

    /**
     * Action and extra keys shared by Builder, onBind and broadcast receivers.
     */
    public static final String ACTION_PROGRESS = "com.belnorex.base.update.PROGRESS";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SEND_BROADCAST = "isSendBroadcast";
    public static final String EXTRA_PROGRESS = "progress";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateProgressListener updateProgressListener;
    private boolean isSendBroadcast;
    /**
     * Checked to keep a second bind from starting a parallel download.
     */
    private Thread downloadThread;

    public class LocalBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The flag comes from whichever Intent binds, and notifyProgress reads its current value.
        isSendBroadcast = intent.getBooleanExtra(EXTRA_SEND_BROADCAST, false);
        download(intent.getStringExtra(EXTRA_URL));
        return new LocalBinder();
    }

    public void setUpdateProgressListener(UpdateProgressListener listener) {
        this.updateProgressListener = listener;
    }

    private void download(final String url) {
        // A missing url or a download still running makes this a no-op; the binder is returned
        // anyway.
        if (url == null || (downloadThread != null && downloadThread.isAlive())) {
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files directory is used instead.
        File dir = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        // Fixed name, so each download overwrites the previous one.
        final File apk = new File(dir, "update.apk");
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Integer division keeps only the status class: 200 to 299 pass, while 404
                    // gives 4 and fails.
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    // Sent before any body bytes arrive, so the path names a file that is not yet
                    // written.
                    notifyResponse(apk.getAbsolutePath());
                    // This is -1 when the server sends no length, which keeps progress at 0.
                    long total = connection.getContentLength();
                    long done = 0;
                    int last = -1;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Long math avoids overflow; for example, 500,000 of 2,000,000 bytes
                            // gives 25.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only on change caps progress messages at about 101, however
                            // many chunks arrive.
                            if (progress != last) {
                                last = progress;
                                notifyProgress(progress);
                            }
                        }
                    }
                    notifySuccess(apk.getAbsolutePath());
                } catch (Exception e) {
                    // Any failure, including a bad url or a write error, ends here, and the file
                    // may hold a partial download.
                    notifyError();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        downloadThread.start();
    }

    private void notifyResponse(final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (updateProgressListener != null) updateProgressListener.response(path);
            }
        });
    }

    private void notifyProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (updateProgressListener != null) updateProgressListener.update(progress);
                if (isSendBroadcast) {
                    // setPackage keeps the broadcast inside this app.
                    sendBroadcast(new Intent(ACTION_PROGRESS).setPackage(getPackageName()).putExtra(EXTRA_PROGRESS, progress));
                }
            }
        });
    }

    private void notifySuccess(final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (updateProgressListener != null) updateProgressListener.success(path);
            }
        });
    }

    private void notifyError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (updateProgressListener != null) updateProgressListener.error();
            }
        });
    }

    /**
     * 构建启动 UpdateService 的 Intent
     */
    public static class Builder {
        private final String url;
        private boolean isSendBroadcast;

        /**
         * Private, so instances come only from create.
         */
        private Builder(String url) {
            this.url = url;
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        public Builder setIsSendBroadcast(boolean isSendBroadcast) {
            this.isSendBroadcast = isSendBroadcast;
            return this;
        }

        /**
         * Meant for bindService, since the download starts in onBind.
         */
        public Intent build(Context context) {
            return new Intent(context, UpdateService.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_SEND_BROADCAST, isSendBroadcast);
        }
    }
}
