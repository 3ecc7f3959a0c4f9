package com.belnorex.scanner;

import com.google.zxing.Result;

/**
 * Callback that gets called after a code is successfully detected and decoded.
 */
public interface DecodeCallback {
  /**
   * Called when the code was successfully decoded.
   *
   * @param result The Result containing the text and format of the scanned code.
   */
  void onDecoded(final Result result);
}
