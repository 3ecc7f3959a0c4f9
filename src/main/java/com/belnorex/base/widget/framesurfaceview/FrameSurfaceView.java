/*
 * Plays a list of drawable resource ids as a frame animation on a SurfaceView placed above the
 * window and kept transparent. Calling start resets the counters and posts drawFrame to a
 * HandlerThread that is created on first use, but only when the surface exists; otherwise
 * surfaceCreated posts it later. Each drawFrame decodes one frame, draws it stretched to the view,
 * recycles it, then reposts itself so that one full pass lasts about duration milliseconds. When
 * the surface is destroyed, queued frames are dropped. destroy stops playback and quits the
 * thread, and a later start builds a new thread.
 */
package com.belnorex.base.widget.framesurfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在 SurfaceView 上逐帧播放一组 drawable 图片（帧动画），解码与绘制都在后台线程，每帧用完即回收
 */
public class FrameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Guarded by its own lock, because setBitmapIds may run on the UI thread while drawFrame reads
     * the list on the drawing thread.
     */
    private final List<Integer> bitmapIds = new ArrayList<>();
    private final Rect dst = new Rect();
    private int duration = 1000;
    /**
     * A negative value loops forever. 0 still plays one pass, because the check comes after played
     * is incremented.
     */
    private int repeatTimes = -1;
    private HandlerThread thread;
    private Handler handler;
    private boolean surfaceReady, started;
    /**
     * frame is the index of the next frame to draw, and played is the number of full passes
     * finished.
     */
    private int frame, played;

    public FrameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawing on top with a translucent format lets transparent pixels in the frames show what
        // lies beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    /**
     * 帧图片的资源 id，为 0 的项跳过
     */
    public void setBitmapIds(List<Integer> ids) {
        synchronized (bitmapIds) {
            bitmapIds.clear();
            for (Integer id : ids) {
                if (id != null && id != 0) {
                    bitmapIds.add(id);
                }
            }
        }
    }

    /**
     * 播放一轮的总时长（毫秒）
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 播放轮数，-1 为无限循环
     */
    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public void start() {
        started = true;
        frame = 0;
        played = 0;
        if (surfaceReady) {
            if (handler != null) {
                // Clears any pending frame so that a restart does not leave two self-reposting
                // chains running at once.
                handler.removeCallbacksAndMessages(null);
            }
            postToThread(this::drawFrame);
        }
    }

    /**
     * 停止播放并结束绘制线程
     */
    public void destroy() {
        started = false;
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    /**
     * Creates the thread and its Handler together on first use, and again after destroy has set
     * both fields to null.
     */
    private void postToThread(Runnable r) {
        if (thread == null) {
            thread = new HandlerThread("FrameSurfaceView");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(r);
    }

    private void drawFrame() {
        if (!started || !surfaceReady || bitmapIds.isEmpty()) {
            return;
        }
        long begin = System.currentTimeMillis();
        int count;
        int id;
        synchronized (bitmapIds) {
            count = bitmapIds.size();
            if (count == 0) {
                return;
            }
            // The list may have shrunk since the last frame, so the index wraps to 0 instead of
            // going out of range.
            if (frame >= count) {
                frame = 0;
            }
            id = bitmapIds.get(frame);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        Canvas canvas = getHolder().lockCanvas();
        if (canvas != null) {
            // Clears to transparent first, so that transparent parts of this frame do not show the
            // previous one.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (bitmap != null) {
                dst.set(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(bitmap, null, dst, null);
            }
            getHolder().unlockCanvasAndPost(canvas);
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        // Advancing past the last frame finishes a pass. With repeatTimes 2, playback stops once
        // the second pass completes.
        if (++frame >= count) {
            frame = 0;
            if (repeatTimes >= 0 && ++played >= repeatTimes) {
                started = false;
                return;
            }
        }
        // Subtracts the time spent decoding and drawing so that frames stay evenly spaced.
        // Example: duration 1000 with 10 frames gives 100 ms per frame; 30 ms of work leaves a 70
        // ms delay, and 120 ms of work gives -20, which is clamped to 0.
        long delay = duration / count - (System.currentTimeMillis() - begin);
        // The handler is read once into a local, because destroy can set the field to null between
        // the check and the post.
        Handler h = handler;
        if (h != null) {
            h.postDelayed(this::drawFrame, Math.max(delay, 0));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (started) {
            postToThread(this::drawFrame);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Stops the frame chain while there is no surface. surfaceCreated restarts it if playback
        // is still started.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
