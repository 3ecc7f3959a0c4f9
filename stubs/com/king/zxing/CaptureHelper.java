// Stand-in for ZXingLite 1.x CaptureHelper (com.king.zxing, not served): the camera that scans QR codes; no camera is here.
package com.king.zxing;

import android.app.Activity;
import android.view.SurfaceView;

import com.google.zxing.Result;

/**
 * Follows the page's life cycle. onResult hands a decoded text to the OnCaptureCallback as the
 * camera would: only while the page is resumed, and, unless continuousScan is set, once until
 * the page resumes again.
 */
public class CaptureHelper {

    private OnCaptureCallback onCaptureCallback;
    private boolean continuousScan;
    private boolean scanning;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.onCaptureCallback = callback;
        return this;
    }

    public void onCreate() {
    }

    public void onResume() {
        scanning = true;
    }

    public void onPause() {
        scanning = false;
    }

    public void onDestroy() {
        scanning = false;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /** A code that the camera decoded. */
    public void onResult(Result result) {
        if (!scanning || result == null) {
            return;
        }
        scanning = continuousScan;
        if (onCaptureCallback != null) {
            onCaptureCallback.onResultCallback(result.getText());
        }
    }
}
