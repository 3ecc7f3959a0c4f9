/*
 * Reads an input stream to its end into one byte array, copying in 1024-byte chunks.
 */
package com.braveno.jsbridge.library.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地文件工具合集
 */
public class FileUtils {

    public static byte[] stream2Byte(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n = 0; (n = inputStream.read(buffer)) != -1; ) {
            output.write(buffer, 0, n);
        }
        byte[] result = output.toByteArray();
        // The caller's stream is closed here, so callers must not reuse it after a successful
        // call.
        inputStream.close();
        output.close();
        return result;
    }


}
