package com.belnorex.scanner;

/**
 * The auto focus modes available via API.
 */
public enum AutoFocusMode {
  /**
   * Declaration order fixes each ordinal, so reordering changes any ordinal-based values.
   */
  SAFE,
  CONTINUOUS
}
