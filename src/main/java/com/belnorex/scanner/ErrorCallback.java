package com.belnorex.scanner;

/**
 * Callback that gets called if an error occurred.
 */
public interface ErrorCallback {
  /**
   * Called when an error occurred.
   *
   * @param error Exception that occurred.
   */
  void onError(Exception error);

  /**
   * Interface fields are implicitly public static final, so every caller shares this instance.
   */
  ErrorCallback SUPPRESS = new Utils.SuppressErrorCallback();
}
