/*
 * Scanner helpers visible only in this package; the nested callback's onError does nothing, so
 * errors passed to it are dropped.
 */
package com.belnorex.scanner;

/**
 * 扫码相关的内部工具
 */
final class Utils {

    private Utils() {
    }

    /**
     * 忽略错误的回调, 即 {@link ErrorCallback#SUPPRESS}
     */
    static final class SuppressErrorCallback implements ErrorCallback {
        @Override
        public void onError(Exception error) {
        }
    }
}
