/*
 * Exposes one custom permission name as a nested compile-time string constant.
 */
package com.calnotec.esports;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calnotec.esports.permission.JPUSH_MESSAGE";
    }
}
