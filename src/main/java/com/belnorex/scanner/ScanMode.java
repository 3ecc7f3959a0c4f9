package com.belnorex.scanner;

/**
 * The scan modes available via API.
 */
public enum ScanMode {
  /**
   * Declaration order fixes each ordinal, so reordering changes any ordinal-based values.
   */
  SINGLE,
  CONTINUOUS,
  PREVIEW
}
