// Stand-in for SoLoader (com.facebook.soloader): React Native's native library loader; no native library loads here.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    private SoLoader() {
    }

    /** Readies the loader; the stand-in host has no native libraries to find. */
    public static void init(Context context, boolean nativeExopackage) {
    }
}
