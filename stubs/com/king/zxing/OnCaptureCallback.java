// Stand-in for ZXingLite 1.x OnCaptureCallback (com.king.zxing, not served).
package com.king.zxing;

public interface OnCaptureCallback {

    /**
     * A decoded text from the camera.
     *
     * @return true when the page has taken care of the result
     */
    boolean onResultCallback(String result);
}
