// Stand-in for Recovery's RecoveryCallback (com.zxy.android:recovery, not served).
package com.zxy.recovery.callback;

/**
 * Told about an uncaught exception before the app is restarted.
 */
public interface RecoveryCallback {

    /** The full stack trace as text. */
    void stackTrace(String exceptionMessage);

    /** The message of the root cause. */
    void cause(String cause);

    /** Where the root cause was thrown: its type and the first frame of its stack. */
    void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void throwable(Throwable throwable);
}
